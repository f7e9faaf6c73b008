/*
 * Prompts the view model publishes to tell the start screen what to show.
 */
package app.recorder;

public enum RecordingPrompt {
    ASK_MIC_PERMISSION,
    ASK_HEADSET,
    ASK_RECORD_NAME,
    SHOW_RECORD_STARTED,
    NO_HEADPHONES,
    WITH_HEADPHONES,
    NO_COMMAND,
}
