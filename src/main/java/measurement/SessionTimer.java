/*
 * Adds each elapsed time to recordedTime; record ignores its two boolean arguments.
 */
package measurement;

/**
 * Adds up the time of the current session.
 */
public class SessionTimer {
    public PendingJob pendingTask;
    public long recordedTime;

    public void record(long elapsedTime, boolean a, boolean b) {
        recordedTime += elapsedTime;
    }
}
