/*
 * Keeps a static, lock-guarded map from name to app. An app can be found only after its ensureInit
 * call, and getInstance returns the app stored under "[DEFAULT]".
 */
package core;

import java.util.HashMap;
import java.util.Map;

/**
 * A named app; ensureInit() registers it among the apps.
 */
public class FirebaseAppHolder {
    public static final String DEFAULT = "[DEFAULT]";
    private static final Map<String, FirebaseAppHolder> apps = new HashMap<>();
    public String name;

    public FirebaseAppHolder(String name) {
        this.name = name;
    }

    public void ensureInit() {
        synchronized (apps) {
            // putIfAbsent lets the first app registered under a name win, so a later app with the
            // same name is not stored. Repeated calls are harmless.
            apps.putIfAbsent(name, this);
        }
    }

    /** The app named "[DEFAULT]". */
    public static FirebaseAppHolder getInstance() {
        synchronized (apps) {
            FirebaseAppHolder app = apps.get(DEFAULT);
            if (app == null) {
                // Thrown until an app named "[DEFAULT]" has called ensureInit.
                throw new IllegalStateException("Default app is not initialized");
            }
            return app;
        }
    }
}
