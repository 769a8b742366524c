/*
 * Reacts to the camera device opening by reporting it to a listener, then building a preview
 * capture request that targets the texture view's surface and, when a recorder is given, the
 * recorder's input surface. Both surfaces go into one capture session, and its
 * CaptureSessionCallback starts the repeating request.
 */
package app.camera.preview;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaRecorder;
import android.util.Size;
import android.view.Surface;

import com.fenlarix.english.lib.media.camera.AutoFitTextureView;

import java.util.ArrayList;
import java.util.List;

public class PreviewSessionCallback extends CameraDevice.StateCallback {

    public MediaRecorder recorder;

    public AutoFitTextureView textureView;

    public Size previewSize;

    public PreviewSessionCallback.OpenedListener listener;

    public PreviewSessionCallback(MediaRecorder recorder, AutoFitTextureView textureView,
                                  Size previewSize, OpenedListener listener) {
        this.recorder = recorder;
        this.textureView = textureView;
        this.previewSize = previewSize;
        this.listener = listener;
    }

    @Override
    public void onOpened(CameraDevice camera) {
        // Reported before the session setup, so the device is handed back even when the steps
        // below return early or throw.
        if(listener != null) {
            listener.onCameraOpened(camera);
        }
        try {
            List<Surface> outputSurfaces = new ArrayList<>();
            CaptureRequest.Builder requestBuilder = camera.createCaptureRequest(
                    CameraDevice.TEMPLATE_PREVIEW);

            SurfaceTexture texture = textureView.getSurfaceTexture();
            if(texture == null) {
                return;
            }
            // Makes the camera produce buffers at previewSize rather than at the view's size.
            texture.setDefaultBufferSize(previewSize.getWidth(),
                    previewSize.getHeight());
            Surface previewSurface = new Surface(texture);
            outputSurfaces.add(previewSurface);
            requestBuilder.addTarget(previewSurface);

            if(recorder != null) {
                // MediaRecorder.getSurface works only after the recorder has been prepared.
                Surface recorderSurface = recorder.getSurface();
                outputSurfaces.add(recorderSurface);
                requestBuilder.addTarget(recorderSurface);
            }

            CaptureRequest request = requestBuilder.build();
            // A session's outputs must include every surface the request targets, which is why
            // both lists are filled together.
            camera.createCaptureSession(outputSurfaces, new CaptureSessionCallback(camera, request),
                    null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisconnected(CameraDevice camera) {

    }

    @Override
    public void onError(CameraDevice camera, int error) {

    }

    public interface OpenedListener {
        void onCameraOpened(CameraDevice device);
    }
}
