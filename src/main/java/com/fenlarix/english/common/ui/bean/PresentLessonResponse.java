/*
 * Holds a title, description and button text along with an int showToast flag. Each String getter
 * returns an empty string in place of null.
 */
package com.fenlarix.english.common.ui.bean;

import androidx.annotation.Keep;

@Keep
public class PresentLessonResponse {
    /**
     * Set to 0 at construction, which matches the int default. A later setter call or direct
     * assignment replaces it.
     */
    public int showToast = 0;
    public String msgTitle;
    public String msgDesc;
    public String msgBtn;

    public String getMsgBtn() {
        return msgBtn == null ? "" : msgBtn;
    }

    public String getMsgDesc() {
        return msgDesc == null ? "" : msgDesc;
    }

    public String getMsgTitle() {
        return msgTitle == null ? "" : msgTitle;
    }

    public int getShowToast() {
        return showToast;
    }

    public void setMsgBtn(String msgBtn) {
        this.msgBtn = msgBtn;
    }

    public void setMsgDesc(String msgDesc) {
        this.msgDesc = msgDesc;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setShowToast(int showToast) {
        this.showToast = showToast;
    }
}
