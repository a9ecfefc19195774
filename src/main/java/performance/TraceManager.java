/*
 * Static registries of traces and metrics, with two id counters that start at 0; reportError hands
 * the exception to the callback's error.
 */
package performance;

import java.util.HashMap;

import plugins.TraceCallback;

/**
 * The started traces and network metrics, each by an id of its own counter.
 */
public class TraceManager {
    public static HashMap metrics = new HashMap();
    public static HashMap traces = new HashMap();
    public static int nextTraceId;
    public static int nextMetricId;

    public static void reportError(TraceCallback callback, Exception e) {
        callback.error(e);
    }
}
