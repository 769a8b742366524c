/*
 * Stand-in for SmartRefreshHorizontal's ScrollBoundaryHorizontal (com.scwang.smart:
 * refresh-layout-horizontal, not served here): whether the content, or the child under the touch,
 * can still scroll sideways, so that a pull may start refreshing or loading more.
 */
package com.scwang.smart.refresh.horizontal;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

public class ScrollBoundaryHorizontal {

    /** True when nothing under the touch can scroll further left. */
    public static boolean canRefresh(View targetView, PointF touch) {
        if (targetView.canScrollHorizontally(-1) && targetView.getVisibility() == View.VISIBLE) {
            return false;
        }
        View child = childUnder(targetView, touch);
        if (child != null) {
            PointF point = new PointF(touch.x - child.getLeft(), touch.y - child.getTop());
            return canRefresh(child, point);
        }
        return true;
    }

    /** True when nothing under the touch can scroll further right (or the content is not full, if allowed). */
    public static boolean canLoadMore(View targetView, PointF touch, boolean contentNotFull) {
        if (targetView.canScrollHorizontally(1) && targetView.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (!contentNotFull && !targetView.canScrollHorizontally(-1)) {
            return false;
        }
        View child = childUnder(targetView, touch);
        if (child != null) {
            PointF point = new PointF(touch.x - child.getLeft(), touch.y - child.getTop());
            return canLoadMore(child, point, contentNotFull);
        }
        return true;
    }

    private static View childUnder(View targetView, PointF touch) {
        if (!(targetView instanceof ViewGroup) || touch == null) {
            return null;
        }
        ViewGroup group = (ViewGroup) targetView;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && touch.x >= child.getLeft() && touch.x < child.getRight()
                    && touch.y >= child.getTop() && touch.y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }
}
