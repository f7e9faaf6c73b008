package engine;

/**
 * The lock taken around the native processor instance and the records path.
 */
public final class EngineLock {
    /**
     * Every piece of code guarding the processor or records path must synchronize on this same
     * object.
     */
    public static final Object LOCK = new Object();

    private EngineLock() {
    }
}
