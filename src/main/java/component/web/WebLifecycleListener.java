/*
 * Base observer with an empty body for each hook, so a subclass overrides only the events it
 * needs. The hooks mirror Activity lifecycle steps, plus view creation and destruction and page
 * start and finish. In the shown files only onPageFinished has a caller: CustomWebViewClient
 * invokes it once a finished page reports progress of 100 or more.
 */
package component.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Webview生命周期观察
 */
public class WebLifecycleListener {
    /**
     * {@link Activity#onCreate(Bundle)}
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {

    }

    /**
     * View创建完成
     */
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

    /**
     * {@link Activity#onStart()}
     */
    public void onStart() {

    }

    /**
     * {@link Activity#onResume()}
     */
    public void onResume() {

    }

    /**
     * {@link Activity#onActivityResult(int, int, Intent)}
     */
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {

    }

    /**
     * {@link Activity#onPause()}
     */
    public void onPause() {

    }

    /**
     * {@link Activity#onStop()}
     */
    public void onStop() {

    }

    /**
     * {@link Activity#onDestroy()}
     */
    public void onDestroy() {

    }

    public void onDestroyView() {

    }

    /**
     * PageStarted
     */
    public void onPageStarted(WebView webView) {

    }

    /**
     * PageFinished
     */
    public void onPageFinished(WebView webView) {

    }
}
