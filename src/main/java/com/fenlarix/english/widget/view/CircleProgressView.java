/*
 * Draws a circular progress ring that fills clockwise from the top, and once it is full animates a
 * white check mark and notifies a listener. setProgress stores the fraction as a sweep angle and
 * redraws. onLayout derives the stroke, radius, arc bounds and check-mark start point from the
 * view size, once. onDraw paints the track and the arc, then extends the check path by one step
 * per frame, scheduling redraws until the right end is reached.
 */
package com.fenlarix.english.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 圆形进度条
 */
public class CircleProgressView extends View {

    /**
     * 旋转一圈完成所需角度
     */
    public static final int FULL_ANGLE = 360;
    /**
     * 圆环进度的颜色
     */
    public int progressColor;
    /**
     * 圆环轨道的颜色
     */
    public int trackColor;

    /**
     * 圆的半径
     */
    public float radius;

    /**
     * Set in onLayout to 4.5% of the view width; the radius and arc bounds are inset by half of it
     * so the stroke stays inside the view.
     */
    public float strokeWidth;

    public Paint paint;

    /**
     * 圆的边界
     */
    public RectF arcBounds;

    /**
     * 圆环扫过的角度
     */
    public float sweepAngle;

    public OnProgressListener listener;

    /**
     * 每次绘制的步长（x坐标、y坐标改动一次，即为一个步长）
     */
    public int stepSize = 3;

    /**
     * Check-mark coordinates in pixels, set in onLayout; currentX and currentY are the moving pen
     * tip that onDraw advances.
     */
    public int startX, startY, midX, endX, currentX, currentY;

    /**
     * 路径
     */
    public Path progressPath;

    public CircleProgressView(Context context) {
        super(context);
        init();
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        trackColor = Color.TRANSPARENT;
        progressColor = 0xB36870E3;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    /**
     * Only the colors become transparent; sweepAngle and the check path keep their values.
     */
    public void reset() {
        progressColor = Color.TRANSPARENT;
        trackColor = Color.TRANSPARENT;
        invalidate();
    }

    public void clearProgress() {
        setProgress(0);
    }

    public void highlight() {
        trackColor = 0xFFF2F4F5;
        invalidate();
    }

    public float getProgress() {
        return sweepAngle / FULL_ANGLE;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制圆环轨道
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(trackColor);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);

        // 绘制圆环进度
        paint.setColor(progressColor);
        // An angle of -90 degrees is twelve o'clock, so the arc grows clockwise from the top by
        // sweepAngle.
        canvas.drawArc(arcBounds, -90f, sweepAngle, false, paint);

        // 进度完成后逐步绘制对勾
        if (!(sweepAngle < FULL_ANGLE)) {
            paint.setColor(0xFFFFFFFF);

            // This runs on every draw pass while the ring is full, including each animation frame
            // of the check.
            if (listener != null) {
                listener.onComplete();
            }

            // Each frame moves one step right, and down by the same amount before midX or up after
            // it, giving two 45-degree strokes; invalidate requests the next frame until endX is
            // reached.
            if (currentX < endX) {
                currentX += stepSize;
                if (currentX < midX) {
                    currentY += stepSize;
                } else {
                    currentY -= stepSize;
                }

                invalidate();
            }

            progressPath.lineTo(currentX, currentY);
            canvas.drawPath(progressPath, paint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The geometry is computed only on the first layout. For a width of 200: the stroke is 9,
        // the radius 95.5, checkWidth 85, startX 57, midX 90 and endX 143.
        if (radius == 0 || progressPath == null) {
            float width = (float) getWidth();
            strokeWidth = width * 0.045f;
            radius = (width - strokeWidth) / 2;
            arcBounds = new RectF(0 + strokeWidth / 2, 0 + strokeWidth / 2,
                    width - strokeWidth / 2, width - strokeWidth / 2);

            int checkWidth = (int) ((getWidth() - strokeWidth) * 0.45);
            int checkHigh = (int) ((getHeight() - strokeWidth) * 0.32);

            startX = (getWidth() - checkWidth) / 2;
            startY = getHeight() / 2;
            currentX = startX;
            currentY = startY;

            midX = (int) (startX + checkWidth * 0.39);
            endX = getWidth() - (getWidth() - checkWidth) / 2;

            int checkTop = (getHeight() - checkHigh) / 2;

            progressPath = new Path();
            progressPath.moveTo(startX, startY);
        }
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        // A progress of 1 or more maps to the full 360 degrees, which starts the check animation.
        sweepAngle = progress * FULL_ANGLE;
        if (sweepAngle >= FULL_ANGLE) {
            sweepAngle = FULL_ANGLE;

        }
        invalidate();
    }

    public interface OnProgressListener {
        void onComplete();
    }
}
