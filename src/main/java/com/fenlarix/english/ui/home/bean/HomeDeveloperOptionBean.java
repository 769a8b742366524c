/*
 * Feed item for the developer option row, labelled from a string resource.
 */
package com.fenlarix.english.ui.home.bean;

import androidx.annotation.Keep;

import com.fenlarix.english.R;

import com.blankj.utilcode.util.StringUtils;

@Keep
public class HomeDeveloperOptionBean extends HomeBean {


    public String name;

    public HomeDeveloperOptionBean() {
        super(ITEM_DEVELOPER_OPTION);
        // The label is resolved when the item is made, so it follows the locale active at that
        // moment.
        this.name = StringUtils.getString(R.string.en_developer_option);
    }

    public String getName() {
        return name;
    }
}
