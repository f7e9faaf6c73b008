/*
 * Runs an eight-step hearing test and turns the measured levels into a stored profile. start()
 * refills pendingValues with eight default values through reset(), then begins the ascending or
 * the descending pass. Each pass plays one tone per value on a TonePlayer, and the TestCallback
 * attached to that player appends the measured level to results and calls the same start method
 * again. When no value is left, the eight results become the levels of a new profile and stage
 * moves to 3. stop() then writes that profile as JSON and installs it as the custom profile, while
 * stage, progress, calibrating and lastValue are LiveData the UI can observe.
 */
package app.listeners;


import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.audio.petralex.VolumeObserver;
import app.audio2.VolumeHelper;
import app.audio3.AudioRouter;
import app.audio5.ToneGenerator;
import app.call.HeadsetStateListener;
import app.share.HearingTestFrequencies;
import app.tone.TonePlayer;

import com.google.android.gms.internal.measurement.AppFlags;
import com.google.gson.Gson;
import com.evnovio.petralex.PetralexProcessorNdk;
import com.seltalor.earspy.App;
import com.seltalor.earspy.engine.models.profile.AppSettings;
import com.evnovio.petralex.Profile;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.LinkedList;

public final class HearingTestViewModel extends ViewModel {
    /**
     * Stays as it was until a pass completes all eight steps; stop() saves whatever is held here.
     */
    public Profile profile;
    public final AudioRouter audioRouter;
    public final MutableLiveData completed;
    public final MutableLiveData ready;
    public final VolumeObserver observer;
    public final HeadsetStateListener listener;
    public final MutableLiveData stage;
    public final MutableLiveData progress;
    public TonePlayer worker;
    public final MutableLiveData calibrating = new MutableLiveData();
    public final MutableLiveData lastValue = new MutableLiveData();
    /**
     * Values still to be played, in order; reset() fills it from
     * HearingTestFrequencies.defaultValues.
     */
    public final LinkedList pendingValues = new LinkedList();
    /**
     * Measured levels in the order the callback reports them; exactly eight are drained to build
     * the profile.
     */
    public final LinkedList results = new LinkedList();
    /**
     * While set, the ascending callback's onValue drops its result and leaves the value pending;
     * resume() clears it.
     */
    public boolean cancelled = false;
    /**
     * When set, the next call to either start method neither plays a tone nor builds a profile,
     * and clears the flag.
     */
    public boolean ignoreNext = false;

    public HearingTestViewModel() {
        Boolean bool = Boolean.FALSE;
        this.completed = new MutableLiveData(bool);
        this.ready = new MutableLiveData(bool);
        this.observer = new VolumeObserver(2, this);
        this.stage = new MutableLiveData(1);
        this.progress = new MutableLiveData(0);
        // reset() must run after progress is created, because it sets progress, calibrating and
        // lastValue.
        reset();
        // The observer and listener registered here are removed in onCleared(), so the two places must
        // change together.
        VolumeHelper.volumeLiveData.observeForever(this.observer);
        this.audioRouter = AudioRouter.INSTANCE;
        this.listener = new HeadsetStateListener(this, 2);
        this.audioRouter.addStateListener(this.listener);
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        VolumeHelper.volumeLiveData.removeObserver(this.observer);
        this.audioRouter.stateListeners.remove(this.listener);
    }

