package capture;

import android.media.AudioDeviceInfo;

import audio.io.AudioFrameCallback;
import audio.io.RecorderSettings;

/**
 * Microphone capture: hands frames to a callback while resumed.
 */
public interface RecorderEngine {
    /**
     * Returns whether capture began; frames reach the callback only while resumed.
     */
    boolean startRecording(AudioDeviceInfo device, RecorderSettings settings, AudioFrameCallback callback);

    void pause();

    void resume();

    void release();

    void setDevice(AudioDeviceInfo device);
}
