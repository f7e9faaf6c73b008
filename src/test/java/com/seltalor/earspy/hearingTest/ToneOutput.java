package com.seltalor.earspy.hearingTest;

import android.media.AudioTrack;

import app.audio5.ToneGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The audio output of the tests: notes the frequency of each test tone that writes to it, and
 * lets a tone write only as many buffers as the test grants, as a real track's playback paces it.
 */
@Implements(AudioTrack.class)
public class ToneOutput extends ShadowAudioTrack {
    public static final List<Double> tones = new ArrayList<>();
    /**
     * One permit lets one buffer through; it starts at none, so a tone holds on its first buffer.
     */
    public static final Semaphore buffers = new Semaphore(0);
    private static Thread writer;

    @Implementation
    protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
        Thread thread = Thread.currentThread();
        if (thread instanceof ToneGenerator) {
            synchronized (tones) {
                // A tone writes many buffers, so its frequency is noted only when the writing
                // thread changes.
                if (writer != thread) {
                    writer = thread;
                    tones.add(((ToneGenerator) thread).frequency);
                }
            }
            try {
                buffers.acquire();
            } catch (InterruptedException e) {
                // The interrupt flag is set again so the tone thread can still see it.
                thread.interrupt();
            }
        }
        return size;
    }

    /** Waits until tone number n (from 1) is writing and holds on its next buffer. */
    public static ToneGenerator awaitTone(int n) throws InterruptedException {
        for (int i = 0; i < 5000; i++) {
            synchronized (tones) {
                if (tones.size() >= n && buffers.hasQueuedThreads()) {
                    return (ToneGenerator) writer;
                }
            }
            Thread.sleep(1);
        }
        throw new AssertionError("tone " + n + " never reached the output");
    }

    /** Lets the current tone write n more buffers and waits until it holds again. */
    public static void play(int n) throws InterruptedException {
        buffers.release(n);
        // Waits, up to about 5 s, until every granted permit is taken and the tone is queued
        // again.
        for (int i = 0; i < 5000 && (buffers.availablePermits() > 0 || !buffers.hasQueuedThreads()); i++) {
            Thread.sleep(1);
        }
    }

    public static void reset() {
        synchronized (tones) {
            tones.clear();
            writer = null;
        }
        // Leftover grants would let the next test's tone write without holding.
        buffers.drainPermits();
    }
}
