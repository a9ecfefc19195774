/*
 * Holds a replaceable WebViewInstance, which leads its callbacks to a WebViewApi.
 */
package webview;

/**
 * A native WebViewClient, known to the Dart side through the instance manager.
 */
public class WebViewHolder {
    public WebViewInstance instance;

    public WebViewHolder(WebViewInstance instance) {
        this.instance = instance;
    }
}
