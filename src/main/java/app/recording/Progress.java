/*
 * Immutable sample pairing an amplitude byte with a timestamp; toString prints the byte as a
 * signed number.
 */
package app.recording;

public final class Progress {
    public final byte amplitude;

    public final long timestamp;

    public Progress(byte amplitude, long timestamp) {
        this.amplitude = amplitude;
        this.timestamp = timestamp;
    }

    @Override
    public final String toString() {
        return "Progress{amplitude=" + ((int) this.amplitude) + ", timestamp=" + this.timestamp + '}';
    }
}
