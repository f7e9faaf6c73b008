/*
 * Callback interface receiving one float amplitude value per notification.
 */
package app.recording;

public interface AmplitudeListener {
    void onAmplitude(float amplitude);
}
