/*
 * Extends ViewPager with a canScroll switch: while it is false the pager neither intercepts nor
 * consumes touch events, so swipes pass on to children or parents and touch paging stops, and
 * setting it true restores normal ViewPager handling.
 */
package com.fenlarix.english.common.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 是否能够显示滚动切页
 */
public class CommonViewPager extends ViewPager {

    /**
     * Defaults to true; being public, a direct write takes effect on the next touch event just as
     * setCanScroll does.
     */
    public boolean canScroll = true;

    public CommonViewPager(Context context) {
        super(context);
    }

    public CommonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        /** return false就表示不消费事件 **/
        if (!canScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    // 拦截点击事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /** return false就表示不拦截事件 **/
        if (!canScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
