/*
 * Answers device questions for measurement: the service package's version, matching a package
 * against a filter, and the trigger eligibility code.
 */
package measurement;

import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Facts about the device and its packages that measurement decides by.
 */
public class AnalyticsUtils extends Component {
    public static final String SERVICE_PACKAGE = "com.google.android.gms";

    public AnalyticsUtils(Analytics analytics) {
        super(analytics);
    }

    /** The installed version code of the measurement service's package, 0 when it is absent. */
    public int serviceVersion() {
        try {
            // The long version code is cast to int, which keeps only its low 32 bits, the plain
            // versionCode.
            return (int) analytics.context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public boolean matchesPackage(String packageName, String filter) {
        // A null package or filter never matches.
        if (packageName == null || filter == null) {
            return false;
        }
        // Entries are split on commas, trimmed and compared exactly. For example, "a.b, c.d"
        // matches "c.d" but not "c".
        for (String name : filter.split(",")) {
            if (name.trim().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /** 1 when the device offers trigger registration (API 33 and up), 2 otherwise. */
    public int triggerEligibility() {
        return Build.VERSION.SDK_INT >= 33 ? 1 : 2;
    }
}
