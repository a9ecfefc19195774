/*
 * Reads and writes one long in a SharedPreferences: get falls back to 0 for a missing key, and set
 * stores the value through apply, which writes to disk in the background.
 */
package measurement;

import android.content.SharedPreferences;

/**
 * A long kept under one key of the measurement preferences; 0 while unset.
 */
public class LongPreference {
    public final SharedPreferences preferences;
    public final String key;

    public LongPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public long get() {
        return preferences.getLong(key, 0L);
    }

    public void set(long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
