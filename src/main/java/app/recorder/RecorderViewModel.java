/*
 * Owns the start screen's listening and recording session and publishes its state through
 * LiveData: volume level, playback state, save events and prompts. The session is a single
 * Dictaphone created lazily in a static holder and shared by every view model. The constructor
 * registers two DeviceRouteCallback listeners with the audio router and replays the current output
 * at once; onCleared removes both. checkMicPermission and startRecording either act on an already
 * active session or start the foreground service, set earpiece mode, attach callbacks and call
 * initRecorder, in that order.
 */
package app.recorder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.audio.PetralexProcessor;
import app.audio.RecordingController;

import checks.NullChecks;

import com.google.android.gms.internal.measurement.AppFlags;
import compat.MergedCompatHelper;
import com.seltalor.earspy.App;
import com.seltalor.earspy.SpyService;

import engine.MicCapture;
import audio.RecorderFactory;
import audio.io.RecorderSettings;
import app.audio3.AudioRouter;
import app.audio.petralex.PetralexHelper;
import app.audio5.PlaybackMode;
import app.callback.TaskDispatcher;

public final class RecorderViewModel extends ViewModel {
    public final Dictaphone session;
    public final DeviceRouteCallback inputDeviceListener;
    public final AudioRouter audioRouter;
    public final DeviceRouteCallback outputDeviceListener;
    public final Handler mainHandler;
    public final MutableLiveData volumeLevel = new MutableLiveData();
    /**
     * Seeded from the session in the constructor; isRecording reads this value, not session.state.
     */
    public final MutableLiveData playbackState = new MutableLiveData();
    public final MutableLiveData saveEvents = new MutableLiveData();
    public final MutableLiveData promptState = new MutableLiveData();
    public final AudioManager audioManager;

    public RecorderViewModel() {
        super();
        // The no-argument Handler binds to the looper of the constructing thread; ResetVolumeTask
        // runs are posted here.
        this.mainHandler = new Handler();
        this.audioManager = (AudioManager) App.instance.getSystemService(Context.AUDIO_SERVICE);
        this.audioRouter = AudioRouter.INSTANCE;

        session = obtainSession();
        playbackState.setValue(session.state);

        // hook callbacks
        outputDeviceListener = new DeviceRouteCallback(this, 0);
        AudioRouter router = audioRouter;
        router.outputSelectionListeners.add(outputDeviceListener);
        // Replays the current selection right away so the engine is routed before any change
        // arrives; a null selection routes to a null device.
        outputDeviceListener.onResult(router.selectedOutput);

        inputDeviceListener = new DeviceRouteCallback(this, 1);
        audioRouter.addStateListener(inputDeviceListener);
    }

    private static Dictaphone obtainSession() {
        Dictaphone dictaphone;
        // Locking on PetralexHelper.instance lets only one Dictaphone be created even when several
        // view models are built at once; later calls reuse it.
        synchronized (PetralexHelper.instance) {
            if (PetralexHelper.dictaphone == null) {
                RecorderFactory factory = new RecorderFactory();
                MicCapture sink = new MicCapture();

                // getProperty can return null, and parseInt then throws NumberFormatException just
                // as for non-numeric text, so 44100 is used.
                String sampleRate = ((AudioManager) com.bumptech.glide.MergedHelpers.appContext.getSystemService(Context.AUDIO_SERVICE))
                            .getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
                int rate;
                try {
                    rate = Integer.parseInt(sampleRate);
                } catch (NumberFormatException e) {
                    rate = 44100;
                }

                RecorderSettings settings = new RecorderSettings(rate, 1);
                RecordingController recorder = new RecordingController(settings, sink);
                PetralexHelper.dictaphone = new Dictaphone(factory, recorder);
                PetralexHelper.dictaphone.processor = new PetralexProcessor();
            }
            dictaphone = PetralexHelper.dictaphone;
            NullChecks.checkNotNull(dictaphone);
        }
        return dictaphone;
    }

    @Override
    public void onCleared() {
        // Only the router listeners are detached; the shared session is not released here.
        audioRouter.outputSelectionListeners.remove(outputDeviceListener);
        audioRouter.stateListeners.remove(inputDeviceListener);
    }

    public void setEarpieceMode(boolean earpiece) {
        // Stored in AppFlags so checkMicPermission can pick its prompt later without asking the
        // router.
        AppFlags.earpieceMode = earpiece;
        if (earpiece) {
            // In-call mode with the speakerphone off sends output to the earpiece; the other
            // branch uses normal mode with the speakerphone on.
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setSpeakerphoneOn(false);
            promptState.setValue(RecordingPrompt.NO_HEADPHONES);
            return;
        }
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        promptState.setValue(RecordingPrompt.WITH_HEADPHONES);
    }

