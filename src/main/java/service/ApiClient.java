/*
 * Starts a connection and reports whether one is up.
 */
package service;

/**
 * A client of a remote API.
 */
public interface ApiClient {
    void connect();

    boolean isConnected();
}
