package app.audio2;

import android.content.Context;
import android.media.AudioManager;

import androidx.lifecycle.MutableLiveData;

import com.seltalor.earspy.App;

/**
 * The music stream volume in steps of the stream's scale, following the volume keys.
 */
public final class VolumeControl {
    public static final VolumeControl INSTANCE = new VolumeControl();

    public final double maxVolume;
    public final MutableLiveData<Integer> volume = new MutableLiveData<>();

    private VolumeControl() {
        AudioManager audioManager = (AudioManager) App.instance.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A reported maximum of 0 or less falls back to 15 steps.
        maxVolume = max > 0 ? max : 15;
        volume.setValue(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A fraction of the maximum becomes a step, e.g. 0.5 with 15 steps gives round(7.5) = 8.
        VolumeHelper.volumeLiveData.observeForever(v -> volume.setValue((int) Math.round((Double) v * maxVolume)));
    }
}
