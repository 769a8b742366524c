/*
 * Drives a CircleProgressDialog from one FileDownloader task. progress moves the ring while bytes
 * arrive, completed unzips on an IO thread, and error handles both a failed download and a failed
 * unzip. The dialog supplies the save path and the lesson id that names the target folder, so both
 * must be set on it before the download completes.
 */
package d.app.core.lesson.download;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.fenlarix.english.widget.dialog.CircleProgressDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import java.io.File;

/**
 * The download dialog's progress: the ring follows the bytes, and once the zip is unpacked into the
 * lesson's folder (LessonDownloadManager's layout) the ring is full, which completes the dialog.
 */
public class LessonDownloadListener extends FileDownloadSampleListener {

    public final CircleProgressDialog dialog;

    public LessonDownloadListener(CircleProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // A total of 0 or less would make the division give NaN or infinity, so the ring is left
        // unchanged. Example: 50 of 200 bytes shows 0.25, and 200 of 200 shows 0.99.
        if (totalBytes > 0) {
            // Short of full: only the unpacked lesson completes the ring.
            CircleProgressDialog.getProgressView(dialog).setProgress(Math.min(0.99f, soFarBytes / (float) totalBytes));
        }
    }

    @Override
    public void completed(BaseDownloadTask task) {
        String zip = task.getTargetFilePath();
        // Named by the lesson id, so isDownloaded finds it when that id is passed as its name.
        File folder = new File(dialog.savePath, String.valueOf(CircleProgressDialog.getLesson(dialog).getLessonId()));
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                ZipUtils.unzipFile(new File(zip), folder);
                // The zip is deleted only after a successful unzip. If unzipping throws, this step
                // is skipped and onFail runs.
                FileUtils.delete(zip);
                return true;
            }

            @Override
            public void onSuccess(Boolean result) {
                CircleProgressDialog.getProgressView(dialog).setProgress(1);
            }

            @Override
            public void onFail(Throwable t) {
                // Deleting the partly filled folder stops isDownloaded from reporting a broken
                // lesson as on disk. The same error path as a failed download then clears the ring
                // and shows the message.
                FileUtils.delete(folder);
                error(task, t);
            }
        });
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        CircleProgressDialog.getProgressView(dialog).clearProgress();
        ToastUtils.showShort(e.getMessage());
    }
}
