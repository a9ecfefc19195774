/*
 * Holds a provider and a map, typed Object, that starts as an empty HashMap.
 */
package config;

import java.util.HashMap;

/**
 * The analytics provider and the choice logged for each arm.
 */
public class ConfigHolder {
    public Object provider;
    public Object map = new HashMap();

    public ConfigHolder(Object provider) {
        this.provider = provider;
    }
}
