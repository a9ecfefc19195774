/*
 * Keeps a replaceable WebViewApi reference that holders reach through it.
 */
package webview;

import bridge.WebViewApi;

/**
 * The Dart API that a WebViewHolder calls.
 */
public class WebViewInstance {
    public WebViewApi api;

    public WebViewInstance(WebViewApi api) {
        this.api = api;
    }
}
