// Stands in for firebase-encoders' ObjectEncoder: writes one value's fields.
package encoders;

import java.io.IOException;

public interface ObjectEncoder {
    void encode(Object value, Object writer) throws IOException;
}
