/*
 * Request for a level's backpack. It carries the same two ids as CollectionHouseRequestBean, but
 * with getters and setters. Both are primitive longs, so neither can be null, and the constructor
 * is the only way to build one.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;
import java.io.Serializable;

/**
 * Whose backpack, in which level.
 */
@Keep
public class LevelBackPackRequestBean implements Serializable {
    public long userId;
    public long packageId;

    public LevelBackPackRequestBean(long userId, long packageId) {
        this.userId = userId;
        this.packageId = packageId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }
}
