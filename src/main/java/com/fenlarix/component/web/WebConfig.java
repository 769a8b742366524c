/*
 * Gathers every option for one web page, built through Builder. Builder sets only some of them,
 * and the rest are changed by assigning the public fields directly, which start at the defaults
 * below. The config travels by reference: Builder hands out the very object it fills, and
 * WebManager keeps it under unique. WebView settings default to on for JavaScript, file access,
 * database, multiple windows, windows opened by JavaScript, overview mode, wide viewport and DOM
 * storage. Zoom, saved passwords and form data, app cache, geolocation and file-URL access stay
 * off.
 */
package com.fenlarix.component.web;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.BaseIndicatorView;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import component.web.BaseWebCallback;
import component.web.WebLifecycleListener;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Everything that one web page is opened with; {@link component.web.WebManager} keeps it under its
 * unique key, which the web activity receives.
 */
public class WebConfig {
    /**
     * A fresh random key per config. Builder exposes it, so a caller knows the key before the page
     * opens.
     */
    public String unique = UUID.randomUUID().toString();
    public LaUrlConfig url;
    /**
     * False unless Builder.setPortrait is called.
     */
    public boolean portrait;
    public WebToolbarFragment toolbar;
    public BaseIndicatorView customIndicator;
    public WebErrorConfig errorConfig;
    public Map<String, String> headers;
    public AgentWeb.SecurityType securityType;
    public String userAgent = "";
    public boolean userAgentAppend = true;
    public Object debugConfig;
    /**
     * Stored as given, without a copy, so later changes to the caller's list show here.
     */
    public List<LaJsBridgePlugin> jsBridgePlugins;
    public LaJsNativePlugin jsNativePlugin;
    public BaseWebCallback lifeCycleActivity;
    public WebLifecycleListener lifeCycleFragment;
    public WebChromeClient webChromeClient;
    public WebViewClient webViewClient;
    /**
     * The boolean settings below are read through their getters. Their initial values are the
     * defaults a page gets when nothing assigns them.
     */
    public boolean interceptUnknownUrl;
    public boolean jsEnabled = true;
    public boolean allowFileAccess = true;
    public boolean allowFileAccessFromFileURLs;
    /**
     * Off by default, and the only file-URL setting that Builder can change.
     */
    public boolean allowUniversalAccessFromFileURLs;
    public boolean supportZoom;
    public boolean builtInZoomControls;
    public boolean savePassword;
    public boolean saveFormData;
    public boolean databaseEnabled = true;
    public boolean appCacheEnabled;
    public boolean supportMultipleWindows = true;
    public boolean javaScriptCanOpenWindowsAutomatically = true;
    public boolean loadWithOverviewMode = true;
    public boolean useWideViewPort = true;
    public boolean domStorageEnabled = true;
    public boolean geolocationEnabled;

    public String getUnique() { return unique; }
    public LaUrlConfig getUrl() { return url; }
    public boolean isPortrait() { return portrait; }
    public WebToolbarFragment getToolbar() { return toolbar; }
    public BaseIndicatorView getCustomIndicator() { return customIndicator; }
    public WebErrorConfig getErrorConfig() { return errorConfig; }
    public Map<String, String> getHeaders() { return headers; }
    public AgentWeb.SecurityType getSecurityType() { return securityType; }
    public String getUserAgent() { return userAgent; }
    public boolean isUserAgentAppend() { return userAgentAppend; }
    public Object getDebugConfig() { return debugConfig; }
    public List<LaJsBridgePlugin> getJsBridgePlugins() { return jsBridgePlugins; }
    public LaJsNativePlugin getJsNativePlugin() { return jsNativePlugin; }
    public BaseWebCallback getLifeCycleActivity() { return lifeCycleActivity; }
    public WebLifecycleListener getLifeCycleFragment() { return lifeCycleFragment; }
    public WebChromeClient getWebChromeClient() { return webChromeClient; }
    public WebViewClient getWebViewClient() { return webViewClient; }
    public boolean isInterceptUnknownUrl() { return interceptUnknownUrl; }
    public boolean isJsEnabled() { return jsEnabled; }
    public boolean isAllowFileAccess() { return allowFileAccess; }
    public boolean isAllowFileAccessFromFileURLs() { return allowFileAccessFromFileURLs; }
    public boolean isAllowUniversalAccessFromFileURLs() { return allowUniversalAccessFromFileURLs; }
    public boolean isSupportZoom() { return supportZoom; }
    public boolean isBuiltInZoomControls() { return builtInZoomControls; }
    public boolean isSavePassword() { return savePassword; }
    public boolean isSaveFormData() { return saveFormData; }
    public boolean isDatabaseEnabled() { return databaseEnabled; }
    public boolean isAppCacheEnabled() { return appCacheEnabled; }
    public boolean isSupportMultipleWindows() { return supportMultipleWindows; }
    public boolean isJavaScriptCanOpenWindowsAutomatically() { return javaScriptCanOpenWindowsAutomatically; }
    public boolean isLoadWithOverviewMode() { return loadWithOverviewMode; }
    public boolean isUseWideViewPort() { return useWideViewPort; }
    public boolean isDomStorageEnabled() { return domStorageEnabled; }
    public boolean isGeolocationEnabled() { return geolocationEnabled; }

    public static class Builder {
        /**
         * One config per builder. Every setter writes into it at once.
         */
        public final WebConfig config = new WebConfig();

        public String getUnique() { return config.unique; }

        public Builder setUrl(LaUrlConfig url) { config.url = url; return this; }

        /**
         * Can only turn portrait on. A builder cannot turn it back off.
         */
        public Builder setPortrait() { config.portrait = true; return this; }

        public Builder setToolbar(WebToolbarFragment toolbar) { config.toolbar = toolbar; return this; }

        public Builder setCustomIndicator(BaseIndicatorView indicator) { config.customIndicator = indicator; return this; }

        public Builder setErrorConfig(WebErrorConfig errorConfig) { config.errorConfig = errorConfig; return this; }

        public Builder setJsBridgePlugins(List<LaJsBridgePlugin> plugins) { config.jsBridgePlugins = plugins; return this; }

        public Builder setJsNativePlugin(LaJsNativePlugin plugin) { config.jsNativePlugin = plugin; return this; }

        public Builder setLifeCycleActivity(BaseWebCallback callback) { config.lifeCycleActivity = callback; return this; }

        public Builder setLifeCycleFragment(WebLifecycleListener listener) { config.lifeCycleFragment = listener; return this; }

        public Builder setWebChromeClient(WebChromeClient client) { config.webChromeClient = client; return this; }

        public Builder setWebViewClient(WebViewClient client) { config.webViewClient = client; return this; }

        public Builder setAllowUniversalAccessFromFileURLs(boolean allow) { config.allowUniversalAccessFromFileURLs = allow; return this; }

        /**
         * Returns the same instance on every call, not a copy, so setters called afterwards still
         * change a config already handed out.
         */
        public WebConfig builder() { return config; }
    }
}
