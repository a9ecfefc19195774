/*
 * Keeps one shared map of messages, keyed by the id read from each message's data.
 */
package background;

import java.util.HashMap;
import java.util.Map;

import messaging.RemoteMessageHolder;

/**
 * The received messages that carry a notification, by message id.
 */
public class MessageStore {
    private static final MessageStore INSTANCE = new MessageStore();
    public final Map<String, RemoteMessageHolder> messages = new HashMap<>();

    public static MessageStore getInstance() {
        return INSTANCE;
    }

    public synchronized void store(RemoteMessageHolder message) {
        // A message whose id is already stored replaces the earlier entry. Storing is synchronized
        // on this store.
        messages.put(message.data.getString("google.message_id"), message);
    }
}
