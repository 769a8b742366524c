/* Stand-in for GSYVideoPlayer's GSYRenderView: the TextureView that the picture is drawn on, sized to the show type. */
package com.shuyu.gsyvideoplayer.render.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class GSYRenderView {
    private TextureView textureView;

    public interface SurfaceListener {
        void onSurfaceAvailable(Surface surface);

        void onSurfaceSizeChanged(Surface surface, int width, int height);
    }

    public void addView(Context context, ViewGroup container, SurfaceListener listener) {
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                listener.onSurfaceAvailable(new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                listener.onSurfaceSizeChanged(new Surface(texture), width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        container.removeAllViews();
        container.addView(textureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Applies the current show type: full types fill the container, others keep the video's ratio. */
    public void requestLayout() {
        if (textureView == null) {
            return;
        }
        // In this stub only the two full types change the layout params, and any other type leaves
        // the size as it is; the library's render view measures itself to the ratio that the show
        // type picks.
        int type = GSYVideoType.getShowType();
        ViewGroup.LayoutParams params = textureView.getLayoutParams();
        if (params != null && (type == GSYVideoType.SCREEN_TYPE_FULL || type == GSYVideoType.SCREEN_MATCH_FULL)) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        textureView.requestLayout();
    }

    public int getWidth() {
        return textureView == null ? 0 : textureView.getWidth();
    }

    public void setTransform(Matrix transform) {
        if (textureView != null) {
            textureView.setTransform(transform);
        }
    }

    public void invalidate() {
        if (textureView != null) {
            textureView.invalidate();
        }
    }
}
