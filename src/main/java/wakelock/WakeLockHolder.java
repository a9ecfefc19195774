/*
 * Counts acquires over one partial wake lock that is not reference counted. The lock is taken on
 * every acquire and dropped when the count returns to zero. Each acquire also posts a TaskRunnable
 * of kind 9 on the main looper after its timeout; forceRelease releases the lock and zeroes the
 * count.
 */
package wakelock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import app.task.TaskRunnable;

/**
 * A counted wake lock that is released by force once an acquire's timeout passes.
 */
public class WakeLockHolder {
    public final Object lock = new Object();
    public final String tag;
    public int count;
    public final PowerManager.WakeLock wakeLock;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WakeLockHolder(Context context, String tag) {
        this.tag = tag;
        wakeLock = context.getSystemService(PowerManager.class).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        // With reference counting off, one release undoes any number of acquires, so the count
        // field alone decides when to release.
        wakeLock.setReferenceCounted(false);
    }

    public void acquire(long timeoutMillis) {
        synchronized (lock) {
            count++;
            wakeLock.acquire();
        }
        // The delayed task is posted outside the lock, so the handler call does not hold it.
        handler.postDelayed(new TaskRunnable(this, 9), timeoutMillis);
    }

    public boolean isHeld() {
        synchronized (lock) {
            return count > 0;
        }
    }

    public void release() {
        synchronized (lock) {
            // A release at count 0 does nothing; at count 2 the count drops to 1 and the lock
            // stays held.
            if (count > 0 && --count == 0) {
                wakeLock.release();
            }
        }
    }

    public void forceRelease() {
        synchronized (lock) {
            wakeLock.release();
            count = 0;
        }
    }
}
