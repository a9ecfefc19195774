/*
 * An eager singleton with one volatile flag, true at the start, so a change made on any thread is
 * seen by later reads.
 */
package settings;

/**
 * Whether crash reports are collected; on until set.
 */
public class CrashlyticsSettings {
    private static final CrashlyticsSettings INSTANCE = new CrashlyticsSettings();
    public volatile Boolean collectionEnabled = true;

    public static CrashlyticsSettings getInstance() {
        return INSTANCE;
    }

    /**
     * null is accepted and stored as it is.
     */
    public void setCollectionEnabled(Boolean enabled) {
        collectionEnabled = enabled;
    }
}
