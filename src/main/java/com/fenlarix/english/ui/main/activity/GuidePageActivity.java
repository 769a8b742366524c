package com.fenlarix.english.ui.main.activity;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lihang.ShadowLayout;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;

import app.core.component.analytics.event.PageTracker;
import app.core.english.login.route.RouteNavigator;
import app.core.english.util.BackgroundUtils;
import app.core.english.util.ClickTracker;

import d.c.a.c.a1;
import d.c.a.c.f_2;
import d.c.a.c.h1;

/**
 * First-run guide screen. Sign in, sign up and start all make the same
 * a1.k("sp_save").F("guidepage", true) call and lead on to /app/main.
 */
@Route(path = "/app/guidepage")
public class GuidePageActivity extends BaseActivity {

    @BindView(R.id.start)
    public ShadowLayout mStart;
    @BindView(R.id.sign_up)
    public ShadowLayout mSignUp;
    @BindView(R.id.tv)
    public TextView mTv;

    @Override
    public void initWindow() {
        f_2.S(this);
        f_2.L(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_page;
    }

    @Override
    public void initData() {
        initView();
    }

    private void initView() {
        PageTracker.trackPage("首次下载引导页");
        BackgroundUtils.setupSignInBar(h1.d(R.string.guide),
                h1.d(R.string.sign_in), mTv, () -> {
                    PageTracker.trackPage("引导页-点击登录");
                    RouteNavigator.navigateTo(mContext, Uri.parse("/app/main"));
                    // On the sign-in path this call follows navigation; in onViewClicked it comes
                    // before.
                    a1.k("sp_save").F("guidepage", true);
                });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void releaseResources() {

    }


    /**
     * Both ids share one handler. Any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.sign_up, R.id.start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign_up:
                a1.k("sp_save").F("guidepage", true);
                PageTracker.trackPage("引导页-点击注册");
                RouteNavigator.navigateToRegister(mContext, null, true, Uri.parse("/app/main"));
                break;
            case R.id.start:
                a1.k("sp_save").F("guidepage", true);
                PageTracker.trackPage("引导页-点击开始");
                ClickTracker.buildRoute("/app/main").navigation(mContext);
                break;
        }
    }
}
