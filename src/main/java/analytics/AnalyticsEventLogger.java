/*
 * Logs a named event with its origin and a Bundle of parameters.
 */
package analytics;

import android.os.Bundle;

/**
 * The caller's analytics event logger.
 */
public interface AnalyticsEventLogger extends AnalyticsSink {
    void logEvent(String origin, String name, Bundle params);
}
