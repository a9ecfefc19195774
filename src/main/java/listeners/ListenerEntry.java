package listeners;

/**
 * A listener event to dispatch.
 */
public class ListenerEntry {
}
