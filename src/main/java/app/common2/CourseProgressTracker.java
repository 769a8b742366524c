/*
 * Tracks a learner's progress through the modules of a lesson. Lesson items are looked up by index
 * from LessonDataHelper. When a video reaches 70% progress, onVideoProgress logs module completion
 * to two analytics back ends, each once per instance. It then submits progress to the server
 * through an OperateInfoViewModel bound to the activity that was on top when the tracker was
 * built. A successful submit writes the new isOk state back onto the current and next items.
 * onCourseFinished reads that state to post a CourseSpeedEvent for the last module.
 * sendOperateInfo sends a separate operate-info request with the user id and a timestamp.
 */
package app.common2;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.fenlarix.english.common.eventbus.CourseSpeedEvent;
import com.fenlarix.english.ui.lesson.bean.CourseProgressRequestV2;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.ui.lesson.bean.OperateInfoV2Request;
import com.fenlarix.english.ui.lesson.viewmodel.OperateInfoViewModel;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import app.eventbus.AppEvents;
import app.eventbus.EventBusUtils;
import app.lesson.course.award.LessonDataHelper;
import app.usercache.UserManager;

import java.util.HashMap;

/**
 * 课程进度跟踪，向服务器提交学习进度和运营信息
 */
public class CourseProgressTracker {
    /**
     * Scoped to the top activity at construction, so server calls follow that activity's ViewModel
     * lifetime.
     */
    public final OperateInfoViewModel operateViewModel;
    /**
     * Both flags start true and become false after their completion event is logged without an
     * exception, which limits each event to once per tracker instance.
     */
    public boolean courseFinishRecorded = true;
    public boolean courseFinishReported = true;
    /**
     * Blocks overlapping submits. Only a failed result clears it, so after a successful submit any
     * later submit on this instance returns early.
     */
    public boolean requestInProgress = false;
    /**
     * Full playback is 1.0, and onVideoProgress uses 0.7 of it as the completion threshold.
     */
    public static final float defaultSpeed = 1.0f;

    public CourseProgressTracker() {
        // The cast requires a FragmentActivity on top when the tracker is built. Any other
        // activity type throws ClassCastException.
        FragmentActivity topActivity = (FragmentActivity) ActivityUtils.getTopActivity();
        operateViewModel = new ViewModelProvider(topActivity).get(OperateInfoViewModel.class);
    }

    public static CourseProgressTracker newInstance() {
        return new CourseProgressTracker();
    }

