package ownmics;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.audio3.AudioDeviceHolder;
import app.audio3.AudioRouter;

import com.seltalor.earspy.R;
import com.seltalor.earspy.mics.ownMics.OwnMicsListFragment;

/**
 * A tap on an input microphone of the list selects it for recording and says so.
 */
public final class MicClickListener implements AdapterView.OnItemClickListener {
    public final OwnMicsListFragment fragment;

    public MicClickListener(OwnMicsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AudioDeviceHolder holder = (AudioDeviceHolder) fragment.adapter.getItem(position);
        // MicCapture reads the router's selected input when capture starts, so a capture already
        // running keeps its device.
        AudioRouter.INSTANCE.selectInput(holder.id);
        fragment.listView.setItemChecked(position, true);
        // The holder's own string form is appended to the message.
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.selected_mic) + holder, Toast.LENGTH_SHORT).show();
    }
}
