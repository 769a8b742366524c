/*
 * Builds everything in code: a frame with one centred label, a rounded two-colour background and
 * clickability. Callers change only the text, the width and the click listener, through thin
 * wrappers.
 */
package com.fenlarix.english.common.ui.cell;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import core.app.base.ui.util.DrawableBuilder;

/**
 * The app's rounded yellow button: a label on a shape that darkens while pressed.
 */
public class AelButtonCell extends FrameLayout {
    public TextView textView;

    public AelButtonCell(Context context) {
        this(context, null);
    }

    public AelButtonCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#3E2723"));
        textView.setTextSize(18);
        textView.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(8), SizeUtils.dp2px(16), SizeUtils.dp2px(8));
        // The label takes its drawable state from the frame, so anything state-dependent on the
        // label follows touches on the frame.
        textView.setDuplicateParentStateEnabled(true);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setBackground(DrawableBuilder.shape().radius(SizeUtils.dp2px(24))
                .solidColor(Color.parseColor("#FFC93C")).selectedSolidColor(Color.parseColor("#E0A800")).build());
        // The frame, not the label, takes the clicks, so the listener from setButtonClickListener
        // fires anywhere on the button.
        setClickable(true);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /** The button's width, in dp. */
    public void setWidth(float width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Without layout params, that is before the view is added to a parent, the call does
        // nothing; e.g. setWidth(200) sets 200 dp converted to pixels.
        if (params != null) {
            params.width = SizeUtils.dp2px(width);
            setLayoutParams(params);
        }
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
