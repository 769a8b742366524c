/*
 * Holds one page index, meant to be HOME, LESSON or MINE. The constructor stores it without
 * checking, and getPage returns it.
 */
package com.fenlarix.english.config.event;

import androidx.annotation.Keep;

@Keep
public class MainSwitchEvent {
    public static final int HOME = 0;//首页
    public static final int LESSON = 1;//课程
    public static final int MINE = 2;//我的
    public int page;//跳转页面
    public MainSwitchEvent(int page){
        this.page = page;
    }
    public int getPage() {
        return page;
    }
}
