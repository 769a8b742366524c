/*
 * Wraps one RxPermissions client, bound to an activity or fragment, and offers a request method
 * per permission group. Each method ends by passing a boolean to a PermissionResultListener.
 * Microphone, camera and storage requests first show PermissionRequestDialog with an icon; its
 * callback reports true if the permission is already held, otherwise it subscribes a typed
 * PermissionCallback that also logs analytics. Audio plus camera, location and Wi-Fi state go
 * straight to the system request through anonymous PermissionCallback subclasses. Every request
 * method returns without acting when the listener is null.
 */
package app.permission;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenlarix.english.common.R;
import com.fenlarix.english.common.lib.rxpermission.PermissionDialogContent;
import com.fenlarix.english.common.lib.rxpermission.PermissionRequestDialog;

import app.ui.callback.dialog.ItemInfo;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.StringUtils;

public class PermissionHelper {

    /**
     * Built in the constructor from the same activity or fragment whose context is stored below.
     */
    public RxPermissions permissionClient;
    public Context context;

    /**
     * Only reports current state; it never shows a prompt.
     */
    public boolean isGranted(String permission) {
        return permissionClient.isGranted(permission);
    }

    /**
     * Microphone request without analytics context, identical to requestWithContent(null,
     * callback).
     */
    public void request(PermissionResultListener callback) {
        requestWithContent(null, callback);
    }

    public void requestWithContent(ItemInfo analytics, PermissionResultListener callback) {
        if (callback == null) {
            return;
        }
        // With no context, the method returns and the listener is never called, so the caller gets
        // no result at all.
        if (context == null) {
            return;
        }
        // The icon and permission name go to the explanation dialog; the check and system request
        // run inside the lambda the dialog invokes.
        PermissionRequestDialog.Companion.show(R.drawable.profession_lib_audio, dialog -> {
            try {
                // If the permission is already held, the result is true with no system prompt. The
                // try wraps both the check and the subscription, so an exception from either is
                // reported as false.
                if (permissionClient.isGranted(Manifest.permission.RECORD_AUDIO)) {
                    callback.onResult(true);
                } else {
                    permissionClient
                            .requestEach(Manifest.permission.RECORD_AUDIO)
                            .subscribe(new MicrophonePermissionCallback(this, context, callback, analytics));
                }
            } catch (Exception e) {
                callback.onResult(false);
            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    public void requestCamera(PermissionResultListener callback) {
        if (callback == null) {
            return;
        }
        PermissionRequestDialog.Companion.show(R.drawable.profession_lib_camera, dialog -> {
            if (permissionClient.isGranted(Manifest.permission.CAMERA)) {
                callback.onResult(true);
            } else {
                // Here only the subscription sits inside the try; the isGranted check runs outside
                // it.
                try {
                    permissionClient
                            .requestEach(Manifest.permission.CAMERA)
                            .subscribe(new CameraPermissionCallback(this, context, callback));
                } catch (Exception exception) {
                    callback.onResult(false);
                }
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * Requests audio and camera with no explanation dialog, and the combined result reaches the
     * callback once.
     */
    public void requestRecordAudio(PermissionResultListener callback) {
        if (callback == null) {
            return;
        }

        // Both permissions are reported as one combined result, so the callback fires once.
        permissionClient
                .requestEachCombined(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe(new PermissionCallback(context) {
                    @Override
                    public void onPermissionResult(boolean granted) {
                        callback.onResult(granted);
                    }

                    @Override
                    public PermissionDialogContent createDialogContent() {
                        return new PermissionDialogContent(StringUtils.getString(R.string.en_co_TG_312), StringUtils.getString(R.string.en_co_TG_277));
                    }
                });
    }

    public void requestLocation(PermissionResultListener callback) {
        if (callback == null) {
            return;
        }

        // Fine and coarse location are reported as one combined result, so the callback fires once.
        permissionClient
                .requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new PermissionCallback(context) {
                    @Override
                    public void onPermissionResult(boolean granted) {
                        callback.onResult(granted);
                    }

                    @Override
                    public PermissionDialogContent createDialogContent() {
                        return new PermissionDialogContent(StringUtils.getString(R.string.en_co_TG_382), StringUtils.getString(R.string.en_co_TG_277));
                    }
                });
    }


    public void requestStorage(PermissionResultListener callback) {
        if (callback == null) {
            return;
        }
        // The same two-name array feeds both the explanation dialog and requestEach.
        String[] perms = ArrayUtils
                .newArray(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});

        PermissionRequestDialog.Companion.show(R.drawable.profession_lib_storage, dialog -> {
            // Both permissions must already be held to skip the request; holding just one still
            // requests both.
            if (permissionClient.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && permissionClient.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                callback.onResult(true);
            } else {
                try {
                    // requestEach emits one Permission per name, so StoragePermissionCallback, and
                    // through it the listener, can run twice, once for each permission.
                    permissionClient.requestEach(perms)
                            .subscribe(new StoragePermissionCallback(this, context, callback));
                } catch (Exception exception) {
                    callback.onResult(false);
                }
            }
        }, perms);
    }

    public void requestWifiState(PermissionResultListener callback) {
        if (callback == null) {
            return;
        }
        // A single permission through requestEach gives one emission, and no explanation dialog is
        // shown first.
        permissionClient
                .requestEach(Manifest.permission.ACCESS_WIFI_STATE)
                .subscribe(new PermissionCallback(context) {
                    @Override
                    public void onPermissionResult(boolean granted) {
                        callback.onResult(granted);
                    }

                    @Override
                    public PermissionDialogContent createDialogContent() {
                        return new PermissionDialogContent(StringUtils.getString(R.string.en_co_TG_322), StringUtils.getString(R.string.en_co_TG_277));
                    }
                });
    }

    public PermissionHelper(@NonNull FragmentActivity activity) {
        context = activity;
        permissionClient = new RxPermissions(activity);
    }

    public PermissionHelper(@NonNull Fragment fragment) {
        // getActivity() is null for a detached fragment; requestWithContent then returns silently,
        // while the other methods pass the null context on to PermissionCallback.
        context = fragment.getActivity();
        permissionClient = new RxPermissions(fragment);
    }
}
