/*
 * Receives the id of the current session.
 */
package sessions;

/**
 * The caller's callback for the current session.
 */
public interface SessionCallback {
    void onSession(String sessionId);
}
