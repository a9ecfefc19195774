/*
 * Holds the provider query string given at construction.
 */
package compat;

/**
 * A request for a font from the device's font provider.
 */
public class FontRequest {
    public String query;

    public FontRequest(String query) {
        this.query = query;
    }
}
