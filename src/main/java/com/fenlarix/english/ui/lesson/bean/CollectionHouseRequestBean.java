/*
 * Request body naming the user and the course package of a collection house. Both ids go through
 * the only constructor.
 */
package com.fenlarix.english.ui.lesson.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Whose collection house, in which level.
 */
@Keep
public class CollectionHouseRequestBean implements Serializable {
    public long userId;
    public long packageId;

    public CollectionHouseRequestBean(long userId, long packageId) {
        this.userId = userId;
        this.packageId = packageId;
    }
}
