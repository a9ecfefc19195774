/*
 * Notified once a call has finished, with no result.
 */
package rpc;

/**
 * The caller's listener for a finished call.
 */
public interface CompletionListener {
    void onComplete();
}
