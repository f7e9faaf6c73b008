/*
 * The owner's type depends on kind. When kind is 0, the owner is a Dictaphone, and amplitude data
 * is passed on to that dictaphone's own callback. The save hooks always cast the owner to
 * Dictaphone and post a SaveEvent to the RecorderViewModel held by that dictaphone's callback.
 */
package app.recorder;

import events.Logger;
import app.audio5.SaveEvent;

/**
 * Forwards save events of the dictaphone to the view model.
 */
public final class DictaphoneCallback implements Logger {
    public final Object owner;
    public final int kind;

    public DictaphoneCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onData(byte amplitude, long time) {
        // Any kind other than 0 drops the data.
        switch (kind) {
            case 0:
                ((Dictaphone) owner).callback.onData(amplitude, time);
                return;
            default:
                return;
        }

    }

    @Override
    public final void onSaveStarted() {
        // This cast ignores kind. The owner must be a Dictaphone whose callback is set and owned
        // by a RecorderViewModel, or it throws.
        DictaphoneCallback callback = ((Dictaphone) owner).callback;
        SaveEvent event = SaveEvent.SAVE_STARTED;
        ((RecorderViewModel) callback.owner).saveEvents.postValue(event);
    }

    @Override
    public final void onSaved() {
        DictaphoneCallback callback = ((Dictaphone) owner).callback;
        SaveEvent event = SaveEvent.SAVED;
        ((RecorderViewModel) callback.owner).saveEvents.postValue(event);
    }

    @Override
    public final void onStopped() {
        DictaphoneCallback callback = ((Dictaphone) owner).callback;
        SaveEvent event = SaveEvent.STOPPED;
        ((RecorderViewModel) callback.owner).saveEvents.postValue(event);
    }

    @Override
    public final void onSaveFailed() {
        DictaphoneCallback callback = ((Dictaphone) owner).callback;
        SaveEvent event = SaveEvent.SAVE_FAIL;
        ((RecorderViewModel) callback.owner).saveEvents.postValue(event);
    }

}
