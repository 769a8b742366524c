/*
 * Developer list page whose one entry opens the video player on a lesson built in memory. It
 * stores the lesson under the in-memory cache key "LessonDetailBean", the same key OpenCourseTest
 * removes, and then routes to the player at position 0.
 */
package com.fenlarix.english.ui.developer.test;

import androidx.annotation.Keep;

import com.fenlarix.english.ui.developer.base.DeveloperEntity;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.CollectionUtils;
import app.developer.base.BaseDeveloperPage;
import app.common2.AppRouter;

import java.util.Arrays;
import java.util.List;

@Keep
public class PlaygroundTest extends BaseDeveloperPage {

    private void clickUpdateTest() {
    }

    private void clickCocosTest() {
    }

    private void clickPictureSelectorTest() {
    }

    private void clickVideoTest() {
        // The lesson has a single module that carries only a stream file URL.
        LessonDetailBean bean = new LessonDetailBean();
        bean.setBaseLessonId(Integer.MAX_VALUE);
        LessonDetailBean.LessonInfoListBean info = new LessonDetailBean.LessonInfoListBean();
        info.setFileUrl("https://stage.cdn.course-host.example/test_video/20210423/week1-L1-video_1619163064803.m3u8");
        List<LessonDetailBean.LessonInfoListBean> list = CollectionUtils.newArrayList(new LessonDetailBean.LessonInfoListBean[]{info});
        bean.setModelList(list);
        // The bean is cached before the route opens; position 0 is the index of the only entry in
        // modelList.
        CacheMemoryStaticUtils.put("LessonDetailBean", bean);
        AppRouter.openVideoByPosition(ActivityUtils.getTopActivity(), 0);
    }

    @Override
    public String getTitle() {
        return "Playground TEST";
    }

    @Override
    public List<DeveloperEntity> getData() {
        // Arrays.asList returns a fixed-size list, so callers cannot add entries to it.
        List<DeveloperEntity> entityList = Arrays.asList(
                new DeveloperEntity("Test Video", v -> clickVideoTest())
        );
        return entityList;
    }
}
