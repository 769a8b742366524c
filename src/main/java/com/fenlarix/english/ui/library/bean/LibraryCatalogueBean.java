package com.fenlarix.english.ui.library.bean;

import androidx.annotation.Keep;

import com.fenlarix.english.ui.lesson.bean.LevelInfo;
import com.fenlarix.english.ui.lesson.bean.UserInfo;
import java.io.Serializable;
import java.util.List;

/**
 * The library hub: its catalogues, the user and the level.
 */
@Keep
public class LibraryCatalogueBean implements Serializable {
    public List<Catalogue> catalogueList;
    public UserInfo userInfo;
    public LevelInfo nowLevel;

    public List<Catalogue> getCatalogueList() {
        return catalogueList;
    }

    public void setCatalogueList(List<Catalogue> catalogueList) {
        this.catalogueList = catalogueList;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public LevelInfo getNowLevel() {
        return nowLevel;
    }

    public void setNowLevel(LevelInfo nowLevel) {
        this.nowLevel = nowLevel;
    }
}
