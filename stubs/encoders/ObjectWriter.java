// Stands in for firebase-encoders' ObjectEncoderContext: adds named fields.
package encoders;

import java.io.IOException;

public interface ObjectWriter {
    ObjectWriter add(FieldName field, long value) throws IOException;

    ObjectWriter add(FieldName field, Object value) throws IOException;
}
