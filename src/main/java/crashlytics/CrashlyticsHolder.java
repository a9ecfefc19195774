/*
 * Answers from the shared CrashlyticsSettings instance; neither the holder nor the app passed in
 * affects the result.
 */
package crashlytics;

import core.FirebaseAppHolder;

import settings.CrashlyticsSettings;

/**
 * The crash-reporting plugin.
 */
public class CrashlyticsHolder {
    /** The collection setting. */
    public static Boolean isEnabled(CrashlyticsHolder holder, FirebaseAppHolder app) {
        return CrashlyticsSettings.getInstance().collectionEnabled;
    }
}
