/*
 * initData reads the optional push extras, waits for ConfigLoader's callback, then hands off to
 * PushNavigator and closes itself.
 */
package app.splash;

import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.common.ui.bean.PushData;

import app.gift.PushNavigator;

/**
 * The launcher: loads the app config (the cached one, else from the server) and then routes on
 * through PushNavigator, with the push message that opened the app, if any.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        // A notification's tap starts the launcher with the push message's data as string extras.
        PushData pushData = getIntent().hasExtra("routeingUrl") ? new PushData() : null;
        // Without a routeingUrl extra, pushData stays null, so PushNavigator gets null for a plain
        // launch; routeingSubType may be null even when the URL is present.
        if (pushData != null) {
            pushData.routeingUrl = getIntent().getStringExtra("routeingUrl");
            pushData.routeingSubType = getIntent().getStringExtra("routeingSubType");
        }
        ConfigLoader.checkCachedConfig(channel -> {
            PushNavigator.navigateToHome(pushData);
            // finish takes the launcher off the back stack, so Back from home does not return
            // here.
            finish();
        });
    }
}
