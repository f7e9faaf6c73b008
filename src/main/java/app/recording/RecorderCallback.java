/*
 * Logger implementation whose methods forward recorder events. Save and data calls go through the
 * owning RecorderHolder's callback. The state handlers translate SaveEvent and PlaybackMode
 * ordinals into MicEvents for a BaseViewModel's listener. One instance can thus face the holder
 * while another translates for the view model.
 */
package app.recording;

import app.call.MicEvent;
import events.EventListener;
import events.Logger;
import app.audio5.PlaybackMode;
import app.audio5.SaveEvent;
import viewmodel.BaseViewModel;

// The recorder callbacks expect a RecorderHolder as owner, the state handlers a BaseViewModel.
public final class RecorderCallback implements Logger {
    /**
     * kind matters only in onData, where 0 forwards the sample and any other value drops it.
     */
    public final int kind;

    public final Object owner;

    public RecorderCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The four save notifications all route through the holder's callback, which must therefore be
     * an instance whose owner is a BaseViewModel.
     */
    @Override
    public final void onSaveStarted() {
        ((RecorderHolder) this.owner).callback.handleSaveState(SaveEvent.SAVE_STARTED);
    }

    @Override
    public final void onData(byte amplitude, long time) {
        switch (this.kind) {
            case 0:
                ((RecorderHolder) this.owner).callback.onData(amplitude, time);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSaved() {
        ((RecorderHolder) this.owner).callback.handleSaveState(SaveEvent.SAVED);
    }

    @Override
    public final void onStopped() {
        ((RecorderHolder) this.owner).callback.handleSaveState(SaveEvent.STOPPED);
    }

    public final void handleSaveState(SaveEvent saveEvent) {
        MicEvent event;
        int ordinal = saveEvent.ordinal();
        // Ordinal 1 sends RECORD_SAVE_STARTED, 2 sends RECORD_SAVED and 3 sends
        // RECORD_SAVING_FAIL; other ordinals, including 0, send nothing.
        switch (ordinal) {
            case 1:
                ((EventListener) ((BaseViewModel) this.owner).listener).onEvent(MicEvent.RECORD_SAVE_STARTED);
                return;
            case 2:
                event = MicEvent.RECORD_SAVED;
                break;
            case 3:
                event = MicEvent.RECORD_SAVING_FAIL;
                break;
            default:
                return;
        }
        ((EventListener) ((BaseViewModel) this.owner).listener).onEvent(event);
    }

    public final void handleRecordState(PlaybackMode playbackMode) {
        int ordinal = playbackMode.ordinal();
        // Ordinal 2 sends RESUMED, 3 sends PAUSED, and 4 and 5 send START_RECORDING; other
        // ordinals send nothing.
        switch (ordinal) {
            case 2:
                ((EventListener) ((BaseViewModel) this.owner).listener).onEvent(MicEvent.RESUMED);
                return;
            case 3:
                ((EventListener) ((BaseViewModel) this.owner).listener).onEvent(MicEvent.PAUSED);
                return;
            case 4:
            case 5:
                ((EventListener) ((BaseViewModel) this.owner).listener).onEvent(MicEvent.START_RECORDING);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSaveFailed() {
        ((RecorderHolder) this.owner).callback.handleSaveState(SaveEvent.SAVE_FAIL);
    }
}
