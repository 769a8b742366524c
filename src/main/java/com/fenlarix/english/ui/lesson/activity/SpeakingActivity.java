/*
 * Pages a lesson's speaking items in a ViewPager2, whose adapter starts with one page and also
 * holds the full list. A SpeakingPresenter tracks the current, loaded and total counts and calls
 * back through the SpeakingView methods here. initPresenter must run before initData, because the
 * presenter is handed to the adapter and to the page-change callback. goNext either ends the
 * lesson or loads more pages and schedules a delayed advance. onResume, onStop and onDestroy drive
 * the presenter and the navigation helper and cancel any pending advance.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.common.util.AppContextInfoUtil;
import com.fenlarix.english.common.widget.dialog.LoadingDialog;
import com.fenlarix.english.ui.lesson.adapter.SpeakingAdapter;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.ui.lesson.bean.OperateInfoRequest;
import com.fenlarix.english.ui.lesson.listener.impl.SpeakingOnPageChangeCallback;
import com.fenlarix.english.ui.lesson.viewmodel.OperateInfoViewModel;

import com.blankj.utilcode.util.CollectionUtils;
import core.util.android.helper.JsonUtils;
import core.util.android.helper.ScreenUtils;
import app.analytics.PageTracker;
import app.usercache.UserManager;
import core.app.english.lesson.practice.view.SpeakingView;
import core.app.english.lesson.practice.presenter.SpeakingPresenter;
import core.app.english.lesson.practice.helper.StoryNavigationHelper;
import app.lesson.course.award.LessonDataHelper;
import app.core.english.util.ClickTracker;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Lesson screen that pages through speaking items; "position" selects which lesson entry
 * LessonDataHelper supplies.
 */
@Route(path = "/app/speaking")
public class SpeakingActivity extends BaseActivity implements SpeakingView, CustomAdapt {
    @Autowired(name = "position")
    public int position;

    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;
    @BindView(R.id.tv_indicator)
    public TextView tvIndicator;
    @BindView(R.id.cl_nav)
    public ConstraintLayout clNavigation;

    /**
     * Created with the activity, so posts run on the thread that built it; the presenter and the
     * navigation helper share it.
     */
    public Handler handler = new Handler();

    public StoryNavigationHelper navigator;
    public LoadingDialog loadingDialog;
    public SpeakingPresenter presenter;
    public int lessonId;
    public LessonDetailBean.LessonInfoListBean lessonInfo;
    public OperateInfoViewModel operateInfoViewModel;

