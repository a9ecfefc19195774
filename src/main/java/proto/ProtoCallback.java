/*
 * Receives the message built for a send.
 */
package proto;

/**
 * The caller's callback for a sent message.
 */
public interface ProtoCallback {
    void onMessage(ProtoMessage message);
}
