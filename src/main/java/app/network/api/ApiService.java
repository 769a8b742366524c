/*
 * Declares the app's HTTP endpoints for Retrofit. Each annotation gives the verb and path, @Body
 * values become the request body, and @Path values are put into the path. Every call returns an
 * RxJava 3 Observable of ApiResponse, so a request is sent only once subscribed. The dynamic-URL
 * methods take a full address through @Url, which replaces the base URL. Paths that start with a
 * slash resolve from the host root, while those without one are appended to the base URL's own
 * path. Methods with a raw ApiResponse give no typed payload.
 */
package app.network.api;

import com.fenlarix.english.common.bean.UserDispenseResponse;
import com.fenlarix.english.common.bean.VisitorGift;
import com.fenlarix.english.common.ui.bean.PresentLessonResponse;
import com.fenlarix.english.common.ui.bean.UserInfoBean;
import com.fenlarix.english.ui.about.bean.AboutInfoResponse;
import com.fenlarix.english.ui.about.bean.CourseIntroduceRequest;
import com.fenlarix.english.ui.about.bean.CourseIntroduceResponse;
import com.fenlarix.english.ui.discover.bean.DiscoverCommonResponse;
import com.fenlarix.english.ui.discover.bean.DiscoverDetailResponse2;
import com.fenlarix.english.ui.discover.bean.DiscoverListRequest;
import com.fenlarix.english.ui.discover.bean.DiscoverPlayRequest;
import com.fenlarix.english.ui.discover.bean.DiscoverRequest;
import com.fenlarix.english.ui.expand.bean.LibraryVideoBean;
import com.fenlarix.english.ui.lesson.bean.BackPackBean;
import com.fenlarix.english.ui.lesson.bean.CollectionHouseRequestBean;
import com.fenlarix.english.ui.lesson.bean.CollectionHouseResponse;
import com.fenlarix.english.ui.lesson.bean.CourseLevelListResponse;
import com.fenlarix.english.ui.lesson.bean.CourseListRequest;
import com.fenlarix.english.ui.lesson.bean.CourseListResponse;
import com.fenlarix.english.ui.lesson.bean.CourseProgressRequest;
import com.fenlarix.english.ui.lesson.bean.CourseProgressRequestV2;
import com.fenlarix.english.ui.lesson.bean.HomeCourseBean;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.ui.lesson.bean.LessonFragmentBean;
import com.fenlarix.english.ui.lesson.bean.LessonFragmentBeanV1;
import com.fenlarix.english.ui.lesson.bean.LevelBackPackRequestBean;
import com.fenlarix.english.ui.lesson.bean.ModelCardResponse;
import com.fenlarix.english.ui.lesson.bean.OperateInfoRequest;
import com.fenlarix.english.ui.lesson.bean.OperateInfoV2Request;
import com.fenlarix.english.ui.lesson.bean.PictureBookInformRequest;
import com.fenlarix.english.ui.lesson.bean.QuestionLocalBean;
import com.fenlarix.english.ui.lesson.bean.ReportRequest;
import com.fenlarix.english.ui.lesson.bean.ReportResponse;
import com.fenlarix.english.ui.lesson.bean.Reward;
import com.fenlarix.english.ui.lesson.bean.RewardInfoRequest;
import com.fenlarix.english.ui.lesson.bean.StudentReportBean;
import com.fenlarix.english.ui.lesson.bean.StudentReportRequestBean;
import com.fenlarix.english.ui.library.bean.LibraryCatalogueBean;
import com.fenlarix.english.ui.library.bean.LibraryConsumeVoucherResponseBean;
import com.fenlarix.english.ui.library.bean.LibraryContentBean;
import com.fenlarix.english.ui.main.bean.AdBannerResponse;
import com.fenlarix.english.ui.main.bean.CollectProficiencyRequest;
import com.fenlarix.english.ui.main.bean.CollectProficiencyResponse;
import com.fenlarix.english.ui.main.bean.RegisterRewardRequest;
import com.fenlarix.english.ui.main.bean.UserDispenseRequest;
import com.fenlarix.english.ui.main.bean.VisitorGiftRequest;
import com.fenlarix.english.ui.main.bean.WelcomeBean;
import com.fenlarix.english.ui.mine.bean.CallbackRequest;
import com.fenlarix.english.ui.mine.bean.FeedBackRequest;
import com.fenlarix.english.ui.mine.bean.ShareDataBean;
import com.fenlarix.english.ui.mine.bean.UserUpdateRequest;
import com.fenlarix.english.ui.mine.bean.VoucherCodeResponseBean;
import com.fenlarix.english.ui.report.bean.ParentReportBean;
import com.fenlarix.english.ui.report.bean.ParentReportLevelInfo;
import com.fenlarix.english.ui.report.bean.ParentReportLevelRequestBean;
import com.fenlarix.english.ui.report.bean.ParentReportRequestBean;
import com.fenlarix.english.ui.reward.bean.GameListRequestBean;
import com.fenlarix.english.ui.reward.bean.GameListResponse;

