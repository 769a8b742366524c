package app.push;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.fenlarix.english.common.util.AppContextInfoUtil;

/**
 * Sets going, in the main process, the services that the app's screens rely on.
 */
public class PictureSelectorApp {

    private final Application application;

    public PictureSelectorApp(Application application) {
        this.application = application;
    }

    public void initAll() {
        Utils.init(application);
        AppContextInfoUtil.getInstance().initAppContextInfo();
    }
}
