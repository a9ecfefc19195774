/*
 * Resolves flags against the optional ConfigSource; packageName is not used here.
 */
package measurement;

/**
 * Reads the measurement flags: the value that the config source holds for a flag, else its default.
 */
public class Config extends Component {
    public ConfigSource configSource;
    public String packageFilter;

    public Config(Analytics analytics) {
        super(analytics);
    }

    public boolean isRestricted() {
        // Without a source, the config is not restricted.
        return configSource != null && configSource.restricted;
    }

    public boolean isEnabled(String packageName, Flag flag) {
        return (Boolean) valueOf(flag);
    }

    public long getLong(String packageName, Flag flag) {
        // The resolved value must be a Long; any other type throws ClassCastException.
        return (Long) valueOf(flag);
    }

    private Object valueOf(Flag flag) {
        // A null source, a missing name or a null stored value all fall back to the flag's
        // default.
        return flag.get(configSource == null ? null : configSource.values.get(flag.name));
    }
}
