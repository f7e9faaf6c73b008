// Stands in for firebase-encoders' ValueEncoderContext: writes a scalar.
package encoders;

import java.io.IOException;

public interface ScalarWriter {
    ScalarWriter writeString(String value) throws IOException;

    ScalarWriter writeBoolean(boolean value) throws IOException;
}
