/*
 * Immutable holder for one boolean, read through the public enabled field.
 */
package app.billing;

public final class Flag {
    public final boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }
}
