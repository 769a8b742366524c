/*
 * Makes the vertical SmartRefreshLayout work horizontally by rotating the whole layout -90 degrees
 * and each content child back by 90, so its refresh and load-more gestures happen at the two
 * horizontal ends. Boundary checks use horizontal scroll tests, and onMeasure swaps the measure
 * specs. onLayout first shifts its own frame so the rotated box lands on the area it was given.
 * The relayouting flag then makes the re-entered onLayout place content children with swapped
 * sizes before the parent's layout pass runs.
 */
package com.fenlarix.english.common.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenlarix.english.common.R;
import com.scwang.smart.refresh.horizontal.ScrollBoundaryHorizontal;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshContent;

import app.refresh.ContentScrollWrapper;
import app.refresh.DefaultBoundaryDecider;

/**
 * 左右滑动容器
 */
public class SmartRefreshHorizontal extends SmartRefreshLayout {

    public SmartRefreshHorizontal(Context context) {
        this(context, null);
    }

    /**
     * True only during the nested layout call in onLayout's else branch, so the re-entered
     * onLayout places children instead of shifting the frame again.
     */
    public boolean relayouting = false;

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableAutoLoadMore(false);
        // The decider reports whether content can still scroll horizontally at either end, using
        // the latest touch event and the load-more-when-not-full setting.
        setScrollBoundaryDecider(new DefaultBoundaryDecider() {
            @Override
            public boolean canLoadMore(View content) {
                return ScrollBoundaryHorizontal.canLoadMore(content, mActionEvent, mEnableLoadMoreWhenContentNotFull);
            }

            @Override
            public boolean canRefresh(View content) {
                return ScrollBoundaryHorizontal.canRefresh(content, mActionEvent);
            }
        });

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The library's content wrapper is swapped for a ContentScrollWrapper; the instanceof
        // check stops re-wrapping on later attaches. The new wrapper is then given the same
        // decider, not-full setting, kernel and fixed views.
        if (mRefreshContent != null && !(mRefreshContent instanceof ContentScrollWrapper)) {
            mRefreshContent = new ContentScrollWrapper(mRefreshContent.getView());
            int headerId = mFixedHeaderViewId;
            int footerId = mFixedFooterViewId;
            // An id of zero or less means no fixed header or footer was set, so null is passed.
            View headerView = headerId > 0 ? findViewById(headerId) : null;
            View footerView = footerId > 0 ? findViewById(footerId) : null;

            mRefreshContent.setScrollBoundaryDecider(mScrollBoundaryDecider);
            mRefreshContent.setEnableLoadMoreWhenContentNotFull(mEnableLoadMoreWhenContentNotFull);
            mRefreshContent.setUpComponent(mKernel, headerView, footerView);

        }
        // 整体旋转 -90 度，内容再旋转 90 度，实现横向刷新
        this.setRotation(-90);
    }

    // 宽高互换，适配旋转后的布局
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A parent offering 300 wide by 600 tall gets a layout measured 600 wide by 300 tall,
        // which is its size once rotated.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // verticalDifference is half the height minus the width; bounds 0,0,600,300 give (300 -
        // 600) / 2 = -150.
        int width = r - l, height = b - t, verticalDifference = (height - width) / 2;
        if (relayouting) {

            RefreshComponent mRefreshHeader = this.mRefreshHeader;
            RefreshComponent mRefreshFooter = this.mRefreshFooter;
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                // Header and footer are skipped, so only content children are rotated and placed
                // here.
                if ((mRefreshHeader == null || child != mRefreshHeader.getView())
                        && (mRefreshFooter == null || child != mRefreshFooter.getView())) {
                    if (child.getVisibility() != GONE) {
                        // Paddings and margins are subtracted along the axis they lie on after the
                        // quarter turn, so vertical ones shrink the content width and horizontal
                        // ones its height.
                        int contentWidth = width - (paddingTop + paddingBottom);
                        int contentHeight = height - (paddingLeft + paddingRight);
                        int childLeft = paddingBottom;
                        int childTop = paddingLeft;
                        ViewGroup.LayoutParams lp = child.getLayoutParams();
                        if (lp instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                            contentWidth -= mlp.topMargin + mlp.bottomMargin;
                            contentHeight -= mlp.rightMargin + mlp.leftMargin;
                            childLeft += mlp.bottomMargin;
                            childTop += mlp.leftMargin;
                        }
                        // Shifting by half the difference centres the child's box in the content
                        // area, so its 90 degree turn about its centre fills that area;
                        // contentWidth 600 and contentHeight 300 give childLeft +150 and childTop
                        // -150.
                        childLeft += (contentWidth - contentHeight) / 2;
                        childTop -= (contentWidth - contentHeight) / 2;
                        child.setRotation(90);
                        child.setTag(R.id.srl_tag, "GONE");
                        // Exact sizes are swapped, so the child measures 300 wide by 600 tall in
                        // the example, the box its rotation turns into 600 by 300.
                        child.measure(MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY));

                        child.layout(childLeft, childTop, childLeft + contentHeight, childTop + contentWidth);

                    }
                }
            }
            super.onLayout(changed, l, t, r, b);
        } else {
            // 按旋转后的位置重新布局自身
            t -= verticalDifference;
            l += verticalDifference;
            relayouting = true;
            // super.layout moves the frame and re-enters onLayout with the flag set, and resetting
            // the flag afterwards keeps the next outside layout on this branch. Bounds 0,0,600,300
            // become -150,150,450,450, a 600 by 300 box centred at 150,300, which the -90 turn
            // maps onto the 300 wide, 600 tall area first offered.
            super.layout(l, t, l + width, t + height);
            relayouting = false;
        }
    }


}
