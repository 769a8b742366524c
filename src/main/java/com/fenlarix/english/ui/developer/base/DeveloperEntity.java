/*
 * Describes one developer menu row: a name plus either a click action or a page to open.
 */
package com.fenlarix.english.ui.developer.base;

import android.view.View;

import androidx.annotation.Keep;

import app.developer.base.BaseDeveloperPage;

@Keep
public class DeveloperEntity{

    public String name;

    public View.OnClickListener clickListener;

    public BaseDeveloperPage dataManager;

    /**
     * Each constructor fills one of clickListener or dataManager and leaves the other null.
     * DeveloperActivity checks dataManager first and opens it as a new page, and otherwise runs
     * the listener.
     */
    public DeveloperEntity(String name, View.OnClickListener clickListener) {
        this.name = name;
        this.clickListener = clickListener;
    }

    public DeveloperEntity(String name, BaseDeveloperPage dataManager) {
        this.name = name;
        this.dataManager = dataManager;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public BaseDeveloperPage getDataManager() {
        return dataManager;
    }

    public String getName() {
        return name;
    }
}
