/*
 * Shows a web page inside a BridgeWebView managed by AgentWeb, with every option taken from a
 * WebConfig. onViewCreated gets the root container and the WebManager singleton. It finishes the
 * host activity when the config or its URL is missing, and otherwise takes the config's lifecycle
 * listener. onActivityCreated then calls loadWebView, which builds AgentWeb, loads the page and
 * only afterwards registers bridge handlers and the native JS object. Lifecycle callbacks go to
 * the listener and to AgentWeb's web lifecycle, and onDestroy drops this page's WebManager entry
 * by the config's unique key.
 */
package com.fenlarix.component.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebUIControllerImplBase;

import component.web.CustomWebViewClient;
import component.web.WebLifecycleListener;
import component.web.WebManager;
import component.web.WebSettingsFactory;
import shared.bridge.core.web.BridgeClientHelper;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.List;
import java.util.Objects;

public class WebFragment extends Fragment {
    /**
     * Source of every setting read here; null after the no-arg constructor, in which case
     * onViewCreated finishes the host activity and each setup step returns early.
     */
    public WebConfig config;

    /**
     * Set from config in loadWebView and handed to the custom web view client; its type decides
     * whether the bundled asset page or its own URL is loaded.
     */
    public LaUrlConfig urlConfig;

    /**
     * Singleton fetched in onViewCreated; holds the bridge view and AgentWeb under the config's
     * unique key until onDestroy removes them.
     */
    public WebManager webManager;

    /**
     * Created anew by loadWebView and shared by the bridge client helper, the custom client and
     * AgentWeb, so all three act on one view.
     */
    public BridgeWebView webView;

    /**
     * Container found by id in onViewCreated; AgentWeb attaches its view here, so it must be set
     * before loadWebView runs.
     */
    public LinearLayout rootLayout;

    /**
     * Assigned only by the go call in loadWebView; stays null when loading is skipped, which every
     * lifecycle method checks before use.
     */
    public AgentWeb agentWeb;

    /**
     * Taken from config in onViewCreated, so callbacks that fire earlier, or any callback when
     * config or its URL is missing, are not forwarded.
     */
    public WebLifecycleListener lifeCycleListener;

    public static WebFragment newInstance(WebConfig config){
        return new WebFragment(config);
    }

    /**
     * Leaves config null; onViewCreated then finishes the host activity and loadWebView returns
     * before building anything.
     */
    public WebFragment() {

    }

    public WebFragment(WebConfig config) {
        this.config = config;
    }

    /**
     * Registers one bridge handler per action of each configured plugin, skipping plugins with no
     * actions, then binds the view in WebManager even when no plugin was registered.
     */
    private void registerJsBridgePlugins(){
        if(config == null){
            return;
        }
        List<LaJsBridgePlugin> plugins = config.getJsBridgePlugins();
        if(!CollectionUtils.isEmpty(plugins)){
            for (LaJsBridgePlugin plugin : plugins) {
                List<String> actions = plugin.getActions();
                if(CollectionUtils.isEmpty(actions)) continue;
                for (String action : actions) {
                    // The lambda captures both plugin and action, so a call from page script under
                    // this action name reaches that plugin's execute with the same name.
                    webView.registerHandler(action, (data, function) -> {
                        plugin.execute(action, data, function);
                    });
                }
            }
        }
        webManager.bindBridgeWebView(config.getUnique(), webView);
    }

    /**
     * Hands the native bean the live AgentWeb and the host activity, exposes it to page script
     * under the plugin's name, then binds AgentWeb in WebManager whether or not a plugin exists.
     */
    private void registerJsNativePlugin(){
        if(config == null){
            return;
        }
        LaJsNativePlugin nativePlugin = config.getJsNativePlugin();
        if(nativePlugin != null){
            LaJsNativeBean nativeBean = nativePlugin.getJsNative();
            nativeBean.setAgentWeb(agentWeb);
            nativeBean.setContext(getActivity());
            agentWeb.getJsInterfaceHolder().addJavaObject(nativePlugin.getName(), nativeBean);
        }
        webManager.bindAgentWeb(config.getUnique(), agentWeb);
    }

    /**
     * Only the presence of a debug config matters; its contents are not read before AgentWeb debug
     * mode is turned on.
     */
    private void configureDebug(){
        if(config == null){
            return;
        }
        if(config.getDebugConfig() != null){
            //调试模式:
            AgentWebConfig.debug();
        }
    }

