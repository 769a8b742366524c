/*
 * Carries a feedback submission: the user id, a type code and the free-text description, each of
 * which can be changed after construction.
 */
package com.fenlarix.english.ui.mine.bean;

import androidx.annotation.Keep;

@Keep
public class FeedBackRequest {

    public String backDesc;
    public long userId;
    public int type;

    public FeedBackRequest(long userId, int type, String backDesc) {
        this.userId = userId;
        this.type = type;
        this.backDesc = backDesc;
    }

    /**
     * A null description reads back as an empty string.
     */
    public String getBackDesc() {
        return backDesc == null ? "" : backDesc;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public void setBackDesc(String backDesc) {
        this.backDesc = backDesc;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
