/*
 * An eagerly created singleton; getInstance always returns the same object.
 */
package perfconfig;

/**
 * The performance monitoring configuration.
 */
public class PerfConfig {
    private static final PerfConfig INSTANCE = new PerfConfig();

    public static PerfConfig getInstance() {
        return INSTANCE;
    }
}
