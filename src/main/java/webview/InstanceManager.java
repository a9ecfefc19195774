/*
 * Maps native objects to long identifiers by identity, not by equals, so two equal but distinct
 * objects get different identifiers.
 */
package webview;

import java.util.IdentityHashMap;

/**
 * The native instances that the Dart side knows, each by an identifier.
 */
public class InstanceManager {
    private final IdentityHashMap<Object, Long> identifiers = new IdentityHashMap<>();

    public synchronized boolean contains(Object instance) {
        return identifiers.containsKey(instance);
    }

    /** Registers the instance, when it is new, and returns its identifier. */
    public synchronized long add(Object instance) {
        // An object that is already known keeps its first identifier.
        Long identifier = identifiers.get(instance);
        if (identifier == null) {
            // Identifiers come from the map size, so they run 0, 1, 2 in order of first add while
            // nothing is removed.
            identifier = (long) identifiers.size();
            identifiers.put(instance, identifier);
        }
        return identifier;
    }
}
