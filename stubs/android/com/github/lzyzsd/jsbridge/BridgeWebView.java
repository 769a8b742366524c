/*
 * Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd:jsbridge, not served here). It speaks
 * JsBridge's message protocol: native calls go to the page as JSON messages through
 * WebViewJavascriptBridge._handleMessageFromNative; the page queues its calls and signals with a
 * yy:// URL, which the web view client hands to handlerReturnData / flushMessageQueue; each
 * message is sent to its registered handler, and replies go back by callbackId / responseId.
 * The page side is assets/WebViewJavascriptBridge.js, loaded by loadBridgeJs once a page finishes.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    public static final String YY_OVERRIDE_SCHEMA = "yy://";
    public static final String YY_RETURN_DATA = YY_OVERRIDE_SCHEMA + "return/";
    public static final String YY_FETCH_QUEUE = YY_RETURN_DATA + "_fetchQueue/";
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        JSONObject message = new JSONObject();
        try {
            if (callback != null) {
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
            message.put("handlerName", handlerName);
            message.put("data", data);
        } catch (JSONException e) {
            return;
        }
        dispatch(message);
    }

    /** Loads the page side of the bridge; the web view client calls it when a page has finished. */
    public void loadBridgeJs() {
        try (InputStream in = getContext().getAssets().open("WebViewJavascriptBridge.js")) {
            byte[] bytes = new byte[in.available()];
            int read = in.read(bytes);
            evaluateJavascript(new String(bytes, 0, Math.max(read, 0), StandardCharsets.UTF_8), null);
        } catch (IOException e) {
            // No bridge script: the page can't call in.
        }
    }

    /** The page has queued messages: ask it for them. */
    public void flushMessageQueue() {
        evaluateJavascript("WebViewJavascriptBridge._fetchQueue();", null);
    }

    /** A yy://return/_fetchQueue/ URL: the page's queued messages, as a JSON array. */
    public void handlerReturnData(String url) {
        if (!url.startsWith(YY_FETCH_QUEUE)) {
            return;
        }
        try {
            JSONArray messages = new JSONArray(java.net.URLDecoder.decode(url.substring(YY_FETCH_QUEUE.length()), "UTF-8"));
            for (int i = 0; i < messages.length(); i++) {
                receive(messages.getJSONObject(i));
            }
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            // A malformed queue is dropped, as the page would resend nothing else.
        }
    }

    private void receive(JSONObject message) throws JSONException {
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            CallBackFunction function = responseCallbacks.remove(responseId);
            if (function != null) {
                function.onCallBack(message.optString("responseData", null));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        CallBackFunction responseFunction = data -> {
            if (callbackId == null) {
                return;
            }
            JSONObject response = new JSONObject();
            try {
                response.put("responseId", callbackId);
                response.put("responseData", data);
            } catch (JSONException ignored) {
                return;
            }
            dispatch(response);
        };
        // A message whose handler name is not registered is dropped here, while JsBridge's
        // BridgeWebView hands it to its default handler.
        BridgeHandler handler = messageHandlers.get(message.optString("handlerName", ""));
        if (handler != null) {
            handler.handler(message.optString("data", null), responseFunction);
        }
    }

    private void dispatch(JSONObject message) {
        String json = JSONObject.quote(message.toString());
        post(() -> evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + json + ");", null));
    }
}
