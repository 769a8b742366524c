/*
 * Builds the data the course award and story screens use. Two builders turn lesson or discover
 * file records into SpeakingStoryBean lists, joining a cache directory with picture and audio file
 * names and timing each story through parseLessonTimeRecords and calcAudioDuration. Every other
 * method reads the LessonDetailBean stored in CacheMemoryStaticUtils under the key
 * "LessonDetailBean". When that entry is missing or of another type, they return null, false, -1
 * or an empty string rather than throwing, so the lesson must be cached before they are useful.
 */
package app.lesson.course.award;

import android.text.TextUtils;
import android.util.Pair;

import com.fenlarix.english.common.ui.bean.ActivityBanner;
import com.fenlarix.english.ui.discover.bean.DiscoverDetailResponse2;
import com.fenlarix.english.ui.lesson.bean.CourseAwardEffectCompletionBean;
import com.fenlarix.english.ui.lesson.bean.CourseAwardEffectPieceBean;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.ui.lesson.bean.LessonTimeRecord;
import com.fenlarix.english.ui.lesson.bean.SpeakingStoryBean;

import app.common2.CacheFileHelper;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LessonDataHelper {

    /**
     * Returns an empty list for a null bean, a negative lessonId or no file records. Records
     * without readdesc text are skipped. The rest become stories whose picture path is
     * lessonDir/picture/imgName and whose audio path is lessonDir/audio/mp3Name, with timings
     * parsed from videoTimeStr.
     */
    public static List<SpeakingStoryBean> buildLessonStories(long lessonId, LessonDetailBean.LessonInfoListBean lessonInfoListBean) {
        List<SpeakingStoryBean> arrayList = new ArrayList<>();
        if (null == lessonInfoListBean) {
            return arrayList;
        }
        if (lessonId < 0) {
            return arrayList;
        }
        List<LessonDetailBean.LessonInfoListBean.BaseFileInfoBean> baseFileInfoList = lessonInfoListBean.getBaseFileInfoList();
        if (baseFileInfoList == null || baseFileInfoList.size() == 0) {
            return arrayList;
        }
        // Resolved once, so every story built in the loop shares the same absolute root.
        String path = new File(CacheFileHelper.getLessonDir(lessonId)).getAbsolutePath();
        for (int i = 0; i < baseFileInfoList.size(); i++) {
            LessonDetailBean.LessonInfoListBean.BaseFileInfoBean baseFileInfoBean = baseFileInfoList.get(i);
            if (baseFileInfoBean != null && !TextUtils.isEmpty(baseFileInfoBean.getReaddesc())) {
                List<Pair<Long, String>> parseLessonTimeRecords = parseLessonTimeRecords(baseFileInfoBean.getVideoTimeStr());
                arrayList.add(new SpeakingStoryBean(baseFileInfoBean.getReaddesc(), path + File.separator + "picture" + File.separator + baseFileInfoBean.getImgName(), path + File.separator + "audio" + File.separator + baseFileInfoBean.getMp3Name(), parseLessonTimeRecords, calcAudioDuration(parseLessonTimeRecords)));
            }
        }
        return arrayList;
    }

    /**
     * Follows buildLessonStories, but rooted at the external-first cache path plus
     * Discover/discoverId. Entries are kept on a non-empty image name rather than on their text,
     * and timings come from getPlay().
     */
    public static List<SpeakingStoryBean> buildDiscoverStories(long discoverId, List<DiscoverDetailResponse2> list) {
        List<SpeakingStoryBean> arrayList = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) {
            return arrayList;
        }
        String str = PathUtils.getCachePathExternalFirst() + File.separator + "Discover" + File.separator + discoverId;
        for (int i = 0; list != null && i < list.size(); i++) {
            DiscoverDetailResponse2 discoverDetailResponse2 = list.get(i);
            if (discoverDetailResponse2 != null && !TextUtils.isEmpty(discoverDetailResponse2.getImgName())) {
                List<Pair<Long, String>> parseLessonTimeRecords = parseLessonTimeRecords(discoverDetailResponse2.getPlay());
                arrayList.add(new SpeakingStoryBean(discoverDetailResponse2.getReadExplain(), str + File.separator + "picture" + File.separator + discoverDetailResponse2.getImgName(), str + File.separator + "audio" + File.separator + discoverDetailResponse2.getAudioName(), parseLessonTimeRecords, calcAudioDuration(parseLessonTimeRecords)));
            }
        }
        return arrayList;
    }

    /**
     * Parses a JSON array of LessonTimeRecord into (playtime, word) pairs in array order. Any
     * failure, such as malformed JSON, a null list or a null element, is caught and printed. The
     * pairs collected before it are returned, so callers get a possibly empty list and never null.
     */
    public static List<Pair<Long, String>> parseLessonTimeRecords(String str) {
        List<Pair<Long, String>> arrayList = new ArrayList<>();
        try {
            List records = GsonUtils.fromJson(str, GsonUtils.getListType(LessonTimeRecord.class));
            for (int i = 0; i < records.size(); i++) {
                arrayList.add(Pair.create(((LessonTimeRecord) records.get(i)).playtime, ((LessonTimeRecord) records.get(i)).word));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    // Last record's play time plus a tail, never less than 5000
    public static int calcAudioDuration(List<Pair<Long, String>> list) {
        try {
            if (list != null && list.size() > 0) {
                // Example: a last playtime of 3000 gives 7200, while a last playtime of 500 gives
                // 4700, which is raised to 5000. A null last playtime throws inside the try and
                // falls through to 5000, as do null and empty lists.
                return Math.max((int) (list.get(list.size() - 1).first.longValue() + 4200), 5000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 5000;
    }

    /**
     * Returns null when no lesson is cached, and a bean with only defaults when the lesson has no
     * reward info. Otherwise it carries the reward info, and awardVisible is set true only if the
     * module at position exists and has isOk == 1. An out-of-range position leaves awardVisible at
     * its default.
     */
    public static CourseAwardEffectCompletionBean buildAwardCompletion(int position) {
        Object cached = CacheMemoryStaticUtils.get("LessonDetailBean");
        if (!(cached instanceof LessonDetailBean)) {
            return null;
        }
        LessonDetailBean lessonDetailBean = (LessonDetailBean) cached;
        CourseAwardEffectCompletionBean completionBean = new CourseAwardEffectCompletionBean();
        if (null == lessonDetailBean.getRewardInfo()) {
            return completionBean;
        }
        completionBean.rewardInfoBean = lessonDetailBean.getRewardInfo();
        if (!CollectionUtils.isEmpty(lessonDetailBean.getModelList()) && position >= 0 && position < lessonDetailBean.getModelList().size()) {
            completionBean.awardVisible = lessonDetailBean.getModelList().get(position).getIsOk() == 1;
        }
        return completionBean;
    }

    /**
     * awardType is the number of modules whose fileType is neither 27 nor 22, kept only when it is
     * 2 to 5 and 0 otherwise. Example: file types 27, 1, 1, 1, 22 count 3, so awardType is 3.
     * Position 1 then gives a one-based awardWhich of 2, and awardAnimation is true only if that
     * module's isOk is 1. Returns null when nothing is cached or position is out of range.
     */
    public static CourseAwardEffectPieceBean buildAwardPiece(int position) {
        Object cached = CacheMemoryStaticUtils.get("LessonDetailBean");
        if (!(cached instanceof LessonDetailBean)) {
            return null;
        }
        LessonDetailBean lessonDetailBean = (LessonDetailBean) cached;
        if (CollectionUtils.isEmpty(lessonDetailBean.getModelList()) || position < 0 || position >= lessonDetailBean.getModelList().size()) {
            return null;
        }
        int awardType = 0;
        List<LessonDetailBean.LessonInfoListBean> modelList = lessonDetailBean.getModelList();
        int count = 0;
        for (int i = 0; i < modelList.size(); i++) {
            LessonDetailBean.LessonInfoListBean lessonInfoListBean = modelList.get(i);
            if (lessonInfoListBean.getFileType() != 27 && lessonInfoListBean.getFileType() != 22) {
                count++;
            }
        }
        CourseAwardEffectPieceBean pieceBean = new CourseAwardEffectPieceBean();
        if (count == 2) {
            awardType = 2;
        } else if (count == 3) {
            awardType = 3;
        } else if (count == 4) {
            awardType = 4;
        } else if (count == 5) {
            awardType = 5;
        }
        pieceBean.awardType = awardType;
        pieceBean.awardAnimation = lessonDetailBean.getModelList().get(position).getIsOk() == 1;
        pieceBean.awardWhich = position + 1;
        return pieceBean;
    }

    /**
     * Matches buildAwardPiece, but the caller's flag replaces the isOk-derived awardAnimation. A
     * null result is passed through unchanged.
     */
    public static CourseAwardEffectPieceBean buildAwardPieceWithAnimation(int position, boolean awardAnimation) {
        CourseAwardEffectPieceBean buildAwardPiece = buildAwardPiece(position);
        if (null != buildAwardPiece) {
            buildAwardPiece.awardAnimation = awardAnimation;
        }
        return buildAwardPiece;
    }

    /**
     * True only when a lesson is cached, position is in range, the lesson id is not negative and
     * the element at position is non-null. getLessonInfoAt checks neither of the last two.
     */
    public static boolean hasLessonInfoAt(int position) {
        Object cached = CacheMemoryStaticUtils.get("LessonDetailBean");
        if (!(cached instanceof LessonDetailBean)) {
            return false;
        }
        LessonDetailBean lessonDetailBean = (LessonDetailBean) cached;
        if (CollectionUtils.isEmpty(lessonDetailBean.getModelList()) || position < 0 || position >= lessonDetailBean.getModelList().size()) {
            return false;
        }
        if (lessonDetailBean.getBaseLessonId() < 0) {
            return false;
        }
        return null != lessonDetailBean.getModelList().get(position);
    }

    public static LessonDetailBean.LessonInfoListBean getLessonInfoAt(int position) {
        Object cached = CacheMemoryStaticUtils.get("LessonDetailBean");
        if (!(cached instanceof LessonDetailBean)) {
            return null;
        }
        LessonDetailBean lessonDetailBean = (LessonDetailBean) cached;
        if (CollectionUtils.isEmpty(lessonDetailBean.getModelList()) || position < 0 || position >= lessonDetailBean.getModelList().size()) {
            return null;
        }
        return lessonDetailBean.getModelList().get(position);
    }

    public static ActivityBanner getLessonFinishBanner() {
        Object cached = CacheMemoryStaticUtils.get("LessonDetailBean");
        if (!(cached instanceof LessonDetailBean)) {
            return null;
        }
        return ((LessonDetailBean) cached).getFinishLessonBanner();
    }

    /**
     * -1 marks both a missing cache entry and a getter that throws, so callers cannot tell the two
     * apart. getCurrentPackageId follows the same rule.
     */
    public static long getCurrentLessonId() {
        Object cached = CacheMemoryStaticUtils.get("LessonDetailBean");
        if (!(cached instanceof LessonDetailBean)) {
            return -1;
        }
        try {
            return ((LessonDetailBean) cached).getBaseLessonId();
        } catch (Exception e) {
            return -1;
        }
    }

    public static long getCurrentPackageId() {
        Object cached = CacheMemoryStaticUtils.get("LessonDetailBean");
        if (!(cached instanceof LessonDetailBean)) {
            return -1;
        }
        try {
            return ((LessonDetailBean) cached).getPackageId();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * This and the two name getters below return an empty string in the same two cases where the
     * id getters return -1.
     */
    public static String getCurrentWeekName() {
        Object cached = CacheMemoryStaticUtils.get("LessonDetailBean");
        if (!(cached instanceof LessonDetailBean)) {
            return "";
        }
        try {
            return ((LessonDetailBean) cached).getWeekName();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCurrentLevelName() {
        Object cached = CacheMemoryStaticUtils.get("LessonDetailBean");
        if (!(cached instanceof LessonDetailBean)) {
            return "";
        }
        try {
            return ((LessonDetailBean) cached).getLevelName();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCurrentLessonName() {
        Object cached = CacheMemoryStaticUtils.get("LessonDetailBean");
        if (!(cached instanceof LessonDetailBean)) {
            return "";
        }
        try {
            return ((LessonDetailBean) cached).getLessonName();
        } catch (Exception e) {
            return "";
        }
    }

}
