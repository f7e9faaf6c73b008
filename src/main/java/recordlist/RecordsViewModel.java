package recordlist;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnovio.player.IPlayer;
import com.evnovio.player.Player;
import com.evnovio.player.exceptions.PlayerException;
import com.seltalor.earspy.engine.ndk.recorder.MicRecord;

import player.PlayerState;
import records.RecordsStore;

/**
 * The records list: the saved records, the one being played and its position, through the
 * player library (records are mono AAC, played as they are).
 */
public final class RecordsViewModel extends ViewModel implements IPlayer.EventListener {
    public final RecordsStore store = RecordsStore.instance;
    public final MutableLiveData records = store.recordsData;
    public final MutableLiveData currentRecord = new MutableLiveData();
    // the current record's position in ms, posted again when the player's state changes
    public final MutableLiveData events = new MutableLiveData(0L);
    public final MutableLiveData playerState = new MutableLiveData(PlayerState.IDLE);
    public final Player player = new Player(this, null);
    public long durationMs;
    private boolean startWhenPrepared;

    /** Reads the saved records. */
    public final void load() {
        store.load();
    }

    /** Starts the record, or pauses or resumes it when it is the current one. */
    public final void play(MicRecord record) {
        // The same record while not idle is only toggled. After EOF or a failed open the state is
        // IDLE, so the record is opened again from its start.
        if (record == currentRecord.getValue() && playerState.getValue() != PlayerState.IDLE) {
            if (playerState.getValue() == PlayerState.RESUMED) {
                player.pause();
            } else {
                player.resume();
            }
            return;
        }
        currentRecord.setValue(record);
        // The old record's duration and position are cleared before the new source is set.
        durationMs = 0;
        events.setValue(0L);
        // Consumed once, when the new source reports PREPARED, so a later prepare does not start
        // playback by itself.
        startWhenPrepared = true;
        player.setDataSource(record.getPath());
    }

    @Override
    public void onStateChanged(com.evnovio.player.PlayerState state) {
        switch (state.getCurrentState()) {
            case com.evnovio.player.PlayerState.STATE_PREPARED:
                // Divided by 1000 into ms: a length of 5,000,000 gives 5000 ms.
                durationMs = player.getLength() / 1000;
                if (startWhenPrepared) {
                    startWhenPrepared = false;
                    player.resume();
                }
                playerState.setValue(PlayerState.PAUSED);
                break;
            case com.evnovio.player.PlayerState.STATE_PLAYING:
                playerState.setValue(PlayerState.RESUMED);
                break;
            case com.evnovio.player.PlayerState.STATE_PAUSED:
                playerState.setValue(PlayerState.PAUSED);
                break;
            case com.evnovio.player.PlayerState.STATE_IDLE:
            case com.evnovio.player.PlayerState.STATE_EOF:
                // the next play starts the record from its beginning (idle: one that could not be
                // opened)
                playerState.setValue(PlayerState.IDLE);
                break;
            // Other player states change nothing and post nothing.
            default:
                return;
        }
        // Posts the same position again, so observers of events re-read playerState and
        // durationMs.
        events.setValue(events.getValue());
    }

    @Override
    public void onProgressChanged(long millis) {
        events.setValue(millis);
    }

    @Override
    public void onError(PlayerException e) {
        Log.w("RecordsViewModel", e.getMessage());
    }

    @Override
    protected void onCleared() {
        player.release();
    }
}
