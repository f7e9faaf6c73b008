package app.permission;

import app.call.MicEvent;

/**
 * The switch table of the receiver setup screen's event log: MicEvent to the case that logs its
 * name.
 */
public final class ReceiverPrepareWhenMappings {
    public static final int[] $SwitchMap$app$call$MicEvent = new int[MicEvent.values().length];

    static {
        // Case numbers follow this order from 1: CONNECTED is 1 and SERVICE_RESOLVED is 12. Events
        // not listed keep 0, which matches no case.
        MicEvent[] logged = {MicEvent.CONNECTED, MicEvent.CONNECTING, MicEvent.DISCONNECTED,
                MicEvent.START_DISCOVERY, MicEvent.DISCOVERY_STOPPED, MicEvent.DISCOVERY_FAILED,
                MicEvent.STOPPING_DISCOVERY_FAILED, MicEvent.START_RESOLVING, MicEvent.RESOLVE_FAILED,
                MicEvent.SERVICE_FOUND, MicEvent.SERVICE_LOST, MicEvent.SERVICE_RESOLVED};
        for (int i = 0; i < logged.length; i++) {
            // Indexed by ordinal, so reordering MicEvent needs no change here.
            $SwitchMap$app$call$MicEvent[logged[i].ordinal()] = i + 1;
        }
    }
}
