/*
 * Slogan row for the home feed; the text shown is the app name string resource, read at
 * construction.
 */
package com.fenlarix.english.ui.home.bean;

import androidx.annotation.Keep;

import com.fenlarix.english.R;

import com.blankj.utilcode.util.StringUtils;

@Keep
public class HomeSloganBean extends HomeBean {

    public String slogan;

    public HomeSloganBean() {
        super(HomeBean.ITEM_SLOGAN_VIEW);
        this.slogan = StringUtils.getString(R.string.app_name);
    }

    public String getSlogan() {
        return slogan;
    }
}
