/*
 * Builds, but does not throw, an IllegalStateException that names an item.
 */
package common;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Errors for items that cannot be handled.
 */
public class PigeonErrors {
    /** The error that names the iterator's next item. */
    public static RuntimeException errorFor(Iterator it) {
        // Calls next, so the iterator moves past the named item. On an exhausted iterator, next
        // throws NoSuchElementException instead.
        return unhandled(it.next());
    }

    /** The error that names the item at the index. */
    public static RuntimeException errorAt(int index, ArrayList items) {
        // An index outside the list makes get throw IndexOutOfBoundsException before any error is
        // built.
        return unhandled(items.get(index));
    }

    private static RuntimeException unhandled(Object item) {
        return new IllegalStateException("Unhandled item: " + item);
    }
}
