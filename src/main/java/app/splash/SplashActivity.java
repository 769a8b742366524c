package app.splash;

import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.common.ui.bean.PushData;

import app.constant.ApiConfig;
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
        PushData pushData = (PushData) getIntent().getSerializableExtra(ApiConfig.ApiHeaders.PUSH_DATA);
        ConfigLoader.checkCachedConfig(channel -> {
            PushNavigator.navigateToHome(pushData);
            finish();
        });
    }
}
