/*
 * Streams Java values as JSON through android.util.JsonWriter. writeValue picks an output by type,
 * in this order: null, Number, byte[] as Base64, other arrays and Collections as JSON arrays,
 * String-keyed Maps as objects, registered object encoders, registered scalar encoders, enums by
 * name, and finally the fallback encoder. Encoders call back into add, writeString and
 * writeBoolean, so nested values recurse through the same writer. skipNulls decides whether null
 * fields are omitted or written as null.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import encoders.EncodingException;
import encoders.FieldName;
import encoders.ObjectEncoder;
import encoders.ObjectWriter;
import encoders.ScalarEncoder;
import encoders.ScalarWriter;

public final class JsonValueWriter implements ObjectWriter, ScalarWriter {
    /**
     * Keyed by exact class; see the lookup in writeValue.
     */
    public final Map objectEncoders;
    public final ObjectEncoder fallbackEncoder;
    public final boolean skipNulls;
    public final Map scalarEncoders;
    public final JsonWriter writer;
    /**
     * checkActive throws once this is false.
     */
    public boolean active = true;

    public JsonValueWriter(BufferedWriter out, HashMap objectEncoders, HashMap scalarEncoders, EntryEncoder fallbackEncoder, boolean skipNulls) {
        this.writer = new JsonWriter(out);
        this.objectEncoders = objectEncoders;
        this.scalarEncoders = scalarEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = skipNulls;
    }

    @Override
    public final ScalarWriter writeString(String value) throws IOException {
        checkActive();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ScalarWriter writeBoolean(boolean value) throws IOException {
        checkActive();
        this.writer.value(value);
        return this;
    }

    @Override
    public final ObjectWriter add(FieldName fieldName, long value) throws IOException {
        String name = fieldName.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectWriter add(FieldName fieldName, Object value) throws IOException {
        return writeField(fieldName.name, value);
    }

    public final JsonValueWriter writeValue(Object value) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (value == null) {
            jsonWriter.nullValue();
            return this;
        }
        // Numbers are handled before any encoder lookup, so an encoder registered for a Number
        // class is never reached.
        if (value instanceof Number) {
            jsonWriter.value((Number) value);
            return this;
        }
        if (value.getClass().isArray()) {
            // byte[] becomes one Base64 string without line breaks; for example, {1, 2, 3} is
            // written as "AQID".
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                checkActive();
                jsonWriter.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                return this;
            }
            jsonWriter.beginArray();
            // i is used only by the generic Object[] branch below.
            int i = 0;
            if (value instanceof int[]) {
                for (int item : (int[]) value) {
                    jsonWriter.value(item);
                }
            } else if (value instanceof long[]) {
                for (long item : (long[]) value) {
                    checkActive();
                    jsonWriter.value(item);
                }
            } else if (value instanceof double[]) {
                for (double item : (double[]) value) {
                    jsonWriter.value(item);
                }
            } else if (value instanceof boolean[]) {
                for (boolean item : (boolean[]) value) {
                    jsonWriter.value(item);
                }
            } else if (value instanceof Number[]) {
                for (Number number : (Number[]) value) {
                    writeValue(number);
                }
            } else {
                // Elements of any type, including nested arrays, recurse through writeValue.
                // float[], short[] and char[] are not Object[], so they reach this cast and throw
                // ClassCastException.
                Object[] array = (Object[]) value;
                int length = array.length;
                while (i < length) {
                    writeValue(array[i]);
                    i++;
                }
            }
            jsonWriter.endArray();
            return this;
        }
        if (value instanceof Collection) {
            jsonWriter.beginArray();
            Iterator it = ((Collection) value).iterator();
            while (it.hasNext()) {
                writeValue(it.next());
            }
            jsonWriter.endArray();
            return this;
        }
        if (value instanceof Map) {
            Map map = (Map) value;
            jsonWriter.beginObject();
            // Keys are cast to String. A non-String key turns the ClassCastException into an
            // EncodingException that names the key and its class.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                try {
                    writeField((String) key, entry.getValue());
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
            return this;
        }
        // The lookup uses getClass(), so a subclass does not match an encoder registered for its
        // parent. An object encoder takes precedence over a scalar encoder or enum naming, and its
        // fields are written between braces.
        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(value.getClass());
        if (objectEncoder != null) {
            jsonWriter.beginObject();
            objectEncoder.encode(value, this);
            jsonWriter.endObject();
            return this;
        }
        // A scalar encoder writes a single bare value, without braces.
        ScalarEncoder scalarEncoder = (ScalarEncoder) this.scalarEncoders.get(value.getClass());
        if (scalarEncoder != null) {
            scalarEncoder.encode(value, this);
            return this;
        }
        // An enum with no registered encoder is written by name(); for example, StereoChannel.LEFT
        // is written as "LEFT".
        if (value instanceof Enum) {
            String name = ((Enum) value).name();
            checkActive();
            jsonWriter.value(name);
            return this;
        }
        // Whatever the fallback encoder writes goes between braces. With an EntryEncoder of kind
        // 0, it throws after the opening brace has already been written.
        jsonWriter.beginObject();
        this.fallbackEncoder.encode(value, this);
        jsonWriter.endObject();
        return this;
    }

    public final JsonValueWriter writeField(String name, Object value) throws IOException {
        JsonWriter jsonWriter = this.writer;
        // When skipNulls is false, the name is always written and null becomes JSON null. When it
        // is true, a null field is left out entirely, name included.
        if (!this.skipNulls) {
            checkActive();
            jsonWriter.name(name);
            if (value == null) {
                jsonWriter.nullValue();
                return this;
            }
            return writeValue(value);
        }
        if (value == null) {
            return this;
        }
        checkActive();
        jsonWriter.name(name);
        return writeValue(value);
    }

    public final void checkActive() {
        if (this.active) {
            return;
        }
        throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }
}
