/*
 * Holds one eagerly created instance, which every getInstance() call returns.
 */
package appstate;

/**
 * Tells the app's foreground state to traces.
 */
public class AppStateSource {
    private static final AppStateSource INSTANCE = new AppStateSource();

    public static AppStateSource getInstance() {
        return INSTANCE;
    }
}
