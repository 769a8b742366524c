/*
 * Holds the BridgeWebView, WebConfig and AgentWeb for one WebManager key and forwards bridge
 * calls, JavaScript calls, back and reload to whichever of them is set. Each forwarding method
 * checks its target for null, so calls made before binding or after clear do nothing.
 */
package component.web;

import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.just.agentweb.AgentWeb;
import com.fenlarix.component.web.WebConfig;

import bridge.BridgeCallback;

/**
 * 每个webview都需要一个session
 */
public class WebSession {
    public BridgeWebView bridgeWebView;
    public WebConfig config;
    public AgentWeb agentWeb;

    public void callHandler(String functionName, String data, BridgeCallback callback) {
        if (bridgeWebView != null) {
            // Calls with an empty function name or a null callback are dropped.
            if (!TextUtils.isEmpty(functionName) && callback != null) {
                bridgeWebView.callHandler(functionName, data, callback);
            }
        }
    }

    public void callJs(String functionName, String data) {
        if (agentWeb != null && agentWeb.getJsAccessEntrace() != null
                && !TextUtils.isEmpty(functionName)) {
            agentWeb.getJsAccessEntrace().quickCallJs(functionName, data);
        }
    }

    /**
     * After this, getConfig returns null, goBack returns false and the other forwarding methods do
     * nothing until the setters run again.
     */
    public void clear() {
        agentWeb = null;
        bridgeWebView = null;
        config = null;
    }

    public AgentWeb getAgentWeb() {
        return agentWeb;
    }

    public WebConfig getConfig() {
        return config;
    }

    public boolean goBack() {
        // False when no AgentWeb is bound; otherwise it is whatever AgentWeb.back() reports.
        return agentWeb != null && agentWeb.back();
    }

    public void reload2() {
        if (agentWeb != null
                && agentWeb.getUrlLoader() != null) {
            agentWeb.getUrlLoader().reload();
        }
    }

    public void setAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }

    public void setConfig(WebConfig config) {
        this.config = config;
    }
}
