/*
 * Subclasses list their action names in onRegister and answer calls in execute.
 */
package com.fenlarix.component.web;

import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of bridge handlers: the page calls an action by name and gets its answer through the
 * callback.
 */
public abstract class LaJsBridgePlugin {
    /**
     * Stays null until getActions first runs.
     */
    public List<String> actions;

    /** Registers the plugin's actions through {@link #register}. */
    public abstract void onRegister();

    public abstract void execute(String action, String params, CallBackFunction callback);

    /**
     * Works only while actions exists, that is inside onRegister as getActions calls it.
     */
    public void register(String action) {
        actions.add(action);
    }

    public List<String> getActions() {
        // The list is built, and onRegister called, on the first call only. Later calls return the
        // same list.
        if (actions == null) {
            actions = new ArrayList<>();
            onRegister();
        }
        return actions;
    }
}
