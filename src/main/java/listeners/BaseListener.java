package listeners;

/**
 * The base type of the app's listeners, as AudioListener names it.
 */
public interface BaseListener {
}
