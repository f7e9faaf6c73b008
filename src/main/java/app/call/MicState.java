package app.call;

/**
 * States of the Wi-Fi transmitter, in the order of TransmitterWhenMappings' cases: the service
 * registration (the network service discovery callbacks), the end of the session, a receiver
 * connected or none left, the recording's save, pause and resume, and the close.
 */
public enum MicState {
    /**
     * Positions match TransmitterWhenMappings' cases; add new states after CLOSED so existing
     * positions keep their meaning.
     */
    REGISTERED,
    REGISTERING,
    UNREGISTERED,
    REGISTRATION_FAILED,
    STOPPED,
    ERROR,
    CONNECTED,
    NO_RECEIVERS,
    RECORD_SAVE_STARTED,
    RECORD_SAVING_FAIL,
    RECORD_SAVED,
    RECORD_PAUSED,
    RESUMED,
    CLOSED
}
