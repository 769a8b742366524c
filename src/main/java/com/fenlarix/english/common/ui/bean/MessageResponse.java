/*
 * Holds a message description, button text and an int type. The two String getters return an empty
 * string in place of null, so the text can be shown without null checks.
 */
package com.fenlarix.english.common.ui.bean;

import androidx.annotation.Keep;

@Keep
public class MessageResponse {
    public String msgBtn;
    public String msgDesc;
    public int type;

    public String getMsgBtn() {
        return msgBtn == null ? "" : msgBtn;
    }

    public String getMsgDesc() {
        return msgDesc == null ? "" : msgDesc;
    }

    public int getType() {
        return type;
    }

    public void setMsgBtn(String msgBtn) {
        this.msgBtn = msgBtn;
    }

    public void setMsgDesc(String msgDesc) {
        this.msgDesc = msgDesc;
    }

    public void setType(int type) {
        this.type = type;
    }
}
