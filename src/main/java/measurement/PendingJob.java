/*
 * Pairs a Handler with the Runnable posted on it, so that the posting can be withdrawn later;
 * cancel removes every pending posting of that same Runnable.
 */
package measurement;

import android.os.Handler;

/**
 * A runnable posted on a Handler, which cancel() removes.
 */
public class PendingJob {
    public final Handler handler;
    public final Runnable runnable;

    public PendingJob(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    public void cancel() {
        handler.removeCallbacks(runnable);
    }
}
