/*
 * A mutable map of flag values keyed by flag name, plus a restricted switch that defaults to
 * false.
 */
package measurement;

import java.util.HashMap;
import java.util.Map;

/**
 * The configured flag values, by flag name, and the restricted setting.
 */
public class ConfigSource {
    public final Map<String, Object> values = new HashMap<>();
    public boolean restricted;
}
