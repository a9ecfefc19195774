/*
 * Keeps the running transitions in a list; endTransition removes that holder, and does nothing
 * when it is not listed.
 */
package transitions;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs transitions.
 */
public class TransitionHost {
    public final List<TransitionHolder> running = new ArrayList<>();

    public void endTransition(TransitionHolder holder) {
        running.remove(holder);
    }
}
