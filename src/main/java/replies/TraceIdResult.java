/*
 * Carries a boxed id, which may therefore be null.
 */
package replies;

/**
 * The id under which a trace or metric is kept.
 */
public class TraceIdResult {
    public final Long id;

    public TraceIdResult(Long id) {
        this.id = id;
    }
}
