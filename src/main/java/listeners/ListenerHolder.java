/*
 * Starts disabled, with an empty untyped registry list.
 */
package listeners;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners kept in a registry, and whether they are enabled.
 */
public class ListenerHolder {
    public boolean enabled;
    public List registry = new ArrayList();
}