import app.network.model.ApiResponse;
import com.fenlarix.english.ui.home.bean.HomeBannerResp;
import com.fenlarix.english.ui.home.bean.HomeCoursePackageResp;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 接口调取类
 */
public interface ApiService {

    // 封装一个动态URL请求接口
    @POST
    Observable<ApiResponse<String>> postDynamicUrl(@Url String url, @Body Map<String, Object> params);

    // 封装一个动态URL请求接口
    @GET
    Observable<ApiResponse<String>> getDynamicUrl(@Url String url, @QueryMap Map<String, Object> params);

    // 注销账号
    @POST("/api/user/account/delete")
    Observable<ApiResponse<String>> deleteAccount(@Body Map<String, Object> params);

    //动画书举报
    @POST("/api/picture/book/inform")
    Observable<ApiResponse> submitPictureBookInform(@Body PictureBookInformRequest pictureBookInformRequest);

    /**
     * This is one of several course-list routes, beside getCourseList and getCourseListV10. Its
     * path is relative, so it lands under any path prefix of the base URL, unlike the
     * slash-prefixed routes. The body is the given map as it stands, with no typed request class,
     * and the payload is read as LessonFragmentBeanV1.
     */
    @POST("api/course/list/v1")
    Observable<ApiResponse<LessonFragmentBeanV1>> getCourseListV1(@Body Map<String, Object> params);

    // 获取家长报告课程信息
    @POST("/api/level/lessonInfo")
    Observable<ApiResponse<ParentReportLevelInfo>> getParentLevelInfo(@Body ParentReportLevelRequestBean parentReportLevelRequestBean);

    // 获取列表 v10
    @POST("api/course/list/v10")
    Observable<ApiResponse<CourseListResponse>> getCourseListV10(@Body CourseListRequest courseListRequest);

    /**
     * 获取绘本列表
     */
    @POST("/api/library/resource/pictureBook/list")
    Observable<ApiResponse<List<DiscoverDetailResponse2>>> getPictureBookList(@Body DiscoverRequest discoverRequest);

    /**
     * 获取视频列表
     */
    @POST("/api/game/video/list")
    Observable<ApiResponse<List<LibraryVideoBean>>> getVideoList();

    // 获取首页课程
    @GET("api/home/course/{userId}")
    Observable<ApiResponse<HomeCourseBean>> getHomeCourse(@Path("userId") String id);

    // 领取游客 奖励礼品
    @POST("/api/gift/visitor")
    Observable<ApiResponse<VisitorGift>> getVisitorGift(@Body VisitorGiftRequest visitorGiftRequest);

    // 资源库消费券
    @POST("/api/library/consume/voucher")
    Observable<ApiResponse<LibraryConsumeVoucherResponseBean>> consumeVoucher(@Body Map<String, Object> params);

    // 提交反馈意见
    @POST("api/feedback/info")
    Observable<ApiResponse> submitFeedback(@Body FeedBackRequest feedBackRequest);

    // 分享回调
    @POST("api/share/callback")
    Observable<ApiResponse> shareCallback(@Body CallbackRequest callbackRequest);

    //课程后点击上报
    @POST("api/course/speed")
    Observable<ApiResponse<String>> updateCourseSpeed(@Body CourseProgressRequest courseProgressRequest);

    //v2 课程后点击上报
    @POST("api/course/v2/speed")
    Observable<ApiResponse<String>> updateCourseSpeedV2(@Body CourseProgressRequestV2 courseProgressRequestV2);

    // 获取熟练度
    @POST("/api/user/mastery")
    Observable<ApiResponse<CollectProficiencyResponse>> getMastery(@Body CollectProficiencyRequest collectProficiencyRequest);

    //获取资源库列表
    @POST("/api/library/resource/list")
    Observable<ApiResponse<LibraryContentBean>> getLibraryResourceList(@Body Map<String, Object> params);

    // 获取等级列表
    @GET("api/level/list")
    Observable<ApiResponse<CourseLevelListResponse>> getLevelList();

    // 推送课程
    @POST("api/msg/pushcourse")
    Observable<ApiResponse<PresentLessonResponse>> pushCourse(@Body Map<String, Object> params);

    // 获取用户信息
    @GET("api/user/info/{userId}")
    Observable<ApiResponse<UserInfoBean>> getUserInfo(@Path("userId") long userId);

    /**
     * 获取游戏列表
     */
    @POST("/api/game/listV2")
    Observable<ApiResponse<GameListResponse>> getGameList(@Body GameListRequestBean request);

    /**
     * 用户分配信息查询接口
     */
    @POST("/api/user/dispense")
    Observable<ApiResponse<UserDispenseResponse>> dispenseUser(@Body UserDispenseRequest userDispenseRequest);

    // 家长报告
    @POST("/api/reward/parent")
    Observable<ApiResponse<ParentReportBean>> getParentReport(@Body ParentReportRequestBean parentReportRequestBean);

