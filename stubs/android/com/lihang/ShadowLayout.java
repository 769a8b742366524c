/*
 * Stand-in for ShadowLayout (com.github.lihangleo2:ShadowLayout, not served here): a FrameLayout
 * with a rounded background colour and stroke, set from XML (hl_cornerRadius, hl_layoutBackground,
 * hl_strokeColor, hl_strokeWith) or from code. The soft shadow is not drawn.
 */
package com.lihang;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final GradientDrawable background = new GradientDrawable();
    private int layoutBackground = Color.WHITE;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
            background.setCornerRadius(a.getDimension(R.styleable.ShadowLayout_hl_cornerRadius, 0f));
            layoutBackground = a.getColor(R.styleable.ShadowLayout_hl_layoutBackground, layoutBackground);
            strokeColor = a.getColor(R.styleable.ShadowLayout_hl_strokeColor, strokeColor);
            strokeWidth = (int) a.getDimension(R.styleable.ShadowLayout_hl_strokeWith, 0f);
            a.recycle();
        }
        apply();
    }

    public void setLayoutBackground(int color) {
        layoutBackground = color;
        apply();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        apply();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        apply();
    }

    private void apply() {
        background.setColor(layoutBackground);
        background.setStroke(strokeWidth, strokeColor);
        setBackground(background);
    }
}
