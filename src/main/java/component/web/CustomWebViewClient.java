/*
 * Routes every URL-loading decision and page-finished event to a BridgeClient delegate first, then
 * acts on the finished page according to an optional LaUrlConfig and notifies an optional
 * WebLifecycleListener. The config, bridge view and listener arrive through setters and each step
 * is skipped while its field is null, so they only affect pages that finish after they are set.
 */
package component.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.just.agentweb.WebViewClient;
import com.fenlarix.component.web.LaUrlConfig;

import bridge.BridgeClient;
import lib.tools.core.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义WebViewClient,拦截webview需要几个动作
 */
public class CustomWebViewClient extends WebViewClient {
    /**
     * Passed unchanged to the config's callback when the config type is 3 or 4.
     */
    public String callbackParam;
    public BridgeClient delegate;//原始的WebViewClient
    public LaUrlConfig urlConfig;
    public BridgeWebView bridgeWebView;
    public WebLifecycleListener lifecycleListener;

    /**
     * The delegate must be non-null, because onPageFinished and both shouldOverrideUrlLoading
     * overloads call it without a check.
     */
    public CustomWebViewClient(BridgeClient delegate, String callbackParam) {
        this.delegate = delegate;
        this.callbackParam = callbackParam;
    }

    /**
     * 页面加载完成后按配置类型处理
     */
    private void dispatchUrlConfig() {
        // Runs on every finished page. A null config or type 1 does nothing. Type 2 sends a JSON
        // object with a single url key to the page's loadUrl handler and ignores the reply. Types
        // 3 and 4 pass callbackParam to the config's callback. Type 5 and any other value do
        // nothing.
        if (urlConfig != null && urlConfig.getType() != 1) {
            if (urlConfig.getType() == 2) {
                if (bridgeWebView != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("url", urlConfig.getUrl());
                    bridgeWebView.callHandler("loadUrl", JsonUtils.toJson(params), value -> {
                    });
                }
            } else if (urlConfig.getType() == 4 || urlConfig.getType() == 3) {
                if (urlConfig.getCallback() != null) {
                    urlConfig.getCallback().onCallback(callbackParam);
                }
            } else if (urlConfig.getType() == 5) {
            }
        }
    }

    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }

    public void setLifecycleListener(WebLifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    public void setUrlConfig(LaUrlConfig config) {
        this.urlConfig = config;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        delegate.onPageFinished(view, url);
        dispatchUrlConfig();

        // The listener only hears about loads whose progress is at least 100; a finish reported at
        // lower progress is dropped, not retried later.
        if (lifecycleListener != null
                && view != null
                && view.getProgress() >= 100) {
            lifecycleListener.onPageFinished(view);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        return delegate.shouldOverrideUrlLoading(view, url);
    }


    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        // The delegate sees the URL string first; AgentWeb's default handling runs only when the
        // delegate declines.
        if (delegate.shouldOverrideUrlLoading(view, request.getUrl().toString())) {
            return true;
        }

        return super.shouldOverrideUrlLoading(view, request);
    }
}
