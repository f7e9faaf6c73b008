package app.util;

/** String helper of the player library. */
public final class StringHelper {

    public static String concat(String first, String second) {
        // A null first becomes "null"; a null second throws NullPointerException.
        return String.valueOf(first).concat(second);
    }
}
