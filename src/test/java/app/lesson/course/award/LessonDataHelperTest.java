/*
 * One test builds a module of three hand-made pages that share one picture and one sound, then
 * checks the stories that buildLessonStories returns. It also checks the fallbacks for empty text,
 * unreadable timings, a null module and a negative id.
 */
package app.lesson.course.award;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.ui.lesson.bean.SpeakingStoryBean;

import app.common2.CacheFileHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** A lesson module's pages are built from its file list, with their files in the lesson's folder. */
@RunWith(RobolectricTestRunner.class)
public class LessonDataHelperTest {

    /**
     * Only the text and the timing JSON vary between pages, and the file names are fixed, so the
     * paths are checked once.
     */
    private static LessonDetailBean.LessonInfoListBean.BaseFileInfoBean page(String text, String timings) {
        LessonDetailBean.LessonInfoListBean.BaseFileInfoBean page = new LessonDetailBean.LessonInfoListBean.BaseFileInfoBean();
        page.setReaddesc(text);
        page.setImgName("p1.png");
        page.setMp3Name("p1.mp3");
        page.setVideoTimeStr(timings);
        return page;
    }

    @Test
    public void storiesComeFromThePagesWithTextAndLastTheirTimingsPlusATail() {
        LessonDetailBean.LessonInfoListBean module = new LessonDetailBean.LessonInfoListBean();
        module.setBaseFileInfoList(Arrays.asList(
                page("Hello world", "[{\"playtime\":1000,\"word\":\"Hello\"},{\"playtime\":2000,\"word\":\"world\"}]"),
                page("", "[]"),
                page("Bye", "not json")));

        List<SpeakingStoryBean> stories = LessonDataHelper.buildLessonStories(1001, module);

        // The page without text is left out.
        assertEquals(2, stories.size());
        SpeakingStoryBean first = stories.get(0);
        String dir = new File(CacheFileHelper.getLessonDir(1001)).getAbsolutePath();
        assertEquals("Hello world", first.content);
        // Pictures resolve under picture/ and sounds under audio/ in the lesson's folder.
        assertEquals(dir + "/picture/p1.png", first.url);
        assertEquals(dir + "/audio/p1.mp3", first.file.getAbsolutePath());
        // records pairs each timing with its word, and index 1 is the second entry, so its second
        // is "world".
        assertEquals("world", first.records.get(1).second);
        // The last playtime, 2000, plus a 4200 ms tail gives a length of 6200.
        assertEquals(2000 + 4200, first.duringTime);
        // A freshly built story has start set to -1.
        assertEquals(-1, first.start);
        // Timings that can't be read give no records and the shortest length.
        assertTrue(stories.get(1).records.isEmpty());
        // With no records the length is 5000, not just the 4200 tail.
        assertEquals(5000, stories.get(1).duringTime);
        // No module or a negative lesson id gives no pages.
        assertTrue(LessonDataHelper.buildLessonStories(1001, null).isEmpty());
        assertTrue(LessonDataHelper.buildLessonStories(-1, module).isEmpty());
    }
}
