package recordlist;

import androidx.lifecycle.Observer;

import com.seltalor.earspy.engine.ndk.recorder.MicRecord;
import com.seltalor.earspy.records.RecordsListFragment;

import player.PlayerState;

import java.util.List;

/** Observer of the records list: 0 the records, 1 the current record, 2 its progress and state. */
public final class RecordsObserver implements Observer {
    public final RecordsListFragment fragment;
    public final int kind;

    public RecordsObserver(RecordsListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // One class serves three LiveData. kind says which value arrives, so each instance must
        // observe only its own kind.
        switch (kind) {
            case 0:
                fragment.adapter.setRecords((List) value);
                break;
            case 1:
                // The current record changes how every row looks, so all rows are redrawn, not
                // one.
                fragment.adapter.current = (MicRecord) value;
                fragment.adapter.notifyDataSetChanged();
                break;
            default:
                RecordsViewModel viewModel = fragment.viewModel;
                fragment.adapter.progressMs = (Long) value;
                fragment.adapter.durationMs = viewModel.durationMs;
                // Only RESUMED counts as playing; PAUSED and IDLE both show the row as stopped.
                fragment.adapter.playing = viewModel.playerState.getValue() == PlayerState.RESUMED;
                fragment.adapter.notifyDataSetChanged();
                break;
        }
    }
}
