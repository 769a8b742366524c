/*
 * Builds the about page as one vertical list. reloadData clears the rows, sets pendingRefresh and
 * asks AboutViewModel for data; the success observer then turns the response into banner, title,
 * course, about and placeholder rows. Both success and error responses drive a LoadController
 * wrapped around the container, and its reload button runs the same load. Scrolling past 100
 * pixels selects the navigation animator, and isShown follows lifecycle calls and visibility
 * hints.
 */
package com.fenlarix.english.ui.about.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlarix.component.mvvm.BaseFragment;
import com.fenlarix.english.lib.event.LogoutEventBean;
import com.fenlarix.english.lib.event.MineEditEventBean;
import com.fenlarix.english.login.R;
import com.fenlarix.english.ui.about.adapter.AboutAdapter;
import com.fenlarix.english.ui.about.bean.AboutBannerBean;
import com.fenlarix.english.ui.about.bean.AboutBean;
import com.fenlarix.english.ui.about.bean.AboutInfo;
import com.fenlarix.english.ui.about.bean.AboutInfoResponse;
import com.fenlarix.english.ui.about.bean.AboutTitleBean;
import com.fenlarix.english.ui.about.bean.HomeCourseInfo;
import com.fenlarix.english.ui.about.bean.HomePlaceholderBean;
import com.fenlarix.english.ui.about.cell.AboutNavigationCell;
import com.fenlarix.english.ui.about.viewmodel.AboutViewModel;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import app.network.model.ApiResponse;
import app.ui.loadstate.LoadController;
import app.ui.loadstate.ReloadListener;
import app.ui.loadstate.ResultConvertor;
import app.course.intro.SelectScaleAnimator;
import app.analytics.AnalyticsLogger;
import app.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.container)
    public RelativeLayout container;
    @BindView(com.fenlarix.english.R.id.rv)
    public RecyclerView rv;
    @BindView(com.fenlarix.english.R.id.cell_navigation)
    public AboutNavigationCell navigationCell;
    @BindView(com.lihang.R.id.image)
    public ImageView image;

    public AboutAdapter adapter;
    public LoadController statusLayout;
    public SelectScaleAnimator navigationAnimator;
    public AboutViewModel viewModel;

    /**
     * Whether the page counts as on screen; markShown sets it and markHidden clears it.
     */
    public boolean isShown = false;
    /**
     * The last value passed to setUserVisibleHint; onResume and onStop act only while it is true.
     */
    public boolean userVisible = false;

    // 仅在主动刷新后渲染一次返回结果
    public boolean pendingRefresh;

    public static AboutFragment newInstance() {
        Bundle bundle = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void markHidden() {
        if (isShown) {
            isShown = false;
        }
    }

    private void setupAdapter() {
        adapter = new AboutAdapter(new ArrayList<>());
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
    }

    private void setupViews() {
        navigationAnimator = new SelectScaleAnimator(navigationCell.getImageView());
        // Status views are wrapped around the container; the default reload shows loading and then
        // runs the same load as the first one.
        statusLayout = LoadController.wrapDefaultWithConvertor(container, new ReloadListener() {
            @Override
            public void onReloadDefault(View v) {
                statusLayout.showLoading();
                reloadData();
            }

            @Override
            public void onEmptyButtonReload(View v) {

            }
        }, new ResultConvertor<>());
        navigationCell.init();
    }

    /**
     * The order matters: setupViews creates statusLayout, and setupAdapter creates the adapter
     * that reloadData clears. reloadData also needs the viewModel created in initView.
     */
    @Override
    public void initData() {
        setupViews();
        setupAdapter();
        reloadData();
    }

    @Override
    public void initView() {
        viewModel = new ViewModelProvider(this).get(AboutViewModel.class);
        bindViewModels(viewModel);
    }

    @SuppressLint({"CheckResult", "MissingPermission"})
    @Override
    public void initListener() {
        // Every success emission updates the status view, but rows are built only for the first
        // non-null emission after reloadData has set pendingRefresh.
        viewModel.aboutInfoLiveData.observe(this, apiResponse -> {
            statusLayout.showWithConvertor(apiResponse);
            if (!pendingRefresh) return;
            // Cleared before rendering, so a later redelivery of the same value does not append
            // the rows twice.
            pendingRefresh = false;
            if (apiResponse == null) return;
            renderResponse(apiResponse);
        });
        // Error results only change the status view. pendingRefresh stays set, so the next success
        // after an error still renders.
        viewModel.aboutInfoErrorLiveData.observe(this, apiResponse ->
                statusLayout.showWithConvertor(apiResponse));
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int scrollDistance = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollDistance += dy;
                // For example, scrolling 150 down and then 60 up gives a total of 90, so the
                // animator is deselected again.
                if (scrollDistance > 100) {
                    navigationAnimator.setSelected(true);
                } else {
                    navigationAnimator.setSelected(false);
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        AnalyticsLogger.logEvent2("AEL_个人中心_home页");
    }

    @Override
    public int getLayoutId() {
        return com.fenlarix.english.R.layout.fragment_about;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is marked shown only when the last visibility hint was true, so resuming a
        // hidden fragment changes nothing.
        if (userVisible) {
            if (!isShown) {
                markShown();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (userVisible) {
            markHidden();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored so that later onResume and onStop calls know whether the user can see this
        // fragment.
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            AnalyticsTracker.track("Enter about page");
            markShown();
        } else {
            markHidden();
        }
    }

    private void reloadData() {
        // Clears the adapter's backing list directly before the request, so the response rebuilds
        // every row instead of adding to the old ones.
        adapter.getData().clear();
        // Must be set before the request so that the success observer renders its result.
        pendingRefresh = true;
        viewModel.loadAboutInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEventBean event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMineEdit(MineEditEventBean event) {

    }

    /**
     * Appends rows in this order: banners, a course title plus one row per course, an about title
     * plus one row holding all about entries, then a placeholder. For example, 2 banners, 3
     * courses and 1 about entry give 8 rows. Empty lists add nothing.
     */
    private void renderResponse(ApiResponse<AboutInfoResponse> response) {
        try {
           if (response != null && response.getData() != null) {
               AboutInfoResponse bannerResponse = response.getData();
               if (CollectionUtils.isNotEmpty(bannerResponse.bannerList)) {
                   List<AboutInfoResponse.BannerInfoList> infos = bannerResponse.bannerList;
                   adapter.addData(new AboutBannerBean(infos));
               }
               if (CollectionUtils.isNotEmpty(bannerResponse.infoResults)) {
                   adapter.addData(new AboutTitleBean(StringUtils.getString(com.fenlarix.english.R.string.en_co_TG_39)));
                   for (int i = 0; i < bannerResponse.infoResults.size(); i++) {
                       HomeCourseInfo info = bannerResponse.infoResults.get(i);
                       adapter.addData(info);
                   }
               }
               if (CollectionUtils.isNotEmpty(bannerResponse.aboutResults)) {
                   adapter.addData(new AboutTitleBean(StringUtils.getString(com.fenlarix.english.R.string.en_co_TG_8)));
                   adapter.addData(new AboutBean(bannerResponse.aboutResults));
                   // Saves the skip URL of the first entry of type ABOUT_TYPE to the sp_save
                   // preferences. Later matches are ignored, and nothing is saved if no entry
                   // matches.
                   for (int i = 0; i < bannerResponse.aboutResults.size(); i++) {
                       AboutInfo info = bannerResponse.aboutResults.get(i);
                       if (info.getType() == AboutInfo.ABOUT_TYPE) {
                           SPUtils.getInstance("sp_save").put("about_us_key", info.getSkipUrl());
                           break;
                       }
                   }
               }
               adapter.addData(new HomePlaceholderBean());
           }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void markShown() {
        isShown = true;
    }

}
