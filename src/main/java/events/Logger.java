package events;

/**
 * Progress and save events of a recording.
 */
public interface Logger {
    void onData(byte amplitude, long time);

    void onSaveStarted();

    void onSaved();

    void onStopped();

    void onSaveFailed();
}
