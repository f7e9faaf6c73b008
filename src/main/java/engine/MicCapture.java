package engine;

import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.audio3.AudioDeviceHolder;
import app.audio3.AudioRouter;

import audio.io.AudioFrameCallback;
import audio.io.RecorderSettings;
import capture.RecorderEngine;

/**
 * Captures the microphone on its own thread and hands it on in mono frames of 256 samples, while
 * resumed. It starts paused.
 */
public final class MicCapture implements RecorderEngine {
    public static final int FRAME = 256;

    public AudioDeviceInfo device;
    public AudioRecord record;
    public Thread thread;
    public volatile boolean paused = true;
    public volatile boolean running;
    /** Held while a frame is handed on, so a pause waits for the frame in flight. */
    private final Object frameLock = new Object();

    @Override
    public boolean startRecording(AudioDeviceInfo device, RecorderSettings settings, AudioFrameCallback callback) {
        // Stops any earlier capture thread and frees its AudioRecord first, so one instance never
        // captures twice.
        release();
        int mask = settings.channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        // At least four frames' worth in bytes: 4*256*2 = 2048 for stereo, 1024 for mono.
        int size = Math.max(AudioRecord.getMinBufferSize(settings.sampleRate, mask, AudioFormat.ENCODING_PCM_16BIT),
                4 * FRAME * settings.channels);
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, settings.sampleRate, mask,
                    AudioFormat.ENCODING_PCM_16BIT, size);
        } catch (RuntimeException e) {
            return false;
        }
        // A record that failed to initialize cannot capture. It is released here so it does not
        // keep holding the microphone.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            return false;
        }
        synchronized (this) {
            record = audioRecord;
            setDevice(device);
            // The input chosen under own mics is the one captured from.
            AudioDeviceHolder input = AudioRouter.INSTANCE.selectedInput;
            if (input != null) {
                setDevice(input.device);
            }
            // running is set before the thread starts so the loop does not exit at once. paused
            // stays true, so nothing is read until resume.
            running = true;
            thread = new Thread(() -> capture(audioRecord, settings, callback), "OutputSink");
            thread.start();
        }
        return true;
    }

    private void capture(AudioRecord audioRecord, RecorderSettings settings, AudioFrameCallback callback) {
        short[] frame = new short[FRAME * settings.channels];
        int filled = 0;
        boolean recording = false;
        while (running) {
            if (paused) {
                if (recording) {
                    // Stopping while paused frees the microphone. A half-filled frame is dropped
                    // so the next frame starts clean.
                    audioRecord.stop();
                    recording = false;
                    filled = 0;
                }
                synchronized (this) {
                    try {
                        // Rechecked under the lock that resume and release notify under, so a
                        // notify between the outer check and wait is not lost.
                        if (paused && running) wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                continue;
            }
            if (!recording) {
                audioRecord.startRecording();
                recording = true;
            }
            // read may return fewer samples than asked, and filled tracks the partial frame. A
            // frame holds 256 * channels shorts.
            int read = audioRecord.read(frame, filled, frame.length - filled);
            // A negative result is an AudioRecord error code, which ends capture.
            if (read < 0) break;
            filled += read;
            if (filled == frame.length) {
                synchronized (frameLock) {
                    // paused is rechecked under frameLock so no frame is handed on after pause
                    // returns. clone gives the callback its own array, since frame is refilled.
                    if (!paused) callback.onSamples(frame.clone(), settings);
                }
                filled = 0;
            }
        }
        if (recording) audioRecord.stop();
    }

    /** Returns once no frame is being handed on. */
    @Override
    public void pause() {
        synchronized (this) {
            paused = true;
        }
        // On the capture thread the frame in flight is the caller's own, so there is nothing to
        // wait for.
        if (Thread.currentThread() != thread) {
            synchronized (frameLock) {
                // Waits for the frame in flight.
            }
        }
    }

    @Override
    public synchronized void resume() {
        paused = false;
        notifyAll();
    }

    @Override
    public void release() {
        Thread t;
        synchronized (this) {
            running = false;
            paused = true;
            notifyAll();
            t = thread;
            thread = null;
        }
        // release may run on the capture thread itself, so the join is skipped there. Otherwise it
        // waits at most one second, then releases the record anyway.
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(1000);
            } catch (InterruptedException ignored) {
            }
        }
        synchronized (this) {
            if (record != null) {
                record.release();
                record = null;
            }
        }
    }

    @Override
    public synchronized void setDevice(AudioDeviceInfo device) {
        this.device = device;
        // Only an input device can be preferred for capture; the output route follows the audio mode.
        if (record != null && device != null && device.isSource()) {
            record.setPreferredDevice(device);
        }
    }
}
