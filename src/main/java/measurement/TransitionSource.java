/*
 * Keeps the LifecycleTracker that a transition came from, typed as Object.
 */
package measurement;

/**
 * Where a lifecycle transition comes from.
 */
public class TransitionSource {
    public Object tracker;

    public TransitionSource(LifecycleTracker tracker) {
        this.tracker = tracker;
    }
}
