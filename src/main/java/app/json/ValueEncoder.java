package app.json;

import java.io.IOException;

import encoders.ScalarEncoder;
import encoders.ScalarWriter;

/**
 * Kind 0 writes obj as a String and any other kind as a Boolean. A value of the wrong type throws
 * ClassCastException.
 */
public final class ValueEncoder implements ScalarEncoder {
    public final int kind;

    public ValueEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            case 0:
                ((ScalarWriter) obj2).writeString((String) obj);
                return;
            default:
                ((ScalarWriter) obj2).writeBoolean(((Boolean) obj).booleanValue());
                return;
        }
    }
}
