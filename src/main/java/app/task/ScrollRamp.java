/*
 * Maps a time to a ramp value from startTime, stopTime and the two durations. stopTime stays -1
 * until a stop is set.
 */
package app.task;

/**
 * The ramp of an automatic scroll: its value rises to 0.5 while scrolling and on to 1 once stopping, so that the speed
 * 4v - 4v² grows, peaks and falls to 0.
 */
public class ScrollRamp {
    public long startTime;
    public long stopTime = -1L;
    public long lastTime;
    public float stopValue = 0.5f;
    public long rampUpDuration = 500L;
    public long rampDownDuration = 500L;
    public float targetVelocity;

    public float valueAt(long now) {
        if (now < startTime) {
            return 0.0f;
        }
        // With startTime 0 and rampUpDuration 500, now 250 gives 0.5 × 0.5 = 0.25, which is a
        // speed of 1 − 0.25 = 0.75.
        if (stopTime < 0 || now < stopTime) {
            return 0.5f * fraction(now - startTime, rampUpDuration);
        }
        // After a stop at 1000 with stopValue 0.5, now 1250 gives 0.75. From 1500 on the value
        // stays 1, so the speed is 0.
        return stopValue + (1.0f - stopValue) * fraction(now - stopTime, rampDownDuration);
    }

    private static float fraction(long elapsed, long duration) {
        // A zero or negative duration counts as already complete, which also keeps the division
        // away from zero.
        return duration <= 0 ? 1.0f : Math.min(1.0f, elapsed / (float) duration);
    }
}