    /**
     * Advances the descending pass by one step: it takes the next value off pendingValues, or,
     * when none is left, builds the profile. It is synchronized so calls from the callback and
     * from start() do not interleave on the shared queues.
     */
    public final synchronized void startDescending() {
        Double next = (Double) this.pendingValues.poll();
        if (next == null || this.ignoreNext) {
            if (!this.ignoreNext) {
                this.stage.postValue(3);
                double[] levels = new double[8];
                int i = 0;
                while (true) {
                    if (i < 8) {
                        Double result = (Double) this.results.poll();
                        if (result == null) {
                            // Fewer than eight results means some step never reported a level; i
                            // in the message is how many were read before the gap.
                            throw new IllegalStateException("Test not completed " + i);
                        }
                        levels[i] = result.doubleValue();
                        i++;
                    } else {
                        // The same eight levels are passed as both of the first two arguments.
                        this.profile = Profile.createDefault(levels, levels, null, null, true, "SpyEar");
                        break;
                    }
                }
            }
            this.ignoreNext = false;
            return;
        }
        // One player with a mode-0 TestCallback serves the whole test; reset() nulls worker so a
        // new test gets a new player, and later steps reuse it after worker.reset().
        if (this.worker == null) {
            this.worker = new TonePlayer(new TestCallback(this, 0));
        } else {
            this.worker.reset();
        }
        TonePlayer holder = this.worker;
        double value = next.doubleValue();
        // stop the tone that is still playing before starting the next one
        Thread running = holder.toneThread;
        if (running != null) {
            running.interrupt();
            try {
                // join waits for the old thread to finish before the new one is stored in
                // toneThread; if this wait is interrupted, the trace is printed and the new tone
                // starts anyway.
                running.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        ToneGenerator thread = new ToneGenerator(holder, value);
        holder.toneThread = thread;
        thread.start();
        // Step number after the poll: the first step leaves 7 values pending and posts 1, and the
        // last leaves 0 and posts 8.
        this.progress.postValue(8 - this.pendingValues.size());
    }

    /**
     * Unlike the descending pass, this only peeks at the next value; the mode-1 TestCallback
     * removes it once a result arrives, so a dropped step can be replayed by resume().
     */
    public final synchronized void startAscending() {
        Double next = (Double) this.pendingValues.peek();
        if (next != null && !this.ignoreNext) {
            // Created once per test and, unlike in the descending pass, not reset between steps.
            if (this.worker == null) {
                this.worker = new TonePlayer(new TestCallback(this, 1));
            }
            TonePlayer holder = this.worker;
            double value = next.doubleValue();
            // stop the tone that is still playing before starting the next one
            Thread running = holder.toneThread;
            if (running != null) {
                running.interrupt();
                try {
                    running.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            ToneGenerator thread = new ToneGenerator(holder, value);
            holder.toneThread = thread;
            thread.start();
            this.worker.mono = true;
            // The playing value is still pending, so 9 minus the pending count is the step number:
            // 8 pending gives 1, and 1 pending gives 8.
            this.progress.postValue(9 - this.pendingValues.size());
        } else {
            if (!this.ignoreNext) {
                this.stage.postValue(3);
                double[] levels = new double[8];
                int i = 0;
                while (true) {
                    if (i < 8) {
                        Double result = (Double) this.results.poll();
                        if (result == null) {
                            throw new IllegalStateException("Test not completed " + i);
                        }
                        levels[i] = result.doubleValue();
                        i++;
                    } else {
                        this.profile = Profile.createDefault(levels, levels, null, null, true, "SpyEar");
                        break;
                    }
                }
            }
            this.ignoreNext = false;
        }
    }

    /**
     * Needs at least eight entries in HearingTestFrequencies.defaultValues; fewer throw
     * ArrayIndexOutOfBoundsException. Results of an earlier, stopped pass are dropped.
     */
    public final void reset() {
        this.pendingValues.clear();
        this.results.clear();
        double[] defaults = HearingTestFrequencies.defaultValues;
        for (int i = 0; i < 8; i++) {
            this.pendingValues.add(Double.valueOf(defaults[i]));
        }
        this.calibrating.setValue(Boolean.FALSE);
        this.lastValue.setValue(Double.valueOf(0.0d));
        this.progress.setValue(0);
        // Dropping the player makes the next start method build a new one with a fresh callback.
        this.worker = null;
    }

    /**
     * Persists the current profile: writes it as Gson JSON to profiles/Profile.txt under the app's
     * files directory, replacing any earlier file. It then stores the profile under CUSTOM in
     * AppSettings, makes CUSTOM current and calls profileUpdated() on the processor singleton.
     */
    public final void stop() {
        Profile profile = this.profile;
        File file = new File(App.instance.getFilesDir(), "profiles");
        // The result of mkdir is not checked, so a directory that already exists is simply reused.
        file.mkdir();
        File file2 = new File(file, "Profile.txt");
        try (Writer writer = new FileWriter(file2)) {
            writer.write(new Gson().toJson(profile));
        } catch (IOException e) {
            e.getMessage();
        }
        AppSettings appSettings = AppSettings.INSTANCE;
        HashMap profiles = appSettings.profiles;
        Profile.Type type = Profile.Type.CUSTOM;
        profiles.put(type, profile);
        appSettings.currentType = type;
        PetralexProcessorNdk.getInstance().profileUpdated();
    }

    /** Plays the tone that was cancelled (phone taken from the ear) again. */
    public final void resume() {
        this.cancelled = false;
        startAscending();
    }

    public final void start() {
        // The flag is read after reset(), so either pass starts with all eight values pending and
        // no results.
        reset();
        this.calibrating.setValue(Boolean.TRUE);
        // AppFlags.noHeadphonesTest selects the ascending pass; otherwise the pass is descending.
        if (AppFlags.noHeadphonesTest) {
            startAscending();
        } else {
            startDescending();
        }
    }
}
