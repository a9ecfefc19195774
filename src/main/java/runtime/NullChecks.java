/*
 * Runtime checks. throwUninitialized always throws IllegalStateException naming the property,
 * checkParameter throws NullPointerException for a null argument, and areEqual compares without
 * failing on null.
 */
package runtime;

import java.util.Objects;

/**
 * Checks that stand for non-null declarations.
 */
public class NullChecks {
    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    /**
     * Two nulls are equal; a null and a value are not.
     */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
