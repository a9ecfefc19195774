/*
 * Holds the host that runs the transition, typed as Object.
 */
package transitions;

/**
 * Owner of a transition, and the host that runs it.
 */
public class TransitionOwner {
    public Object host;

    public TransitionOwner(Object host) {
        this.host = host;
    }
}
