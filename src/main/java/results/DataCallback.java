/*
 * Keeps the DataListener that receives a list result or an error.
 */
package results;

/**
 * Passes a list result to its listener.
 */
public class DataCallback {
    public DataListener listener;

    public DataCallback(DataListener listener) {
        this.listener = listener;
    }
}
