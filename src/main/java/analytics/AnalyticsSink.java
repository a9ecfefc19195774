package analytics;

/**
 * Where analytics events go.
 */
public interface AnalyticsSink {
}
