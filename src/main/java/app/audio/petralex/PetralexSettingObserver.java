package app.audio.petralex;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.evnovio.petralex.PetralexOptions;
import com.seltalor.earspy.wifi.ReceiverPrepareFragment;

import app.call.MicEvent;

import app.permission.ReceiverPrepareWhenMappings;

/**
 * One observer class for many settings; type picks which option field the incoming value is
 * written to.
 */
public final class PetralexSettingObserver implements Observer {
    public final int type;

    public PetralexSettingObserver(int i) {
        this.type = i;
    }

    @Override
    public final void onChanged(Object obj) {
        PetralexManager petralexManager;
        // Every branch edits the shared PetralexHelper.defaultOptions in place, so each change
        // accumulates into the one options object that is then reapplied whole. A null value is
        // ignored and leaves the previous option value in place.
        switch (this.type) {
            case 0:
                Integer num = (Integer) obj;
                if (num != null) {
                    int intValue = num.intValue();
                    PetralexOptions petralexOptions = PetralexHelper.defaultOptions;
                    petralexOptions.setFormula(intValue);
                    PetralexManager.instance.applyOptions(petralexOptions);
                    break;
                }
                break;
            case 1:
                Boolean bool = (Boolean) obj;
                if (bool != null) {
                    bool.booleanValue();
                    boolean booleanValue = bool.booleanValue();
                    PetralexOptions petralexOptions2 = PetralexHelper.defaultOptions;
                    petralexOptions2.setCompressionFreq(booleanValue);
                    petralexManager = PetralexManager.instance;
                    petralexManager.applyOptions(petralexOptions2);
                    break;
                }
                break;
            case 2:
                Integer num2 = (Integer) obj;
                if (num2 != null) {
                    int intValue2 = num2.intValue();
                    PetralexOptions petralexOptions3 = PetralexHelper.defaultOptions;
                    petralexOptions3.setCompression(intValue2);
                    PetralexManager.instance.applyOptions(petralexOptions3);
                    break;
                }
                break;
            case 3:
                Double d = (Double) obj;
                if (d != null) {
                    double doubleValue = d.doubleValue();
                    PetralexOptions petralexOptions4 = PetralexHelper.defaultOptions;
                    petralexOptions4.setBass(doubleValue);
                    PetralexManager.instance.applyOptions(petralexOptions4);
                    break;
                }
                break;
            case 4:
                Double d2 = (Double) obj;
                if (d2 != null) {
                    double doubleValue2 = d2.doubleValue();
                    PetralexOptions petralexOptions5 = PetralexHelper.defaultOptions;
                    petralexOptions5.setTreb(doubleValue2);
                    PetralexManager.instance.applyOptions(petralexOptions5);
                    break;
                }
                break;
            case 5:
                Double d3 = (Double) obj;
                if (d3 != null) {
                    double doubleValue3 = d3.doubleValue();
                    PetralexOptions petralexOptions6 = PetralexHelper.defaultOptions;
                    petralexOptions6.setBalance(doubleValue3);
                    PetralexManager.instance.applyOptions(petralexOptions6);
                    break;
                }
                break;
            case 6:
                Boolean bool2 = (Boolean) obj;
                if (bool2 != null) {
                    boolean booleanValue2 = bool2.booleanValue();
                    PetralexOptions petralexOptions7 = PetralexHelper.defaultOptions;
                    petralexOptions7.setAfc(booleanValue2);
                    petralexManager = PetralexManager.instance;
                    petralexManager.applyOptions(petralexOptions7);
                    break;
                }
                break;
            case 7:
                Integer num3 = (Integer) obj;
                if (num3 != null) {
                    // The integer setting is scaled by 0.25, so 0 gives 0.0, 2 gives 0.5 and 4
                    // gives 1.0.
                    double intValue3 = num3.intValue() * 0.25f;
                    PetralexOptions petralexOptions8 = PetralexHelper.defaultOptions;
                    petralexOptions8.setNoiseReduction(intValue3);
                    PetralexManager.instance.applyOptions(petralexOptions8);
                    break;
                }
                break;
            case 8:
                Boolean bool3 = (Boolean) obj;
                if (bool3 != null) {
                    boolean booleanValue3 = bool3.booleanValue();
                    PetralexOptions petralexOptions9 = PetralexHelper.defaultOptions;
                    petralexOptions9.setOvs(booleanValue3);
                    petralexManager = PetralexManager.instance;
                    petralexManager.applyOptions(petralexOptions9);
                    break;
                }
                break;
            case 9:
                Boolean bool4 = (Boolean) obj;
                if (bool4 != null) {
                    boolean booleanValue4 = bool4.booleanValue();
                    PetralexOptions petralexOptions10 = PetralexHelper.defaultOptions;
                    petralexOptions10.setRs(booleanValue4);
                    petralexManager = PetralexManager.instance;
                    petralexManager.applyOptions(petralexOptions10);
                    break;
                }
                break;
            // Any type outside 0 to 9 treats the value as a MicEvent and only logs it; nothing is
            // applied to the options.
            default:
                MicEvent micEvent = (MicEvent) obj;
                int i = ReceiverPrepareFragment.DEFAULT_VALUE;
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
