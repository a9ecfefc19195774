package view;

import java.util.WeakHashMap;

/**
 * Views known to the app, held weakly.
 */
public class ViewRegistry {
    public static final WeakHashMap views = new WeakHashMap();
}
