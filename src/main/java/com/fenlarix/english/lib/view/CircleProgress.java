/*
 * Draws a circular progress ring. It paints a full background circle in circleOutsideColor, then
 * an arc in circleProgressColor that starts at twelve o'clock and spans progress × 360 degrees,
 * clockwise unless reverse() was called. onLayout must run before onDraw, because onDraw uses the
 * radius, stroke width and arcBounds that onLayout computes. setProgress caps the angle at 360 and
 * calls ProgressListener.onComplete once each time the ring fills. It repaints through the UI
 * thread.
 */
package com.fenlarix.english.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;

public class CircleProgress extends View {

    public interface ProgressListener {
        void onComplete();
    }

    public int mode = 3;
    public static final int FULL_CIRCLE = 360;
    public Paint paint;
    /**
     * Arc angle in degrees. setProgress caps it at 360 but does not clamp values below 0.
     */
    public float sweepAngle = 0f;
    public int circleOutsideColor;
    public int circleProgressColor;

    /**
     * Stops onComplete from firing repeatedly while progress stays at full; any setProgress below
     * full clears it again.
     */
    public boolean completed = false;
    public ProgressListener progressListener;
    public float radius;
    public float strokeWidth;

    public RectF arcBounds;
    public boolean reversed = false;

    public CircleProgress(Context context) {
        super(context);
        initView();
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CircleProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // A colour of 0 is fully transparent, so the background circle is invisible until a colour
        // is set.
        circleOutsideColor = 0;
        // ARGB with alpha 0xB3, which is 179/255, or about 70% opacity.
        circleProgressColor = 0xB36870E3;

        paint = new Paint();
        paint.setAntiAlias(true);// 设置画笔为抗锯齿
        paint.setDither(true);// 设定是否使用图像抖动处理，会使绘制出来的图片颜色更加平滑和饱满，图像更加清晰

    }

    /**
     * Makes both circles transparent but leaves sweepAngle and completed unchanged.
     */
    public void reset() {
        circleProgressColor = 0;
        circleOutsideColor = 0;
        invalidate();
    }

    public void clearProgress() {
        setProgress(0);
    }

    /**
     * There is no call that sets this back to false; it does not invalidate, so the change shows
     * on the next redraw.
     */
    public void reverse() {
        reversed = true;
    }

    public void setHighlightColor() {
        circleOutsideColor = 0xFFF2F4F5;
        invalidate();
    }

    /**
     * For example, a sweepAngle of 90 returns 0.25.
     */
    public float getProgress() {
        return sweepAngle / FULL_CIRCLE;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(circleOutsideColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(getWidth()/2f, getHeight()/2f, radius, paint);

        paint.setColor(circleProgressColor);
        if(!reversed) {
            canvas.drawArc(arcBounds, -90, sweepAngle, false, paint);
        } else {
            canvas.drawArc(arcBounds, -90, -sweepAngle, false, paint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Geometry is computed only once, on the first layout; later size changes keep the old
        // values. A width of 200 gives a stroke of 9, a radius of 95.5 and bounds from 4.5 to
        // 195.5.
        if(radius == 0) {
            final float viewWidth = getWidth();
            strokeWidth = viewWidth * 0.045f;
            radius = (viewWidth - strokeWidth) / 2f;

            // Both axes use the view width, so the arc is square even if the height differs.
            arcBounds = new RectF(
                    0 + strokeWidth / 2f,
                    0 + strokeWidth / 2f,
                            viewWidth - strokeWidth / 2f,
                            viewWidth - strokeWidth / 2f
            );
        }
    }

    /**
     * Unlike setHighlightColor, this setter does not invalidate, so the new colour shows on the
     * next draw.
     */
    public void setCircleOutsideColor(int color) {
        circleOutsideColor = color;
    }

    public void setCircleProgressColor(int color) {
        circleProgressColor = color;
    }

    public void setOnProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * For example, progress 0.5 gives 180 degrees, and 1.2 gives 432, which is capped to 360.
     */
    public void setProgress(float progress) {
        float angle = FULL_CIRCLE * progress;
        try {
            sweepAngle = angle;
            if(angle >= FULL_CIRCLE) {
                sweepAngle = FULL_CIRCLE;
                if(!completed) {
                    completed = true;
                    // Redraw and callback are posted through ThreadUtils.runOnUiThread, so setProgress can be called
                    // from any thread that path supports.
                    ThreadUtils.runOnUiThread(() -> {
                                invalidate();
                                if(progressListener != null) {
                                    progressListener.onComplete();
                                }
                    });
                }
            } else {
                completed = false;
                ThreadUtils.runOnUiThread(() -> invalidate());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
