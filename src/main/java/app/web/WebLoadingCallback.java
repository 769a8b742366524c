/*
 * Shows a cancelable loading dialog while a web page loads and dismisses it when the page
 * finishes; uniqueKey is only stored.
 */
package app.web;

import android.webkit.WebView;

import com.fenlarix.english.common.lib.dialog.LoadingLandscapeDialog;

import component.web.WebLifecycleListener;

public class WebLoadingCallback extends WebLifecycleListener {

    public String uniqueKey;
    public LoadingLandscapeDialog loadingDialog;

    public WebLoadingCallback(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    @Override
    public void onPageStarted(WebView view) {
        // The dialog is created once per callback and reused, and the isShow check keeps repeated
        // page starts from showing it twice.
        if (loadingDialog == null) {
            loadingDialog = LoadingLandscapeDialog.createWithCancelable(true);
        }
        if (!loadingDialog.isShow()) {
            loadingDialog.showLoading();
        }
    }

    @Override
    public void onPageFinished(WebView view) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
