/*
 * Tracks connection state in a plain flag. connect sets it; disconnect clears it, records the
 * reason and logs it at info level under the tag BaseClient.
 */
package client;

import android.util.Log;

import service.ApiClient;

/**
 * An ApiClient that keeps the reason it was disconnected for.
 */
public class BaseClient implements ApiClient {
    public boolean connected;
    public String disconnectReason;

    @Override
    public void connect() {
        connected = true;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    public void disconnect(String reason) {
        connected = false;
        disconnectReason = reason;
        Log.i("BaseClient", reason);
    }
}
