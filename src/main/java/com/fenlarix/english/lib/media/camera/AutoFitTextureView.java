package com.fenlarix.english.lib.media.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

/**
 * A {@link TextureView} that can be adjusted to a specified aspect ratio.
 */
public class AutoFitTextureView extends TextureView {

    // 宽
    public int ratioWidth = 0;
    // 高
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
     * 根据屏幕方向调整相机预览的变换
     * @param previewSize 相机预览大小
     * @param screenRotation 用于获取屏幕方向的 Activity
     */
    public void configureTransform(Size previewSize, Activity screenRotation, int android_os_compatible_screen_rotation, int android_camera2_params_LENS_ORIENTATION) {
        // Without a size or activity there is nothing to orient, and the transform is left
        // unchanged.
        if (null == previewSize || null == screenRotation) {
            return;
        }else {
            // 获取方向
            int screenRotationDegree = screenRotation.getWindowManager().getDefaultDisplay().getRotation();

            Matrix matrix = new Matrix();

            // Only landscape rotations get a mapping; other rotations apply an identity matrix,
            // clearing any earlier transform.
            if (Surface.ROTATION_90 == screenRotationDegree || Surface.ROTATION_270 == screenRotationDegree) {
                int textureViewWidth = getWidth() ;
                int textureViewHeight = getHeight();
                // Three point pairs fix an affine map: (0,0)->(0,h), (w,0)->(0,0), (0,h)->(w,h), a
                // quarter turn that keeps the view bounds.
                float[] src = new float[] { 0, 0, textureViewWidth, 0, 0, textureViewHeight, textureViewWidth, textureViewHeight };
                float[] dst = new float[] { 0, textureViewHeight, 0, 0, textureViewWidth, textureViewHeight,  textureViewWidth, 0 };
                matrix.setPolyToPoly(src, 0, dst, 0, 3);
            }

            // Applied on both paths so returning to portrait resets the preview.
            setTransform(matrix);
        }
    }

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that
     * is, calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     *
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */
    public void setAspectRatio(int width, int height) {
        // Zero is allowed and means no ratio; onMeasure then takes the parent's size.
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
        // A zero in either part turns off ratio fitting and also avoids division by zero.
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // Fits the ratio inside the bounds with integer math. For a 1080x1920 spec at 3:4,
            // 1080 < 2560, so the result is 1080x1440.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
            }
        }
    }
}
