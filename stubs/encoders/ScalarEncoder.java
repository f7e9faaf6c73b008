// Stands in for firebase-encoders' ValueEncoder: writes one value as a scalar.
package encoders;

import java.io.IOException;

public interface ScalarEncoder {
    void encode(Object value, Object writer) throws IOException;
}
