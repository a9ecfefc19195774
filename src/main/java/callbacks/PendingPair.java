/*
 * Two untyped public slots with no behavior of their own.
 */
package callbacks;

/**
 * Two values that wait for a call.
 */
public class PendingPair {
    public Object first;
    public Object second;
}
