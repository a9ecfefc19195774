/*
 * Receives a WebView script's result through ValueCallback and stores it on the shared
 * JavascriptHost only when kind is 2; every other kind drops it.
 */
package webview;

import android.webkit.ValueCallback;

import clarity.JavascriptHost;

/**
 * Receives the result of a script; kind 2 hands it to the host.
 */
public class ScriptCallback implements ValueCallback {
    public final JavascriptHost host;
    public final int kind;

    public ScriptCallback(JavascriptHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(Object value) {
        if (kind == 2) {
            host.scriptResult = value;
        }
    }
}
