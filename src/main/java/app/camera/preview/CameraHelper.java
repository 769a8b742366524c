/*
 * Finds a front or back camera, picks its largest SurfaceTexture output size and opens it to
 * stream into an AutoFitTextureView and, when one is set, into a MediaRecorder surface. A caller
 * sets the texture view and recorder, then calls startPreview, which sets cameraId and
 * previewSize, closes any stored device and opens the camera at once or when the surface becomes
 * available. Opening is asynchronous: PreviewSessionCallback builds the capture session and
 * reports the device back, and it is stored so closeCamera can close it later.
 */
package app.camera.preview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaRecorder;
import android.util.Size;

import com.fenlarix.english.lib.media.camera.AutoFitTextureView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHelper {

    public CameraManager cameraManager;

    public AutoFitTextureView textureView;

    /**
     * Set asynchronously when the camera opens and cleared by closeCamera(), so it stays null
     * until the open completes.
     */
    public CameraDevice cameraDevice;

    /**
     * When non-null, its surface becomes a second target of the preview session.
     */
    public MediaRecorder mediaRecorder;

    /**
     * Largest SurfaceTexture output size of the chosen camera, used both for the texture buffer
     * and for the view transform.
     */
    public Size previewSize;

    /**
     * Overwritten on every startPreview, with null when no camera faces the requested way.
     */
    public String cameraId;

    public CameraHelper(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    private static CameraHelper instance;

    /** The helper that a screen sets up with init and then reaches through getInstance. */
    public static void init(Context context) {
        instance = new CameraHelper(context);
    }

    public static CameraHelper getInstance() {
        return instance;
    }

    /** The front camera, or null when there is none. */
    public String getCameraId() {
        return findCameraId(true);
    }

    /** The camera's output sizes for the class, largest first; null without a camera. */
    public List<Size> getOutputSizes(String id, Class clazz) {
        return id == null ? null : getSortedOutputSizes(id, clazz);
    }

    /**
     * Closes only the given device and leaves the cameraDevice field untouched, unlike
     * closeCamera().
     */
    public void closeCamera(CameraDevice device) {
        if (device != null) {
            device.close();
        }
    }

    /**
     * Returns the first id in CameraManager order whose lens faces front when reverse is true, or
     * back when it is false; null when none matches or camera access fails.
     */
    private String findCameraId(boolean reverse) {
        try {
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                int facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if(reverse) {
                    if(facing == CameraCharacteristics.LENS_FACING_FRONT) {
                        return id;
                    }
                } else {
                    if(facing == CameraCharacteristics.LENS_FACING_BACK) {
                        return id;
                    }
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Sizes for an image format in the order the stream configuration map gives them, unsorted;
     * null on CameraAccessException.
     */
    private List<Size> getOutputSizesForFormat(String id, int format) {
        try {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            return Arrays.asList(map.getOutputSizes(format));
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private List<Size> getSortedOutputSizes(String id, Class clazz) {
        try {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            List<Size> sizes = Arrays.asList(map.getOutputSizes(clazz));
            // sorted by area
            Collections.sort(sizes, new Comparator<Size>() {
                @Override
                public int compare(Size o1, Size o2) {
                    return o1.getWidth() * o1.getHeight() - o2.getWidth() * o2.getHeight();
                }
            });
            Collections.reverse(sizes);
            return sizes;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Always replaces cameraId, but replaces previewSize only when sizes were found, so a failed
     * lookup leaves the earlier size in place.
     */
    private void updatePreviewSize(boolean reverse) {
        cameraId = findCameraId(reverse);
        if(StringUtils.isEmpty(cameraId)) {
            return;
        }
        List<Size> sizes = getSortedOutputSizes(cameraId, SurfaceTexture.class);
        if(CollectionUtils.isEmpty(sizes)) {
            return;
        }
        previewSize = sizes.get(0);
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        try {
            // 横竖屏处理
            ActivityUtils.getTopActivity().getWindowManager().getDefaultDisplay().getOrientation();
            textureView.configureTransform(previewSize, ActivityUtils.getTopActivity(), previewSize.getWidth(), previewSize.getHeight());
            // A null handler runs the device callbacks on the calling thread's looper; the
            // listener stores the opened device so closeCamera() can reach it.
            cameraManager.openCamera(cameraId, new PreviewSessionCallback(
                    mediaRecorder, textureView, previewSize, new PreviewSessionCallback.OpenedListener() {
                @Override
                public void onCameraOpened(CameraDevice device) {
                    cameraDevice = device;
                }
            }), null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    /**
     * textureView must be set first; returns without opening when no camera faces the requested
     * way or no preview size is known.
     */
    public void startPreview(boolean reverse) {
        updatePreviewSize(reverse);
        if(textureView == null || previewSize == null) {
            return;
        }
        if(StringUtils.isEmpty(cameraId)) {
            return;
        }
        // Closes any device stored from an earlier open before opening again.
        closeCamera();
        if(textureView.isAvailable()) {
            openCamera();
        } else {
            // The surface is not ready yet, so opening waits for its availability callback; later
            // size changes refit the transform to the new view size.
            textureView.setSurfaceTextureListener(new AbstractSurfaceTextureListener() {
                @Override
                public void onSurfaceAvailable() {
                    openCamera();
                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {
                    textureView.configureTransform(previewSize, ActivityUtils.getTopActivity(), width, height);
                }
            });
        }
    }

    /**
     * Nulling the field after closing makes repeated calls no-ops.
     */
    public void closeCamera() {
        if(cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }

    public void setTextureView(@NotNull AutoFitTextureView textureView) {
        this.textureView = textureView;
    }

    public void setMediaRecorder(@NotNull MediaRecorder mediaRecorder) {
        this.mediaRecorder = mediaRecorder;
    }

}
