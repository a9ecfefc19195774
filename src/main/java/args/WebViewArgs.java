/*
 * Packs holder, webView and request, in that order, into a fixed-size list that rejects adds and
 * removes.
 */
package args;

import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;

/**
 * The arguments of a WebViewClient callback to the Dart side.
 */
public class WebViewArgs {
    public static List create(Object holder, WebView webView, Object request) {
        return Arrays.asList(holder, webView, request);
    }
}
