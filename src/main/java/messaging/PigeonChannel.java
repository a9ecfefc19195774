/*
 * Sends a message to the Dart side over a named channel. send encodes the message with the codec,
 * passes the bytes to the Messenger under the channel name, and decodes the answer before it
 * reaches the PigeonReply.
 */
package messaging;

import channels.Messenger;

import java.nio.ByteBuffer;

import webview.PigeonReply;

/**
 * A named channel to the Dart side whose messages go through a codec.
 */
public class PigeonChannel {
    /** Turns messages into bytes and back. */
    public interface Codec {
        ByteBuffer encodeMessage(Object message);

        Object decodeMessage(ByteBuffer message);
    }

    public final Messenger messenger;
    public final String name;
    public final Codec codec;
    public final Object taskQueue;

    public PigeonChannel(Messenger messenger, String name, Object codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        // The codec arrives as Object and is cast here, so an argument that is not a Codec fails
        // with ClassCastException at construction rather than at send.
        this.codec = (Codec) codec;
        this.taskQueue = taskQueue;
    }

    public void send(Object message, PigeonReply reply) {
        messenger.send(name, codec.encodeMessage(message), answer -> reply.reply(codec.decodeMessage(answer)));
    }
}
