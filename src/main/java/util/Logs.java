/*
 * Logs a message and a throwable at error level under a tag.
 */
package util;

import android.util.Log;

public class Logs {
    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
