/*
 * Pairs a listener with a dedicated lock object for guarding its calls.
 */
package rpc;

/**
 * A listener that is called under a lock.
 */
public class CallbackGuard {
    public final Object lock = new Object();
    public Object listener;
}
