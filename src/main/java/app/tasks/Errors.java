/*
 * Logs errors under one tag as "code: message details", and joins three strings in order.
 */
package app.tasks;

import android.util.Log;

public class Errors {
    public static final String TAG = "PigeonError";

    public static void reportError(String code, String message, String details) {
        Log.e(TAG, code + ": " + message + " " + details);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
