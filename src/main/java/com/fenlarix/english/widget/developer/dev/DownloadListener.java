/*
 * A download callback for CocosTest.downloadFile. On completion it checks that the file exists in
 * folderPath and starts UnzipTask on an IO thread. On error it dismisses the test's loading
 * dialog. Its other overrides only call super.
 */
package com.fenlarix.english.widget.developer.dev;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;

public class DownloadListener extends FileDownloadSampleListener {

    /**
     * Read by UnzipTask to reach the dialog, the folder and the expected folder name.
     */
    public final CocosTest test;
    public final String folderPath;
    public final String folderName;

    public DownloadListener(CocosTest test, String folderPath, String folderName) {
        this.test = test;
        this.folderPath = folderPath;
        this.folderName = folderName;
    }

    @Override
    public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.progress(task, soFarBytes, totalBytes);
    }

    @Override
    public void completed(BaseDownloadTask task) {
        super.completed(task);
        // The name is the one the downloader chose, because the path was given as a directory.
        String fileName = task.getFilename();
        File file = new File(folderPath, fileName);
        // If the file is absent, no unzip runs and the dialog stays shown.
        if (!file.exists()) {
            return;
        }

        // unzip the downloaded archive off the main thread
        ThreadUtils.executeByIo(new UnzipTask(this, fileName));
    }

    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.pending(task, soFarBytes, totalBytes);
    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.paused(task, soFarBytes, totalBytes);
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        super.error(task, e);
        // Goes through CocosTest's static accessor, since loadingDialog belongs to the test.
        CocosTest.getLoadingDialog(test).dismiss();
    }

    @Override
    public void warn(BaseDownloadTask task) {
        super.warn(task);
    }

}
