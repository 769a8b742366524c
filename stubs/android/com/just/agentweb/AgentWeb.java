/*
 * Stand-in for AgentWeb (io.github.justson:agentweb-core, not served here): builds a WebView into
 * the given parent with its settings, clients (main client after the middleware ones), error view
 * and indicator; loads the URL with any extra headers; and gives the app the page's back, reload,
 * JS call and JS interface, and lifecycle.
 */
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public final class AgentWeb {
    private final CommonBuilder builder;
    private final WebView webView;

    private AgentWeb(CommonBuilder builder) {
        this.builder = builder;
        this.webView = builder.webView != null ? builder.webView : new WebView(builder.activity);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    @SuppressLint("JavascriptInterface")
    private AgentWeb ready() {
        FrameLayout frame = new FrameLayout(builder.activity);
        frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (builder.indicator != null) {
            frame.addView(builder.indicator, builder.indicator.offerLayoutParams());
        }
        if (builder.parent != null) {
            builder.parent.addView(frame, builder.layoutParams);
        }
        if (builder.settings != null) {
            if (builder.settings instanceof AbsAgentWebSettings) {
                ((AbsAgentWebSettings) builder.settings).bindAgentWebSupport(this);
            }
            builder.settings.toSetting(webView);
        }
        WebViewClient main = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        if (builder.middlewareClient != null) {
            builder.middlewareClient.setDelegate(main);
            webView.setWebViewClient(builder.middlewareClient);
        } else {
            webView.setWebViewClient(main);
        }
        WebChromeClient chrome = new WebChromeClient();
        chrome.indicator = builder.indicator;
        chrome.setDelegate(builder.middlewareChrome);
        webView.setWebChromeClient(chrome);
        return this;
    }

    private AgentWeb go(String url) {
        Map<String, String> headers = builder.headers.get(url);
        if (headers != null) {
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
        return this;
    }

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    public static class AgentBuilder {
        final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            CommonBuilder common = new CommonBuilder(activity);
            common.parent = parent;
            common.layoutParams = layoutParams;
            return new IndicatorBuilder(common);
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder common;

        IndicatorBuilder(CommonBuilder common) {
            this.common = common;
        }

        public CommonBuilder closeIndicator() {
            common.indicator = null;
            return common;
        }

        public CommonBuilder setCustomIndicator(BaseIndicatorView indicator) {
            common.indicator = indicator;
            return common;
        }
    }

    public static class CommonBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        BaseIndicatorView indicator;
        IAgentWebSettings settings;
        WebViewClient webViewClient;
        WebViewClient middlewareClient;
        WebChromeClient middlewareChrome;
        WebView webView;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        View errorView;
        final Map<String, Map<String, String>> headers = new HashMap<>();
        boolean interceptUnknownUrl;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public CommonBuilder additionalHttpHeader(String url, Map<String, String> header) {
            headers.put(url, header);
            return this;
        }

        public CommonBuilder useMiddlewareWebChrome(WebChromeClient chrome) {
            this.middlewareChrome = chrome;
            return this;
        }

        public CommonBuilder useMiddlewareWebClient(WebViewClient client) {
            this.middlewareClient = client;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        /**
         * The controller is ignored here, so AgentWeb's own dialogs and prompts are never set up.
         */
        public CommonBuilder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            return this;
        }

        /**
         * The type is only stored and never read here, while AgentWeb checks added JavaScript
         * interfaces against it.
         */
        public CommonBuilder setSecurityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(View view) {
            this.errorView = view;
            return this;
        }

        /**
         * The click id is ignored, and the error view is never shown in this stub. AgentWeb shows
         * it when the main frame fails to load and reloads when that view is clicked.
         */
        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorView = LayoutInflater.from(activity).inflate(layoutRes, null);
            return this;
        }

        /**
         * The flag is stored but read nowhere here, so unknown URL schemes are not intercepted as
         * they are in AgentWeb.
         */
        public CommonBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public CommonBuilder closeWebViewClientHelper() {
            interceptUnknownUrl = false;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;
        private boolean ready;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            if (!ready) {
                ready = true;
                agentWeb.ready();
            }
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            return agentWeb.go(url);
        }
    }

    public class UrlLoader {
        public void reload() {
            webView.reload();
        }

        public void loadUrl(String url) {
            webView.loadUrl(url);
        }
    }

    public class JsAccessEntrace {
        /** Calls window[functionName](params...) in the page. */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; params != null && i < params.length; i++) {
                js.append(i == 0 ? "" : ",").append('\'').append(params[i] == null ? "" : params[i].replace("\\", "\\\\").replace("'", "\\'")).append('\'');
            }
            webView.evaluateJavascript(js.append(')').toString(), null);
        }
    }

    public class JsInterfaceHolder {
        @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        public void onDestroy() {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }
}
