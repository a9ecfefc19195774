/*
 * Holds a connection typed as Object.
 */
package rpc;

/**
 * Refers to an ApiConnection.
 */
public class ConnectionRef {
    public Object connection;

    public ConnectionRef(Object connection) {
        this.connection = connection;
    }
}
