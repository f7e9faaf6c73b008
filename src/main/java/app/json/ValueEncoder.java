package app.json;

import java.io.IOException;

import encoders.ScalarEncoder;
import encoders.ScalarWriter;

/**
 * Kind 0 writes value as a String and any other kind as a Boolean. A value of the wrong type throws
 * ClassCastException.
 */
public final class ValueEncoder implements ScalarEncoder {
    public final int kind;

    public ValueEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object writer) throws IOException {
        switch (this.kind) {
            case 0:
                ((ScalarWriter) writer).writeString((String) value);
                return;
            default:
                ((ScalarWriter) writer).writeBoolean(((Boolean) value).booleanValue());
                return;
        }
    }
}
