/*
 * Holds a title and body text as two mutable strings; both getters return an empty string in place
 * of null, though direct reads of the public fields can still yield null.
 */
package com.fenlarix.english.common.lib.rxpermission;

import androidx.annotation.Keep;

/**
 * 权限申请没有打开，弹框提示的内容
 */
@Keep
public class PermissionDialogContent {
    public String title;
    public String content;

    public PermissionDialogContent(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        if(null == content) return "";
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        if(null == title) return "";
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
