/*
 * A test screen for recording, speech evaluation, playback and opening lessons from a URL or from
 * a downloaded archive. onViewClicked dispatches the six buttons wired by CocosTest_ViewBinding.
 * Recording, evaluation and playback share the SpeechManager and SoundPlayer created in initView.
 * The download path hands off to DownloadListener and then UnzipTask, which use the static
 * accessors to reach the loading dialog and activity.
 */
package com.fenlarix.english.widget.developer.dev;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import butterknife.OnClick;

import com.liulishuo.filedownloader.FileDownloader;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.common.widget.dialog.LoadingDialog;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.CollectionUtils;
import d.p.c.b.g.g.PermissionHelper;
import d.p.c.g.a.SpeechManager;
import app.core.english.util.ClickTracker;
import d.p.c.i.a.b.PlayerEvents;
import d.p.c.i.a.b.SoundPlayer;

public class CocosTest extends BaseActivity {
    public LoadingDialog loadingDialog;
    public String cacheFolder = "cache";
    public SoundPlayer audioPlayer;
    public SpeechManager evaluator;

    /**
     * Used by DownloadListener and UnzipTask to reach the dialog outside this class.
     */
    public static LoadingDialog getLoadingDialog(CocosTest test) {
        return test.loadingDialog;
    }

    public static BaseActivity getActivity(CocosTest test) {
        return test.activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_developer_cocos;
    }

    @Override
    public void initView() {
        // The dialog is shown by downloadFile and dismissed by DownloadListener.error or
        // UnzipTask.onSuccess.
        loadingDialog = LoadingDialog.newInstance();

        titleBar.setLeftIcon(R.drawable.cp_mv_back_black);
        titleBar.setTitle(StringUtils.getString(R.string.app_name));

        // The listener is set here and set again in playRecord after release.
        audioPlayer = SoundPlayer.getInstance();
        audioPlayer.setListener(playerListener);

        evaluator = new SpeechManager(null);

        PermissionHelper ph = new PermissionHelper(this);
        ph.request(granted -> {
        });
    }

    @Override
    public void initObserver() {
    }

    @Override
    public void initViewModel() {
    }

    /**
     * Forwards destroy, resume and stop to the evaluator. onPause only calls super.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (evaluator != null) {
            evaluator.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (evaluator != null) {
            evaluator.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (evaluator != null) {
            evaluator.onStop();
        }
    }

    @OnClick({R.id.tv_start_record, R.id.tv_stop_record, R.id.tv_voice_evaluation, R.id.tv_play_record,
            R.id.tv_open_url_cocos, R.id.tv_download_url_cocos})
    public void onViewClicked(View view) {
        // Ids not in this switch fall through with no action.
        switch (view.getId()) {
            case R.id.tv_start_record:
                startRecord();
                break;
            case R.id.tv_stop_record:
                stopRecord();
                break;
            case R.id.tv_voice_evaluation:
                evaluateVoice();
                break;
            case R.id.tv_play_record:
                playRecord();
                break;
            case R.id.tv_open_url_cocos:
                openLessonUrl();
                break;
            case R.id.tv_download_url_cocos:
                downloadFile();
                break;
            default:
                break;
        }
    }

    private void startRecord() {
        // Passes only the folder name; evaluateVoice and playRecord build their file path from
        // this same name.
        evaluator.startRecord(cacheFolder, 0);
    }

    private void stopRecord() {
        evaluator.stopRecord();
    }

    private void evaluateVoice() {
        // The file is cacheFolder joined to the external-first cache path plus ".wav", giving
        // "<cache dir>/cache.wav". playRecord uses the same path.
        String filename = PathUtils.join(PathUtils.getCachePathExternalFirst(), cacheFolder) + ".wav";
        evaluator.evaluate("it lives in the ocean", filename);
    }

    private void playRecord() {
        String filename = PathUtils.join(PathUtils.getCachePathExternalFirst(), cacheFolder) + ".wav";
        try {
            if (audioPlayer != null) {
                // Releases the previous source before loading the file again and re-attaches the
                // listener. Any exception is printed and the call returns.
                audioPlayer.release();
                audioPlayer.setListener(playerListener);
                audioPlayer.setDataSource(filename);
                if (audioPlayer != null) {
                    audioPlayer.play();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every callback is empty, so playback events are received but ignored.
     */
    public PlayerEvents.Listener playerListener = new PlayerEvents.Listener() {

        @Override
        public void onStarted() {
        }

        @Override
        public void onProgress(long timeMillis) {
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onDurationChanged(long timeMillis) {
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onPrepared() {
        }

        @Override
        public void onCompletion() {
        }

        @Override
        public void onError(Exception error) {
        }
    };

    private void downloadFile() {
        EditText editText = findViewById(R.id.et_download_url);
        String url = editText.getText().toString();

        String folderPath = PathUtils.getCachePathExternalFirst();

        Uri uri = Uri.parse(url);
        // getLastPathSegment is null when the URL has no path; the method then returns before the
        // dialog is shown.
        String name = uri.getLastPathSegment();
        if (name == null) {
            return;
        }
        // The folder name is the last path segment up to its first dot, or the whole segment when
        // it has no dot.
        int dot = name.indexOf(".");
        // Example: the segment "lesson.v2.zip" gives "lesson". UnzipTask expects the archive to
        // unpack into a folder of this name.
        String folderName = dot < 0 ? name : name.substring(0, dot);

        loadingDialog.show();

        FileUtils.createOrExistsDir(folderPath);
        // Empties the whole cache folder first, so earlier downloads and recordings in it are
        // removed.
        FileUtils.deleteAllInDir(folderPath);

        // The true flag makes folderPath a directory, so the downloader picks the file name.
        // DownloadListener receives this folder and the folder name.
        FileDownloader.getImpl().create(url).setPath(folderPath, true)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setListener(new DownloadListener(this, folderPath, folderName))
                .start();

    }

    /**
     * Builds a one-item lesson from the typed URL with id Integer.MAX_VALUE and type -10001. It
     * stores the lesson under the "LessonDetailBean" memory-cache key and opens it at index 0.
     * UnzipTask follows the same steps with type -10000.
     */
    private void openLessonUrl() {
        EditText editText = findViewById(R.id.et_url);
        String url = editText.getText().toString();

        LessonDetailBean detailBean = new LessonDetailBean();
        detailBean.setId(Integer.MAX_VALUE);
        LessonDetailBean.LessonInfoListBean lessonInfoListBean = new LessonDetailBean.LessonInfoListBean();
        lessonInfoListBean.setType(-10001);
        lessonInfoListBean.setUrl(url);

        detailBean.setLessonInfoList(CollectionUtils.newArrayList(new LessonDetailBean.LessonInfoListBean[]{lessonInfoListBean}));
        CacheMemoryStaticUtils.put("LessonDetailBean", detailBean);
        ClickTracker.openLesson(activity, 0);
    }

}
