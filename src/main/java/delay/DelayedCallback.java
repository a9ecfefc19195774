/*
 * Posts the runnable at construction, wrapped so that it can be cancelled before it runs.
 */
package delay;

import android.os.Handler;

import concurrent.CancellableRunnable;

/**
 * A runnable posted with a delay, which TaskRunnable kind 17 cancels.
 */
public class DelayedCallback {
    public Object callback;
    public Object handler;

    public DelayedCallback(Handler handler, Runnable runnable, long delayMillis) {
        this.handler = handler;
        CancellableRunnable cancellable = new CancellableRunnable(runnable);
        // callback keeps the wrapper rather than the runnable, because emptying the wrapper is
        // what stops a delayed run.
        this.callback = cancellable;
        // The delay counts from now, on the handler's uptime clock.
        handler.postDelayed(cancellable, delayMillis);
    }
}
