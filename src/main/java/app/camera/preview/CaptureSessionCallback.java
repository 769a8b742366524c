/*
 * Starts the repeating capture request once the camera session is configured, and only logs when
 * configuration fails.
 */
package app.camera.preview;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import com.blankj.utilcode.util.LogUtils;

public class CaptureSessionCallback extends CameraCaptureSession.StateCallback {

    public CameraDevice cameraDevice;

    public CaptureRequest captureRequest;

    public CaptureSessionCallback(CameraDevice cameraDevice, CaptureRequest captureRequest) {
        this.cameraDevice = cameraDevice;
        this.captureRequest = captureRequest;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        if(cameraDevice == null) {
            return;
        }
        try {
            // With a null callback and handler, frames keep going to every target of the request
            // until the session is closed or replaced, and no per-frame results are observed.
            session.setRepeatingRequest(captureRequest, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        LogUtils.e("onConfigureFailed");
    }

}
