/*
 * Wraps the FontState given at construction.
 */
package fontload;

/**
 * A font provider on the device.
 */
public class FontProvider {
    public FontState state;

    public FontProvider(FontState state) {
        this.state = state;
    }
}
