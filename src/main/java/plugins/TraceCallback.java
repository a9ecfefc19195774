/*
 * Reports a performance call's outcome: a result on success, a Throwable on failure.
 */
package plugins;

/**
 * The caller's callback for a performance call.
 */
public interface TraceCallback {
    void success(Object result);

    void error(Throwable error);
}
