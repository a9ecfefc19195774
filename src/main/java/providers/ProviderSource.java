/*
 * The field is volatile, so a value set on one thread is seen by get on another.
 */
package providers;

/**
 * Provides an object once it is there.
 */
public class ProviderSource {
    public volatile Object provided;

    /** The provided object, null while there is none. */
    public Object get() {
        return provided;
    }
}
