/*
 * Navigation helpers built on ARouter, where each path-based route is a Postcard carrying a fade
 * animation. buildPostcard and buildPostcardFromUri share fadeOptions, while buildSplashPostcard
 * makes a fresh splash fade. openUrlInternal sends http(s) links to WebLauncher and any other
 * string to ARouter as a URI, so one openUrl call handles both web pages and in-app routes. The
 * login helpers turn a UserConfig into login-screen extras, and many navigations start from
 * ActivityUtils.getTopActivity().
 */
package app.gift;

import com.blankj.utilcode.util.ActivityUtils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;

import app.constant.UrlConstants.ExtraKeys;
import app.model.UserConfig;
import app.pay.google.GooglePayManager;
import app.usercache.UserManager;
import app.web.WebLauncher;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.fenlarix.english.common.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

/**
 * 路由
 */
public class Router {

    /**
     * Built once at class load, so the application context from Utils.getApp() must be available before
     * Router is first touched.
     */
    public static ActivityOptionsCompat fadeOptions;

    static {
        fadeOptions = ActivityOptionsCompat.makeCustomAnimation(Utils.getApp(), R.anim.en_co_activity_alpha_in, R.anim.en_co_activity_alpha_out);
    }

    public static Postcard buildPostcardFromUri(Uri uri) {
        return ARouter.getInstance().build(uri).withOptionsCompat(fadeOptions);
    }

    public static Postcard build(String path) {
        return buildPostcard(path);
    }

    /**
     * fadeOptions is shared by every Postcard built here; build is an alias of this method.
     */
    public static Postcard buildPostcard(String path) {
        return ARouter.getInstance().build(path).withOptionsCompat(fadeOptions);
    }

    /**
     * Builds new splash fade options on each call instead of caching them like fadeOptions.
     */
    public static Postcard buildSplashPostcard(String path) {
        ActivityOptionsCompat fade = ActivityOptionsCompat.makeCustomAnimation(
                Utils.getApp(),
                R.anim.en_co_splash_alpha_in,
                R.anim.en_co_splash_alpha_out
        );
        return ARouter.getInstance().build(path).withOptionsCompat(fade);
    }

    /**
     * Runs as a static initializer after the block above, in declaration order; like fadeOptions,
     * it needs Utils.getApp() ready at class load.
     */
    public static ActivityOptionsCompat zoomOptions = ActivityOptionsCompat.makeCustomAnimation(Utils.getApp(), R.anim.ba_ut_create_zoomin, R.anim.ba_ut_create_zoomout);

    /**
     * Navigates from the current top Activity, passing position and lesson_type as int extras.
     */
    public static void openCloudClose(int lessonType, int position) {
        buildPostcard("/common/cloudclose")
                .withInt("position", position)
                .withInt("lesson_type", lessonType)
                .navigation(ActivityUtils.getTopActivity());
    }

    /**
     * Opens the screen of a lesson module of this file type, at its place in the lesson's list.
     */
    public static void openModule(int fileType, int position) {
        app.common2.LearningTracker.dispatchCourseAction(fileType, position, null);
    }

    /**
     * Hands skuId and orderId to GooglePayManager.toPay.
     */
    public static void trackEvent(String skuId, String orderId) {
        GooglePayManager.getInstance().toPay(skuId, orderId);
    }

    /**
     * Hands both SKUs, the purchase token and the order id to GooglePayManager.toUpgrade.
     */
    public static void trackEventDetailed(String fromSku, String toSku, String purchaseToken, String orderId) {
        GooglePayManager.getInstance().toUpgrade(fromSku, toSku, purchaseToken, orderId);
    }

