package app.audio.petralex;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.call.MicEvent;

import app.permission.ReceiverPrepareWhenMappings;

/**
 * One observer class for many settings; type picks which option field the incoming value is
 * written to.
 */
public final class PetralexSettingObserver implements Observer {
    public final int type;

    public PetralexSettingObserver(int type) {
        this.type = type;
    }

    @Override
    public final void onChanged(Object obj) {
        // Every branch edits the shared PetralexHelper.defaultOptions in place, so each change
        // accumulates into the one options object that is then reapplied whole. A null value is
        // ignored and leaves the previous option value in place.
        switch (this.type) {
            case 0:
                Integer formula = (Integer) obj;
                if (formula != null) {
                    PetralexHelper.defaultOptions.setFormula(formula);
                    PetralexManager.instance.applyOptions(PetralexHelper.defaultOptions);
                    break;
                }
                break;
            case 1:
                Boolean compressionFreq = (Boolean) obj;
                if (compressionFreq != null) {
                    PetralexHelper.defaultOptions.setCompressionFreq(compressionFreq);
                    PetralexManager.instance.applyOptions(PetralexHelper.defaultOptions);
                    break;
                }
                break;
            case 2:
                Integer compression = (Integer) obj;
                if (compression != null) {
                    PetralexHelper.defaultOptions.setCompression(compression);
                    PetralexManager.instance.applyOptions(PetralexHelper.defaultOptions);
                    break;
                }
                break;
            case 3:
                Double bass = (Double) obj;
                if (bass != null) {
                    PetralexHelper.defaultOptions.setBass(bass);
                    PetralexManager.instance.applyOptions(PetralexHelper.defaultOptions);
                    break;
                }
                break;
            case 4:
                Double treble = (Double) obj;
                if (treble != null) {
                    PetralexHelper.defaultOptions.setTreb(treble);
                    PetralexManager.instance.applyOptions(PetralexHelper.defaultOptions);
                    break;
                }
                break;
            case 5:
                Double balance = (Double) obj;
                if (balance != null) {
                    PetralexHelper.defaultOptions.setBalance(balance);
                    PetralexManager.instance.applyOptions(PetralexHelper.defaultOptions);
                    break;
                }
                break;
            case 6:
                Boolean afc = (Boolean) obj;
                if (afc != null) {
                    PetralexHelper.defaultOptions.setAfc(afc);
                    PetralexManager.instance.applyOptions(PetralexHelper.defaultOptions);
                    break;
                }
                break;
            case 7:
                Integer denoiser = (Integer) obj;
                if (denoiser != null) {
                    // The integer setting is scaled by 0.25, so 0 gives 0.0, 2 gives 0.5 and 4
                    // gives 1.0.
                    PetralexHelper.defaultOptions.setNoiseReduction(denoiser * 0.25f);
                    PetralexManager.instance.applyOptions(PetralexHelper.defaultOptions);
                    break;
                }
                break;
            case 8:
                Boolean ownVoice = (Boolean) obj;
                if (ownVoice != null) {
                    PetralexHelper.defaultOptions.setOvs(ownVoice);
                    PetralexManager.instance.applyOptions(PetralexHelper.defaultOptions);
                    break;
                }
                break;
            case 9:
                Boolean rs = (Boolean) obj;
                if (rs != null) {
                    PetralexHelper.defaultOptions.setRs(rs);
                    PetralexManager.instance.applyOptions(PetralexHelper.defaultOptions);
                    break;
                }
                break;
            // Any type outside 0 to 9 treats the value as a MicEvent and only logs it; nothing is
            // applied to the options.
            default:
                MicEvent micEvent = (MicEvent) obj;
                // A null event maps to -1 and falls to the default branch, so it is ignored
                // without logging.
                switch (micEvent == null ? -1 : ReceiverPrepareWhenMappings.$SwitchMap$app$call$MicEvent[micEvent.ordinal()]) {
                    case 1:
                        Log.d("ReceiverPrepareFragment", "state = CONNECTED");
                        return;
                    case 2:
                        Log.d("ReceiverPrepareFragment", "state = CONNECTING");
                        return;
                    case 3:
                        Log.d("ReceiverPrepareFragment", "state = DISCONNECTED");
                        return;
                    case 4:
                        Log.d("ReceiverPrepareFragment", "state = START_DISCOVERY");
                        return;
                    case 5:
                        Log.d("ReceiverPrepareFragment", "state = DISCOVERY_STOPPED");
                        return;
                    case 6:
                        Log.d("ReceiverPrepareFragment", "state = DISCOVERY_FAILED");
                        return;
                    case 7:
                        Log.d("ReceiverPrepareFragment", "state = STOPPING_DISCOVERY_FAILED");
                        return;
                    case 8:
                        Log.d("ReceiverPrepareFragment", "state = START_RESOLVING");
                        return;
                    case 9:
                        Log.d("ReceiverPrepareFragment", "state = RESOLVE_FAILED");
                        return;
                    case 10:
                        Log.d("ReceiverPrepareFragment", "state = SERVICE_FOUND");
                        return;
                    case 11:
                        Log.d("ReceiverPrepareFragment", "state = SERVICE_LOST");
                        return;
                    case 12:
                        Log.d("ReceiverPrepareFragment", "state = SERVICE_RESOLVED");
                        return;
                    default:
                        return;
                }
        }
    }
}
