/*
 * A callback pair: success with a result, or error with an Exception.
 */
package callbacks;

/**
 * The caller's answer for a plugin call.
 */
public interface ResultListener {
    void success(Object result);

    void error(Exception e);
}
