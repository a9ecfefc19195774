/*
 * Holds the binding object that a waiting call was created with.
 */
package callbacks;

/**
 * A call that waits for its service binding.
 */
public class PendingCall {
    public Object binding;

    public PendingCall(Object binding) {
        this.binding = binding;
    }
}
