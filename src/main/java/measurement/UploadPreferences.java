/*
 * A Component of an UploadController that keeps first_run_time as a LongPreference in the shared
 * measurement.prefs file; it reads 0 until set.
 */
package measurement;

/**
 * The upload's own preferences.
 */
public class UploadPreferences extends Component {
    public LongPreference firstRunTime;

    public UploadPreferences(UploadController controller) {
        super(controller);
        firstRunTime = new LongPreference(PreferenceStore.open(analytics.context), "first_run_time");
    }
}
