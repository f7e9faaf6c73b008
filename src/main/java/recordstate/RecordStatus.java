package recordstate;

/**
 * Where the captured frames go: nowhere, to the buffer only, or into the record's file.
 */
public enum RecordStatus {
    /**
     * The order of these constants fixes their ordinal values.
     */
    STOPPED,
    RECORDING_TO_BUFFER,
    RECORDING_TO_FILE
}
