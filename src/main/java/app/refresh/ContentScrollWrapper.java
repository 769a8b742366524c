/*
 * Lets the refresh layout's finish animation scroll the wrapped view sideways.
 * scrollContentWhenFinished decides whether to take part and returns this as the update listener,
 * and onAnimationUpdate then applies each frame's change.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.scwang.smart.refresh.layout.wrapper.RefreshContentWrapper;

public class ContentScrollWrapper extends RefreshContentWrapper
{
    public ContentScrollWrapper(@NonNull View scrollableView) {
        super(scrollableView);
    }


    /**
     * Takes part only when the spinner is non-zero and the view can still scroll horizontally in
     * the direction that matches the spinner's sign. mLastSpinner is set as the baseline for the
     * first frame's delta.
     */
    @Override
    public ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int spinner) {
        if (mScrollableView != null && spinner != 0)
        {
            if (spinner < 0 && mScrollableView.canScrollHorizontally(1) || spinner > 0 && mScrollableView.canScrollHorizontally(-1))
            {
                mLastSpinner = spinner;
                return this;
            }
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each frame scrolls by the change since the last frame; for example, last -100 and value
        // -60 scrolls by 40. mLastSpinner is updated even if scrolling throws.
        int value = (int) animation.getAnimatedValue();
        try {
            if (mScrollableView instanceof AbsListView) {
                SmartUtil.scrollListBy(((AbsListView) mScrollableView), value - mLastSpinner);
            } else {
                mScrollableView.scrollBy(value - mLastSpinner, 0);
            }
        } catch (Throwable e) {
        }
        mLastSpinner = value;
    }

}
