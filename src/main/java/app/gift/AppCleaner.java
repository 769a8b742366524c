/*
 * Clears user state in sequence: the user cache, eye-care mode, EventBus sticky events, the
 * Amplitude device id, the analytics tracker (flushed, then reset), refreshed A/B experiments and
 * the sp_web preferences. It then opens the login start screen.
 */
package app.gift;

import com.blankj.utilcode.util.SPUtils;

import app.abtest.ABExperimentManager;
import app.eyecare.EyeCare;
import app.usercache.UserManager;

import app.analytics.AnalyticsTracker;

public class AppCleaner {

    public static void clearAllCaches() {
        UserManager.getInstance().clearCache();
        EyeCare.disableEyeCare();
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        com.amplitude.api.Amplitude.getInstance().regenerateDeviceId();
        AnalyticsTracker.flush();
        AnalyticsTracker.reset();
        ABExperimentManager.getInstance().updateExperiments();
        SPUtils.getInstance("sp_web").clear();
        Router.openLoginStart();
    }
}
