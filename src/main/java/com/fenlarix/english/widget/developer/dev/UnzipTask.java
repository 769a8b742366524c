package com.fenlarix.english.widget.developer.dev;

import com.blankj.utilcode.util.ToastUtils;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;

import d.c.a.c.c0;
import d.c.a.c.i1;
import d.c.a.c.m_2;
import d.c.a.c.t;
import d.c.a.c.u1;
import d.p.c.h.ClickTracker;

import java.io.File;

/**
 * Unzips in the background, writes a .nomedia marker, then opens the extracted index page.
 */
public class UnzipTask extends i1.e_2<Void> {
    public final DownloadListener listener;
    public final String fileName;

    public UnzipTask(DownloadListener listener, String fileName) {
        this.listener = listener;
        this.fileName = fileName;
    }

    @Override
    public Void f() throws Throwable {
        // Unzip failures are only logged. m still runs and opens an index path that may not exist.
        try {
            u1.g(listener.folderPath + File.separator + fileName,
                    listener.folderPath);

            String nofile = listener.folderPath + File.separator + ".nomedia";
            // The .nomedia file keeps the extracted media out of the device gallery.
            c0.n(nofile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void m(Void result) {
        CocosTest.getLoadingDialog(listener.test).dismiss();
        ToastUtils.V("download finish");

        // The layout is assumed to be folderName/word/index.html inside the archive.
        String indexPath = listener.folderPath + File.separator + listener.folderName + File.separator + "word" +
                File.separator + "index.html";

        LessonDetailBean detailBean = new LessonDetailBean();
        detailBean.setId(Integer.MAX_VALUE);
        LessonDetailBean.LessonInfoListBean lessonInfoListBean = new LessonDetailBean.LessonInfoListBean();
        lessonInfoListBean.setType(-10000);
        lessonInfoListBean.setUrl(indexPath);

        detailBean.setLessonInfoList(t.w(new LessonDetailBean.LessonInfoListBean[]{lessonInfoListBean}));
        m_2.j("LessonDetailBean", detailBean);
        ClickTracker.openLesson(CocosTest.getActivity(listener.test), 0);
    }
}
