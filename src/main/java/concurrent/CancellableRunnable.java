/*
 * Keeps its runnable in an AtomicReference that run empties.
 */
package concurrent;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs its runnable at most once, unless it was taken away first.
 */
public class CancellableRunnable implements Runnable {
    public final AtomicReference pending;

    public CancellableRunnable(Runnable runnable) {
        pending = new AtomicReference(runnable);
    }

    @Override
    public void run() {
        // getAndSet(null) hands the runnable to exactly one caller, so repeated or concurrent runs
        // cannot run it twice. Clearing pending beforehand cancels it.
        Runnable runnable = (Runnable) pending.getAndSet(null);
        if (runnable != null) {
            runnable.run();
        }
    }
}
