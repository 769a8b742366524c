/*
 * Guide screen with three exits: a sign-in link set on mTv by BackgroundUtils.setupSignInBar, and
 * two ShadowLayout buttons whose clicks reach onViewClicked. Each exit logs a PageTracker event;
 * sign-in and start go straight to /app/main, while sign up goes to the register route with
 * /app/main passed along.
 */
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

import app.analytics.PageTracker;
import app.core.english.login.route.RouteNavigator;
import app.core.english.util.BackgroundUtils;
import app.core.english.util.ClickTracker;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;

/**
 * First-run guide screen. Sign in, sign up and start all make the same
 * SPUtils.getInstance("sp_save").put("guidepage", true) call and lead on to /app/main.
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
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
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
        // The page view is logged each time initData runs.
        PageTracker.trackPage("首次下载引导页");
        BackgroundUtils.setupSignInBar(StringUtils.getString(R.string.guide),
                StringUtils.getString(R.string.sign_in), mTv, () -> {
                    PageTracker.trackPage("引导页-点击登录");
                    RouteNavigator.navigateTo(mContext, Uri.parse("/app/main"));
                    // Here the flag is written after navigation is requested, whereas both buttons
                    // write it first.
                    SPUtils.getInstance("sp_save").put("guidepage", true);
                });
    }

    /**
     * Empty: the buttons get their listeners from GuidePageActivity_ViewBinding, and the sign-in
     * link gets its action from setupSignInBar.
     */
    @Override
    public void initListener() {

    }

    @Override
    public void releaseResources() {

    }


    @OnClick({R.id.sign_up, R.id.start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign_up:
                SPUtils.getInstance("sp_save").put("guidepage", true);
                PageTracker.trackPage("引导页-点击注册");
                // Unlike start, this hands the /app/main Uri to the register route rather than
                // opening main directly.
                RouteNavigator.navigateToRegister(mContext, null, true, Uri.parse("/app/main"));
                break;
            case R.id.start:
                SPUtils.getInstance("sp_save").put("guidepage", true);
                PageTracker.trackPage("引导页-点击开始");
                // Start opens /app/main with no sign-in or registration step.
                ClickTracker.buildRoute("/app/main").navigation(mContext);
                break;
        }
    }
}
