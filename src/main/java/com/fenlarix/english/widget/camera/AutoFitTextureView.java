/*
 * A TextureView that can shrink itself to a set aspect ratio and can rotate and scale its content
 * to match the display rotation. setAspectRatio stores the ratio in two public fields and requests
 * a layout pass. onMeasure then fits the largest box of that ratio inside the size it is offered.
 * configureTransform is a separate call: it takes the preview size and the activity's rotation,
 * builds a Matrix and passes it to setTransform.
 */
package com.fenlarix.english.widget.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

public class AutoFitTextureView extends TextureView {

    /**
     * Width part of the aspect ratio; 0 in either field means no ratio, and onMeasure then keeps
     * the full offered size.
     */
    public int ratioWidth = 0;

    public int ratioHeight = 0;

    public AutoFitTextureView(Context context) {
        super(context);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Applies a {@link Matrix} transformation to this view so that the camera preview fits it
     * for the current display rotation.
     *
     * @param previewSize
     *         The preview camera size
     * @param activity
     *         The activity whose display rotation is used
     * @param viewWidth
     *         The width of this view
     * @param viewHeight
     *         The height of this view
     */
    public void configureTransform(Size previewSize, Activity activity, int viewWidth, int viewHeight) {
        // Returns without calling setTransform, so any matrix set by an earlier call stays in
        // effect.
        if (previewSize == null || activity == null) {
            return;
        }
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        //因为sensor坐标系和view坐标系的宽高是相反的，所以这里相反
        RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        // Only the two landscape rotations need the buffer rectangle mapped, scaled and rotated;
        // portrait 0 leaves the matrix as identity.
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            //让两个RectF的中心点重合，不然缩放和旋转的计算都会出现偏差
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            //使用FILL方式进行缩放，充满整个view
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            //计算缩放比例
            float scale = Math.max(
                    (float) viewHeight / previewSize.getHeight(),
                    (float) viewWidth / previewSize.getWidth());
            // The scale is the larger of the two ratios, so the preview covers the view. For
            // example, with a 1080x720 view and a 1920x1080 preview: 720/1080 = 0.667 and
            // 1080/1920 = 0.5625, so 0.667 is used.
            matrix.postScale(scale, scale, centerX, centerY);
            // Surface.ROTATION_90 is 1 and ROTATION_270 is 3, so this rotates by -90 and +90
            // degrees respectively, about the view centre.
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        } else if (Surface.ROTATION_180 == rotation) {
            // A half turn keeps the width and height, so no scaling is needed here.
            matrix.postRotate(180, centerX, centerY);
        }
        // For ROTATION_0 the matrix is still identity, which clears any earlier transform.
        setTransform(matrix);
    }

    public void setAspectRatio(int width, int height) {
        // Zero is allowed and switches ratio fitting off again; only negative values are rejected.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("width or height can not be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        // Triggers onMeasure so the new ratio takes effect.
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 未指定比例，返回默认尺寸
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height);
            return;
        }
        // Picks the dimension that limits the box. For a 4:3 ratio and a 1080x1920 spec: 1920*4/3
        // = 2560 is more than 1080, so the result is 1080 x 810. Integer division truncates.
        if (width < height * ratioWidth / ratioHeight) {
            setMeasuredDimension(width, width * ratioHeight / ratioWidth);
        } else {
            setMeasuredDimension(height * ratioWidth / ratioHeight, height);
        }
    }
}
