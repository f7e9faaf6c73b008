/*
 * Names seven playback and recording states, from IDLE through RELEASED.
 */
package app.audio5;

public enum PlaybackMode {
    IDLE,
    INITIALIZED,
    PLAYBACK,
    PLAYBACK_PAUSED,
    RECORDING,
    PLAYBACK_RECORDING,
    RELEASED
}
