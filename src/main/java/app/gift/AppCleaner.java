package app.gift;

import app.abtest.ABExperimentManager;
import app.eyecare.EyeCare;
import app.user.UserManager;

import base.analytics.AnalyticsTracker;

public class AppCleaner {

    /**
     * Clears the user first, then resets the other state, and finally sends the user to the login
     * start screen. Keep navigation last so nothing reads stale user data after it.
     */
    public static void clearAllCaches() {
        UserManager.getInstance().clear();
        EyeCare.disableEyeCare();
        q.b.a.c_2.f().w();
        f.c.c.g_2.f().K0();
        AnalyticsTracker.flush();
        AnalyticsTracker.reset();
        ABExperimentManager.getInstance().updateExperiments();
        f.g.a.c.a1.k("sp_web").a();
        Router.openLoginStart();
    }
}
