package common;

import java.util.Iterator;

/**
 * Errors for items that cannot be handled.
 */
public class PigeonErrors {
    /** The error that names the iterator's next item. */
    public static RuntimeException errorFor(Iterator it) {
        return new IllegalStateException("Unhandled item: " + it.next());
    }

    /** Takes the item that the caller fails on. */
    public static void consume(Object item) {
    }
}
