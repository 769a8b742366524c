/* Stand-in for AgentWeb's WebChromeClient: hands each call on to the next chrome client, and shows page progress on the indicator. */
package com.just.agentweb;

import android.os.Message;
import android.webkit.WebView;

/**
 * Only progress, title and new-window calls reach the delegate here. AgentWeb's chrome client
 * passes on the rest too, such as JavaScript dialogs and file choosers.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
    private android.webkit.WebChromeClient delegate;
    BaseIndicatorView indicator;

    void setDelegate(android.webkit.WebChromeClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (indicator != null) {
            indicator.setProgress(newProgress);
            if (newProgress >= 100) {
                indicator.hide();
            } else {
                indicator.show();
            }
        }
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return delegate != null && delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }
}
