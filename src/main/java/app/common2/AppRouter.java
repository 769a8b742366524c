/*
 * Static helpers that send the user to app screens. Most build a postcard through
 * Router.buildPostcard or Router.buildSplashPostcard with a route path, attach extras (ints,
 * longs, strings, booleans, Serializable beans) and call navigation with the given Context. One
 * builds its postcard directly on ARouter with Router.fadeOptions. Several openers first test
 * NetworkUtils.isConnected and, when offline, show the en_co_TG_287 toast and return without
 * navigating. Others take a web launcher, Router.openUrlInternal, a plain Intent, or data placed
 * in CacheMemoryStaticUtils; the class keeps no state, so each call stands alone.
 */
package app.common2;

import com.blankj.utilcode.util.ActivityUtils;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;
import com.fenlarix.english.R;
import com.fenlarix.english.common.lib.newhand.bean.LessonListBean;
import com.fenlarix.english.common.ui.bean.PushData;
import com.fenlarix.english.ui.developer.base.DeveloperActivity;
import com.fenlarix.english.ui.lesson.bean.CourseContent;
import com.fenlarix.english.ui.main.bean.CollectProficiencyResponse;
import com.fenlarix.english.ui.main.bean.WelcomeBean;

import app.constant.WebUrls;
import app.gift.Router;
import app.gift.ToastHelper;
import app.model.Event;
import app.model.Record;
import app.web.WebLauncher;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;

public class AppRouter {
    /**
     * Does nothing; both arguments are ignored. It has the same (Context, int) shape as the
     * position-based openers below.
     */
    public static void doNothing(Context context, int position) {

    }

