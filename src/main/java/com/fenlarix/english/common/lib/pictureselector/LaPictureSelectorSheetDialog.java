/*
 * Bottom sheet offering camera, gallery or cancel, shown through the static helpers, which build
 * it with an XPopup builder. Tapping camera or gallery closes the sheet, asks the top activity for
 * the matching permission, and on grant opens the PictureSelector camera or image gallery. The
 * picked media list or a cancel is passed on to the caller's listener. The count and crop flag
 * fixed at construction decide single or multiple gallery mode and whether cropping runs.
 */
package com.fenlarix.english.common.lib.pictureselector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.picture.SelectorImageEngine;
import app.permission.PermissionHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.fenlarix.english.common.R;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

/**
 * Description: 图片选择
 */
@SuppressLint("ViewConstructor")
public class LaPictureSelectorSheetDialog extends BottomPopupView {
    /**
     * Kept within 1 to 9 by the constructor.
     */
    public int maxSelectNum;
    public boolean enableCrop;
    /**
     * May be null; each callback checks it, and with null the camera and gallery taps only close
     * the sheet.
     */
    public OnResultCallbackListener<LocalMedia> resultListener;

    public LaPictureSelectorSheetDialog(@NonNull Context context, int maxSelectNum, boolean enableCrop, OnResultCallbackListener<LocalMedia> resultListener) {
        super(context);
        // Non-positive counts become 1 and larger ones are capped at 9: 0 gives 1, 5 stays 5, 20
        // gives 9.
        if (maxSelectNum <= 0) this.maxSelectNum = 1;
        else this.maxSelectNum = Math.min(maxSelectNum, 9);
        this.enableCrop = enableCrop;
        this.resultListener = resultListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.en_co_dialog_picture_selector;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvCamera = findViewById(R.id.tv_camera);
        TextView tvPhoto = findViewById(R.id.tv_photo);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        //相机
        tvCamera.setOnClickListener(v -> {
            // The dismiss runs whether or not a listener exists, so the tap always closes the
            // sheet.
            dismiss();
            if (null != resultListener) {
                this.checkCameraPermission();
            }
        });

        //图库
        tvPhoto.setOnClickListener(v -> {
            dismiss();
            if (null != resultListener) {
                checkGalleryPermission();
            }
        });

        //取消
        tvCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {

    }

    /********************************拍照*********************************/

    private void takeCameraPhoto() {
        // Camera capture returns at most one image whatever maxSelectNum is; when cropping is on,
        // the crop frame is fixed to 1:1 with no grid.
        PictureSelector.create(ActivityUtils.getTopActivity())
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(SelectorImageEngine.getInstance())
                .isEnableCrop(enableCrop)
                .maxSelectNum(1)
                .withAspectRatio(1, 1)
                .showCropGrid(false)
                .showCropFrame(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // A null result is dropped, and in that case neither onResult nor onCancel
                        // reaches the caller.
                        if (result != null) {
                            if (null != resultListener) {
                                resultListener.onResult(result);
                            }
                        }

                    }

                    @Override
                    public void onCancel() {
                        if (null != resultListener) {
                            resultListener.onCancel();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void checkCameraPermission() {
        // The cast assumes the activity returned by ActivityUtils.getTopActivity() is a FragmentActivity; any other
        // activity throws ClassCastException here.
        PermissionHelper helper = new PermissionHelper((FragmentActivity) ActivityUtils.getTopActivity());
        // The camera opens only on grant; a denial reports nothing to the listener, not even
        // onCancel.
        helper.requestCamera(granted -> {
            if (granted) {
                takeCameraPhoto();
            }
        });
    }

    /********************************相册*********************************/

    private void pickFromGallery() {
        // When maxSelectNum is 1, single selection mode with direct return ends after one pick;
        // otherwise multiple selection mode allows up to maxSelectNum images.
        PictureSelector.create(ActivityUtils.getTopActivity())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(SelectorImageEngine.getInstance())
                .selectionMode(maxSelectNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCamera(false)
                .isEnableCrop(enableCrop)
                .withAspectRatio(1, 1)
                .showCropGrid(false)
                .showCropFrame(true)
                .maxSelectNum(maxSelectNum)
                .isGif(false)
                .setLanguage(2)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result != null) {
                            if (null != resultListener) {
                                resultListener.onResult(result);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (null != resultListener) {
                            resultListener.onCancel();
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void checkGalleryPermission() {
        // Uses the same top-activity cast as the camera path; the gallery opens only once storage
        // permission is granted, and a denial leaves the listener uncalled.
        PermissionHelper helper = new PermissionHelper((FragmentActivity) ActivityUtils.getTopActivity());
        helper.requestStorage(granted -> {
            if (granted) {
                pickFromGallery();
            }
        });
    }

    /**
     * Multi-select without crop; maxSelectNum still goes through the 1 to 9 clamp, so passing 1
     * gives single mode.
     */
    public static void showMultiSelect(Context context, int maxSelectNum, OnResultCallbackListener<LocalMedia> resultListener) {
        showWithOptions(context, maxSelectNum, false, resultListener);
    }

    public static void showWithOptions(Context context, int maxSelectNum, boolean enableCrop, OnResultCallbackListener<LocalMedia> resultListener) {
        // A null context shows nothing and never calls the listener.
        if (context == null) return;
        // A new sheet is built on every call and destroyed when it is dismissed; dragging it down
        // or tapping outside closes it without calling the listener.
        new XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .enableDrag(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .isThreeDrag(false)
                .asCustom(new LaPictureSelectorSheetDialog(context, maxSelectNum, enableCrop, resultListener))
                .show();
    }

    /**
     * 单选。拍照/图库
     */
    public static void showSingleSelect(Context context, OnResultCallbackListener<LocalMedia> resultListener) {
        showWithOptions(context, 1, false, resultListener);
    }

    /**
     * Single image, cropped to 1:1 when enableCrop is true.
     */
    public static void showSingleSelectCrop(Context context, boolean enableCrop, OnResultCallbackListener<LocalMedia> resultListener) {
        showWithOptions(context, 1, enableCrop, resultListener);
    }

}
