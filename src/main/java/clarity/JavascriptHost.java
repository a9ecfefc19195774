/*
 * Keeps one volatile field, so a result written on one thread is seen by readers on other threads.
 */
package clarity;

/**
 * The host page of the session script; keeps the script's last result.
 */
public class JavascriptHost {
    public volatile Object scriptResult;
}
