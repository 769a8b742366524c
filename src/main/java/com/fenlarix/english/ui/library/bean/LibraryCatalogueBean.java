package com.fenlarix.english.ui.library.bean;

import androidx.annotation.Keep;
import java.io.Serializable;
import java.util.List;

/**
 * The library hub: its catalogues, the user and the level.
 */
@Keep
public class LibraryCatalogueBean implements Serializable {
    public List<Object> catalogueList;
    public Object userInfo;
    public Object nowLevel;

    public List<Object> getCatalogueList() {
        return catalogueList;
    }

    public void setCatalogueList(List<Object> catalogueList) {
        this.catalogueList = catalogueList;
    }

    public Object getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Object userInfo) {
        this.userInfo = userInfo;
    }

    public Object getNowLevel() {
        return nowLevel;
    }

    public void setNowLevel(Object nowLevel) {
        this.nowLevel = nowLevel;
    }
}
