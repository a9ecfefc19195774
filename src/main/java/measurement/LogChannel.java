/*
 * Each channel keeps one Android log priority and writes every message under the tag Measurement.
 */
package measurement;

import android.util.Log;

/**
 * Writes measurement messages to the Android log at one level, the values after the message.
 */
public class LogChannel {
    public static final String TAG = "Measurement";
    public final int level;

    public LogChannel(int level) {
        this.level = level;
    }

    public void log(String message) {
        Log.println(level, TAG, message);
    }

    /**
     * The value follows the message after a colon, so value 5 and message "Count" log "Count: 5";
     * logValues separates its two values with a comma.
     */
    public void logValue(Object value, String message) {
        log(message + ": " + value);
    }

    public void logValues(Object first, Object second, String message) {
        log(message + ": " + first + ", " + second);
    }
}
