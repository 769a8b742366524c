/*
 * Colors a pager tab title with a hard flip instead of a blend. While a tab scrolls in, its text
 * turns to the selected color once the enter fraction reaches the threshold. While it scrolls out,
 * it turns back to the normal color at the same point. Selection callbacks are empty, so scroll
 * progress alone sets the color.
 */
package com.fenlarix.english.login.lib;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    /**
     * Fraction where the flip happens, from 0 to 1. With 0.5, enterPercent 0.4 keeps the normal
     * color and 0.6 shows the selected one.
     */
    public float changePercent = 0.5f;

    public float getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (enterPercent >= changePercent) {
            setTextColor(mSelectedColor);
        } else {
            setTextColor(mNormalColor);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (leavePercent >= changePercent) {
            setTextColor(mNormalColor);
        } else {
            setTextColor(mSelectedColor);
        }
    }

    /**
     * Left empty so that selecting or deselecting without scrolling does not override the color
     * that onEnter and onLeave set.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

}
