// Stands in for Firebase's default heartbeat/installations component (a singleton value).
package q6;

public final class l_2 {
    public static final l_2 INSTANCE = new l_2();
}
