/*
 * A progress indicator for AgentWeb pages that wraps a CoolIndicator bar in a full-width strip 3dp
 * high. The bar animates between show(), which makes the layout visible and starts it, and hide(),
 * which completes it; numeric progress passed to setProgress is ignored.
 */
package com.fenlarix.english.common.widget.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.coolindicator.sdk.CoolIndicator;
import com.coolindicator.sdk.R;
import com.just.agentweb.AgentWebUtils;
import com.just.agentweb.BaseIndicatorView;

public class CoolIndicatorLayout extends BaseIndicatorView {
    public static final String TAG = CoolIndicatorLayout.class.getSimpleName();

    public CoolIndicator indicator = null;

    public CoolIndicatorLayout(Context context) {
        this(context, null);
    }

    public CoolIndicatorLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CoolIndicatorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is cast to Activity, so building this from any other kind of context throws
        // ClassCastException.
        indicator = CoolIndicator.create((Activity) context);
        // The getDrawable overload that takes a Theme exists from API 21; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= 21) {
            indicator.setProgressDrawable(context.getResources().getDrawable(R.drawable.default_drawable_indicator, context.getTheme()));
        } else {
            indicator.setProgressDrawable(context.getResources().getDrawable(R.drawable.default_drawable_indicator));
        }

        addView(indicator, offerLayoutParams());
    }

    @Override
    public void setProgress(int newProgress) {

    }

    @Override
    public void hide() {
        // Only completes the bar; the layout's visibility is not changed here.
        indicator.complete();
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        indicator.start();
    }

    @Override
    public FrameLayout.LayoutParams offerLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, AgentWebUtils.dp2px(getContext(), 3));
    }


}
