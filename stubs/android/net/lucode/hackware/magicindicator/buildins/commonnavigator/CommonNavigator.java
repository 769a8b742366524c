/*
 * Stand-in for MagicIndicator's CommonNavigator: lays the adapter's titles out in a row (spread
 * evenly in adjust mode, else scrolling), draws the indicator over them and tells each title when
 * it is selected, left or entered as the pager moves.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private float mScrollPivotX = 0.5f;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<View> mTitles = new ArrayList<>();
    private int mCurrentIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerObserver(this::init);
        }
        init();
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    private void init() {
        removeAllViews();
        mTitles.clear();
        mTitleContainer = new LinearLayout(getContext());
        if (mAdjustMode) {
            addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                View view = (View) title;
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mTitleContainer.addView(view, lp);
                mTitles.add(view);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mIndicator != null) {
            // The indicator gets the title views. In MagicIndicator it gets PositionData holding
            // each title's edges and content bounds.
            mIndicator.onPositionDataProvide(mTitles);
        }
        select(Math.min(mCurrentIndex, Math.max(count - 1, 0)));
    }

    private void select(int index) {
        mCurrentIndex = index;
        for (int i = 0; i < mTitles.size(); i++) {
            IPagerTitleView title = (IPagerTitleView) mTitles.get(i);
            if (i == index) {
                title.onSelected(i, mTitles.size());
                title.onEnter(i, mTitles.size(), 1f, true);
            } else {
                title.onDeselected(i, mTitles.size());
                title.onLeave(i, mTitles.size(), 1f, true);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(index);
        }
        // The strip scrolls only when a page is selected. MagicIndicator's CommonNavigator, with
        // follow-touch on by default, also scrolls it in onPageScrolled while the pager is
        // dragged.
        if (!mAdjustMode && index < mTitles.size() && getChildAt(0) instanceof HorizontalScrollView) {
            View title = mTitles.get(index);
            int target = (int) (title.getLeft() + title.getWidth() / 2f - getWidth() * mScrollPivotX);
            ((HorizontalScrollView) getChildAt(0)).smoothScrollTo(Math.max(target, 0), 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitles.isEmpty()) {
            return;
        }
        int next = Math.min(position + 1, mTitles.size() - 1);
        // leftToRight is always true here, whichever way the pager moves. MagicIndicator's
        // CommonNavigator works the direction out from how the offset changes.
        if (position < mTitles.size() && next != position && positionOffset > 0f) {
            ((IPagerTitleView) mTitles.get(position)).onLeave(position, mTitles.size(), positionOffset, true);
            ((IPagerTitleView) mTitles.get(next)).onEnter(next, mTitles.size(), positionOffset, true);
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }
}
