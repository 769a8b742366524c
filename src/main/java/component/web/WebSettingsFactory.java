/*
 * Builds an AgentWeb settings object that copies switches from a WebConfig onto a WebView's
 * WebSettings when AgentWeb initializes that WebView, and fills the remaining settings with fixed
 * values. The config is captured by the anonymous class and read only when toSetting runs.
 */
package component.web;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebUtils;
import com.just.agentweb.IAgentWebSettings;
import com.fenlarix.component.web.WebConfig;

/**
 * 用于WebView设置
 */
public class WebSettingsFactory {
    public static AbsAgentWebSettings createWebSettings(AgentWeb agentWeb, final WebConfig config) {
        return new AbsAgentWebSettings() {
            // Set by bindAgentWebSupport; toSetting does not read it.
            public AgentWeb mAgentWeb;

            @Override
            public void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

            /**
             * AgentWeb 内部初始化 WebView 的时候会触发
             */
            @Override
            public IAgentWebSettings toSetting(WebView webView) {

                WebSettings settings = webView.getSettings();

                // 设置Web视图
                settings.setJavaScriptEnabled(config.isJsEnabled());
                settings.setAllowFileAccess(config.isAllowFileAccess());
                settings.setAllowFileAccessFromFileURLs(config.isAllowFileAccessFromFileURLs());
                settings.setAllowUniversalAccessFromFileURLs(config.isAllowUniversalAccessFromFileURLs());
                settings.setSupportZoom(config.isSupportZoom());
                settings.setBuiltInZoomControls(config.isBuiltInZoomControls());
                settings.setSavePassword(config.isSavePassword());
                settings.setSaveFormData(config.isSaveFormData());

                // Network state is sampled once here. When online, pages use normal caching. When
                // offline, they load from the cache even if it is stale and go to the network only
                // on a miss.
                boolean networkAvailable = AgentWebUtils.checkNetwork(webView.getContext());

                if (networkAvailable) {
                    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                } else {
                    settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                }
                // Compatibility mode sits between always allowing and never allowing insecure
                // content inside a secure page.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                // Text zoom is fixed at 100 percent, regardless of the config.
                settings.setTextZoom(100);
                settings.setDatabaseEnabled(config.isDatabaseEnabled());
                settings.setAppCacheEnabled(config.isAppCacheEnabled());
                settings.setLoadsImagesAutomatically(true);
                settings.setSupportMultipleWindows(config.isSupportMultipleWindows());

                settings.setBlockNetworkImage(false);
                settings.setJavaScriptCanOpenWindowsAutomatically(config.isJavaScriptCanOpenWindowsAutomatically());
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                settings.setLoadWithOverviewMode(config.isLoadWithOverviewMode());

                settings.setUseWideViewPort(config.isUseWideViewPort());
                settings.setDomStorageEnabled(config.isDomStorageEnabled());
                settings.setNeedInitialFocus(true);
                settings.setDefaultTextEncodingName("utf-8");
                settings.setDefaultFontSize(16);
                settings.setMinimumFontSize(12);
                settings.setGeolocationEnabled(config.isGeolocationEnabled());
                // One cache directory from AgentWebConfig serves the geolocation database, the web
                // databases and the app cache alike.
                String dir = AgentWebConfig.getCachePath(webView.getContext());
                //设置定位的数据库路径
                settings.setGeolocationDatabasePath(dir);
                settings.setDatabasePath(dir);
                settings.setAppCachePath(dir);
                //最大缓存
                settings.setAppCacheMaxSize(Long.MAX_VALUE);
                // Media may start playing without a user tap.
                settings.setMediaPlaybackRequiresUserGesture(false);
                // 扩展支持自定义
                if (config.isUserAgentAppend()) {
                    settings.setUserAgentString(settings.getUserAgentString().concat(config.getUserAgent()));
                } else {
                    settings.setUserAgentString(config.getUserAgent());
                }

                // Returns this same instance as the IAgentWebSettings that AgentWeb expects.
                return this;
            }

        };
    }
}
