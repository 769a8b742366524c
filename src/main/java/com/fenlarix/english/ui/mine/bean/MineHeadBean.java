/*
 * Holds the profile head row's data and passes item type 1 to MineBean, so MineAdapter binds it
 * with the head layout; @Keep keeps the class out of code shrinking.
 */
package com.fenlarix.english.ui.mine.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;

@Keep
public class MineHeadBean extends MineBean {

    public String avatar;

    @DrawableRes
    public int icon;

    public String name;

    public MineHeadBean() {
        super(1);
    }

    public String getAvatar() {
        // Returns "" for a null avatar, while getName can still return null.
        return avatar == null ? "" : avatar;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName(){
        return name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name){
        this.name = name;
    }
}
