/*
 * Stores its source and two times exactly as passed, with no checks.
 */
package measurement;

/**
 * The app going to the background, with the session's elapsed time and the wall-clock time.
 */
public class BackgroundTransition {
    public TransitionSource source;
    public long elapsedTime;
    public long timestampMillis;

    public BackgroundTransition(TransitionSource source, long elapsedTime, long timestampMillis) {
        this.source = source;
        this.elapsedTime = elapsedTime;
        this.timestampMillis = timestampMillis;
    }
}
