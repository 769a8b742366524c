/*
 * initAll, called once from the Application, starts the libraries in a fixed order: utilities and
 * context info, the HTTP client, routing, screen sizing, load-state pages, downloads, the
 * safe-mode banner, eye care, and push token setup last. It registers a new lifecycle callback on
 * each call, so calling it twice would run every activity's hooks twice.
 */
package app.push;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kingja.loadsir.core.LoadSir;
import com.liulishuo.filedownloader.FileDownloader;

import com.blankj.utilcode.util.Utils;
import com.fenlarix.english.common.util.AppContextInfoUtil;

import app.constant.ApiConfig;
import app.network.HttpConfig;
import app.eyecare.EyeCare;
import app.eyecare.EyeCareOverlay;
import app.update.check.AppUpdateChecker;
import app.network.interceptor2.HeaderInterceptor;
import app.safemode.ActivityLifecycleCallback;
import app.safemode.SafeModeBanner;
import app.ui.loadstate.callback.EmptyCallback;
import app.ui.loadstate.callback.ErrorCallback;
import app.ui.loadstate.callback.LoadingCallback;
import app.ui.loadstate.callback.TimeoutCallback;
import me.jessyan.autosize.AutoSizeConfig;

/**
 * Sets going, in the main process, the services that the app's screens rely on.
 */
public class PictureSelectorApp {

    /** A system property that, when set, points the API at another server (a local one, say). */
    public static final String BASE_URL_PROPERTY = "fenlarix.api.baseUrl";

    private final Application application;

    public PictureSelectorApp(Application application) {
        this.application = application;
    }

    public void initAll() {
        Utils.init(application);
        AppContextInfoUtil.getInstance().initAppContextInfo();
        initHttp();
        ARouter.init(application);
        AutoSizeConfig.getInstance().init(application);
        // The load-state pages that LoadController's default LoadSir shows.
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new TimeoutCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
        FileDownloader.setup(application);
        SafeModeBanner.register(application);
        // Each screen gets the eye-care overlay over its content, shown when eye care is on, until
        // it ends, and checks once for a newer version of the app.
        EyeCare.applySavedState();
        // The saved eye-care state is applied before this registers, so the first screen's overlay
        // already sees it.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallback() {
            @Override
            public void onActivityStarted(Activity activity) {
                // onActivityStarted runs on every start, including a return from the background,
                // not only on creation.
                EyeCareOverlay.addOverlay(activity);
                AppUpdateChecker.checkUpdateForActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The overlay is removed on destroy rather than on stop, so it stays over a screen
                // while that screen is hidden.
                EyeCareOverlay.removeOverlay(activity);
            }
        });
        // Push token setup comes last, after the HTTP client exists.
        new PushTokenInitializer().start(application);
    }

    /** The API client: the environment's base URL (or the setting), the common headers. */
    private void initHttp() {
        ApiConfig.Environment2 environment = ApiConfig.getCurrentEnvironment();
        // Mode follows the environment: release gives 1, profile gives 2, and anything else gives
        // 0. The base URL is the system property when it is set, else ApiConfig.baseUrl.
        new HttpConfig.Builder()
                .setApplication(application)
                .setBaseUrl(System.getProperty(BASE_URL_PROPERTY, ApiConfig.baseUrl))
                .setMode(environment.isRelease() ? 1 : environment.isProfile() ? 2 : 0)
                .addInterceptor(new HeaderInterceptor())
                .build();
    }
}
