package recordlist;

import com.seltalor.earspy.engine.ndk.recorder.MicRecord;

/** What a row of the records list asks of its screen. */
public interface RecordsCallback {

    /** Plays the record, or pauses or resumes it when it is the current one. */
    void onPlayClicked(MicRecord record);

    /** Moves the current record to this position in ms. */
    void onSeek(long positionMs);

    /** Asks whether to delete the record. */
    void onDeleteClicked(MicRecord record);
}
