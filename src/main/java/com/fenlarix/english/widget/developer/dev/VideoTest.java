/*
 * A developer-list click row. Its click puts a one-item lesson holding a fixed HLS playlist URL
 * into the memory cache under "LessonDetailBean" and opens it as a video lesson at index 0.
 */
package com.fenlarix.english.widget.developer.dev;

import android.content.Context;

import androidx.annotation.Keep;

import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.widget.developer.base.DeveloperClickEntity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.CollectionUtils;
import app.core.english.util.ClickTracker;

@Keep
public class VideoTest extends DeveloperClickEntity {
    public VideoTest(Context context, String title) {
        super(context, title);
    }

    @Override
    public void click(Context context) {
        clickOpenCocos();
    }

    /**
     * Unlike the other lesson builders, this sets no lesson type. It opens from the top activity
     * and ignores the passed context.
     */
    private void clickOpenCocos() {
        LessonDetailBean detailBean = new LessonDetailBean();
        detailBean.setId(Integer.MAX_VALUE);
        LessonDetailBean.LessonInfoListBean lessonInfoListBean = new LessonDetailBean.LessonInfoListBean();
        lessonInfoListBean.setUrl("https://bitdash-a.akamaihd.net/content/sintel/hls/playlist.m3u8");
        detailBean.setLessonInfoList(CollectionUtils.newArrayList(new LessonDetailBean.LessonInfoListBean[]{lessonInfoListBean}));
        CacheMemoryStaticUtils.put("LessonDetailBean", detailBean);

        ClickTracker.openVideoLesson(ActivityUtils.getTopActivity(), 0);
    }

}
