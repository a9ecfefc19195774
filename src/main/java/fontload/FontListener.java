/*
 * Delivers either a loaded font or an error to the FontCallback, and ends the loading pool in both
 * cases.
 */
package fontload;

import java.nio.ByteBuffer;
import java.util.concurrent.ThreadPoolExecutor;

import platform.FontCallback;

/**
 * Passes a font load's outcome to the callback, then shuts the loading pool down.
 */
public class FontListener {
    public final FontCallback callback;
    public final ThreadPoolExecutor executor;

    public FontListener(FontCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onLoaded(ByteBuffer font) {
        try {
            callback.onLoaded(font);
        } finally {
            executor.shutdown();
        }
    }

    public void onFailed(Throwable t) {
        try {
            callback.onError(t);
        } finally {
            executor.shutdown();
        }
    }
}