    /**
     * 获取资源库目录列表
     */
    @POST("/api/library/catalogue/list/v2")
    Observable<ApiResponse<LibraryCatalogueBean>> getCatalogueList(@Body Map<String, Object> params);

    /**
     * 用户更新
     */
    @POST("api/user/update")
    Observable<ApiResponse<String>> updateUser(@Body UserUpdateRequest request);

    /**
     * 获取模型卡
     */
    @GET("api/backpack/modelCard/{userId}/{pageNum}/{pageSize}")
    Observable<ApiResponse<ModelCardResponse>> getModelCards(
            @Path("userId") long userId,
            @Path("pageNum") int pageNum,
            @Path("pageSize") int pageSize
    );

    /**
     * type fills the last path segment, so type 2 requests api/feedback/detail/2 under the base
     * URL. The payload is read as a list of QuestionLocalBean.
     */
    @GET("api/feedback/detail/{type}")
    Observable<ApiResponse<List<QuestionLocalBean>>> getFeedbackQuestions(
            @Path("type") int type
    );

    /**
     * 通用类型上报
     */
    @POST("api/operate/info")
    Observable<ApiResponse<String>> operateInfo(@Body OperateInfoRequest operateInfoRequest);

    /**
     * 通用类型上报 V2
     */
    @POST("api/operate/infoV2")
    Observable<ApiResponse> operateInfoV2(@Body OperateInfoV2Request operateInfoV2Request);
    // 获取欢迎页
    @GET("api/user/welcome")
    Observable<ApiResponse<WelcomeBean>> getWelcome();

    /**
     * 获取广告栏
     */
    @POST("/api/banner")
    Observable<ApiResponse<AdBannerResponse>> getBanners();

    // 首页广告栏与课程包（旧版首页）
    @GET("api/home/banner")
    Observable<ApiResponse<HomeBannerResp>> getHomeBanner();

    /**
     * A GET with no parameters on a relative path, under the same api/home prefix as
     * getHomeBanner. The payload is read as HomeCoursePackageResp.
     */
    @GET("api/home/coursePackage")
    Observable<ApiResponse<HomeCoursePackageResp>> getHomeCourses();

    // 领取注册礼品
    @POST("/api/reward/register")
    Observable<ApiResponse<UserDispenseResponse.RegisterGiftInfo>> registerReward(@Body RegisterRewardRequest request);
    // 查询测评状态
    @POST("api/course/quizStatus")
    Observable<ApiResponse<Integer>> getQuizStatus(@Body Map<String, String> params);
    /**
     * 探索 播放量接口
     */
    @POST("api/source/play")
    Observable<ApiResponse> playSource(@Body DiscoverPlayRequest discoverPlayRequest);

    // 关于信息
    @GET("api/home/v3")
    Observable<ApiResponse<AboutInfoResponse>> getAboutInfo();

    // 课程介绍
    @POST("api/course/have")
    Observable<ApiResponse<CourseIntroduceResponse>> getCourseIntroduce(@Body CourseIntroduceRequest courseIntroduceRequest);

    // 关联关系
    @POST("api/course/relation")
    Observable<ApiResponse> courseRelation(@Body RequestBody courseRelationRequest);
    /**
     * 获取背包列表
     */
    @POST("/api/backpack/listV3")
    Observable<ApiResponse<BackPackBean>> getBackPackList(@Body LevelBackPackRequestBean levelBackPackRequestBean);
    // 获取课程详情
    @POST("api/course/detail")
    Observable<ApiResponse<LessonDetailBean>> getCourseDetail(@Body Map params);

    // 探索列表
    @POST("api/discover/listV2")
    Observable<ApiResponse<DiscoverCommonResponse>> listDiscover(@Body DiscoverListRequest discoverRequest);

    // 获取奖励信息
    @POST("api/reward/info")
    Observable<ApiResponse<List<Reward>>> getRewardInfo(@Body RewardInfoRequest rewardInfoRequest);

    // 获取收藏馆列表
    @POST("/api/reward/list")
    Observable<ApiResponse<CollectionHouseResponse>> getCollectionHouse(@Body CollectionHouseRequestBean collectionHouseRequestBean);

    // 课程报告
    @POST("api/course/report")
    Observable<ApiResponse<ReportResponse>> submitReport(@Body ReportRequest reportRequest);

    // 激活码激活
    @POST("/api/card/active")
    Observable<ApiResponse<VoucherCodeResponseBean>> activateCard(@Body Map<String, Object> params);

    // 课程列表
    @POST("api/course/list")
    Observable<ApiResponse<LessonFragmentBean>> getCourseList(@Body Map<String, Object> params);

    // 获取学生报告
    @POST("/api/reward/student")
    Observable<ApiResponse<StudentReportBean>> getStudentReport(@Body StudentReportRequestBean courseRequestBean);


    //分享列表
    @POST("api/share/choicelist")
    Observable<ApiResponse<List<ShareDataBean>>> getShareChoiceList(@Body long collectionType);
}
