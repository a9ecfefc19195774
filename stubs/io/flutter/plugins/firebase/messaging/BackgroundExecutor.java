// Stand-in for the plugin's Dart background isolate: keeps the messages handed to it for the host and replies at once.
package io.flutter.plugins.firebase.messaging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import messaging.RemoteMessageHolder;

public class BackgroundExecutor {
    public AtomicBoolean isCallbackDispatcherReady = new AtomicBoolean();
    public final List<RemoteMessageHolder> messages = new ArrayList<>();

    /**
     * Unlike the plugin, this sends nothing to Dart.
     */
    public void execute(RemoteMessageHolder message, Runnable reply) {
        messages.add(message);
        reply.run();
    }
}