    /**
     * Sends "Completed Module" through AnalyticsTracker. The flag is cleared only when the call
     * does not throw, so a failure lets the next call retry.
     */
    private void reportCompletedModule(LessonDetailBean.LessonInfoListBean item) {
        if (!courseFinishReported) return;
        if (item != null) {
            try {
                LearningTracker.trackCompletedModule(
                        LessonDataHelper.getCurrentLessonId(),
                        LessonDataHelper.getCurrentLessonName(),
                        LessonDataHelper.getCurrentLevelName(),
                        LessonDataHelper.getCurrentWeekName(),
                        item.getModelId(),
                        item.getModelName());
                courseFinishReported = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counterpart of reportCompletedModule that sends "Completed_Module" through AnalyticsLogger,
     * guarded by its own flag.
     */
    private void logCompletedModuleEvent(LessonDetailBean.LessonInfoListBean item) {
        if (!courseFinishRecorded) return;
        if (item != null) {
            try {

                LearningTracker.reportCompletedModule(
                        LessonDataHelper.getCurrentLessonId(),
                        LessonDataHelper.getCurrentLessonName(),
                        LessonDataHelper.getCurrentLevelName(),
                        LessonDataHelper.getCurrentWeekName(),
                        item.getModelId(),
                        item.getModelName());
                courseFinishRecorded = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void submitCourseProgress(LessonDetailBean.LessonInfoListBean item, int status, LessonDetailBean.LessonInfoListBean nextItem) {
        if (item == null) return;
        CourseProgressRequestV2 operateInfo = new CourseProgressRequestV2(LessonDataHelper.getCurrentLessonId(),
                LessonDataHelper.getCurrentPackageId(), status, item.getModelId(), item.getLessonModelId());
        // The next module's ids are attached only when a next item exists, which lets the server
        // see where the learner goes next.
        if (nextItem != null) {
            operateInfo.setNextLessonModelId(nextItem.getLessonModelId());
            operateInfo.setNextType(nextItem.getModelId());
        }
        // Built before the in-progress check so the callback can capture it. Course_ID is added
        // only for an id above 0, and an exception leaves the map partly filled rather than
        // stopping the submit.
        HashMap<String, String> params = new HashMap<>();
        try {
            if (LessonDataHelper.getCurrentLessonId() > 0) {
                params.put("Course_ID", String.valueOf(LessonDataHelper.getCurrentLessonId()));
            }
            params.put("Level_Name", LessonDataHelper.getCurrentLevelName());
            params.put("Week_Name", LessonDataHelper.getCurrentWeekName());
            params.put("Course_Name", LessonDataHelper.getCurrentLessonName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (requestInProgress) return;
        requestInProgress = true;
        operateViewModel.submitCourseProgress(operateInfo, result -> {
            // On failure it clears requestInProgress so a later progress update can retry.
            synchronized (CourseProgressTracker.class) {
                if (!result) {
                    requestInProgress = false;
                    return;
                }
                // Course completion is reported only for the last module (no next item), and only
                // when the item was not already at state 2. This check must come before setIsOk
                // below, or it would always see state 2.
                if( nextItem == null && item.getIsOk() != 2){
                    LearningTracker.reportCourseCompleted(params);
                    LearningTracker.reportCourseCompletedToAnalytics(params);
                }
                item.setIsOk(status);
                // A next item at state 0 is moved to state 1. Any other state is left unchanged.
                if (nextItem != null && nextItem.getIsOk() == 0) {
                    nextItem.setIsOk(1);
                }
            }
        });
    }

    /**
     * Posts a CourseSpeedEvent only when position is the last item, that item exists with isOk 2,
     * and lastIndex is not 2. The event carries the lesson finish banner and no collection
     * animation.
     */
    public void onCourseFinished(int position, int lastIndex) {
        LessonDetailBean.LessonInfoListBean nextItem = LessonDataHelper.getLessonInfoAt(position + 1);
        LessonDetailBean.LessonInfoListBean item = LessonDataHelper.getLessonInfoAt(position);
        if (nextItem == null && item != null && lastIndex != 2) {
            if (item.getIsOk() == 2) {
                LogUtils.e("finishCourse", "70%");
                CourseSpeedEvent courseSpeedEvent = new CourseSpeedEvent();
                courseSpeedEvent.setActivityBanner(LessonDataHelper.getLessonFinishBanner());
                courseSpeedEvent.setShowCollectionAnimation(false);
                EventBusUtils.observeChannel(AppEvents.courseSpeedEvents)
                        .post(courseSpeedEvent);
            }
        }
    }

    public void onVideoProgress(double progress, int lastIndex) {
        // The threshold is 0.7 times defaultSpeed. For example, 0.69 returns here, while 0.7 goes
        // on to log and submit.
        if (progress < defaultSpeed * 0.7F) return;
        LessonDetailBean.LessonInfoListBean item = LessonDataHelper.getLessonInfoAt(lastIndex);
        LessonDetailBean.LessonInfoListBean nextItem = LessonDataHelper.getLessonInfoAt(lastIndex + 1);
        if (item != null) {
            logCompletedModuleEvent(item);
            reportCompletedModule(item);
            // It submits when the item is not yet at state 2. It also submits when the item is at
            // state 2 but the next item is still 0, which moves that next item to state 1. An item
            // at state 2 with no next item sends nothing.
            if (item.getIsOk() != 2) {
                submitCourseProgress(item, 2, nextItem);
            } else if (nextItem != null) {
                if (nextItem.getIsOk() == 0) {
                    submitCourseProgress(item, 2, nextItem);
                }
            }
        }
    }

    public void sendDefaultOperateInfo(long lessonId, long modelId, int state) {
        // Fills in a stay time of 0 and a from value of "1".
        sendOperateInfo(lessonId, modelId, state, 0, "1");
    }
    public void sendOperateInfo(long lessonId, long modelId, int state, int stayTime, String from) {

        // The request takes the current user id and the current time in epoch milliseconds, with a
        // fixed 0 in its fourth argument.
        OperateInfoV2Request operateInfoV2 = new OperateInfoV2Request(UserManager.getInstance().getUserId(),
                lessonId, modelId, 0, state, from, System.currentTimeMillis());
        operateViewModel.submitOperateInfoV2(operateInfoV2);
    }
}
