package app.tone;

import android.os.Looper;

import app.audio5.Callback;
import app.compat.TaskHandler;

/**
 * Holds what a ToneGenerator thread needs: the callback for its result, the handler that brings
 * that result to the main thread, the sample rate, the output mode and the thread itself.
 */
public final class TonePlayer {
    public final Callback callback;
    public final TaskHandler handler;
    /**
     * Fixed at 44100 Hz for every tone.
     */
    public final int sampleRate = 44100;
    // true: one channel on the voice-communication stream (earpiece); false: stereo media
    public boolean mono = false;
    public Thread toneThread;

    public TonePlayer(Callback callback) {
        this.callback = callback;
        // Bound to the main looper, so results sent through it are handled on the main thread.
        this.handler = new TaskHandler(this, Looper.getMainLooper(), 4);
    }

    /** Back to the stereo media output before the next tone. */
    public final void reset() {
        this.mono = false;
    }

    /** Stops the playing tone; its thread then reports the level reached through the handler. */
    public final void stop() {
        // Read once, so the null check and the interrupt see the same thread.
        Thread thread = this.toneThread;
        if (thread != null) {
            // Interrupt only asks the thread to stop; the level reaches the handler later, from
            // that thread.
            thread.interrupt();
        }
    }
}
