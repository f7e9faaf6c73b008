/*
 * Supplies object encoders for the JSON writer. Kind 1 writes a Map.Entry as an object with key
 * and value fields. Kind 0 and any other kind reject the value with an EncodingException that
 * names its class. JsonValueWriter takes an EntryEncoder as its fallback for types that have no
 * registered encoder.
 */
package app.json;

import java.io.IOException;
import java.util.Map;

import codec.EntryFields;
import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectWriter;

public final class EntryEncoder implements ObjectEncoder {
    public final int kind;

    public EntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object writer) throws IOException {
        switch (this.kind) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            // value must be a Map.Entry here, or the cast throws ClassCastException.
            case 1:
                Map.Entry entry = (Map.Entry) value;
                ObjectWriter objectWriter = (ObjectWriter) writer;
                // When writer is a JsonValueWriter, these calls go through writeField, so its
                // skipNulls setting decides whether a null key or value is omitted.
                objectWriter.add(EntryFields.keyField, entry.getKey());
                objectWriter.add(EntryFields.valueField, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    }
}
