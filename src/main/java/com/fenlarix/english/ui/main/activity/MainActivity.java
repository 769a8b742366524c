/*
 * Main screen holding three fragments in a CommonViewPager, in the fixed order home, lessons,
 * mine, with a MagicIndicator tab bar bound to it. initData builds the pager before the indicator
 * because the indicator's adapter reads titles. Tabs 1 and 2 open only after
 * BackgroundUtils.checkLogin passes, while a MainSwitchEvent selects pages 0 to 2 without that
 * check. A sticky LoginEvent updates the home header and reloads the lesson list, and back must be
 * pressed twice within 2000 ms to close every activity.
 */
package com.fenlarix.english.ui.main.activity;

import com.blankj.utilcode.util.ActivityUtils;

import android.content.Context;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.common.widget.view.CommonViewPager;
import com.fenlarix.english.common.widget.view.CommonViewPagerTabAdapter;
import com.fenlarix.english.config.event.MainSwitchEvent;
import com.fenlarix.english.login.config.event.LoginEvent;
import com.fenlarix.english.ui.home.fragment.HomeFragment;
import com.fenlarix.english.ui.lesson.fragment.LessonListFragment;
import com.fenlarix.english.ui.mine.fragment.MineFragment;

import app.usercache.UserManager;
import app.tab.navigator.TabNavigatorAdapter;
import app.core.english.util.BackgroundUtils;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@Route(path = "/app/main")
public class MainActivity extends BaseActivity {

    @BindView(R.id.vp)
    public CommonViewPager mVp;
    @BindView(R.id.tablayout)
    public MagicIndicator mTablayout;

    /**
     * Indexes 0, 1 and 2 are relied on by onLoginEvent, the tab click handler and
     * onMainSwitchEvent.
     */
    public ArrayList<Fragment> fragments;
    public ArrayList<String> titles;
    public CommonViewPagerTabAdapter pagerAdapter;
    /**
     * Starts at 0, so the first press always shows the toast: any current time minus 0 exceeds
     * 2000.
     */
    public long lastBackPressTime;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        LanguageUtils.attachBaseContext(newBase);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initData() {
        initViewPager();
        initIndicator();
    }

    @Override
    public void onBackPressed() {
        // Exit needs two back presses within 2000 ms. The first press shows a toast and records
        // the time; a second within the window calls ActivityUtils.finishAllActivities().
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showShort(StringUtils.getString(R.string.onback));
            // Example: presses at 10000 and 11500 ms exit, since 1500 is within the window; a
            // second press at 12500 ms would instead show the toast again and restart the window.
            lastBackPressTime = System.currentTimeMillis();
        } else {
            ActivityUtils.finishAllActivities();
        }
    }

    @Override
    public void initWindow() {
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void releaseResources() {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * Sticky, so a LoginEvent posted before this activity subscribed is still delivered once it
     * does.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        LogUtils.d("userId---->" + UserManager.getInstance().getUserId());
        UserManager.getInstance().reportAnalyticsUser();
        // Positions follow initViewPager; the instanceof checks skip a fragment if that order
        // changes.
        Fragment homeFragment = fragments.get(0);
        if (homeFragment instanceof HomeFragment) {
            ((HomeFragment) homeFragment).updateHeader();
        }

        Fragment lessonFragment = fragments.get(1);
        if (!(lessonFragment instanceof LessonListFragment)) return;
        ((LessonListFragment) lessonFragment).refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSwitchEvent(MainSwitchEvent event) {
        // Any page outside 0 to 2 leaves the current page unchanged.
        if (event.getPage() == 0) {
            mVp.setCurrentItem(0);
        } else if (event.getPage() == 1) {
            mVp.setCurrentItem(1);
        } else if (event.getPage() == 2) {
            mVp.setCurrentItem(2);
        }
    }

    /**
     * 初始化标签栏
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new TabNavigatorAdapter(mContext, titles, (view, position) -> {
            // The lesson and mine tabs require a logged-in user
            if (position == 1 || position == 2) {
                // A failed check returns before setCurrentItem, so the current tab stays selected.
                if (!BackgroundUtils.checkLogin(mContext, null)) return;
            }

            mVp.setCurrentItem(position);
        }));
        mTablayout.setNavigator(commonNavigator);
        // Keeps the indicator's selection in step with the pager's current page.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(mTablayout, mVp);
        mVp.setCanScroll(false);
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // Titles and fragments are added in matching order, and the adapter pairs them by
        // position.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add(StringUtils.getString(R.string.home));
        titles.add(StringUtils.getString(R.string.lesson));
        titles.add(StringUtils.getString(R.string.mine));
        fragments.add(HomeFragment.newInstance());
        fragments.add(LessonListFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        pagerAdapter = new CommonViewPagerTabAdapter(getSupportFragmentManager(), titles, fragments);
        mVp.setAdapter(pagerAdapter);
    }


}
