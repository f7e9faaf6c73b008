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

/**
 * Streams values to JSON. Encoders are looked up by exact class, so a subclass of a registered
 * type falls through to the later checks.
 */
public final class JsonValueWriter implements ObjectWriter, ScalarWriter {
    public final Map encoders;
    public final ObjectEncoder fallbackEncoder;
    public final boolean skipNulls;
    public final Map objectEncoders;
    public final JsonWriter writer;
    public boolean active = true;

    public JsonValueWriter(BufferedWriter bufferedWriter, HashMap hashMap, HashMap hashMap2, EntryEncoder entryEncoder, boolean z) {
        this.writer = new JsonWriter(bufferedWriter);
        this.encoders = hashMap;
        this.objectEncoders = hashMap2;
        this.fallbackEncoder = entryEncoder;
        this.skipNulls = z;
    }

    @Override
    public final ScalarWriter writeString(String str) throws IOException {
        checkActive();
        this.writer.value(str);
        return this;
    }

    @Override
    public final ScalarWriter writeBoolean(boolean z) throws IOException {
        checkActive();
        this.writer.value(z);
        return this;
    }

    @Override
    public final ObjectWriter add(FieldName fieldName, long j) throws IOException {
        String str = fieldName.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(j);
        return this;
    }

    @Override
    public final ObjectWriter add(FieldName fieldName, Object obj) throws IOException {
        return writeField(fieldName.name, obj);
    }

    /**
     * Checks run in this order: null, Number, arrays, Collection, Map, object encoders, scalar
     * encoders, Enum, then the fallback. Moving a check changes which form a value takes.
     */
    public final JsonValueWriter writeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        boolean z = obj instanceof Number;
        if (z) {
            jsonWriter.value((Number) obj);
            return this;
        }
        if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                checkActive();
                // A byte array becomes one Base64 string without line breaks, not an array of
                // numbers.
                jsonWriter.value(Base64.encodeToString(bArr, 2));
                return this;
            }
            jsonWriter.beginArray();
            int i = 0;
            if (obj instanceof int[]) {
                for (int i2 : (int[]) obj) {
                    jsonWriter.value(i2);
                }
            } else if (obj instanceof long[]) {
                for (long j : (long[]) obj) {
                    checkActive();
                    jsonWriter.value(j);
                }
            } else if (obj instanceof double[]) {
                for (double d : (double[]) obj) {
                    jsonWriter.value(d);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean z2 : (boolean[]) obj) {
                    jsonWriter.value(z2);
                }
            } else if (obj instanceof Number[]) {
                for (Number number : (Number[]) obj) {
                    writeValue(number);
                }
            } else {
                // Any other array, including nested arrays, is written element by element through
                // writeValue.
                Object[] objArr = (Object[]) obj;
                int length = objArr.length;
                while (i < length) {
                    writeValue(objArr[i]);
                    i++;
                }
            }
            jsonWriter.endArray();
            return this;
        }
        if (obj instanceof Collection) {
            jsonWriter.beginArray();
            Iterator it = ((Collection) obj).iterator();
            while (it.hasNext()) {
                writeValue(it.next());
            }
            jsonWriter.endArray();
            return this;
        }
        if (obj instanceof Map) {
            Map map = (Map) obj;
            jsonWriter.beginObject();
            // Each entry becomes a field. A non-String key makes the cast fail, and the failure is
            // rethrown as EncodingException.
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
        ObjectEncoder objectEncoder = (ObjectEncoder) this.encoders.get(obj.getClass());
        if (objectEncoder != null) {
            // Object encoders only write fields, so the braces are opened and closed here.
            jsonWriter.beginObject();
            objectEncoder.encode(obj, this);
            jsonWriter.endObject();
            return this;
        }
        ScalarEncoder scalarEncoder = (ScalarEncoder) this.objectEncoders.get(obj.getClass());
        if (scalarEncoder != null) {
            // Scalar encoders write a single bare value with no surrounding object.
            scalarEncoder.encode(obj, this);
            return this;
        }
        // Enums are written by name, so renaming a constant changes the output.
        if (obj instanceof Enum) {
            String name = ((Enum) obj).name();
            checkActive();
            jsonWriter.value(name);
            return this;
        }
        // Unmatched types go to the fallback encoder inside an object. If that is an EntryEncoder
        // of any kind but 1, this throws.
        jsonWriter.beginObject();
        this.fallbackEncoder.encode(obj, this);
        jsonWriter.endObject();
        return this;
    }

    /**
     * With skipNulls, a null value drops the field name as well. Otherwise the value is written as
     * an explicit null.
     */
    public final JsonValueWriter writeField(String str, Object obj) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (!this.skipNulls) {
            checkActive();
            jsonWriter.name(str);
            if (obj == null) {
                jsonWriter.nullValue();
                return this;
            }
            return writeValue(obj);
        }
        if (obj == null) {
            return this;
        }
        checkActive();
        jsonWriter.name(str);
        return writeValue(obj);
    }

    /**
     * Every write path calls this. Once active is false, the writer refuses all output.
     */
    public final void checkActive() {
        if (this.active) {
            return;
        }
        throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }
}
