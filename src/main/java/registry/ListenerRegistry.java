/*
 * A raw list of listeners and an enabled flag that is false by default.
 */
package registry;

import java.util.ArrayList;
import java.util.List;

/**
 * A store of listeners, and whether they are enabled.
 */
public class ListenerRegistry {
    public boolean enabled;
    public List store = new ArrayList();
}
