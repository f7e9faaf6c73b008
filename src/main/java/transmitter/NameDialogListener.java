package transmitter;

/**
 * The answers of the record name dialog: a name, or going on without one.
 */
public interface NameDialogListener {
    /**
     * Called when the user goes on without naming the recording.
     */
    void onCancel();

    void onText(String text);
}
