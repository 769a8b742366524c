/*
 * A slogan list row whose text is read from a string resource once, when the row is built.
 */
package com.fenlarix.english.ui.about.bean;

import androidx.annotation.Keep;

import com.fenlarix.english.R;

import com.blankj.utilcode.util.StringUtils;

@Keep
public class HomeSloganBean extends HomeBean {

    public String slogan;

    public HomeSloganBean() {
        super(ITEM_SLOGAN_VIEW);
        slogan = StringUtils.getString(R.string.en_co_TG_383);
    }

    public String getSlogan() {
        return slogan;
    }

}
