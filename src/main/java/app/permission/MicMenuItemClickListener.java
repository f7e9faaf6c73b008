/*
 * Handles a pick in the microphone popup menu. It reads a device key from the item's action view
 * tag and looks it up in the shared view model's live map of own mics. When an entry is found,
 * audio is routed to its device, and a toast naming the item follows in every case.
 */
package app.permission;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.seltalor.earspy.R;
import com.seltalor.earspy.wifi.TransmitterFragment;

import app.audio3.AudioDeviceHolder;
import app.audio3.AudioRouter;
import app.viewmodel.OwnMicViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class MicMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final TransmitterFragment fragment;

    public MicMenuItemClickListener(TransmitterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        OwnMicViewModel ownMicViewModel = fragment.sharedViewModel;
        // sharedViewModel must be set before any item is clicked, or the uninitialized-property
        // error is thrown.
        if (ownMicViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelOwnMic");
            throw null;
        }
        Intrinsics.checkNotNull(menuItem);
        View actionView = menuItem.getActionView();
        Intrinsics.checkNotNull(actionView);
        // The action view's tag holds the key of the chosen device.
        String key = actionView.getTag().toString();
        LiveData devices = ownMicViewModel.ownMics;
        if (devices.getValue() != null) {
            Map map = (Map) devices.getValue();
            // The tag text is parsed as an int key, so a non-numeric tag throws
            // NumberFormatException; an unknown key yields null and no device is selected.
            AudioDeviceHolder audioDeviceHolder = (AudioDeviceHolder) map.get(Integer.parseInt(key));
            if (audioDeviceHolder != null) {
                AudioRouter.INSTANCE.selectDevice(audioDeviceHolder.device);
            }
        }
        // The toast is shown even when the map was null or held no entry for the key.
        Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.selected_mic) + menuItem.getTitle(), Toast.LENGTH_SHORT).show();
        return true;
    }
}
