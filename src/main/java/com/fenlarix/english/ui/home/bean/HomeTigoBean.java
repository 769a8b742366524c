/*
 * The row type is fixed to HomeBean.ITEM_TIGO_VIEW in the constructor; only the title differs
 * between instances.
 */
package com.fenlarix.english.ui.home.bean;

import androidx.annotation.Keep;

/**
 * The home list's header row: the title beside the user's avatar.
 */
@Keep
public class HomeTigoBean extends HomeBean {

    public String title;

    public HomeTigoBean(String title) {
        super(HomeBean.ITEM_TIGO_VIEW);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
