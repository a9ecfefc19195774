/*
 * Wraps one ApiClient; handle() connects it only when it does not already report being connected.
 */
package api;

import service.ApiClient;

/**
 * The connection of an ApiClient.
 */
public class ApiConnection {
    public ApiClient client;

    public ApiConnection(ApiClient client) {
        this.client = client;
    }

    public void handle() {
        if (!client.isConnected()) {
            client.connect();
        }
    }
}
