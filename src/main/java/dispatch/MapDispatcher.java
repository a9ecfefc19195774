/*
 * Passes the listener entry to the map entry's key, which must be a Consumer; the map entry's
 * value is never read.
 */
package dispatch;

import java.util.Map;
import java.util.function.Consumer;

import listeners.ListenerEntry;

/**
 * Hands listener entries to the handlers that key a map.
 */
public class MapDispatcher {
    public void dispatch(ListenerEntry entry, Map.Entry target) {
        ((Consumer) target.getKey()).accept(entry);
    }
}
