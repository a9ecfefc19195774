/*
 * A single callback that takes an error of any type.
 */
package compat;

/**
 * The caller's handle for an error result.
 */
public interface ErrorHandle {
    void error(Object error);
}
