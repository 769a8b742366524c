/*
 * Opens in-app web pages through the WebManager singleton and routes payment-app links out of the
 * WebView. openWithOptions is the full path: it throttles, checks the network and reads isNa,
 * isHorizontal and title from the URL with parseParams. It then builds a WebConfig with a toolbar,
 * popup handling, deep-link interception, a JS bridge plugin and two lifecycle callbacks sharing
 * the config's unique key, registers it and starts the activity. openWeb and openPage take a
 * shorter path with only orientation and popup handling, while buildUrlWithParams writes the query
 * parameters that parseParams reads.
 */
package app.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.blankj.utilcode.util.NetworkUtils;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.fenlarix.component.web.LaJsBridgePlugin;
import com.fenlarix.component.web.LaUrlConfig;
import com.fenlarix.component.web.WebConfig;
import com.fenlarix.english.common.R;
import com.fenlarix.english.common.lib.web.BaseJsBridgePlugin;
import com.fenlarix.english.common.ui.web.WebToolbarPanelFragment;

import app.gift.MarketIntents;
import app.gift.ToastHelper;
import app.refresh.WebViewClientBase;
import component.web.WebManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.EncodeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支持：
 * <ul>
 * 		<li>通过两级 URL 参数 isNa、isHorizontal，决定 Web 页面的样式</li>
 * 		<li>启动后响应 H5 的控制调用</li>
 * </ul>
 */

public class WebLauncher {

    /**
     * These are query parameter names; parseParams reads the first three and buildUrlWithParams
     * writes all four.
     */
    public final static String PARAM_NA = "isNa";

    public final static String PARAM_IS_HORIZONTAL = "isHorizontal";

    public final static String PARAM_TITLE = "title";

    public final static String PARAM_WHERE_TO_APPEAR = "where_to_appear";

    /**
     * Goes straight to openPage, so there is no throttle, network check, toolbar, URL-driven
     * orientation, deep-link handling or payment callback.
     */
    public static void openWeb(Context context, String url, boolean isHorizontal) {
        openPage(context, url, isHorizontal);
    }

    public static boolean handleUri(Uri uri) {
        return WebLauncher.handleDeepLink(uri);
    }

