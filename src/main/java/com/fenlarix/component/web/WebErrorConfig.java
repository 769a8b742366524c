/*
 * Builder sets only the layout and click id. view is set by direct assignment.
 */
package com.fenlarix.component.web;

import android.view.View;

/**
 * What a web page shows when its main frame fails to load: a view, or a layout with the id of the
 * view that reloads.
 */
public class WebErrorConfig {
    /**
     * Never set by Builder, so it stays null unless assigned directly.
     */
    public View view;
    public int errorLayout;
    /**
     * 0 until setErrorView is called, and so is errorLayout.
     */
    public int clickViewId;

    public View getView() {
        return view;
    }

    public int getErrorLayout() {
        return errorLayout;
    }

    public int getClickViewId() {
        return clickViewId;
    }

    public static class Builder {
        public final WebErrorConfig config = new WebErrorConfig();

        /**
         * Sets the layout and the reload view's id together, since the id must exist in that
         * layout.
         */
        public Builder setErrorView(int errorLayout, int clickViewId) {
            config.errorLayout = errorLayout;
            config.clickViewId = clickViewId;
            return this;
        }

        public WebErrorConfig builder() {
            return config;
        }
    }
}
