/*
 * A WebViewClient for a jsbridge BridgeWebView. It takes the bridge's own URLs out of normal
 * loading and hands them to the view.
 */
package shared.bridge.core.web;

import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import bridge.BridgeClient;

/**
 * Carries the bridge's messages: the page signals them through yy:// URLs, and the bridge script is
 * loaded once each page has finished.
 */
public class BridgeClientHelper extends BridgeClient {
    public final BridgeWebView webView;

    public BridgeClientHelper(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The return-data prefix begins with the override scheme, so it has to be checked first.
        // In the other order, every reply would only flush the queue.
        if (url.startsWith(BridgeWebView.YY_RETURN_DATA)) {
            webView.handlerReturnData(url);
            return true;
        }
        if (url.startsWith(BridgeWebView.YY_OVERRIDE_SCHEMA)) {
            webView.flushMessageQueue();
            return true;
        }
        // Any other URL loads in the WebView as normal.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs after every page load, so each new page gets the bridge script again.
        webView.loadBridgeJs();
    }
}
