/*
 * Creates the message it builds lazily; further ensureInitialized calls keep the first instance.
 */
package proto;

/**
 * Builds a ProtoMessage.
 */
public class ProtoBuilder {
    public Object instance;

    /** Gives the builder a message of its own to write. */
    public void ensureInitialized() {
        if (instance == null) {
            instance = new ProtoMessage();
        }
    }
}
