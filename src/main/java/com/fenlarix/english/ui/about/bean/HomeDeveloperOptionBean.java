package com.fenlarix.english.ui.about.bean;

import androidx.annotation.Keep;

import com.fenlarix.english.R;

import f.g.a.c.h1;

/**
 * Row whose label is resolved from a string resource when it is built.
 */
@Keep
public class HomeDeveloperOptionBean extends HomeBean {

    public String name;

    public HomeDeveloperOptionBean() {
        super(ITEM_DEVELOPER_OPTION);
        name = h1.d(R.string.en_co_TG_528);
    }

    public String getName() {
        return name;
    }

}
