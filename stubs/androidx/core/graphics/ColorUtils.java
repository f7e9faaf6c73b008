// Stands in for core's ColorUtils: its per-thread scratch array.
package androidx.core.graphics;

public final class ColorUtils {
    public static final ThreadLocal TEMP_ARRAY = new ThreadLocal();
}
