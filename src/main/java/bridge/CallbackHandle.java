/*
 * A single callback that receives a call's successful result.
 */
package bridge;

/**
 * The caller's handle for a successful result.
 */
public interface CallbackHandle {
    void success(Object result);
}
