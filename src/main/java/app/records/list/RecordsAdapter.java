package app.records.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltalor.earspy.R;
import com.seltalor.earspy.engine.ndk.recorder.MicRecord;

import java.util.ArrayList;
import java.util.List;

import recordlist.RecordsCallback;

/**
 * Rows of the records list: title, play/pause, delete, and a seek bar for the current record.
 */
public final class RecordsAdapter extends RecyclerView.Adapter<RecordsAdapter.Row> {
    public final RecordsCallback callback;
    /**
     * Holds MicRecord items; it is a copy, so changing the caller's list later does not change the
     * rows.
     */
    public final ArrayList records = new ArrayList();
    public MicRecord current;
    public boolean playing;
    public long progressMs;
    public long durationMs;

    public RecordsAdapter(RecordsCallback callback) {
        this.callback = callback;
    }

    public final void setRecords(List list) {
        records.clear();
        // A null list leaves the rows empty.
        if (list != null) {
            records.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        MicRecord record = (MicRecord) records.get(position);
        // Compared by identity, so current must be the same instance as the one in the list, not
        // an equal copy.
        boolean isCurrent = record == current;
        row.title.setText(record.getTitle());
        row.play.setText(isCurrent && playing ? R.string.pause : R.string.play);
        row.play.setOnClickListener(v -> callback.onPlayClicked(record));
        row.delete.setOnClickListener(v -> callback.onDeleteClicked(record));
        // Detached while max and progress are set, so the listener of the row's previous binding
        // gets no calls from them.
        row.seekBar.setOnSeekBarChangeListener(null);
        // Disabled until the current record's duration is known, that is, above 0.
        row.seekBar.setEnabled(isCurrent && durationMs > 0);
        // Only the current row shows a position; other rows get 0 of 0. Milliseconds are cast to
        // int, which holds up to about 24.8 days.
        row.seekBar.setMax(isCurrent ? (int) durationMs : 0);
        row.seekBar.setProgress(isCurrent ? (int) progressMs : 0);
        row.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags seek; setProgress from code reports fromUser as false.
                if (fromUser) {
                    callback.onSeek(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView title;
        public final Button play;
        public final Button delete;
        public final SeekBar seekBar;

        public Row(View itemView) {
            super(itemView);
            // The ids must exist in item_record, or the field is null and binding fails.
            title = itemView.findViewById(R.id.tv_record_title);
            play = itemView.findViewById(R.id.btn_record_play);
            delete = itemView.findViewById(R.id.btn_record_delete);
            seekBar = itemView.findViewById(R.id.sb_record_progress);
        }
    }
}
