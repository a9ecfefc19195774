/*
 * An immutable result of a connection attempt: an int code, an untyped resolution and a message.
 */
package status;

/**
 * The result of a connection attempt.
 */
public class ConnectionStatus {
    public final int code;
    public final Object resolution;
    public final String message;

    public ConnectionStatus(int code, Object resolution, String message) {
        this.code = code;
        this.resolution = resolution;
        this.message = message;
    }
}