    /**
     * Needs rootLayout and lifeCycleListener from onViewCreated; builds the AgentWeb parts from
     * config, loads the page, then registers plugins that need the finished AgentWeb.
     */
    private void loadWebView() {
        if(config == null){
            return;
        }
        urlConfig = config.getUrl();
        if (urlConfig == null) return;

        webView = new BridgeWebView(getContext());

        AgentWeb.IndicatorBuilder indicatorBuilder = AgentWeb.with(this)
                .setAgentWebParent(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        AgentWeb.CommonBuilder commonBuilder = indicatorBuilder.closeIndicator();
        if(config.getCustomIndicator() != null){
            indicatorBuilder.setCustomIndicator(config.getCustomIndicator());
        }

        commonBuilder.setAgentWebWebSettings(WebSettingsFactory.createWebSettings(agentWeb, config));

        // The bridge helper wraps the same webView that is passed to the client and to AgentWeb,
        // and the unique key ties the client to this page's WebManager entry.
        CustomWebViewClient webViewClient = new CustomWebViewClient(new BridgeClientHelper(webView), config.getUnique());
        webViewClient.setUrlConfig(urlConfig);
        webViewClient.setBridgeWebView(webView);
        webViewClient.setLifecycleListener(lifeCycleListener);

        commonBuilder.setWebViewClient(webViewClient);

        // Extra headers are attached only for the configured URL, not for pages reached later.
        if(config.getHeaders() != null){
            commonBuilder.additionalHttpHeader(urlConfig.getUrl(), config.getHeaders());
        }

        commonBuilder.useMiddlewareWebChrome(config.getWebChromeClient());
        commonBuilder.useMiddlewareWebClient(config.getWebViewClient());
        commonBuilder.setWebView(webView);
        commonBuilder.setAgentWebUIController(new AgentWebUIControllerImplBase());
        // With no security type in config, STRICT_CHECK is applied.
        if(config.getSecurityType() != null){
            commonBuilder.setSecurityType(config.getSecurityType());
        }else{
            commonBuilder.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);
        }
        if(config.getErrorConfig() != null){
            WebErrorConfig ec = config.getErrorConfig();
            // A ready-made error view takes precedence; otherwise both the layout and the click
            // view id must be positive, or no error view is set.
            if(ec.getView() != null){
                commonBuilder.setMainFrameErrorView(ec.getView());
            }else{
                if(ec.getErrorLayout() > 0 && ec.getClickViewId() > 0){
                    commonBuilder.setMainFrameErrorView(ec.getErrorLayout(), ec.getClickViewId());
                }
            }
        }
        // Either unknown URLs are intercepted or the client helper is turned off; the two are
        // never both applied.
        if(config.isInterceptUnknownUrl()){
            commonBuilder.interceptUnkownUrl();
        }else{
            commonBuilder.closeWebViewClientHelper();
        }

        AgentWeb.PreAgentWeb preAgentWeb = commonBuilder.createAgentWeb();
        // ready is called before go so the page loads into a fully configured AgentWeb.
        preAgentWeb.ready();
        // When the URL type equals 2 the bundled asset page is loaded and the configured URL is
        // not opened.
        if(urlConfig.getType() == 2){
            agentWeb = preAgentWeb.go("file:///android_asset/cp_wb_bridge.html");
        }else{
            agentWeb = preAgentWeb.go(urlConfig.getUrl());
        }
        // Reports page start right after go, using the same webView the client holds.
        if(lifeCycleListener != null){
            if(webView != null){
                lifeCycleListener.onPageStarted(webView);
            }
        }

        // Runs after go because registerJsNativePlugin reads agentWeb, which only go assigns.
        registerJsBridgePlugins();
        registerJsNativePlugin();

        configureDebug();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(lifeCycleListener != null){
            lifeCycleListener.onCreate(savedInstanceState);
        }
        loadWebView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(lifeCycleListener != null){
            lifeCycleListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Inflates without attaching because the fragment manager adds the returned view to the
     * container itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cp_wb_fragment_web, container, false);
    }

    @Override
    public void onDestroy() {
        if(webManager != null && config != null){
            webManager.removeWeb(config.getUnique());
        }
        if(lifeCycleListener != null){
            lifeCycleListener.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if(lifeCycleListener != null){
            lifeCycleListener.onDestroyView();
        }
        if(agentWeb != null){
            if(agentWeb.getWebLifeCycle() != null){
                agentWeb.getWebLifeCycle().onDestroy();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if(lifeCycleListener != null){
            lifeCycleListener.onPause();
        }
        if(agentWeb != null){
            if(agentWeb.getWebLifeCycle() != null){
                agentWeb.getWebLifeCycle().onPause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(agentWeb != null){
            if(agentWeb.getWebLifeCycle() != null){
                agentWeb.getWebLifeCycle().onResume();
            }
        }
        if(lifeCycleListener != null){
            lifeCycleListener.onResume();
        }
    }

    @Override
    public void onStop() {
        if(lifeCycleListener != null){
            lifeCycleListener.onStop();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootLayout = view.findViewById(R.id.root);
        webManager = WebManager.getInstance();

        if(config == null){
            try{ Objects.requireNonNull(getActivity()).finish();}catch (Exception e){e.printStackTrace();}
        }else{
            if(config.getUrl() == null){
                try{ Objects.requireNonNull(getActivity()).finish();}catch (Exception e){e.printStackTrace();}
            }else{
                lifeCycleListener = config.getLifeCycleFragment();
                if(lifeCycleListener != null){
                    lifeCycleListener.onViewCreated(view, savedInstanceState);
                }
            }
        }
    }
}
