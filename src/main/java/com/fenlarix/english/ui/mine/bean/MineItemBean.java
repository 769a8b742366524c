/*
 * Pairs a menu entry's label with its drawable id; MineFragment passes these to MineItemCell.
 */
package com.fenlarix.english.ui.mine.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.StringRes;

import com.blankj.utilcode.util.StringUtils;

@Keep
public class MineItemBean {

    public String name;
    @DrawableRes
    public int icon;

    public MineItemBean(@StringRes int name, @DrawableRes int icon) {
        // The string resource is resolved once, here, so the label uses the language active at
        // construction; MineFragment builds new beans on each user-info update.
        this.name = StringUtils.getString(name);
        this.icon = icon;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
