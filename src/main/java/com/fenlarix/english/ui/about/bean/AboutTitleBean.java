/*
 * A section-heading list row whose text falls back to an empty string when null.
 */
package com.fenlarix.english.ui.about.bean;

import androidx.annotation.Keep;

@Keep
public class AboutTitleBean extends HomeBean {
    public String data;

    public AboutTitleBean(String data) {
        super(ITEM_TITLE_VIEW);
        this.data = data;
    }

    public String getData() {
        return this.data == null ? "" : data;
    }

}
