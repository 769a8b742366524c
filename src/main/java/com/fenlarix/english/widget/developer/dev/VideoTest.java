package com.fenlarix.english.widget.developer.dev;

import android.content.Context;

import androidx.annotation.Keep;

import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.widget.developer.base.DeveloperClickEntity;

import d.c.a.c.a_2;
import d.c.a.c.m_2;
import d.c.a.c.t;
import d.p.c.h.ClickTracker;

/**
 * Debug entry that opens a video lesson built from a fixed public HLS playlist.
 */
@Keep
public class VideoTest extends DeveloperClickEntity {
    public VideoTest(Context context, String title) {
        super(context, title);
    }

    @Override
    public void click(Context context) {
        clickOpenCocos();
    }

    private void clickOpenCocos() {
        LessonDetailBean detailBean = new LessonDetailBean();
        detailBean.setId(Integer.MAX_VALUE);
        // No type is set here, unlike the Cocos lessons, and the lesson opens through
        // openVideoLesson.
        LessonDetailBean.LessonInfoListBean lessonInfoListBean = new LessonDetailBean.LessonInfoListBean();
        lessonInfoListBean.setUrl("https://bitdash-a.akamaihd.net/content/sintel/hls/playlist.m3u8");
        detailBean.setLessonInfoList(t.w(new LessonDetailBean.LessonInfoListBean[]{lessonInfoListBean}));
        // The lesson is stored under the same "LessonDetailBean" key before the lesson screen
        // reads it.
        m_2.j("LessonDetailBean", detailBean);

        ClickTracker.openVideoLesson(a_2.P(), 0);
    }

}
