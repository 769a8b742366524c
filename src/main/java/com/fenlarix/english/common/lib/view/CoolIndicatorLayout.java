/*
 * Wraps a CoolIndicator progress bar as an AgentWeb indicator view. The constructor creates the
 * bar for the hosting Activity, gives it the library's default drawable and adds it as a
 * full-width strip 3 dp tall. show makes the layout visible and starts the bar, and hide asks the
 * bar to complete. Numeric progress updates are ignored, so the bar follows its own animation
 * rather than reported percentages.
 */
package com.fenlarix.english.common.lib.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.coolindicator.sdk.CoolIndicator;
import com.coolindicator.sdk.R;
import com.just.agentweb.AgentWebUtils;
import com.just.agentweb.BaseIndicatorView;

/**
 * 加载状态实现方案
 */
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
        // The cast requires an Activity context; building this view with any other context type
        // throws ClassCastException.
        indicator = CoolIndicator.create((Activity)context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The theme-aware getDrawable overload needs API 21, so older versions fall back to
            // the one-argument form.
            indicator.setProgressDrawable(context.getResources().getDrawable(R.drawable.default_drawable_indicator, context.getTheme()));
        } else {
            indicator.setProgressDrawable(context.getResources().getDrawable(R.drawable.default_drawable_indicator));
        }
        this.addView(indicator,offerLayoutParams());
    }

    @Override
    public void show() {
        this.setVisibility(View.VISIBLE);
        indicator.start();
    }

    @Override
    public void hide() {
        // Visibility is left as it is here; only show changes it.
        indicator.complete();
    }

    @Override
    public void setProgress(int newProgress) {
    }

    @Override
    public FrameLayout.LayoutParams offerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AgentWebUtils.dp2px(getContext(), 3));
    }
}
