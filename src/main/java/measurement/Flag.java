/*
 * Pairs a setting's name with the value used when nothing overrides it.
 */
package measurement;

/**
 * A named setting with a default value.
 */
public class Flag {
    public final String name;
    public final Object defaultValue;

    public Flag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object get(Object override) {
        // A non-null override wins: get(5L) gives 5 whatever the default is, and get(null) gives
        // the default.
        return override != null ? override : defaultValue;
    }
}
