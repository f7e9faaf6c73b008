package app.audio.petralex;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import android.app.AlertDialog;

import com.evnovio.petralex.PetralexOptions;
import com.seltalor.earspy.R;
import com.seltalor.earspy.main.MainActivity;
import com.seltalor.earspy.mics.ownMics.OwnMicsListFragment;
import com.seltalor.earspy.wifi.ReceiverPrepareFragment;
import com.seltalor.earspy.wifi.TransmitterFragment;

import app.listeners.HearingTestViewModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.billing.Flag;

import app.permission.TransmitterWhenMappings;
import app.permission.WifiListAdapter;

import app.views.FragmentWifiReceiverPrepareBinding;

import app.call.CallViewModel;
import app.call.MicState;

import app.benefits.CancelDialogListener;

import app.audio2.VolumeControl;

import app.audio3.AudioDeviceHolder;
import app.audio3.AudioRouter;

/**
 * Observer whose target object depends on type; the cast on target must match the type it was
 * built with or a ClassCastException follows.
 */
public final class VolumeObserver implements Observer {
    public final int type;
    public final Object target;

    public VolumeObserver(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                Integer volume = (Integer) obj;
                if (volume != null) {
                    // System volume is sent as a fraction of the maximum, e.g. 7 of 15 gives about
                    // 0.467. A maxVolume of 0 would give infinity or NaN.
                    PetralexHelper.defaultOptions.setSysVolume(volume.doubleValue() / ((VolumeControl) this.target).maxVolume);
                    PetralexManager.instance.applyOptions(PetralexHelper.defaultOptions);
                    return;
                }
                return;
            case 1:
                Double outputGain = (Double) obj;
                if (outputGain != null) {
                    PetralexOptions options = PetralexHelper.defaultOptions;
                    options.setOutputGain(outputGain);
                    // Mic type is always set to false whenever output gain changes.
                    options.setMicType(false);
                    PetralexManager.instance.applyOptions(options);
                    return;
                }
                return;
            case 2:
                Double volumeFraction = (Double) obj;
                HearingTestViewModel hearingTestViewModel = (HearingTestViewModel) this.target;
                Boolean completed = Boolean.FALSE;
                // The test counts as completed only strictly above 0.99, so exactly 0.99 gives
                // false. A null value throws here, unlike the other branches.
                if (volumeFraction > 0.99d) {
                    completed = Boolean.TRUE;
                }
                hearingTestViewModel.completed.setValue(completed);
                return;
            case 3:
                MainActivity mainActivity = (MainActivity) this.target;
                int i = MainActivity.DEFAULT_STATE;
                Iterator it = ((List) obj).iterator();
                // The loop stops at the first active purchase with the flag set to true; each
                // inactive entry before it writes false. An empty list writes nothing and keeps
                // the old flag.
                while (it.hasNext()) {
                    if (((Flag) it.next()).enabled) {
                        mainActivity.preferences.edit().putBoolean("SP Purchase Exit", true).apply();
                        return;
                    } else {
                        mainActivity.preferences.edit().putBoolean("SP Purchase Exit", false).apply();
                    }
                }
                return;
            case 4:
                OwnMicsListFragment ownMicsListFragment = (OwnMicsListFragment) this.target;
                Map map = (Map) obj;
                Log.d("AudioDeviceManager", "-> " + map);
                // The adapter is cleared before the null check, so a null map leaves an empty
                // list.
                ownMicsListFragment.adapter.clear();
                if (map != null) {
                    ownMicsListFragment.adapter.addAll(map.values());
                    ownMicsListFragment.viewModel.getClass();
                    AudioDeviceHolder currentAudioDevice = AudioRouter.INSTANCE.selectedInput;
                    if (currentAudioDevice != null) {
                        // The current device is checked only if there is one, so no row is
                        // selected when none is set.
                        ownMicsListFragment.listView.setItemChecked(ownMicsListFragment.adapter.getPosition(currentAudioDevice), true);
                    }
                }
                ownMicsListFragment.adapter.notifyDataSetChanged();
                return;
            case 5:
                ReceiverPrepareFragment receiverPrepareFragment = (ReceiverPrepareFragment) this.target;
                Collection collection = (Collection) obj;
                FragmentWifiReceiverPrepareBinding binding = receiverPrepareFragment.binding;
                RecyclerView recyclerView = (RecyclerView) binding.rvWifiName;
                recyclerView.setAdapter(new WifiListAdapter(receiverPrepareFragment, collection));
                // The list is shown (1) only when the collection is non-empty; otherwise 0 is
                // passed.
                receiverPrepareFragment.setListVisibility(!collection.isEmpty() ? 1 : 0);
                return;
            default:
                TransmitterFragment transmitterFragment = (TransmitterFragment) this.target;
                MicState micState = (MicState) obj;
                switch (micState == null ? -1 : TransmitterWhenMappings.$SwitchMap$app$call$MicState[micState.ordinal()]) {
                    case 1:
                        Log.d("TransmitterFragment", "state = REGISTERED");
                        return;
                    case 2:
                        Log.d("TransmitterFragment", "state = REGISTERING");
                        return;
                    case 3:
                        Log.d("TransmitterFragment", "state = UNREGISTERED");
                        return;
                    case 4:
                        Log.d("TransmitterFragment", "state = REGISTRATION_FAILED");
                        return;
                    case 5:
                    // STOPPED and ERROR set a result that sends the caller to records, then fall
                    // into the close-screen case.
                    case 6:
                        Log.d("TransmitterFragment", "event = STOPPED | ERROR (" + micState + ')');
                        transmitterFragment.requireActivity().setResult(-1, new Intent().putExtra("to_records", true));
                        // falls through to close the screen
                    case 14:
                        transmitterFragment.closeScreen();
                        return;
                    case 7:
                    case 13:
                        transmitterFragment.setTransmissionState(1);
                        return;
                    case 8:
                        transmitterFragment.setTransmissionState(3);
                        FragmentActivity activity = transmitterFragment.requireActivity();
                        // Warns that there are no receivers once the transmission state is 3.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.ad_title_warning);
                        builder.setMessage(activity.getString(R.string.ad_message_no_receivers));
                        builder.setPositiveButton(R.string.ad_button_ok, new CancelDialogListener(11));
                        builder.create().show();
                        return;
                    case 9:
                        Log.d("TransmitterFragment", "Record_save_started");
                        return;
                    case 10:
                        Log.d("TransmitterFragment", "Record_saving_fail");
                        return;
                    case 11:
                        Log.d("TransmitterFragment", "Record_saved");
                        CallViewModel callViewModel = transmitterFragment.viewModel;
                        // On save, the recorder is stopped and the state and level are reset so
                        // the UI returns to idle.
                        callViewModel.recorder.stop();
                        callViewModel.setState(MicState.STOPPED);
                        callViewModel.level.postValue(0.0F);
                        return;
                    case 12:
                        Log.d("TransmitterFragment", "Record_paused");
                        transmitterFragment.setTransmissionState(2);
                        return;
                    default:
                        return;
                }
        }
    }
}
