package app.audio.petralex;

import android.util.Log;

import com.evnovio.petralex.PetralexOptions;

import app.recorder.Dictaphone;

import app.audio2.VolumeControl;

import app.audio3.AudioRouter;

import app.engine.AudioEngine;

import recording.RecorderPaths;

import com.seltalor.earspy.engine.models.profile.AppSettings;

/**
 * Holds the shared default options and, when the class loads, wires every setting observer to
 * them.
 */
public final class PetralexHelper {
    public static final PetralexHelper instance = new PetralexHelper();
    public static final PetralexOptions defaultOptions = PetralexOptions.createWithDefaults();
    public static Dictaphone dictaphone = null;
    public static AudioEngine engine = null;

    static {
        // Registration happens once when the class loads, so an option changed before that is
        // applied only when its observer first fires.
        AppSettings appSettings = AppSettings.INSTANCE;
        appSettings.formulaType.observeForever(new PetralexSettingObserver(0));
        appSettings.compressionType.observeForever(new PetralexSettingObserver(2));
        appSettings.bass.observeForever(new PetralexSettingObserver(3));
        appSettings.treble.observeForever(new PetralexSettingObserver(4));
        appSettings.balance.observeForever(new PetralexSettingObserver(5));
        appSettings.afsEnabled.observeForever(new PetralexSettingObserver(6));
        appSettings.denoiserValue.observeForever(new PetralexSettingObserver(7));
        appSettings.outputGain.observeForever(new VolumeObserver(1, appSettings));
        appSettings.ownVoice.observeForever(new PetralexSettingObserver(8));
        appSettings.rsEnabled.observeForever(new PetralexSettingObserver(9));
        appSettings.recording.observeForever(new PetralexSettingObserver(1));
        // Volume changes feed the system volume option through VolumeObserver type 0.
        VolumeControl.INSTANCE.volume.observeForever(new VolumeObserver(0, VolumeControl.INSTANCE));
        AudioRouter.INSTANCE.addStateListener(new ReleaseListener());
    }

    public PetralexHelper() {
    }

    public static void releaseEngine() {
        AudioEngine audioEngine = engine;
        if (audioEngine != null) {
            audioEngine.release();
        }
    }

    /**
     * Synchronized so concurrent callers do not interleave the inactive-path setup.
     */
    public final synchronized PetralexManager getManager() {
        PetralexManager petralexManager = PetralexManager.instance;
        if (!petralexManager.active) {
            // While inactive, applyOptions does nothing because it checks active itself, so this
            // call has no effect on the native side.
            petralexManager.applyOptions(defaultOptions);
            RecorderPaths.getInstance();
            RecorderPaths.getPath();
            RecorderPaths.getInstance();
            Log.d("PathIssue", "Path Manager" + RecorderPaths.getPath());
        }
        return petralexManager;
    }
}
