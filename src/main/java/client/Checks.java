/*
 * checkNotNull throws a NullPointerException on null and otherwise returns the value, so it fits
 * inside expressions.
 */
package client;

/**
 * Argument checks.
 */
public class Checks {
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
