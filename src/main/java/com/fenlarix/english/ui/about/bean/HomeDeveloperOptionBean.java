/*
 * A developer-option list row whose label is read from a string resource when the row is created.
 */
package com.fenlarix.english.ui.about.bean;

import androidx.annotation.Keep;

import com.fenlarix.english.R;

import com.blankj.utilcode.util.StringUtils;

@Keep
public class HomeDeveloperOptionBean extends HomeBean {

    public String name;

    public HomeDeveloperOptionBean() {
        super(ITEM_DEVELOPER_OPTION);
        name = StringUtils.getString(R.string.en_co_TG_528);
    }

    public String getName() {
        return name;
    }

}
