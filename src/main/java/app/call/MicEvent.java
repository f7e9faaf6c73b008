package app.call;

/**
 * Events of a Wi-Fi receiver: the network service discovery callbacks, the connection, and the
 * recording of what it receives. ReceiverEventHandler switches on the ordinals of DISCONNECTED (2)
 * and CONNECTED to RECORD_SAVING_FAIL (12 to 16), so the order is fixed.
 */
public enum MicEvent {
    /**
     * Adding or moving a constant above RESUMED shifts the ordinals the handler switches on; add
     * new events after RESUMED.
     */
    CONNECTING,
    START_DISCOVERY,
    DISCONNECTED,
    DISCOVERY_STOPPED,
    DISCOVERY_FAILED,
    STOPPING_DISCOVERY_FAILED,
    START_RESOLVING,
    RESOLVE_FAILED,
    SERVICE_FOUND,
    SERVICE_LOST,
    SERVICE_RESOLVED,
    RECORD_SAVE_STARTED,
    CONNECTED,
    PAUSED,
    START_RECORDING,
    RECORD_SAVED,
    RECORD_SAVING_FAIL,
    RESUMED
}
