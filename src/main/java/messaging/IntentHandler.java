/*
 * Rebuilds a RemoteMessageHolder from the intent's notification byte extra and passes it to the
 * shared BackgroundHandler, creating that instance on first use.
 */
package messaging;

import android.content.Intent;

import background.BackgroundHandler;

/**
 * Delivers the message of an intent to the BackgroundHandler.
 */
public class IntentHandler {
    public void handle(Intent intent) {
        // fromBytes reads the array's length, so the intent must carry this extra.
        RemoteMessageHolder message = RemoteMessageHolder.fromBytes(intent.getByteArrayExtra("notification"));
        if (BackgroundHandler.instance == null) {
            BackgroundHandler.instance = new BackgroundHandler();
        }
        BackgroundHandler.instance.handle(message);
    }
}
