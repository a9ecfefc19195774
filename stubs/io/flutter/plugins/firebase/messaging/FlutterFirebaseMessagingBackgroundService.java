// Stand-in for the messaging plugin's background service: its executor, its queue, and how work reaches it.
package io.flutter.plugins.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import java.util.LinkedList;
import java.util.List;

public class FlutterFirebaseMessagingBackgroundService extends JobIntentService {
    public static BackgroundExecutor flutterBackgroundExecutor = new BackgroundExecutor();
    public static List messagingQueue = new LinkedList();

    public static void enqueueMessageProcessing(Context context, Intent intent, boolean highPriority) {
        // Ignores the priority; the plugin enqueues the intent as work instead.
        context.startService(intent);
    }
}
