/*
 * Centered popup that downloads one lesson's story file when its progress circle is tapped. It
 * reacts once when the progress view reports that it has finished. A tap runs startDownload, which
 * asks for permission through PermissionHelper and then starts a LessonDownloadManager task. The
 * task gets a LessonDownloadListener built around this dialog, and its id goes into downloadId. On
 * completion the dialog highlights itself, calls the OnCompleteListener after 800 ms and
 * dismisses. dismiss reads downloadId and the on-disk state to decide whether to pause the task
 * and leave the hosting activity.
 */
package com.fenlarix.english.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.common.lib.newhand.bean.LessonListBean;
import com.fenlarix.english.widget.view.CircleProgressView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import app.permission.PermissionHelper;
import d.app.core.download.LessonDownloadManager;
import d.app.core.lesson.download.LessonDownloadListener;

public class CircleProgressDialog extends CenterPopupView {

    public Context context;
    public LessonListBean lesson;
    /**
     * Set by casting the constructor's context, so the dialog can only be built with a
     * BaseActivity; any other context throws ClassCastException.
     */
    public final BaseActivity activity;
    public CircleProgressView progressView;
    public String savePath;

    /**
     * Guards the progress callback so the highlight, listener call and delayed dismiss run only
     * the first time completion is reported.
     */
    public boolean completed;
    public OnCompleteListener listener;

    /**
     * -1 means no download task exists yet; dismiss relies on this sentinel to choose its branch.
     */
    public int downloadId = -1;

    public CircleProgressDialog(@NonNull Context context,
                                LessonListBean lesson,
                                String savePath,
                                OnCompleteListener listener) {
        super(context);
        this.context = context;
        this.lesson = lesson;
        this.savePath = savePath;
        this.activity = (BaseActivity) context;
        this.listener = listener;
    }

    public static CircleProgressView getProgressView(CircleProgressDialog dialog) {
        return dialog.progressView;
    }

    public static LessonListBean getLesson(CircleProgressDialog dialog) {
        return dialog.lesson;
    }

    @SuppressLint("CheckResult")
    private void startDownload(){
        PermissionHelper rxPermissions = new PermissionHelper(activity);
        rxPermissions.request(granted -> {
            if (granted) {
                // The assignment and the test share one expression. If start returns -1,
                // downloadId stays at -1, so a later dismiss treats the download as never started.
                if ((downloadId = LessonDownloadManager.getInstance().start(String.valueOf(lesson.getLessonId()), savePath, lesson.getStoryUrl(), new LessonDownloadListener(this))) == -1) {
                    return;
                }
            }else {
                // On denial only a toast is shown; downloadId is left unchanged.
                ToastUtils.showShort(StringUtils.getString(R.string.no_permission_denied));
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        progressView.reset();
        // With no task created there is nothing to pause, so the dialog just leaves the page.
        if (downloadId == -1) {
            //下载任务未创建
            activity.onBackPressed();
        }else {
            // The check uses savePath and the lesson id. A finished file leaves the page in place,
            // which is the usual case when dismiss comes from the completion callback.
            if (LessonDownloadManager.getInstance().isDownloaded(savePath, String.valueOf(lesson.getLessonId()))){
                //已下载，无需暂停
            }else {
                // An unfinished task is paused by its id before leaving, so it does not keep
                // running after the page closes.
                FileDownloader.getImpl().pause(downloadId);

                //要退出当前页面
                activity.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate() {
        progressView = findViewById(R.id.circleProgressView);
        ImageView image = findViewById(R.id.image);
        ImageView imageBg = findViewById(R.id.image_bg);

        progressView.setOnProgressListener(() -> {
            if (!completed) {
                progressView.setClickable(false);
                progressView.highlight();
                image.setVisibility(View.INVISIBLE);
                imageBg.setImageResource(R.drawable.icon_bg_blue);
                completed = true;
                // The 800 ms delay keeps the highlighted state on screen before the listener fires
                // and dismiss runs.
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    if (listener != null) {
                        listener.complete();
                    }
                    dismiss();
                }, 800);
            }
        });

        // Each tap calls startDownload again; after completion the view is made non-clickable,
        // which stops further starts.
        progressView.setOnClickListener(v -> {
            startDownload();
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.activity_dialog_circle_progress;
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return null;
    }

    public interface OnCompleteListener{
        void complete();
    }
}
