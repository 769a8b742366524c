/*
 * Both hooks do nothing: returning false lets the WebView load every URL itself.
 */
package bridge;

import android.webkit.WebView;

/**
 * The page-loading hooks that a bridge page needs before the app's own web view client runs.
 */
public class BridgeClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
