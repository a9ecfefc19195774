/*
 * Only stores the StatusListener handed to its constructor.
 */
package api;

/**
 * Reports connection results to its listener.
 */
public class ApiManager {
    public StatusListener listener;

    public ApiManager(StatusListener listener) {
        this.listener = listener;
    }
}
