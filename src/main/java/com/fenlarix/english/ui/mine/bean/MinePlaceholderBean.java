/*
 * A MineBean fixed to ITEM_PLACEHOLDER_VIEW, carrying no other data.
 */
package com.fenlarix.english.ui.mine.bean;

import androidx.annotation.Keep;

/**
 * 描述：占位
 */
@Keep
public class MinePlaceholderBean extends MineBean {

    public MinePlaceholderBean() {
        super(MineBean.ITEM_PLACEHOLDER_VIEW);
    }
}
