/*
 * Names four save outcomes: stopped, save started, saved, save failed.
 */
package app.audio5;

public enum SaveEvent {
    STOPPED,
    SAVE_STARTED,
    SAVED,
    SAVE_FAIL
}
