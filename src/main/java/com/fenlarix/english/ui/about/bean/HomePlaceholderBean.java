/*
 * An empty list row of the placeholder view type, carrying no data.
 */
package com.fenlarix.english.ui.about.bean;

import androidx.annotation.Keep;

@Keep
public class HomePlaceholderBean extends HomeBean {

    public HomePlaceholderBean() {
        super(ITEM_PLACEHOLDER);
    }

}
