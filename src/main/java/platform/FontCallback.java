/*
 * Receives either the loaded font bytes or the error of a font load.
 */
package platform;

import java.nio.ByteBuffer;

/**
 * The caller's callback for a font load.
 */
public interface FontCallback {
    void onLoaded(ByteBuffer font);

    void onError(Throwable t);
}
