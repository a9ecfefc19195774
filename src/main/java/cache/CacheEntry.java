package cache;

/**
 * A listener as kept in a registry.
 */
public class CacheEntry {
}
