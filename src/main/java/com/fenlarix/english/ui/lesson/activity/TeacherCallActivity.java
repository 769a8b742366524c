/*
 * Shows a call screen that plays the call sound, streams the current lesson's video behind a
 * loading overlay and shows a live camera preview. initPage sets these up in order: overlay,
 * sound, video, then camera. The video state listener ties them together: state 2 hides the
 * overlay and stops the sound, and state 5 records lesson progress and closes the screen.
 * lessonPosition is injected from the intent and selects the lesson in LessonDataHelper for both
 * the video and the progress report. cameraDevice and soundPlayer are kept so onDestroy can
 * release them.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.view.Surface;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videoplayer.player.VideoView;
import com.kingja.loadsir.core.LoadSir;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.common.lib.dialog.LaConfirmDialog;
import com.fenlarix.english.lib.event.LessonDetaiEventBean;
import com.fenlarix.english.ui.lesson.bean.CourseProgressRequest;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.ui.lesson.viewmodel.OperateInfoViewModel;
import com.fenlarix.english.lib.media.camera.AutoFitTextureView;
import com.fenlarix.english.widget.player.NotClickVideoController;

import app.ui.loadstate.LoadController;
import com.kingja.loadsir.core.LoadService;
import app.usercache.UserManager;
import app.ui.loadstate.callback.LoadingCallback;
import app.lesson.course.award.LessonDataHelper;
import app.core.media.common.audio.player.impl.AudioPlayer;
import app.camera.preview.PreviewSessionCallback;
import app.camera.preview.CameraHelper;
import app.camera.preview.AbstractSurfaceTextureListener;
import app.analytics.PageTracker;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

@Route(path = "/app/teachersCall")
public class TeacherCallActivity extends BaseActivity {

    @BindView(R.id.preview_view)
    public AutoFitTextureView mPreviewView;

    @BindView(R.id.container)
    public RelativeLayout mContainer;

    @BindView(R.id.videoview)
    public VideoView mVideoView;

    @BindView(R.id.stop_call)
    public ImageView mStopCall;

    /**
     * Built in initVideoPlayer and attached to mVideoView; stays null when no lesson exists at
     * lessonPosition.
     */
    public NotClickVideoController videoController;

    public CameraManager cameraManager;
    /**
     * Filled by the open callback in openCameraPreview once the camera opens, so it can still be
     * null when onDestroy passes it to closeCamera.
     */
    public CameraDevice cameraDevice;
    /**
     * First SurfaceTexture output size of the chosen camera; stays null if the camera reports
     * none, and then the preview is never opened.
     */
    public Size previewSize;
    public String cameraId;
    public LoadService loadService;
    /**
     * Shared AudioPlayer instance, held so the sound can be stopped when playback reaches state 2
     * or the screen is destroyed.
     */
    public AudioPlayer soundPlayer;
    /**
     * Set in initViewModel; reportLessonProgress calls it, so it must be set before the video
     * reaches state 5.
     */
    public OperateInfoViewModel operateInfoViewModel;

    /**
     * Index into LessonDataHelper's lesson list; stays 0 when the intent carries no "position"
     * extra.
     */
    @Autowired(name = "position")
    public int lessonPosition;

    /**
     * Marks the lesson at lessonPosition with state 2 and the following one with state 1. For
     * position 3, lesson 3 is reported as 2 and lesson 4 as 1; if there is no lesson 4, that step
     * is skipped. Lessons already at 2 are left alone by reportLessonProgress.
     */
    private void refreshLessons() {
        LessonDetailBean.LessonInfoListBean lessonInfoListBean = LessonDataHelper.getLessonInfoAt(lessonPosition);
        if (lessonInfoListBean != null)
            reportLessonProgress(lessonInfoListBean, 2);
        LessonDetailBean.LessonInfoListBean nextBean = LessonDataHelper.getLessonInfoAt(lessonPosition + 1);
        if (nextBean != null)
            reportLessonProgress(nextBean, 1);
    }

    /**
     * CameraHelper must be initialised with this activity before its instance is read. The preview
     * opens right away if the texture surface exists, otherwise when the listener reports it
     * available.
     */
    private void initCamera() {
        CameraHelper.init(activity);
        cameraManager = CameraHelper.getInstance().getCameraManager();
        cameraId = CameraHelper.getInstance().getCameraId();
        List<Size> sizeList = CameraHelper.getInstance().getOutputSizes(cameraId, SurfaceTexture.class);
        // With no sizes the method returns before any listener is set, so no camera is opened and
        // cameraDevice stays null.
        if (CollectionUtils.isEmpty(sizeList))
            return;
        // Takes the first reported size as is, without matching it to the view's size.
        previewSize = sizeList.get(0);
        if (mPreviewView.isAvailable()) {
            openCameraPreview();
        } else {
            mPreviewView.setSurfaceTextureListener(new AbstractSurfaceTextureListener() {
                @Override
                public void onSurfaceAvailable() {
                    openCameraPreview();
                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {
                    // Re-applies the preview transform for the new view size so the image keeps
                    // its ratio.
                    mPreviewView.configureTransform(previewSize, activity, width, height);
                }
            });
        }
    }

    private void initLoadView() {
        LoadSir loadSir = new LoadSir.Builder()
                .addCallback(new LoadingCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build();
        // LoadingCallback is the default, so the overlay covers mContainer from the start until
        // showSuccess runs on video state 2.
        loadService = LoadController.register(loadSir, mContainer, null);
        // The overlay hides the screen's own stop button, so the stop_call view inside the overlay
        // gets a listener that leaves at once, without the confirm dialog used by onViewClicked.
        loadService.setCallBack(LoadingCallback.class, (context, view) -> view.findViewById(R.id.stop_call).setOnClickListener(v -> onBackPressed()));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initVideoPlayer() {
        LessonDetailBean.LessonInfoListBean lessonInfoListBean = LessonDataHelper.getLessonInfoAt(lessonPosition);
        // Without a lesson at lessonPosition no URL is set and playback never starts, so the state
        // listener never fires and the loading overlay and sound stay until the user leaves.
        if (null == lessonInfoListBean)
            return;
        String url = lessonInfoListBean.getFileUrl();
        mVideoView.setUrl(url);

        videoController = new NotClickVideoController(this);

        CompleteView completeView = new CompleteView(this);
        videoController.addControlComponent(completeView);

        PrepareView prepareView = new PrepareView(this);
        videoController.addControlComponent(prepareView);

        ErrorView errorView = new ErrorView(this);
        videoController.addControlComponent(errorView);
        mVideoView.setVideoController(videoController);

        mVideoView.setScreenScaleType(3);
        mVideoView.start();
    }

    @SuppressLint("MissingPermission")
    private void openCameraPreview() {
        try {
            // Display rotation decides the ratio order: at 90 or 270 degrees the size's width and
            // height are used as given, and at 0 or 180 they are swapped. A 1920x1080 size
            // therefore gives the view a 1080:1920 ratio in portrait.
            int orientation = getWindowManager().getDefaultDisplay().getOrientation();
            if (orientation != Surface.ROTATION_0 && orientation != Surface.ROTATION_180) {
                mPreviewView.setAspectRatio(previewSize.getWidth(), previewSize.getHeight());
            } else {
                mPreviewView.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());
            }
            mPreviewView.configureTransform(previewSize, TeacherCallActivity.this, mPreviewView.getWidth(), mPreviewView.getHeight());
            // The callback stores the opened device into cameraDevice so it can be closed later;
            // the null handler runs camera callbacks on the current thread's looper.
            cameraManager.openCamera(cameraId, new PreviewSessionCallback(null, mPreviewView, previewSize, cameraDevice -> this.cameraDevice = cameraDevice), null);
        } catch (CameraAccessException e) {
            // An access failure is only printed; the preview stays empty and cameraDevice stays
            // null.
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_call;
    }


    @Override
    public void initPage() {
        // Paired with onPageEnd in onDestroy under the same page name.
        PageTracker.onPageStart("teachercall\u9875");
        // The overlay is registered before the video starts so that loadService exists when the
        // listener calls showSuccess. The sound starts before the video so it plays during
        // loading.
        initLoadView();
        playCallSound();
        initVideoPlayer();
        initCamera();
    }

    /**
     * description: 播放老师催促提示音
     **/
    public void playCallSound() {
        // getInstance returns a shared player that may still hold other audio; when it returns
        // null, no sound plays.
        soundPlayer = AudioPlayer.getInstance();
        if (soundPlayer != null) {
            try {
                // Releases whatever the player held before so the call tone can be loaded
                // into it.
                soundPlayer.release();
                soundPlayer.setRawResource(R.raw.teacher_call);
                soundPlayer.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        // Playback is paused here and resumed in onResume.
        if (mVideoView != null)
            mVideoView.pause();
        super.onPause();
    }


    @Override
    public void onDestroy() {
        PageTracker.onPageEnd("teachercall\u9875");
        if (mVideoView != null)
            mVideoView.release();
        if (soundPlayer != null) {
            // Stops the sound in case playback never reached state 2.
            soundPlayer.stop();
        }
        // cameraDevice is still null here if the camera never opened.
        CameraHelper.getInstance().closeCamera(cameraDevice);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null)
            mVideoView.resume();
    }

    @OnClick(R.id.stop_call)
    public void onViewClicked() {
        // Asks for confirmation with an empty title; only confirm leaves, and cancel keeps the
        // call running.
        LaConfirmDialog.showWithOkText(activity, "", StringUtils.getString(R.string.teacher_call_exit), StringUtils.getString(R.string.sure), new LaConfirmDialog.LaConfirmDialogCallback() {
            @Override
            public void onConfirm() {
                onBackPressed();
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void initListener() {
        mVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // Only states 5 and 2 are handled. State 5 records progress for this lesson and
                // the next, then leaves; state 2 hides the loading overlay and stops the sound.
                // Other states change nothing.
                if (playState == 5) {
                    refreshLessons();
                    onBackPressed();
                } else if (playState == 2) {
                    loadService.showSuccess();
                    if (soundPlayer != null) {
                        soundPlayer.stop();
                    }
                }
            }
        });
    }

    @Override
    public void initViewModel() {
        operateInfoViewModel = getViewModel(OperateInfoViewModel.class);
    }

    @Override
    public void initStatusBar() {
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * Sends the given state for one lesson, then updates the in-memory bean and posts a
     * LessonDetaiEventBean for listeners. A lesson already at 2 is skipped, so a finished lesson
     * is never lowered to 1. For a next lesson at 0, state 1 is sent and the bean becomes 1.
     */
    private void reportLessonProgress(LessonDetailBean.LessonInfoListBean lessonInfoListBean, int states) {
        if (lessonInfoListBean == null)
            return;
        if (lessonInfoListBean.getIsOk() == 2)
            return;
        // The request pairs the current user and LessonDataHelper's current lesson id with this
        // item's file type and the new state.
        CourseProgressRequest progressRequest = new CourseProgressRequest(UserManager.getInstance().getUserId(), LessonDataHelper.getCurrentLessonId(), lessonInfoListBean
                .getFileType(), states);
        operateInfoViewModel.updateCourseProgress(progressRequest);
        // The local bean is updated right after the request is handed over, without waiting for
        // any result, so later reads see the new state at once.
        lessonInfoListBean.setIsOk(states);
        EventBus.getDefault().post(new LessonDetaiEventBean());
    }
}
