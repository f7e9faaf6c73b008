package androidx.fragment.app;

import app.audio.PetralexProcessor;
import app.audio.RecorderCallback;
import app.audio5.PlaybackMode;
import app.recorder.Dictaphone;

import audio.io.AudioFrameCallback;
import audio.io.RecorderSettings;

import session.EventSource;

import share.ShareHelper;

/**
 * One class for several of the app's callbacks (target, kind, extra): kind picks the branch.
 * 11: the dictaphone's frame sink; 13: the result of starting the recorder, handed to extra;
 * 7 and 12: the in-app review request of the benefits and start screens; 15: the room joined
 * from the receiver's prepare screen, whose invite is then shared.
 */
public final class MergedCallback implements AudioFrameCallback, com.google.android.gms.tasks.OnCompleteListener, Runnable {
    public final Object target;
    public final int kind;
    public final Object extra;

    public MergedCallback(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    /** Success. */
    public final void onDone() {
        ((RecorderCallback) extra).onDone();
    }

    /** Failure. */
    public final void onError(Throwable error) {
        ((RecorderCallback) extra).onError(error);
    }

    /** Kind 15 (prepare screen, session): the room is joined; its link invites a transmitter. */
    @Override
    public final void run() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // this runs.
        ShareHelper.shareInvite(((Fragment) target).requireActivity(), "transmitter", ((EventSource) extra).roomId);
    }

    /**
     * Each frame goes through the processor; its level goes to the level listener, and while
     * playing, the processed frame goes to the output, which starts on the first one.
     */
    @Override
    public final void onSamples(short[] samples, RecorderSettings settings) {
        Dictaphone session = (Dictaphone) target;
        short[] out = samples;
        RecorderSettings format = settings;
        PetralexProcessor processor = session.processor;
        if (processor != null) {
            // Reference comparison: the processor is reconfigured only when a different settings
            // object arrives, not for every frame.
            if (session.settings != settings) {
                session.settings = settings;
                processor.configure(settings);
            }
            out = processor.processSamples(samples);
            format = processor.format;
        }
        // The level is taken from the raw samples, before processing, and only when both listeners
        // are set.
        if (session.saveListener != null && session.recordListener != null) {
            session.saveListener.onProgress(session.recordListener.calculateLevel(samples));
        }
        PlaybackMode state = session.state;
        if (state == PlaybackMode.PLAYBACK || state == PlaybackMode.PLAYBACK_RECORDING) {
            if (!session.engine.isRunning()) {
                // With a processor, the output starts in the processor's format rather than the
                // recorder's.
                session.engine.start(format);
            }
            session.engine.write(out);
        }
    }

    /**
     * Kind 7 (manager, benefits screen) and 12 (start screen, manager): the review request is
     * done: the review flow is launched, and once it ends SP_RA_NEED is cleared (TaskDispatcher
     * kind 14 for the benefits screen, its default branch for the start screen).
     */
    @Override
    public final void onComplete(app.tasks.TaskHandle task) {
        // The two screens store fragment and manager in opposite fields, so kind 12 swaps target
        // and extra.
        boolean start = kind == 12;
        Fragment fragment = (Fragment) (start ? target : extra);
        com.google.android.play.core.review.ReviewManager manager = (com.google.android.play.core.review.ReviewManager) (start ? extra : target);
        // On failure no review flow is launched and no completion listener is attached.
        if (task.isSuccessful()) {
            manager.launchReviewFlow(fragment.requireActivity(), task.getResult())
                    .addOnCompleteListener(new app.callback.TaskDispatcher(start ? 12 : 14, fragment));
        }
    }
}
