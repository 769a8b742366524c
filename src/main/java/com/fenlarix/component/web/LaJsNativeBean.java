/*
 * Subclasses add the methods the page calls. agentWeb and context are set through the setters
 * before the page is loaded.
 */
package com.fenlarix.component.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.just.agentweb.AgentWeb;

/**
 * An object that a page reaches as a JavaScript interface; its calls arrive off the main thread, so
 * it posts its work through {@link #deliver}.
 */
public class LaJsNativeBean {
    /**
     * Bound to the main looper, so whatever is posted to it runs on the UI thread.
     */
    public final Handler deliver = new Handler(Looper.getMainLooper());
    public AgentWeb agentWeb;
    public Context context;

    public void setAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
