package app.json;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import codec.EntryFields;
import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectWriter;

/**
 * Kind 1 writes a Map.Entry as its key and value fields. Any other kind throws EncodingException,
 * so as a fallback it rejects types with no registered encoder.
 */
public final class EntryEncoder implements ObjectEncoder {
    public final int kind;

    public EntryEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                ObjectWriter objectWriter = (ObjectWriter) obj2;
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            // obj must be a Map.Entry here, or the cast throws ClassCastException.
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                ObjectWriter objectWriter2 = (ObjectWriter) obj2;
                Charset charset = EntryFields.charset;
                objectWriter2.add(EntryFields.keyField, entry.getKey());
                objectWriter2.add(EntryFields.valueField, entry.getValue());
                return;
            default:
                ObjectWriter objectWriter3 = (ObjectWriter) obj2;
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
