/*
 * Runs queued Runnables on the calling thread, oldest first.
 */
package fragment;

import java.util.ArrayList;

/**
 * Holds fragment actions until they are executed.
 */
public class FragmentController {
    public final ArrayList<Runnable> pendingActions = new ArrayList<>();

    /** Runs the pending actions in order; true when any ran. */
    public boolean executePending(boolean force) {
        boolean ran = false;
        // Emptiness is checked again after each action, so actions added during the loop run in
        // the same call. force is not read.
        while (!pendingActions.isEmpty()) {
            pendingActions.remove(0).run();
            ran = true;
        }
        return ran;
    }
}
