// Stands in for firebase-encoders' map entry descriptors: the key and value fields.
package codec;

import encoders.FieldName;

import java.nio.charset.Charset;

public final class EntryFields {
    public static final Charset charset = Charset.forName("UTF-8");
    public static final FieldName keyField = new FieldName("key");
    public static final FieldName valueField = new FieldName("value");
}
