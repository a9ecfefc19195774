/*
 * Sends a ByteBuffer on a named channel and takes the answer through a Consumer callback.
 */
package channels;

import java.nio.ByteBuffer;
import java.util.function.Consumer;

/**
 * The engine's messenger to the Dart side; the answer is null when nobody listens on the channel.
 */
public interface Messenger {
    void send(String channel, ByteBuffer message, Consumer<ByteBuffer> reply);
}
