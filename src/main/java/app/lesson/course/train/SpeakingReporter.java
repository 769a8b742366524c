/*
 * Static helpers that send speaking results to the backend. Error records and score records are
 * serialized to JSON and handed to an OperateInfoViewModel, and error records are also logged word
 * by word as analytics events. The three reward request builders differ only in the
 * RewardInfoRequest constructor they call. Each one passes its request to fetchRewards, which
 * calls getRewardInfo through the Retrofit client and stores any star count in the sp_save
 * preferences under star_count followed by the user id.
 */
package app.lesson.course.train;

import com.fenlarix.english.common.util.AppContextInfoUtil;
import com.fenlarix.english.ui.lesson.bean.EvaluationErrorRecord;
import com.fenlarix.english.ui.lesson.bean.LessonScoreRecord;
import com.fenlarix.english.ui.lesson.bean.OperateInfoRequest;
import com.fenlarix.english.ui.lesson.bean.Reward;
import com.fenlarix.english.ui.lesson.bean.RewardInfoRequest;
import com.fenlarix.english.ui.lesson.viewmodel.OperateInfoViewModel;

import app.analytics.AnalyticsLogger;
import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.usercache.UserManager;
import app.network.observer.ApiResultObserver;
import app.network.api.ApiService;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeakingReporter {

    public static void reportErrorRecords(long lessonId, long type,
                                          List<EvaluationErrorRecord> records,
                                          OperateInfoViewModel operateInfoViewModel) {
        // Unlike submitScoreRecords, this request passes an extra 10 to the OperateInfoRequest
        // constructor.
        OperateInfoRequest operateInfoRequest = new OperateInfoRequest(
                type,
                UserManager.getInstance().getUserId(),
                AppContextInfoUtil.getInstance().getDevice_uuid(),
                lessonId, 10
        );
        // Records are serialized by GsonUtils.toJson before upload, even when the list is empty or null.
        operateInfoRequest.setOperateInfo(GsonUtils.toJson(records));
        operateInfoViewModel.submitOperateInfo(operateInfoRequest);

        // Each record becomes one analytics event whose parameters carry the lesson id, the
        // sentence holding the misread word, and the misread word.
        if (records != null && records.size() > 0) {
            for (EvaluationErrorRecord record : records) {
                Map<String, String> params = new HashMap<>();
                params.put("课程id", String.valueOf(record.getLessonId()));
                params.put("读错词所在的句子", record.getStandardText());
                params.put("读错的单词", record.getErrorText());
                AnalyticsLogger.logEventWithParams("speaking读错的词上报", params);
            }
        }
    }

    /**
     * Builds the request from the user id, activatyId, type and lessonId.
     */
    public static void requestReward(long activatyId, long type, int lessonId) {
        RewardInfoRequest request = new RewardInfoRequest(
                UserManager.getInstance().getUserId(),
                activatyId,
                type,
                lessonId
        );
        SpeakingReporter.fetchRewards(request);
    }

    /**
     * handleResult is left empty; only handleSuccess acts on the response.
     */
    public static void fetchRewards(RewardInfoRequest request) {
        RetrofitClient.getInstance().create(ApiService.class)
                .getRewardInfo(request)
                .compose(RetrofitClient.getInstance().rxTransformer())
                .subscribe(new ApiResultObserver<ApiResponse<List<Reward>>>() {
                    @Override
                    public void handleResult(ApiResponse<List<Reward>> response) {
                    }

                    @Override
                    public void handleSuccess(ApiResponse<List<Reward>> response) {
                        try {
                            List<Reward> recordList = response.getData();
                            // A null list stores nothing. Every type-1 reward writes the same key,
                            // so when there are several the last one wins; for example, a type-2
                            // reward followed by a type-1 reward with scount 7 stores the string
                            // 7.
                            if (recordList != null) {
                                for (int i = 0; i < recordList.size(); i++) {
                                    Reward reward = recordList.get(i);
                                    // a type of 1 carries the star count
                                    if (reward != null && reward.getType() != null && reward.getScount() != null
                                            && 1 == reward.getType()) {
                                        SPUtils.getInstance("sp_save").put("star_count" + UserManager.getInstance().getUserId(), String.valueOf(reward.getScount()));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while reading the rewards is printed, and the rest of
                            // the list is skipped.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same as requestReward, but passes dontCareCount as a fifth constructor argument.
     */
    public static void requestRewardWithCount(long activatyId, long type,
                                              int lessonId, int dontCareCount) {
        RewardInfoRequest request = new RewardInfoRequest(
                UserManager.getInstance().getUserId(),
                activatyId,
                type,
                lessonId,
                dontCareCount
        );
        SpeakingReporter.fetchRewards(request);
    }

    /**
     * Omits the type and passes lessonId and dontCareCount after activatyId.
     */
    public static void requestRewardByLesson(long activatyId, int lessonId, int dontCareCount) {
        RewardInfoRequest request = new RewardInfoRequest(
                UserManager.getInstance().getUserId(),
                activatyId,
                lessonId,
                dontCareCount
        );
        SpeakingReporter.fetchRewards(request);
    }

    /**
     * Same serialization and submission as reportErrorRecords, without the extra constructor
     * argument or any analytics events.
     */
    public static void submitScoreRecords(long lessonId, long type,
                                          List<LessonScoreRecord> records,
                                          OperateInfoViewModel operateInfoViewModel) {
        OperateInfoRequest operateInfoRequest = new OperateInfoRequest(
                type,
                UserManager.getInstance().getUserId(),
                AppContextInfoUtil.getInstance().getDevice_uuid(),
                lessonId
        );
        operateInfoRequest.setOperateInfo(GsonUtils.toJson(records));
        operateInfoViewModel.submitOperateInfo(operateInfoRequest);
    }

}
