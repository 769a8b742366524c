/*
 * A ViewPager whose swipe paging can be switched off with setCanScroll. When canScroll is false,
 * both touch hooks return false, so the pager neither intercepts nor consumes touches and child
 * views still receive them.
 */
package com.fenlarix.english.common.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CommonViewPager extends ViewPager {
    public boolean canScroll = true;

    public CommonViewPager(Context context) {
        super(context);
    }

    public CommonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    /**
     * Takes effect on the next touch event; pages can still be changed from code.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
