/*
 * Stroke settings live in two public fields, set by either apply method; both methods also
 * invalidate, so the next onDraw uses the new values.
 */
package com.fenlarix.english.common.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A text view whose text has an outline: the text is drawn once stroked in the outline colour, then
 * filled on top.
 */
public class StrokeTextView extends AppCompatTextView {
    /**
     * 0, the default, draws no outline.
     */
    public int strokeWidth;
    public int strokeColor;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Outline width in pixels and its colour resource. */
    public void applyStroke(int width, @ColorRes int colorRes) {
        strokeWidth = width;
        strokeColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    /** Outline width in pixels and its colour as text, e.g. "#CF640B". */
    public void applyStrokeByName(int width, String color) {
        strokeWidth = width;
        // parseColor throws IllegalArgumentException on text it cannot read as a colour.
        strokeColor = android.graphics.Color.parseColor(color);
        invalidate();
    }

    /** The view that draws the outline (this view: its shadow sits under the outline). */
    public TextView getBorderText() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skipped when there is no outline, or before the text has been laid out.
        if (strokeWidth > 0 && getLayout() != null) {
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // Moves the canvas past the padding, so the Layout's lines start where the text area
            // begins.
            canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
            getLayout().draw(canvas);
            canvas.restore();
            // The paint is shared with TextView, so the fill style is put back. TextView sets the
            // paint colour to the text colour when it draws, so the fill does not come out in the
            // outline colour.
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }
}
