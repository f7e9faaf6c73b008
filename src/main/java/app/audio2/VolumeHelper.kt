package app.audio2

import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.media.AudioManager
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.MergedHelpers
import prefs.PreferenceStore
import app.audio5.VolumeReceiver

object VolumeHelper {

    @JvmField
    val prefs: SharedPreferences
    @JvmField
    val audioManager: AudioManager
    @JvmField
    val volumeLiveData: MutableLiveData<Double>

    init {
        val context = MergedHelpers.appContext
        prefs = PreferenceStore.obtain(context)
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Seeds with the music stream volume as a fraction, e.g. 7 of 15 gives about 0.467.
        volumeLiveData = MutableLiveData<Double>().apply {
            setValue(
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 1.0 /
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            )
        }
        // The receiver is registered once, when the object first initialises, and never
        // unregistered.
        context.registerReceiver(
            VolumeReceiver(1),
            IntentFilter("android.media.VOLUME_CHANGED_ACTION")
        )
    }

    // AudioSystem is a hidden platform class, so it is reached through reflection
    @JvmStatic
    fun setWiredHeadset(state: Int) {
        try {
            val audioSystem = Class.forName("android.media.AudioSystem")
            val fieldWiredHeadset = audioSystem.getDeclaredField("DEVICE_IN_WIRED_HEADSET")
            val parameterTypes = arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java)
            val method = audioSystem.getMethod("setDeviceConnectionState", *parameterTypes)
            // The field is static, so the argument to get is ignored.
            method.invoke(audioSystem, fieldWiredHeadset.get(Int::class.javaPrimitiveType) as Int, state, "", "")
        } catch (e: Exception) {
            Log.e("Dectone", "setDeviceConnectionState failed: $e")
        }
    }
}
