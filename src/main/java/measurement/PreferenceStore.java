/*
 * Opens the private SharedPreferences file measurement.prefs and keeps the backgrounded flag in
 * it.
 */
package measurement;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The measurement preferences, all kept in one SharedPreferences file.
 */
public class PreferenceStore extends Component {
    public static final String FILE = "measurement.prefs";
    public BooleanPreference backgrounded;

    public PreferenceStore(Analytics analytics) {
        super(analytics);
        backgrounded = new BooleanPreference(open(analytics.context), "backgrounded");
    }

    /**
     * Every caller opens the same file by name, so UploadPreferences and this store read and write
     * the same preferences.
     */
    public static SharedPreferences open(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
