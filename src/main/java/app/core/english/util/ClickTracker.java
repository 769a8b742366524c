/*
 * Static shortcuts over Router and AppRouter. The build methods return an ARouter Postcard for the
 * caller to configure and navigate, while the open and on methods navigate at once. buildRoute,
 * jumpTo, openPage and onCourseClick only forward to another method here.
 */
package app.core.english.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;

import com.fenlarix.english.common.lib.newhand.bean.LessonListBean;

import app.common2.AppRouter;
import app.gift.Router;

/**
 * Navigation from the older screens' clicks: routes and page links through the router.
 */
public class ClickTracker {

    public static Postcard build(String path) {
        return Router.buildPostcard(path);
    }

    public static Postcard build(Uri uri) {
        // The postcard is built from the whole Uri, unlike RouteNavigator, which keeps only the
        // path.
        return Router.buildPostcardFromUri(uri);
    }

    public static Postcard buildRoute(String path) {
        return build(path);
    }

    /** A route or a web page, as the link says. */
    public static void openUrl(String url) {
        Router.openUrl(url);
    }

    public static void jumpTo(String url) {
        openUrl(url);
    }

    public static void openProfile(Context context) {
        Router.buildPostcard("/app/mine/edit").navigation(context);
    }

    public static void onAboutClick(Context context) {
        Router.buildPostcard("/appabout/ace").navigation(context);
    }

    /** A lesson of the older list opens its detail page. */
    public static void openLesson(Context context, LessonListBean lesson) {
        AppRouter.openLessonDetail(context, lesson);
    }

    /** A finished module of the older lesson page offers to play it again or go on to the next. */
    public static void trackFinish(Activity activity, int position) {
        // The position travels as an int extra named "position", the name the target page must
        // read it under.
        Router.buildPostcard("/app/nextreplay").withInt("position", position).navigation(activity);
    }

    /** The course introduction page of a type (CourseIntroduceDataSource: 1 trial ... 6 about). */
    public static void openCourseIntro(Context context, int type) {
        // The type travels as an int extra named "type"; no range check happens here, so any
        // number is passed on.
        Router.buildPostcard("/app/course/introduce").withInt("type", type).navigation(context);
    }

    public static void openPage(Context context, int type) {
        openCourseIntro(context, type);
    }

    public static void onCourseClick(Context context, int type) {
        openCourseIntro(context, type);
    }
}
