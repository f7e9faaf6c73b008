// Stands in for core's ColorUtils: its per-thread scratch array.
package colors;

public final class ColorUtil {
    public static final ThreadLocal TEMP_ARRAY = new ThreadLocal();
}
