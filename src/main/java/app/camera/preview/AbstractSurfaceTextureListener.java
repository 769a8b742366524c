/*
 * Adapts TextureView.SurfaceTextureListener to two abstract hooks: availability and size changes
 * are passed on without the SurfaceTexture itself, and destruction and frame updates are handled
 * here.
 */
package app.camera.preview;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public abstract class AbstractSurfaceTextureListener implements TextureView.SurfaceTextureListener {

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        onSurfaceAvailable();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells the TextureView not to release the SurfaceTexture itself, which
        // leaves releasing it to the client.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }


    public abstract void onSurfaceAvailable();

    public abstract void onSurfaceSizeChanged(int width, int height);

}