    public void checkMicPermission(FragmentActivity activity) {
        // The prompt reflects the last stored mode and is overwritten below if permission is
        // missing.
        RecordingPrompt p = AppFlags.earpieceMode ? RecordingPrompt.NO_HEADPHONES : RecordingPrompt.WITH_HEADPHONES;
        promptState.setValue(p);

        int permission = MergedCompatHelper.checkSelfPermission(activity, "android.permission.RECORD_AUDIO");
        if (permission == PackageManager.PERMISSION_GRANTED) {
            // The service keeps the amplifier running, with its notification, while listening.
            App.instance.startForegroundService(new Intent(App.instance, SpyService.class).putExtra("Commands", 1));
            Dictaphone session = this.session;
            // An active session only resumes playback; otherwise callbacks are attached before
            // initRecorder so the session has its listeners when the recorder starts.
            if (session.isActive()) {
                session.startPlayback();
            } else {
                AudioRouter audioRouter = this.audioRouter;
                boolean headsetConnected = audioRouter.isHeadsetConnected();
                setEarpieceMode(!headsetConnected);
                attachSessionCallback();
                TaskDispatcher cb = new TaskDispatcher(28, this);
                initRecorder(cb);
            }
        } else {
            promptState.setValue(RecordingPrompt.ASK_MIC_PERMISSION);
        }
    }

    public boolean isRecording() {
        // A null state or any mode other than these two gives false.
        PlaybackMode playbackMode = (PlaybackMode) this.playbackState.getValue();
        return playbackMode == PlaybackMode.RECORDING ||
               playbackMode == PlaybackMode.PLAYBACK_RECORDING;
    }

    public void initRecorder(final TaskDispatcher done) {
        // Requires audioRouter.selectedOutput to be non-null, since its device is read directly.
        AudioDeviceInfo device = this.audioRouter.selectedOutput.device;

        androidx.fragment.app.MergedCallback resultCb = new androidx.fragment.app.MergedCallback(this, 13, done);
        Dictaphone session = this.session;

        RecordingController recorder = session.recorder;
        boolean ok = recorder.startWithDevice(device);
        // On failure the error goes to the callback, and the state is never set to INITIALIZED.
        if (!ok) {
            resultCb.onError(new Throwable("Unable initialize Receiver."));
            return;
        }
        // The recorder callback is installed only after a successful start; then the state becomes
        // INITIALIZED and done is notified.
        recorder.recorder = new androidx.fragment.app.MergedCallback(session, 11, null);
        session.setState(PlaybackMode.INITIALIZED);
        resultCb.onDone();
    }

    public void pausePlayback() {
        promptState.setValue(RecordingPrompt.WITH_HEADPHONES);

        Dictaphone session = this.session;
        // The prompt resets to WITH_HEADPHONES even when the session is inactive and nothing else
        // happens.
        if (!session.isActive()) return;

        // While recording, only the name prompt is raised; state and engine are left untouched.
        if (this.isRecording()) {
            promptState.setValue(RecordingPrompt.ASK_RECORD_NAME);
        } else {
            session.checkInitialized();
            PlaybackMode mode = session.state;
            // PLAYBACK becomes PLAYBACK_PAUSED and PLAYBACK_RECORDING drops to RECORDING; any
            // other state is kept, but the engine is paused anyway.
            if (mode == PlaybackMode.PLAYBACK) {
                session.setState(PlaybackMode.PLAYBACK_PAUSED);
            } else if (mode == PlaybackMode.PLAYBACK_RECORDING) {
                session.setState(PlaybackMode.RECORDING);
            }
            session.resumeOnPlay = false;
            session.recorder.engine.pause();
            mainHandler.post(new ResetVolumeTask(this, 0));
        }
    }

    public void attachSessionCallback() {
        // Called again after a route change, so each call builds fresh objects instead of reusing
        // earlier ones.
        DictaphoneCallback viewModelCallback = new DictaphoneCallback(1, this);
        this.session.callback = viewModelCallback;
        DictaphoneCallback recorderCallback = new DictaphoneCallback(0, this.session);
        this.session.recorder.setListener(recorderCallback);
        this.session.recordListener = new VolumeCalculator();
        this.session.saveListener = new TaskDispatcher(21, volumeLevel);
    }

    /**
     * The start screen's record toggle: records from now on, setting the session up first when it
     * is not running.
     */
    public void startRecording(FragmentActivity activity) {
        if (MergedCompatHelper.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            promptState.setValue(RecordingPrompt.ASK_MIC_PERMISSION);
            return;
        }
        // A tone marks the start, with a word on headphones unless the user turned it off.
        promptState.setValue(RecordingPrompt.SHOW_RECORD_STARTED);
        if (session.isActive()) {
            session.startRecording();
        } else {
            // Same setup order as checkMicPermission, but the service gets command 6 and
            // initRecorder reports to a dispatcher bound to the session.
            App.instance.startForegroundService(new Intent(App.instance, SpyService.class).putExtra("Commands", 6));
            setEarpieceMode(!AudioRouter.isHeadsetConnected());
            attachSessionCallback();
            initRecorder(new TaskDispatcher(27, session));
        }
    }

    /** Ends the session: capture, output and the record file are released. */
    public void stop() {
        if (!session.isActive()) return;
        session.setState(PlaybackMode.RELEASED);
        // Capture ends first, so no frame reopens the record file being closed.
        session.recorder.engine.release();
        session.recorder.stop();
        session.engine.release();
        session.currentRecord = null;
        // The volume reset is posted, not set directly, so it lands after this call returns.
        mainHandler.post(new ResetVolumeTask(this, 1));
    }
}
