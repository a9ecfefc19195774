/*
 * Tracks whether a part has been initialized, and counts parts made from an UploadController in
 * that controller.
 */
package measurement;

import android.os.Looper;

/**
 * Common base of the measurement parts: the Analytics that owns them and the checks each makes before it works.
 */
public class Component {
    public Analytics analytics;
    public UploadController controller;
    public boolean initialized;

    public Component(Analytics analytics) {
        this.analytics = analytics;
    }

    /** A part of an UploadController: counted by the controller once initialized. */
    public Component(UploadController controller) {
        // The controller's Analytics becomes this part's owner as well.
        this(controller.analytics);
        this.controller = controller;
    }

    public void initialize() {
        initialized = true;
        if (controller != null) {
            // Each call adds one, so initializing the same part twice counts it twice.
            controller.initializedCount++;
        }
    }

    public void checkReady() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void checkThread() {
        // Passes only on the main looper's thread; a thread with no looper fails as well.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from the scheduler's thread");
        }
    }
}
