package app.recorder;

/**
 * The dictaphone as the callbacks that start its recording see it.
 */
public interface DictaphoneControl {
}
