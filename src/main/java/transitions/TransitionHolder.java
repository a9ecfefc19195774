/*
 * Links a running transition to its TransitionOwner.
 */
package transitions;

/**
 * A running transition.
 */
public class TransitionHolder {
    public TransitionOwner owner;

    public TransitionHolder(TransitionOwner owner) {
        this.owner = owner;
    }
}
