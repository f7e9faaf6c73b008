/*
 * Selects which stereo side receives a generated tone: left, right or both.
 */
package app.audio5;

public enum StereoChannel {
    LEFT,
    RIGHT,
    BOTH
}
