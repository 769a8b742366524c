/*
 * Extends the FileDownloader sample listener so that each finished download is handled as a zip
 * archive. On completion it creates a .nomedia file in the download directory, then unzips the
 * archive there on an I/O thread and deletes it. After that it calls the subclass's onDownloaded
 * hook, while connection and error events go straight to the base listener.
 */
package app.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ZipUtils;

import java.io.File;

/**
 * @Description 下载回调
 */
public abstract class DownloadCallback extends FileDownloadSampleListener {
    @Override
    public void completed(BaseDownloadTask task) {
        final String path = task.getPath();
        final String filename = task.getFilename();
        FileUtils.createOrExistsFile(task.getPath() + File.separator + ".nomedia");

        // Returns before any extraction when no file exists at path/filename, so onDownloaded is
        // not called in that case.
        if (!new File(path, filename).exists()) return;

        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                //解压文件
                ZipUtils.unzipFile(path + File.separator + filename, path);
                //删除目标zip文件
                FileUtils.delete(path + File.separator + filename);
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                // onSuccess runs only when unzipping and deleting threw nothing, so subclasses
                // hear about the download only after extraction.
                onDownloaded(task);
            }
        });
    }

    @Override
    public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        super.error(task, e);
    }

    public abstract void onDownloaded(BaseDownloadTask task);

}
