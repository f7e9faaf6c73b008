// Stands in for datatransport's JSON data encoder: writes a request body.
package cct;

import java.io.IOException;
import java.io.Writer;

public interface RequestEncoder {
    void encode(Writer writer, Object body) throws IOException;
}