    /**
     * 网络不可用时提示
     */
    public static void checkNetwork(Context con, int errorType, boolean showToast) {
        // Whether the toast shows depends only on NetworkUtils.isConnected(); con, errorType and
        // showToast are not read, and nothing is returned to tell the caller the result.
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showOtherToastRes(R.string.en_co_TG_287);
        }
    }

    /**
     * 跳转到首页
     */
    public static void openMain(Context con) {
        // Navigates to the /app/main route with the caller's Context; openHome reuses this.
        Router.buildPostcard("/app/main").navigation(con);
    }

    /**
     * 跳转到首页
     */
    public static final int PAGE_LOGIN = 1;

    /** The parents' area. */
    public static void openHome(Context con) {
        // Delegates to openMain, so both land on the same /app/main route.
        openMain(con);
    }

    /** A page by its number: PAGE_LOGIN is the login screen. */
    public static void openPage(Context con, int page) {
        // Any number other than PAGE_LOGIN falls through, and nothing opens.
        if (page == PAGE_LOGIN) {
            Router.buildPostcard("/login/loginActivity").navigation(con);
        }
    }

    public static void openWebPage(Context con, String url) {
        // Hands the URL to WebLauncher.open unchanged, with no network check here.
        WebLauncher.open(con, url);
    }

    public static void openMainByFlag(Context con) {
        // con is not used; the URL from WebUrls.getMainUrl() goes to Router.openUrlInternal with
        // null and false as its other arguments.
        Router.openUrlInternal(WebUrls.getMainUrl(), null, false);
    }

    public static void openPictureBookList(Context con) {
        Router.buildPostcard("/app/picture_book").navigation(con);
    }

    public static void openStoryPictureBook(Context con, String bookTitle, long bookId) {
        // Offline guard shared by the content openers: it shows toast en_co_TG_287 and returns
        // before any postcard is built.
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showOtherToastRes(R.string.en_co_TG_287);
            return;
        }
        Router.buildSplashPostcard("/app/story/picture/book").withString("title", bookTitle).withLong("picture_book_id", bookId).navigation(con);
    }

    /**
     * 打开唱读闯关
     *
     * @param position
     */
    public static void openSing(Context con, int position) {
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showOtherToastRes(R.string.en_co_TG_287);
            return;
        }
        Router.buildSplashPostcard("/app/sing").withInt("position", position).navigation(con);
    }

    /**
     * 打开唱读复习
     *
     * @param position
     * @param isAwardAnimation
     * @param bgMusicUrl
     * @param type
     * @param extra
     */
    public static void openSingReset(Context con, int position, boolean isAwardAnimation, String bgMusicUrl, int type, String extra) {
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showOtherToastRes(R.string.en_co_TG_287);
            return;
        }
        // A null music URL becomes "", so the "url" extra is never null; extra is passed as given
        // and may still be null.
        if (bgMusicUrl == null) {
            bgMusicUrl = "";
        }
        // Unlike openSing, this uses the plain buildPostcard rather than the splash builder.
        Router.buildPostcard("/app/sing/reset")
                .withInt("position", position)
                .withBoolean("isAwardAnimation", isAwardAnimation)
                .withString("url", bgMusicUrl)
                .withInt("type", type)
                .withString("EXTRA", extra).navigation(con);
    }

    /**
     * 单词大脑
     */
    public static void openSpeakingWord(Context con, int position) {
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showOtherToastRes(R.string.en_co_TG_287);
            return;
        }
        Router.buildSplashPostcard("/app/speaking/word").withInt("position", position).navigation(con);
    }

    /**
     * 学生端学习动态
     */
    public static void openStudentReport(Context context, Long packageId, String weekName, String packageName, String durationUnit) {
        // Each value is stored under a key that differs from its parameter name: packageId as
        // lesson_id, weekName as lesson_name, packageName as level_name and durationUnit as
        // weekName. packageId is unboxed for withLong, so it must not be null.
        Router.buildPostcard("/app/lesson/student_report")
                .withLong("lesson_id", packageId)
                .withString("lesson_name", weekName)
                .withString("level_name", packageName)
                .withString("weekName", durationUnit)
                .navigation(context);
    }

    /**
     * 按位置打开视频
     */
    public static void openVideoByPosition(Context con, int position) {
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showOtherToastRes(R.string.en_co_TG_287);
            return;
        }
        // Uses the same /app/video route as openVideoUrl, but it is built with the splash postcard
        // and picks the video by position rather than by url and name.
        Router.buildSplashPostcard("/app/video").withInt("position", position).navigation(con);
    }

    /**
     * 打开预览视频
     */
    public static void openVideoUrl(Context con, String url, String title) {
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showOtherToastRes(R.string.en_co_TG_287);
            return;
        }
        // Plain postcard; the page gets the address in "url" and the title in "name".
        Router.buildPostcard("/app/video")
                .withString("url", url)
                .withString("name", title).navigation(con);
    }

    /**
     * 打开兑换码页面
     */
    public static void openVoucherCode(Context con) {
        Router.buildPostcard("/app/voucher/code").navigation(con);
    }

    /**
     * 打开新手引导页面
     *
     * @param context
     * @param data
     */
    public static void openGuidePage(Context context, WelcomeBean data) {
        // The bean goes through the in-memory cache under the key "welcome" rather than as an
        // extra. It is stored before navigation starts, so the entry already exists when the page
        // opens.
        CacheMemoryStaticUtils.put("welcome", data);

        Router.buildPostcard("/app/guidepage").navigation(context);
    }

    /**
     * 打开关于
     */
    public static void openAceAbout(Context context) {
        Router.buildPostcard("/appabout/ace").navigation(context);
    }

    /**
     * 打开家长报告中的素养评定
     *
     * @param age 学生年龄
     */
    public static void openProficiency(Context context, int age) {
        Router.buildPostcard("/appcollect/proficiency")
                .withInt("age", age)
                .navigation(context);
    }

    /**
     * 打开家长报告中的课程分发跳转
     *
     * @param age 学生年龄
     */
    public static void openDispense(Context context, int age, CollectProficiencyResponse.MasteryListBean selectMasteryData) {
        Router.buildPostcard("/appcollect/dispense")
                .withInt("age", age)
                .withSerializable("select_mastery_data", selectMasteryData)
                .navigation(context);
    }

    public static void openAd(Context con, PushData data) {
        // No network check here; the push bean travels as the Serializable "push_data" extra on a
        // splash postcard.
        Router.buildSplashPostcard("/app/ad").withSerializable("push_data", data).navigation(con);
    }


    /**
     * 打开编辑用户资料
     */
    public static void openEditProfile(Context con) {
        Router.buildPostcard("/app/mine/edit").navigation(con);
    }

    /**
     * 打开课程购买
     */
    public static void openCoursePurchase(Context con, CourseContent model) {
        Router.buildPostcard("/app/course/purchase").withSerializable("content", model).navigation(con);
    }

    /**
     * 按位置打开 cocos 游戏
     */
    public static void openCocosByPosition(Context con, int position) {
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showOtherToastRes(R.string.en_co_TG_287);
            return;
        }
        // A "type" of 1 marks this position-based launch; openCocosGame uses the same /app/cocos
        // route with type 2 and a file path.
        Router.buildSplashPostcard("/app/cocos")
                .withInt("position", position)
                .withInt("type", 1).navigation(con);
    }

    public static void openCocosGame(Context con, long lessonId, long awardId, String cocosPath, String title, int cocosFrom) {
        if (!NetworkUtils.isConnected()) {
            ToastHelper.showOtherToastRes(R.string.en_co_TG_287);
            return;
        }
        // Stops with a toast when FileUtils.isFileExists is false for the path. This check runs after the network
        // check.
        if (!FileUtils.isFileExists(cocosPath)) {
            ToastHelper.showOtherToastText("no resource");
            return;
        }
        // Reached only when the device is online and the file at cocosPath exists. lessonId and
        // awardId travel as GAME_ID and PROP_ID.
        Router.buildSplashPostcard("/app/cocos")
                .withString("path", cocosPath)
                .withLong("GAME_ID", lessonId)
                .withLong("PROP_ID", awardId)
                .withString("name", title)
                .withInt("type", 2)
                .withInt("cocos_from", cocosFrom)
                .navigation(con);
    }


    /**
     * 通用资源下载
     */
    public static void openCommonDownload(Record item) {
        // Record getters are mapped to download extras. For example, start and end time become the
        // download id and sub id. The context comes from ActivityUtils.getTopActivity(), not from the caller.
        Router.buildPostcard("/app/common_download").withString("type", item.getLabel())
                .withLong("download_id", item.getStartTime())
                .withLong("download_sub_id", item.getEndTime())
                .withString("download_url", item.getCategory())
                .withString("name", item.getSubtitle())
                .withString("icon_url", item.getImageUrl())
                .withInt("cocos_from", item.getLevel())
                .navigation(ActivityUtils.getTopActivity());
    }


    /**
     * 打开课程表
     */
    public static void openLessonDetail(Context con, LessonListBean lesson) {
        Router.buildPostcard("/app/lessondetail").withSerializable("lessdetail", lesson).navigation(con);
    }

    /**
     * 课程下载
     */
    public static void openLessonDownload(Context con, Event lesson) {
        // Event getters are mapped onto lesson extras: getDurationMillis() becomes lesson_id,
        // getStartMillis() becomes package_id, getTitle() becomes weekName, getDescription()
        // becomes lesson_cover, getCategory() becomes lesson_name and getSubtitle() becomes
        // level_name. lesson must not be null.
        Router.buildPostcard("/app/lesson/download").
                withLong("lesson_id", lesson.getDurationMillis()).
                withLong("package_id", lesson.getStartMillis()).
                withString("weekName", lesson.getTitle()).
                withString("lesson_cover", lesson.getDescription()).
                withString("lesson_name", lesson.getCategory()).
                withString("level_name", lesson.getSubtitle()).
                navigation(con);
    }

    /**
     * 课程详情
     */
    public static void openCourseDetail(Context con, long packageId, String weekName, long lessonId, String packageName, String lessonName, int courseFrom) {
        // packageName is stored as lesson_name and lessonName as level_name, the reverse of what
        // the parameter names suggest; courseFrom goes under course_from.
        Router.buildPostcard("/app/course/detail")
                .withLong("package_id", packageId)
                .withString("weekName", weekName)
                .withLong("lesson_id", lessonId)
                .withString("lesson_name", packageName)
                .withString("level_name", lessonName)
                .withInt("course_from", courseFrom)
                .navigation(con);
    }

    /**
     * 课程等级
     */
    public static void openCourseLevel(Context con, long lessonId, String packageName, int courseFrom) {
        // lessonId is sent as package_id, and courseFrom goes under "from", not the "course_from"
        // key that openCourseDetail uses.
        Router.buildPostcard("/app/course/level")
                .withLong("package_id", lessonId)
                .withString("level_name", packageName)
                .withInt("from", courseFrom)
                .navigation(con);
    }

    /**
     * 设置中心
     */

    public static void openSetting(Context con) {
        Router.buildPostcard("/app/mine/setting")
                .navigation(con);
    }

    /**
     * 每日活动限制
     */

    public static void openDailyActivityLimit(Context con) {
        Router.buildPostcard("/app/daily/activity/limit")
                .navigation(con);
    }

    /**
     * 账号注销声明
     *
     * @param con
     */
    public static void openDeleteAccountStatement(Context con) {
        Router.buildPostcard("/app/delete/account/statement")
                .navigation(con);
    }


    /**
     * 账号注销确认
     *
     * @param con
     */
    public static void openDeleteAccountConfirm(Context con) {
        Router.buildPostcard("/app/delete/account/confirm")
                .navigation(con);
    }

    public static void openDeveloper(Context con) {
        // Starts DeveloperActivity with a plain Intent and no flags, bypassing Router. Because
        // con.startActivity runs directly, con should be an Activity context.
        con.startActivity(new Intent(con, DeveloperActivity.class));
    }

    public static void openBackpack(Context context, Long packageId, String packageName) {
        // packageId is unboxed for withLong, so it must not be null. The keys match those of
        // openCollectionHouse.
        Router.buildPostcard("/app/backpack")
                .withLong("package_id", packageId)
                .withString("level_name", packageName)
                .navigation(context);
    }

    /*
    打开集章收纳页面
     */
    public static void openCollectionHouse(Context context, Long packageId, String packageName) {
        Router.buildPostcard("/app/collection/house")
                .withLong("package_id", packageId)
                .withString("level_name", packageName)
                .navigation(context);
    }

    /*
   打开集章兑换页面
    */
    public static void openCollectionUnlock(Context context, String stickerUrl, String levelName) {
        // Built with ARouter.getInstance() and fade options instead of Router.buildPostcard. The page
        // shows the sticker of url, with the text of lesson_desc (the level's name).
        ARouter.getInstance().build("/app/collection/house/unlock")
                .withOptionsCompat(Router.fadeOptions)
                .withString("lesson_desc", levelName)
                .withString("url", stickerUrl)
                .navigation(context);

    }

    public static void openRewardGameList(Context context) {
        Router.buildPostcard("/app/reward/game_list")
                .navigation(context);
    }

    public static void openLibraryContent(Context context, Long lessonId) {
        // lessonId is sent under common_id; as a Long it is unboxed and must not be null.
        Router.buildPostcard("/app/library/content")
                .withLong("common_id", lessonId)
                .navigation(context);
    }
    /**
     * 打开分享界面
     *
     * @param con
     * @param dataString
     */
    public static void openShare(Context con, String dataString) {

        // The string goes to the share page under the "markId" key.
        Router.buildPostcard("/app/share")
                .withString("markId", dataString)
                .navigation(con);
    }
}
