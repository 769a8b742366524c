/*
 * Shows the user's lessons in a RecyclerView inside a SmartRefreshLayout, with an optional banner
 * item held at adapter index 0. refreshData asks the view model for courses and for the lesson
 * list; one observer only adds, replaces or removes index 0, and the other rebuilds everything
 * after it, so the two replies can arrive in either order. Clicking a lesson first needs a speech
 * folder under internal app files; when it is missing, checkSpeechAccess runs behind a loading
 * dialog and its success observer retries with selectedLesson. Data reloads on first load,
 * pull-down, reload from the error view and each PaySuccessEvent.
 */
package com.fenlarix.english.ui.lesson.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.fenlarix.component.mvvm.BaseFragment;
import com.fenlarix.english.R;
import com.fenlarix.english.common.ui.CommonViewModel;
import com.fenlarix.english.common.widget.dialog.LoadingDialog;
import com.fenlarix.english.pay.config.event.PaySuccessEvent;
import com.fenlarix.english.ui.lesson.adapter.LessonAdapter;
import com.fenlarix.english.ui.lesson.bean.HomeCourseBean;
import com.fenlarix.english.common.lib.newhand.bean.LessonListBaseEntity;
import com.fenlarix.english.common.lib.newhand.bean.LessonListBean;
import com.fenlarix.english.ui.lesson.viewmodel.LessonListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import app.analytics.PageTracker;
import app.core.component.speech.SpeechPrefs;
import app.usercache.UserManager;
import app.ui.loadstate.ResultConvertor;
import app.ui.loadstate.LoadController;
import app.ui.loadstate.ReloadListener;
import app.course.intro.CourseIntroduceDataSource;
import app.core.english.util.ClickTracker;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LessonListFragment extends BaseFragment {

    public LessonListViewModel viewModel;
    public CommonViewModel commonViewModel;
    /**
     * Created on the first click that finds the speech folder missing; both commonViewModel
     * observers dismiss it.
     */
    public LoadingDialog loadingDialog;
    @BindView(R.id.recy)
    public RecyclerView mRecy;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    public LessonAdapter adapter;

    public LoadController statusLayout;
    /**
     * Kept so the speech-access success observer can reopen the lesson the user tapped before the
     * folder existed.
     */
    public LessonListBean selectedLesson;

    public static LessonListFragment newInstance() {
        Bundle args = new Bundle();
        LessonListFragment fragment = new LessonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before observeData, which calls methods on adapter and statusLayout.
     */
    @Override
    public void initViews() {
        initRecycler();
        initStatusLayout();
    }

    @Override
    public void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(LessonListViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);

        registerViewModels(viewModel, commonViewModel);
    }

    @Override
    public void observeData() {
        // Load-more ends at once without a request; only pull-down calls refreshData.
        mRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        // Both finish calls stop whichever spinner is active before the error view and toast
        // appear.
        viewModel.getErrorLiveData().observe(this, state -> {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            statusLayout.showWithConvertor(state);
            ToastUtils.showShort(state.getMessage());
        });

        // The banner arrives separately from the courses, so only index 0 is touched. A null
        // result, or an image URL failing StringUtils.isTrimEmpty, removes a banner already shown.
        viewModel.getCourseLiveData().observe(this, result -> {
            if (result == null || StringUtils.isTrimEmpty(result.getImgUrl())) {
                if (hasBannerAtTop()) {
                    adapter.remove(0);
                }
                return;
            }

            // Replacing in place keeps one banner: [banner, A, B] with a new banner stays three
            // items, while [A, B] becomes [banner, A, B].
            if (hasBannerAtTop()) {
                adapter.setData(0, result);
            } else {
                adapter.addData(0, result);
            }
        });

        viewModel.getLessonLiveData().observe(this, result -> {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            // The empty view appears only when both lists pass CollectionUtils.isEmpty. Otherwise the list is rebuilt
            // from whichever lists pass CollectionUtils.isNotEmpty.
            if (CollectionUtils.isEmpty(result.getData().getCourseRemindList())
                    && CollectionUtils.isEmpty(result.getData().getCourseInfoResultList())) {
                statusLayout.showEmpty();
            } else {
                statusLayout.showSuccess2();
                // Example: [banner, A, B] with reminders [C] and course info [D, E] becomes
                // [banner, C, D, E]; reminders always come before course info.
                LessonListBaseEntity bean = null;

                // Keep the banner item while the list is rebuilt
                if (hasBannerAtTop()) {
                    bean = adapter.getData().get(0);
                }
                adapter.getData().clear();
                // ObjectUtils.isEmpty is true for null, so nothing is re-added when no banner was
                // at the top.
                if (!ObjectUtils.isEmpty(bean)) {
                    adapter.addData(0, bean);
                }
                if (CollectionUtils.isNotEmpty(result.getData().getCourseRemindList()))
                    adapter.addData(result.getData().getCourseRemindList());
                if (CollectionUtils.isNotEmpty(result.getData().getCourseInfoResultList()))
                    adapter.addData(result.getData().getCourseInfoResultList());
            }
        });

        // onLessonClicked checks the folder again, so the lesson opens only if the folder now
        // exists; otherwise checkSpeechAccess is requested again.
        commonViewModel.getSuccessLiveData().observe(this, data -> {
            onLessonClicked(selectedLesson);
            loadingDialog.dismiss();
        });

        commonViewModel.getErrorLiveData().observe(this, msg -> {
            ToastUtils.showShort(msg);
            loadingDialog.dismiss();
        });


        // The lambda's first parameter shadows the field, hence this.adapter; the position indexes
        // adapter data, banner included.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            LessonListBaseEntity bean = this.adapter.getData().get(position);
            switch (bean.getItemType()) {
                case LessonListBaseEntity.trial_regular_banner:
                    jumpToSkipUrl((HomeCourseBean) bean);
                    break;
                case LessonListBaseEntity.trial_regular_content:
                    selectedLesson = (LessonListBean) bean;
                    onLessonClicked(selectedLesson);
                    break;
                // Any other item type ignores the click.
                default:
                    break;
            }
        });

    }

    @Override
    public void loadData() {
        refreshData();
    }

    /**
     * Sends only the user id to fetchCourse, unlike requestCourses, which wraps it in a params map
     * for fetchLessonList.
     */
    private void requestLessons() {
        viewModel.fetchCourse(UserManager.getInstance().getUserId());
    }

    private void requestCourses() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        viewModel.fetchLessonList(params);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_lesson_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void jumpToSkipUrl(HomeCourseBean bean) {
        // A null, empty or whitespace-only skip URL makes the click do nothing.
        if (StringUtils.isTrimEmpty(bean.getSkipUrl())) return;
        ClickTracker.openUrl(bean.getSkipUrl());
    }

    private void onLessonClicked(LessonListBean bean) {

        // Without the speech resources, fetch them first and retry once loaded
        if (!FileUtils.isFileExists(PathUtils.join(PathUtils.getInternalAppFilesPath(), "speech"))) {
            if (loadingDialog == null) loadingDialog = LoadingDialog.create();
            loadingDialog.show();
            commonViewModel.checkSpeechAccess();
            return;
        }
        // Reached only when the folder exists; its path is saved through SpeechPrefs on every
        // lesson open, before the analytics event and navigation.
        SpeechPrefs.saveSpeech(PathUtils.join(PathUtils.getInternalAppFilesPath(), "speech"));

        HashMap<String, String> map = new HashMap<>();
        map.put("lessonId", String.valueOf(bean.getLessonId()));
        PageTracker.trackEvent("点击某一课程", map);
        ClickTracker.openLesson(mContext, bean);
    }

    /**
     * The emptiness check comes first so get(0) is never called on an empty list.
     */
    private boolean hasBannerAtTop() {
        return CollectionUtils.isNotEmpty(adapter.getData())
                && adapter.getData().get(0).getItemType() == LessonListBaseEntity.trial_regular_banner;
    }

    private void initStatusLayout() {
        statusLayout = LoadController.wrapDefaultWithConvertor(mRefreshLayout, new ReloadListener() {

            // The empty view's button opens the course introduction instead of reloading.
            @Override
            public void onEmptyButtonReload(View v) {
                ClickTracker.openCourseIntro(mContext, CourseIntroduceDataSource.DATA_SOURCE);
            }

            // Shows the loading view and then refreshes; the lesson or error observer later
            // replaces it.
            @Override
            public void onReloadDefault(View v) {
                statusLayout.showLoading();
                refreshData();
            }
        }, new ResultConvertor<>());

        statusLayout.setEmptyText(R.string.no_courses, R.string.go_to_courses, R.string.experience_courses);
    }


    private void initRecycler() {
        // The page view is tracked each time the views are initialised, not on each refresh.
        PageTracker.trackPage("课程列表页");
        BarUtils.addMarginTopEqualStatusBarHeight(mRefreshLayout);
        mRecy.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with an empty list; all rows arrive through the observers.
        adapter = new LessonAdapter(new ArrayList<>());
        mRecy.setAdapter(adapter);
    }

    /**
     * Public so MainActivity can reload after login; the two requests are not chained, which the
     * order-independent observers allow.
     */
    public void refreshData() {
        requestLessons();
        requestCourses();
    }

    /**
     * Delivered on the main thread, so a completed payment reloads both requests from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {
        refreshData();
    }
}