    /**
     * Moves one page forward only while a loaded page exists past the current one; e.g. with 3
     * loaded pages and item 2 showing, 3 < 3 fails and nothing moves.
     */
    public Runnable pageAdvanceTask = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null && viewPager.getCurrentItem() + 1 < presenter.getLoadedCount()) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        }
    };

    /**
     * Sends nothing when initData never set lessonInfo; otherwise the request combines user id,
     * device id, lesson id and lesson type with the presenter's operate info as JSON.
     */
    private void reportOperateInfo() {
        if (lessonInfo != null) {
            OperateInfoRequest request = new OperateInfoRequest(UserManager.getInstance().getUserId(),
                    AppContextInfoUtil.getInstance().getDevice_uuid(),
                    lessonId,
                    lessonInfo.getType());

            request.setOperateInfo(JsonUtils.toJson(presenter.getOperateInfo()));

            operateInfoViewModel.submitOperateInfo(request);
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void dismissDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void showIndicator(String indicator) {
        // A null or empty indicator leaves the previous text on screen.
        if (!TextUtils.isEmpty(indicator)) {
            tvIndicator.setText(indicator);
        }
    }

    @Override
    public void goNext() {
        // Example with 5 total items: at position 4 the lesson ends, reporting and tracking
        // completion before leaving the screen.
        if (presenter.getCurrentPosition() == presenter.getTotalCount() - 1) {
            reportOperateInfo();
            ClickTracker.trackFinish(activity, position);
            onBackPressed();
        } else {
            // Example with 5 total and 2 loaded: at position 1 more items are requested before the
            // advance is scheduled, so later pages can exist when the delayed task checks the
            // loaded count.
            if (presenter.getCurrentPosition() == presenter.getLoadedCount() - 1) {
                presenter.loadMore(presenter.getCurrentPosition());
            }

            if (viewPager != null) {
                // Removing first keeps at most one advance pending, so repeated calls within 600
                // ms move only one page.
                viewPager.removeCallbacks(pageAdvanceTask);
                viewPager.postDelayed(pageAdvanceTask, 600);
            }
        }
    }

    @Override
    public void setInputEnabled(boolean enable) {
        viewPager.setUserInputEnabled(enable);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // Leaves at once when the lesson entry or its item list is missing, before the dialog,
        // adapter or navigation helper is set up.
        if (!LessonDataHelper.hasLessonInfoAt(position)) {
            finish();
            return;
        }

        this.lessonId = (int) LessonDataHelper.getCurrentLessonId();
        this.lessonInfo = LessonDataHelper.getLessonInfoAt(position);
        List speakingDataList =
                LessonDataHelper.buildLessonStories(lessonId, this.lessonInfo);

        if (CollectionUtils.isEmpty(speakingDataList)) {
            finish();
            return;
        }

        this.loadingDialog = LoadingDialog.newInstance();

        // 先只放入第一页，完整列表一并交给适配器
        List temp = new ArrayList<>();
        // The indicator counts the full list, e.g. 8 items show "1/8" even though only one page is
        // loaded.
        temp.add(speakingDataList.get(0));
        showIndicator("1/" + speakingDataList.size());

        SpeakingAdapter adapter = new SpeakingAdapter(this, presenter, temp, speakingDataList);
        // Taps on a page show or hide the navigation bar, the same as taps on the pager itself.
        adapter.setOnItemClickListener((view, position) -> {
            navigator.toggle();
        });
        presenter.setAdapter(adapter);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1); // ViewPager加载的页数
        viewPager.registerOnPageChangeCallback(new SpeakingOnPageChangeCallback(presenter));
        viewPager.setUserInputEnabled(true);

        navigator = new StoryNavigationHelper(clNavigation, handler);
        navigator.start();

        // The "speaking-" key pairs with the onPageEnd call in onDestroy.
        PageTracker.onPageStart("speaking-" + lessonId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PageTracker.onPageEnd("speaking-" + lessonId);

        presenter.detachView(this);
    }

    @Override
    public void onSpeakingReady() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the stopped flag that onStop sets before asking the presenter to resume.
        presenter.setStopped(false);
        presenter.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The steps share one try block: an exception is printed and the steps after it are
        // skipped.
        try {
            presenter.setStopped(true);
            presenter.stop();
            navigator.stop();
            if (viewPager != null) {
                // Cancels a queued advance so the pager does not move while the screen is not
                // visible.
                viewPager.removeCallbacks(pageAdvanceTask);
            }

            presenter.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back, R.id.view_pager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Leaves without the report and finish tracking that goNext does on the last item.
                finish();
                break;

            case R.id.view_pager:
                navigator.toggle();
                break;

            default:
                break;
        }
    }

    @Override
    public void initPresenter() {
        // The presenter shares this activity's handler; the view model is scoped to this activity.
        this.presenter = new SpeakingPresenter(this, this.handler);
        this.presenter.attachView(this);

        this.operateInfoViewModel =
                new ViewModelProvider(this).get(OperateInfoViewModel.class);
    }

    @Override
    public void initStatusBar() {
        ScreenUtils.setStatusBarTransparent(this);
        ScreenUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public float getSizeInDp() {
        // Because isBaseOnWidth is true, the screen width is treated as 890 dp when layouts are
        // scaled.
        return 890.0F;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_speaking;
    }
}
