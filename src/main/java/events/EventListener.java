package events;

import app.call.MicEvent;

/**
 * Receives the events of a microphone session.
 */
public interface EventListener {
    void onEvent(MicEvent event);
}
