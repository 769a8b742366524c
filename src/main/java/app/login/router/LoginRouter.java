/*
 * Static helpers that open the login module's screens through Router postcards, putting the path
 * and extras under the keys from RouteConstants, which the target screens must read back under the
 * same names. Only onLoginSuccess does more than navigate: it posts a sticky event, opens the main
 * screen and closes the caller.
 */
package app.login.router;

import android.app.Activity;
import android.content.Context;

import app.gift.Router;
import app.login.constant.RouteConstants;

/**
 * 登录router
 */
public class LoginRouter {
    public static final String FROM_LOGIN = "login";

    /**
     * The older login screen's success: the parents' area replaces it, and learns of the login
     * from a sticky LoginEvent when it registers.
     */
    public static void onLoginSuccess(Activity activity) {
        // Posting sticky before navigating means the event is kept and delivered when the main
        // screen registers later, so it cannot be missed by arriving too early.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.fenlarix.english.login.config.event.LoginEvent());
        Router.buildPostcard("/app/main").navigation(activity);
        // Finishing the login activity removes it from the back stack, so Back from the main
        // screen does not return here.
        activity.finish();
    }

    public static void toForgetPassword(Context context, boolean isPhoneVerify, String un) {
        // Same destination and extras as navigateToForgotPassword; both delegate to
        // navigateToUpdatePassword.
        navigateToUpdatePassword(context, isPhoneVerify, un);
    }

    public static void navigateToForgotPassword(Context context, boolean isPhoneVerify, String un) {
        navigateToUpdatePassword(context, isPhoneVerify, un);
    }

    /** The older sign-up screen, with the account typed so far (it doesn't read where from). */
    public static void toRegister(Context context, String un, boolean isPhoneVerify, String from) {
        // The literal path and keys here equal RoutePaths.REGIST_PATH, ParamKeys.USERNAME and
        // ParamKeys.IS_PHONE_VERIFY, so a change to those constants must also be made here.
        Router.buildPostcard("/login/regist")
                .withString("username", un)
                .withBoolean("isPhoneVerify", isPhoneVerify)
                .navigation(context);
    }

    /**
     * 跳转注册验证码页
     */
    public static void navigateToRegisteredVerificationCode(Context context, String un, String title, String verifyCode, String verifyToken) {
        Router.buildPostcard(RouteConstants.RoutePaths.REGISTERED_VERIFICATION_CODE_PATH)
                .withString(RouteConstants.ParamKeys.USERNAME, un)
                .withString(RouteConstants.ParamKeys.TITLE_KEY, title)
                .withString(RouteConstants.ParamKeys.VERIFY_TOKEN, verifyToken)
                .withString(RouteConstants.ParamKeys.VERIFY_CODE, verifyCode)
                .navigation(context);
    }

    public static void navigateToStart(Context context) {
        // This path is a literal and is not among the RoutePaths constants.
        Router.buildPostcard("/login/start")
                .navigation(context);
    }

    /**
     * 跳转修改密码页
     */
    public static void navigateToUpdatePassword(Context context, boolean isPhoneVerify, String un) {
        // The phone-verify flag tells the update screen how to treat the username, which may be
        // null if the caller passes none.
        Router.buildPostcard(RouteConstants.RoutePaths.UPDATE_PASSWORD_PATH)
                .withBoolean(RouteConstants.ParamKeys.IS_PHONE_VERIFY, isPhoneVerify)
                .withString(RouteConstants.ParamKeys.USERNAME, un)
                .navigation(context);
    }

    /**
     * 更新密码-验证
     */
    public static void navigateToUpdatePasswordVerify(Context context,
                                                      String un,
                                                      String title,
                                                      String verifyCode,
                                                      String verifyToken) {
        Router.buildPostcard(RouteConstants.RoutePaths.UPDATE_PASSWORD_VERIFY_PATH)
                .withString(RouteConstants.ParamKeys.USERNAME, un)
                .withString(RouteConstants.ParamKeys.TITLE_KEY, title)
                .withString(RouteConstants.ParamKeys.VERIFY_TOKEN, verifyToken)
                .withString(RouteConstants.ParamKeys.VERIFY_CODE, verifyCode)
                .navigation(context);
    }

    /**
     * 更新密码-提交
     */
    public static void navigateToUpdatePasswordSubmit(Context context,
                                                      String un,
                                                      String verifyToken,
                                                      String verifyCode) {
        // Parameter order is token before code, the reverse of navigateToUpdatePasswordVerify;
        // each value still goes under its own named key, so swapped arguments would reach the
        // screen silently swapped.
        Router.buildPostcard(RouteConstants.RoutePaths.UPDATE_PASSWORD_SUBMIT_PATH)
                .withString(RouteConstants.ParamKeys.USERNAME, un)
                .withString(RouteConstants.ParamKeys.VERIFY_TOKEN, verifyToken)
                .withString(RouteConstants.ParamKeys.VERIFY_CODE, verifyCode)
                .navigation(context);
    }

    public static void navigateToPage(Context context, String sourcePage) {
    }
}
