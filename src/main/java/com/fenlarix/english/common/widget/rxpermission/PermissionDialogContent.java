/*
 * Holds the title and body text for a permission prompt; both fields are public and can be
 * changed, and the getters turn null into an empty string so callers can show them directly.
 */
package com.fenlarix.english.common.widget.rxpermission;

import androidx.annotation.Keep;

/**
 * 权限弹窗文案bean类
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
        return content == null ? "" : content;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
