/*
 * A static slot for the application context, null until assigned.
 */
package util;

import android.content.Context;

/**
 * The application context, kept once a service starts.
 */
public class ContextStore {
    public static Context applicationContext;
}