    /**
     * 跳转收藏页
     */
    public static void openCollectOrLibrary(String url, FragmentActivity fragmentActivity) {
        // In both branches the callback calls onBackPressed on fragmentActivity once the target
        // arrives, closing the calling screen behind the new one. A logged-in user with a blank
        // url gets no navigation, and the caller stays open.
        if (!UserManager.getInstance().isLoggedIn()) {
            buildPostcard("/app/collect").navigation(fragmentActivity, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    if (fragmentActivity != null) {
                        fragmentActivity.onBackPressed();
                    }
                }
            });
        } else {
            if (!StringUtils.isTrimEmpty(url)) {
                openUrlWithCallback(url, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        if (fragmentActivity != null) {
                            fragmentActivity.onBackPressed();
                        }
                    }
                });
            }
        }
    }

    /**
     * 跳转课程页
     */
    public static void openCourse() {
        buildPostcard("/app/course").navigation();
    }

    /**
     * Same /app/course route, with show_cloud set to true and the splash fade.
     */
    public static void openCloudCourse() {
        buildSplashPostcard("/app/course")
                .withBoolean("show_cloud", true)
                .navigation();
    }

    public static void openCloudLibraryMenu() {
        buildSplashPostcard("/app/libraryMenu")
                .withBoolean("show_cloud", true)
                .navigation(ActivityUtils.getTopActivity());
    }

    public static void openLibraryMenu() {
        buildPostcard("/app/libraryMenu")
                .navigation(ActivityUtils.getTopActivity());
    }


    /**
     * pay_mode is passed as is; openWebLandscape passes 0.
     */
    public static void openParentController(String url, boolean isLandscape, int pay_mode) {
        buildPostcard("/app/parent/controller")
                .withString("targetUrl", url)
                .withBoolean("isLandscape", isLandscape)
                .withInt("pay_mode", pay_mode)
                .navigation(ActivityUtils.getTopActivity());
    }

    /**
     * 登录中心页面
     *
     **/
    public static void login(String folderPath) {
        loginWithParams(folderPath, "");
    }

    public static void loginWithParams(String folderPath, String from) {
        openLogin(UserConfig.builderWithName(folderPath)
                .setRemark(from)
                .build());
    }

    /**
     * Uses the guest builder with an empty remark.
     */
    public static void loginWithPhone(String folderPath) {
        loginWithEmail(folderPath, "");
    }

    public static void loginWithEmail(String folderPath, String from) {
        openLogin(UserConfig.guestBuilderWithName(folderPath)
                .setRemark(from)
                .build());
    }

    /**
     * 登录入口
     *
     * @param config 登录配置
     */
    public static void openLogin(UserConfig config) {
        // ExtraKeys.currentPath is a static field set before navigating, so it holds the name of
        // the most recent login request.
        ExtraKeys.currentPath = config.getName();
        // Each extra takes its value from the UserConfig getter beside it in this chain, so keep
        // each key and its getter together when editing.
        buildPostcard("/login/login")
                .withBoolean("IS_LOGIN", config.isLoggedIn())
                .withBoolean("IS_NAV_BACK_VISIBLE", config.isNotificationsEnabled())
                .withBoolean("IS_SKIP", config.isSoundEnabled())
                .withBoolean("IS_SWITCH_LOGIN_OR_REGIST", config.isVibrationEnabled())
                .withBoolean("IS_IP_EFFECTS", config.isPremium())
                .withString("IP_TITLE", config.getAvatarUrl())
                .withString("WHERE_ARE_FROM", config.getRemark())
                .withInt("IP_AUDIO", config.getLevel())
                .navigation(ActivityUtils.getTopActivity());

    }

    public static void openSetPassword(String phone, String verifyCode, String verifyToken) {
        buildPostcard("/login/setpassword")
                .withString("login_username", phone)
                .withString("login_verify_code", verifyCode)
                .withString("login_verify_token", verifyToken)
                .navigation(ActivityUtils.getTopActivity());
    }

    public static void openLoginStart() {
        buildPostcard("/login/start").navigation(ActivityUtils.getTopActivity());
    }

    public static void openOrderDetail(String orderId) {
        if (!TextUtils.isEmpty(orderId)) {
            // Not an http(s) string, so openUrlInternal sends it to ARouter as a URI; for example,
            // id 42 becomes /pay/order/detail?id=42.
            openUrl("/pay/order/detail?id=" + orderId);
        }
    }

    /**
     * 打开普通web页面
     *
     **/
    public static void openWeb(String url) {
        // Opens the parent-controller route, not WebLauncher, in portrait with pay_mode 0.
        openWebLandscape(url, false);
    }

    public static void openWebLandscape(String url, boolean isLandscape) {
        openParentController(url, isLandscape, 0);
    }

    public static void openUrl(String url) {
        openUrlWithCallback(url, null);
    }

    public static void openUrlWithCallback(String url, NavCallback callback) {
        openUrlInternal(url, callback, false);
    }


    public static void openUrlInternal(String url, NavCallback callback, boolean isLudscape) {
        try {
            // Blank or whitespace-only urls are ignored silently.
            if (StringUtils.isTrimEmpty(url)) return;

            Activity activity = ActivityUtils.getTopActivity();
            if (url.startsWith("http://") || url.startsWith("https://")) {
                WebLauncher.openWithOptions(activity, url, isLudscape);
            } else {
                if (callback != null) {
                    buildPostcardFromUri(Uri.parse(url)).navigation(activity, callback);
                } else {
                    // With no callback given, an empty one is supplied, so both branches use the
                    // same navigation(activity, callback) call.
                    buildPostcardFromUri(Uri.parse(url)).navigation(activity, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }
                    });
                }

            }
        } catch (Exception e) {
            // Exceptions from parsing or navigation are printed and not passed on to the caller.
            e.printStackTrace();
        }
    }
}
