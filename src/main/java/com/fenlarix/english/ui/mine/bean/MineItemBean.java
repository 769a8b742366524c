package com.fenlarix.english.ui.mine.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.StringRes;

import f.g.a.c.h1;

@Keep
public class MineItemBean {

    public String name;
    @DrawableRes
    public int icon;

    public MineItemBean(@StringRes int name, @DrawableRes int icon) {
        // The string is resolved once at construction, so a later language switch needs a new
        // instance to show the new text.
        this.name = h1.d(name);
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