    /**
     * Returns true when the URL string contains any of the three markers below, which tells a
     * WebView client the link was handled; other URLs, and exceptions before the match, return
     * false. A matched link opens the matching installed package through ACTION_VIEW on the top
     * activity, or otherwise the store intent from MarketIntents. True is returned even when
     * starting the app fails, because that error is caught inside.
     */
    public static boolean handleDeepLink(Uri uri) {
        try {
            String appLink = uri.toString();
            if (appLink.contains("gojek://") || appLink.contains("shopeeid://") || appLink.contains("//wsa.wallet.airpay.co.id/")) {
                if (appLink.contains("gojek://")) {
                    if (AppUtils.isAppInstalled("com.gojek.app")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(appLink));
                            ActivityUtils.getTopActivity().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The store intent is started only when MarketIntents returns one.
                        Intent intent = MarketIntents.buildMarketIntentWithFlag("com.gojek.app", true);
                        if (intent != null) {
                            ActivityUtils.startActivity(intent);
                        }
                    }
                } else if (appLink.contains("shopeeid://") || appLink.contains("//wsa.wallet.airpay.co.id/")) {
                    if (AppUtils.isAppInstalled("com.shopee.id")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(appLink));
                            ActivityUtils.getTopActivity().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent intent = MarketIntents.buildMarketIntentWithFlag("com.shopee.id", true);
                        if (intent != null) {
                            ActivityUtils.startActivity(intent);
                        }
                    }
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(appLink));
                        ActivityUtils.getTopActivity().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * All fields stay at their defaults (false, false and null) when the URL is not http or https
     * or has no query.
     */
    public static class WebPageParams {
        public boolean showToolbar; // 是否加载 TitleBar
        public boolean horizontal; // 是否水平方向
        public String title;  // 标题
    }

    /**
     * Any parse failure is caught, and whatever was filled in before it is returned.
     */
    public static WebPageParams parseParams(String url) {
        WebPageParams params = new WebPageParams();
        if (url != null) {
            try {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Keeps only the part from the first ?, so Uri.parse reads a bare query
                    // string.
                    if (url.contains("?")) {
                        url = url.substring(url.indexOf("?"));
                    }
                    Uri uri = Uri.parse(url);
                    // Absent parameters give false. getBooleanQueryParameter reads 0 and false, in
                    // any case, as false and any other present value as true, so isNa=1 turns the
                    // toolbar on.
                    params.showToolbar = uri.getBooleanQueryParameter(PARAM_NA, false);
                    params.horizontal = uri.getBooleanQueryParameter(PARAM_IS_HORIZONTAL, false);
                    params.title = EncodeUtils.urlDecode(uri.getQueryParameter(PARAM_TITLE));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * Orientation here comes only from isHorizontal: false locks portrait, and true leaves
     * orientation unset.
     */
    public static void openPage(Context context, String url, boolean isHorizontal) {
        WebConfig.Builder config = new WebConfig.Builder()
                .setUrl(LaUrlConfig.create(1, url));

        if (!isHorizontal) {
            config.setPortrait();
        }

        // Popup windows get a throwaway WebView whose client never loads anything itself; each URL
        // it is asked to load opens as a new page through openWeb, with the caller's orientation.
        // Returning true reports that the window was supplied through the WebViewTransport.
        config.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                try {
                    WebView newWebView = new WebView(view.getContext());
                    newWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            try {
                                if (url.endsWith("pdf")) {
                                    String mUrl = "https://docs.google.com/gview?url=" + EncodeUtils.urlEncode(url);
                                    WebLauncher.openWeb(ActivityUtils.getTopActivity(), mUrl, isHorizontal);
                                } else {
                                    WebLauncher.openWeb(ActivityUtils.getTopActivity(), url, isHorizontal);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    });
                    // The popup WebView is used only after it is set on the transport and the
                    // message is sent back to its target.
                    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                    transport.setWebView(newWebView);
                    resultMsg.sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        // The same built config is registered with the singleton and then handed to
        // startWebActivity.
        WebConfig webConfig = config.builder();
        WebManager manager = WebManager.getInstance();
        manager.register(webConfig);

        // This setting is static and is overwritten on every open. Landscape uses 890 and portrait
        // 411, and 411 is also used if AdaptScreenUtils.adaptWidth throws.
        WebManager.setResourcesHook((res, landscape) -> {
            try {
                if (landscape) {
                    return AdaptScreenUtils.adaptWidth(res, 890);
                } else {
                    return AdaptScreenUtils.adaptWidth(res, 411);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return AdaptScreenUtils.adaptWidth(res, 411);
        });
        manager.startWebActivity(context, webConfig);
    }

    /**
     * Uses the portrait default, but a URL with isHorizontal can still turn it horizontal.
     */
    public static void open(Context context, String url) {
        openWithOptions(context, url, false);
    }

    // 打开 Web 页面：防重复点击、检查网络，并按 URL 参数决定方向与标题栏
    public static void openWithOptions(Context context, String url, boolean isHorizontal) {
        // All calls share one 1000 ms window, so a second call 600 ms after an accepted one
        // returns without opening anything.
        if (!DebouncingUtils.isValid(THROTTLE_KEY, 1000)) {
            return;
        }
        // When offline, only a toast is shown and no config is built.
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showToastRes(R.string.en_co_TG_287);
            return;
        }

        final WebConfig.Builder config = new WebConfig.Builder()
                .setUrl(LaUrlConfig.create(1, url));

        // URL 参数有更高优先级
        WebPageParams params = parseParams(url);
        // There are three cases. If the URL asks for horizontal, the toolbar is horizontal and
        // portrait is not forced. If the caller asks for portrait and the URL does not say
        // horizontal, portrait is locked. If the caller asks for horizontal and the URL is silent,
        // the toolbar is horizontal and portrait is not forced.
        boolean toolbarHorizontal = isHorizontal;
        if (params.horizontal) {
            toolbarHorizontal = true;
        } else if (!isHorizontal) {
            config.setPortrait();
        }

        // The toolbar appears only when isNa is true, and its title is whatever parseParams read,
        // possibly null.
        if (params.showToolbar) {
            WebToolbarPanelFragment toolbarFragment = WebToolbarPanelFragment.newInstance();
            toolbarFragment.setTitle(params.title);
            toolbarFragment.setHorizontal(toolbarHorizontal);
            config.setToolbar(toolbarFragment);
        }

        // Same popup handling as in openPage, so popup links open through openWeb and its shorter
        // path.
        config.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                try {
                    WebView newWebView = new WebView(view.getContext());
                    newWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            try {
                                if (url.endsWith("pdf")) {
                                    String mUrl = "https://docs.google.com/gview?url=" + EncodeUtils.urlEncode(url);
                                    WebLauncher.openWeb(ActivityUtils.getTopActivity(), mUrl, isHorizontal);
                                } else {
                                    WebLauncher.openWeb(ActivityUtils.getTopActivity(), url, isHorizontal);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    });
                    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                    transport.setWebView(newWebView);
                    resultMsg.sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        // Both overloads send the URL to handleDeepLink. True keeps the WebView from loading a
        // payment-app link, and false lets every other URL load normally.
        config.setWebViewClient(new WebViewClientBase() {
            ///////////////////////////////////////////////////////////////////////////
            // 处理版本兼容问题
            ///////////////////////////////////////////////////////////////////////////
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WebLauncher.handleUri(Uri.parse(url));
            }
            // The WebView calls this overload from API 24 on, and the String overload before that.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                return WebLauncher.handleUri(uri);
            }
        });

        // config.getUnique() ties the JS bridge plugin and both lifecycle callbacks to this one
        // page, which is how PaymentWebCallback addresses its handler call.
        List<LaJsBridgePlugin> plugins = new ArrayList<>();
        plugins.add(new BaseJsBridgePlugin(config.getUnique()));

        config.setJsBridgePlugins(plugins);
        config.setLifeCycleActivity(new PaymentWebCallback(config.getUnique()));
        config.setLifeCycleFragment(new WebLoadingCallback(config.getUnique()));

        WebConfig webConfig = config.builder();
        WebManager manager = WebManager.getInstance();
        manager.register(webConfig);

        // Same width hook as in openPage, set again for this open.
        WebManager.setResourcesHook((res, landscape) -> {
            try {
                if (landscape) {
                    return AdaptScreenUtils.adaptWidth(res, 890);
                } else {
                    return AdaptScreenUtils.adaptWidth(res, 411);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return AdaptScreenUtils.adaptWidth(res, 411);
        });
        manager.startWebActivity(context, webConfig);
    }

    /**
     * Same as buildUrlWithParams with no extra parameters.
     */
    public static String buildUrl(String url, boolean showToolbar, boolean isHorizontal, String title, String where) {
        return buildUrlWithParams(url, showToolbar, isHorizontal, title, where, null);
    }

    public static String buildUrlWithParams(String url, boolean showToolbar, boolean isHorizontal, String title, String where, Map<String, String> params) {

        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            Uri uri = Uri.parse(url);

            // True when the incoming URL already has a query, so the first added pair then starts
            // with & instead of ?.
            boolean hasParam = url.contains("?");

            if (showToolbar && TextUtils.isEmpty(uri.getQueryParameter(PARAM_NA))) {
                if (hasParam) {
                    url += ("&" + PARAM_NA + "=true");
                } else {
                    hasParam = true;
                    url += ("?" + PARAM_NA + "=true");
                }
            }

            if (isHorizontal && TextUtils.isEmpty(uri.getQueryParameter(PARAM_IS_HORIZONTAL))) {
                if (hasParam) {
                    url += ("&" + PARAM_IS_HORIZONTAL + "=true");
                } else {
                    hasParam = true;
                    url += ("?" + PARAM_IS_HORIZONTAL + "=true");
                }
            }

            if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(uri.getQueryParameter(PARAM_TITLE))) {
                if (hasParam) {
                    url += ("&" + PARAM_TITLE + "=" + EncodeUtils.urlEncode(title));
                } else {
                    hasParam = true;
                    url += ("?" + PARAM_TITLE + "=" + EncodeUtils.urlEncode(title));
                }
            }

            // where_to_appear is appended whenever it is non-empty, even if the URL already
            // carries it, unlike the three parameters above.
            if (!TextUtils.isEmpty(where)) {
                if (hasParam) {
                    url += ("&" + PARAM_WHERE_TO_APPEAR + "=" + EncodeUtils.urlEncode(where));
                } else {
                    hasParam = true;
                    url += ("?" + PARAM_WHERE_TO_APPEAR + "=" + EncodeUtils.urlEncode(where));
                }
            }

            try {
                if (params != null && params.size() > 0) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        String key = param.getKey();
                        String value = param.getValue();

                        // Entries with an empty key or value are skipped; values are encoded by
                        // EncodeUtils.urlEncode, keys are not.
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            if (hasParam) {
                                url += ("&" + key + "=" + EncodeUtils.urlEncode(value));
                            } else {
                                hasParam = true;
                                url += ("?" + key + "=" + EncodeUtils.urlEncode(value));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * Key for the DebouncingUtils window in openWithOptions, shared by all of its calls.
     */
    public static String THROTTLE_KEY = "WEB_VIEW_SHAKE";
}
