/*
 * Holds the ConfigHolder passed in; the reference can be replaced later.
 */
package remoteconfig;

import config.ConfigHolder;

/**
 * The remote-config plugin's personalization state.
 */
public class RemoteConfigHolder {
    public ConfigHolder configHolder;

    public RemoteConfigHolder(ConfigHolder configHolder) {
        this.configHolder = configHolder;
    }
}
