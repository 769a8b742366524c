/*
 * Sends the user to the right first screen after a push or a launch: the login start screen when
 * there is no valid user id or the user type is 3, otherwise the collect page or the library menu.
 * A push's route is handed on by caching the PushData under "pushData" in CacheMemoryStaticUtils
 * before the library menu opens.
 */
package app.gift;

import com.blankj.utilcode.util.CacheMemoryStaticUtils;

import app.usercache.UserManager;

import com.fenlarix.english.common.ui.bean.PushData;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;

/**
 * 推送消息的处理跳转
 */
public class PushNavigator {

    public static void navigateHomeOnLaunch() {
        // Acts only when this is the sole activity on the stack, so an app that is already open is
        // left where it is.
        if (ActivityUtils.getActivityList().size() == 1) {
            navigateToHome(null);
        }
    }


    public static void navigateToHome(PushData pushData) {
        if (UserManager.getInstance().getUserId() <= 0 || UserManager.getInstance().getUserType() == 3) {
            Router.openLoginStart();
        } else {
            if (UserManager.getInstance().isSpecialUser()) {
                // New users (type 1) who are not logged in are sent to the collect page, and any push data
                // is dropped.
                if (!UserManager.getInstance().isLoggedIn()) {
                    Router.buildSplashPostcard("/app/collect")
                            .navigation();
                } else {
                    if (pushData != null && !StringUtils.isEmpty(pushData.getRouteingUrl())) {
                        // 如果有路由跳转地址， 那么传递该参数到home
                        CacheMemoryStaticUtils.put("pushData", pushData);
                    }
                    Router.buildSplashPostcard("/app/libraryMenu")
                            .navigation();
                }
            } else {
                if (pushData != null && !StringUtils.isEmpty(pushData.getRouteingUrl())) {
                    CacheMemoryStaticUtils.put("pushData", pushData);
                }
                Router.buildSplashPostcard("/app/libraryMenu")
                        .navigation();
            }
        }
    }
}
