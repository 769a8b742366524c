/*
 * Runs on an IO thread after a download. It unzips the archive into the download folder and adds a
 * .nomedia file, then on success dismisses the dialog and opens the unpacked word/index.html as a
 * one-item lesson. The lesson is passed through the memory cache under the "LessonDetailBean" key.
 */
package com.fenlarix.english.widget.developer.dev;

import com.blankj.utilcode.util.ToastUtils;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ZipUtils;
import app.core.english.util.ClickTracker;

import java.io.File;

public class UnzipTask extends ThreadUtils.SimpleTask<Void> {
    public final DownloadListener listener;
    public final String fileName;

    public UnzipTask(DownloadListener listener, String fileName) {
        this.listener = listener;
        this.fileName = fileName;
    }

    @Override
    public Void doInBackground() throws Throwable {
        try {
            // Extracts next to the archive, into the folder that also holds the downloaded file.
            ZipUtils.unzipFile(listener.folderPath + File.separator + fileName,
                    listener.folderPath);

            // .nomedia tells media scanners to skip this folder.
            String nofile = listener.folderPath + File.separator + ".nomedia";
            FileUtils.createOrExistsFile(nofile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onSuccess(Void result) {
        CocosTest.getLoadingDialog(listener.test).dismiss();
        ToastUtils.showShort("download finish");

        // Example: folderPath "/c" and folderName "lesson" give "/c/lesson/word/index.html".
        String indexPath = listener.folderPath + File.separator + listener.folderName + File.separator + "word" +
                File.separator + "index.html";

        LessonDetailBean detailBean = new LessonDetailBean();
        detailBean.setId(Integer.MAX_VALUE);
        LessonDetailBean.LessonInfoListBean lessonInfoListBean = new LessonDetailBean.LessonInfoListBean();
        // Same flow as CocosTest.openLessonUrl, but with type -10000 and a local file path as the
        // URL.
        lessonInfoListBean.setType(-10000);
        lessonInfoListBean.setUrl(indexPath);

        detailBean.setLessonInfoList(CollectionUtils.newArrayList(new LessonDetailBean.LessonInfoListBean[]{lessonInfoListBean}));
        CacheMemoryStaticUtils.put("LessonDetailBean", detailBean);
        ClickTracker.openLesson(CocosTest.getActivity(listener.test), 0);
    }
}
