/*
 * Writes one boolean key of a SharedPreferences.
 */
package measurement;

import android.content.SharedPreferences;

/**
 * A boolean kept under one key of the measurement preferences.
 */
public class BooleanPreference {
    public final SharedPreferences preferences;
    public final String key;

    public BooleanPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public void set(boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting a failure.
        preferences.edit().putBoolean(key, value).apply();
    }
}
