/*
 * A mutable slot for the plugin's analytics instance.
 */
package plugins;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The analytics plugin's instance, null until it is set up.
 */
public class AnalyticsHolder {
    public FirebaseAnalytics analytics;
}
