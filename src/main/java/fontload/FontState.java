/*
 * Reads a font's bytes from a content URI on the executor stored in the executor field, then
 * reports the outcome to a FontListener.
 */
package fontload;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/**
 * Loads one font from its provider, on the executor it is given.
 */
public class FontState {
    public final Object lock = new Object();
    public Executor executor;
    public final Context context;
    public final Uri uri;

    public FontState(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public void load(FontListener listener) {
        Executor loader;
        synchronized (lock) {
            // The executor is read under the lock and used outside it. If it was never set, the
            // execute call throws NullPointerException.
            loader = executor;
        }
        loader.execute(() -> {
            // try-with-resources closes the stream after reading. A null stream or an I/O error
            // ends up in the catch.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                listener.onLoaded(ByteBuffer.wrap(in.readAllBytes()));
            } catch (Exception e) {
                // Exceptions thrown by the listener's own onLoaded are caught here too, and are
                // passed to onFailed.
                listener.onFailed(e);
            }
        });
    }
}
