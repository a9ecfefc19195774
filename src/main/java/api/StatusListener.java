/*
 * A single callback that takes a ConnectionStatus as its result.
 */
package api;

import status.ConnectionStatus;

/**
 * The caller's listener for a connection's status.
 */
public interface StatusListener {
    void onResult(ConnectionStatus status);
}
