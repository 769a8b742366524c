/*
 * Builds the home screen as one RecyclerView list. A header row comes first, the banner is
 * inserted at position 1, and course, about, slogan and optional developer rows are appended as
 * HomeViewModel's LiveData emits. loadData resets the shared items list, arms two one-shot flags
 * and fires the banner and course requests. Each observer clears its own flag, so a repeated
 * emission of the same LiveData adds no duplicate rows. Course and common responses also go to
 * recyclerRefresher.showResult to drive the load-state view. Scrolling toggles a title bar, and
 * visibility plus lifecycle callbacks start and stop "首页" page tracking.
 */
package com.fenlarix.english.ui.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlarix.component.mvvm.BaseFragment;
import com.fenlarix.english.R;
import com.fenlarix.english.common.ui.CommonViewModel;
import com.fenlarix.english.lib.event.MineEditEventBean;
import com.fenlarix.english.ui.home.adapter.HomeAdapter;
import com.fenlarix.english.ui.home.bean.HomeAboutBean;
import com.fenlarix.english.ui.home.bean.HomeBannerBean;
import com.fenlarix.english.ui.home.bean.HomeBannerResp;
import com.fenlarix.english.ui.home.bean.HomeBean;
import com.fenlarix.english.ui.home.bean.HomeCoursePackageResp;
import com.fenlarix.english.ui.home.bean.HomeDeveloperOptionBean;
import com.fenlarix.english.ui.home.bean.HomeSloganBean;
import com.fenlarix.english.ui.home.bean.HomeTigoBean;
import com.fenlarix.english.ui.home.viewmodel.HomeViewModel;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.CollectionUtils;
import app.analytics.PageTracker;
import shared.platform.common.core.config.ConfigManager;
import app.ui.loadstate.ReloadListener;
import app.ui.loadstate.ResultConvertor;
import app.ui.loadstate.LoadController;
import app.core.english.util.ClickTracker;
import app.common2.AppRouter;
import app.course.intro.CourseIntroduceDataSource;
import shared.platform.common.ui.widget.helper.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment
{
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_root)
    FrameLayout llRoot;
    @BindView(R.id.v_status_bar)
    View vStatusBar;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    private HomeViewModel viewModel;
    private TitleBarHelper titleBarHelper;
    /**
     * Owned list that the adapter is built on, so changes here are changes to the adapter's data;
     * loadData clears and refills it.
     */
    private List<HomeBean> items = new ArrayList<>();
    private HomeAdapter adapter;
    private LoadController recyclerRefresher;
    /**
     * One-shot flags set by loadData and cleared by the first matching emission, so each load adds
     * banner and course rows at most once.
     */
    private boolean needsBannerLoad;
    private boolean needsCourseLoad;
    /**
     * True between a page-start and page-end event; stopPageTracking checks it so an end is never
     * sent without a start.
     */
    public boolean pageTracking = false;
    /**
     * Last value passed to setUserVisibleHint; onResume and onStop only touch tracking while this
     * is true.
     */
    public boolean userVisible = false;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    public static HomeFragment newInstance()
    {
        // The arguments bundle is empty; the fragment needs no parameters.
        Bundle args   = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews()
    {
        // The empty-state button does nothing. The default reload shows the loading state and
        // reruns loadData, which rebuilds the whole list.
        recyclerRefresher = LoadController.wrapDefaultWithConvertor(rv, new ReloadListener() {
            @Override
            public void onEmptyButtonReload(View view) {}

            @Override
            public void onReloadDefault(View view) {
                recyclerRefresher.showLoading();
                loadData();
            }
        }, new ResultConvertor<>());
        // Sizes the placeholder view to the system status bar height, so the content below starts
        // under the bar; new params are made when the view has none.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vStatusBar.getLayoutParams();
        if(layoutParams == null)
        {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight());
        }
        else
        {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = BarUtils.getStatusBarHeight();
        }
        vStatusBar.setLayoutParams(layoutParams);

        // The adapter shares the items list rather than copying it, which loadData depends on.
        adapter = new HomeAdapter(items);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
    }

    @Override
    @SuppressLint({"CheckResult", "MissingPermission"})
    public void observeData()
    {
        viewModel.getBanner().observe(this, data -> {
            try
            {
                // A flag already cleared means this load's banner was handled, so a re-delivered
                // value is ignored.
                if(!needsBannerLoad)
                {
                    return;
                }
                // The flag is consumed before the null check, so a null payload leaves this load
                // without a banner row.
                needsBannerLoad = false;
                if(null == data)
                {
                    return;
                }
                List<HomeBannerResp.BannerInfoList> banners = data.getBannerInfoList();
                // Index 1 puts the banner directly under the header. If courses arrived first, the
                // rows end up header at 0, banner at 1, then courses.
                adapter.addData(1, new HomeBannerBean(banners));
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        // The title LiveData is observed, but its value is not used here.
        viewModel.getTitle().observe(this, data -> {

        });
        viewModel.getCourse().observe(this, data -> {
            try
            {
                // This runs before the flag check, so every course emission updates the load-state
                // view, even those that add no rows.
                recyclerRefresher.showResult(data);
                if(!needsCourseLoad)
                {
                    return;
                }
                needsCourseLoad = false;

                // Course rows are added only when the helper CollectionUtils.isNotEmpty accepts the list. The about and
                // slogan rows are added either way.
                if (data != null && CollectionUtils.isNotEmpty(data.getData().getHomeCourseInfoList()))
                {
                    adapter.addData(data.getData().getHomeCourseInfoList());
                }
                // The about and slogan rows always follow any course rows, and the developer row
                // comes last when developer mode is on.
                adapter.addData(new HomeAboutBean());
                adapter.addData(new HomeSloganBean());
                if(ConfigManager.getInstance().isDeveloperMode())
                {
                    adapter.addData(new HomeDeveloperOptionBean());
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Course responses reach the state view through both this LiveData and getCourse, since
        // HomeViewModel posts the full response to each.
        viewModel.getCommon().observe(this, (result) -> recyclerRefresher.showResult(result));
        // The lambda's adapter parameter shadows the field; both refer to the list's adapter here.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            int itemType = adapter.getItemViewType(position);
            // Type 5 items are course rows, type 6 is the about row and type 7 the developer-options
            // row. Casting to HomeCourseInfoList depends on type 5 being used only for that class.
            if (itemType == 5)
            {
                HomeCoursePackageResp.HomeCourseInfoList data = (HomeCoursePackageResp.HomeCourseInfoList) adapter.getData().get(position);

                // Only the free and system course types are reported; a course row of any other
                // type produces no click action.
                if(data.getType() == CourseIntroduceDataSource.TYPE_FREE)
                {
                    ClickTracker.onCourseClick(context, data.getType());
                    PageTracker.onEvent("点击0元课模块");
                }
                else if(data.getType() == CourseIntroduceDataSource.TYPE_SYSTEM)
                {
                    ClickTracker.onCourseClick(context, data.getType());
                    PageTracker.onEvent("点击系统课模块");
                }
            }
            else if(itemType == 6)
            {
                ClickTracker.onAboutClick(context);
            }
            else if(itemType == 7)
            {
                AppRouter.openDeveloper(context);
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Net vertical scroll since the listener was added. Scrolling down 150 px gives 150,
            // which shows the bar; scrolling back up 80 px leaves 70, which hides it.
            int scrollDistance = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollDistance += dy;
                if(scrollDistance > 100)
                {
                    // The visibility check stops setVisible being called on every scroll event
                    // once the bar is already in the wanted state.
                    if(llTitleBar.getVisibility() == View.GONE)
                    {
                        titleBarHelper.setVisible(true);
                    }
                }
                else
                {
                    if(llTitleBar.getVisibility() == View.VISIBLE)
                    {
                        titleBarHelper.setVisible(false);
                    }
                }
            }
        });
    }

    public void loadData()
    {
        // The adapter was built on this same list, so clearing it empties the adapter data.
        // The adapter is notified once the header is added, so later inserts match its count.
        items.clear();
        // Both flags are armed before the requests go out, so the observers accept the coming
        // responses.
        needsBannerLoad = true;
        needsCourseLoad = true;
        items.add(new HomeTigoBean(StringUtils.getString(R.string.app_name)));
        // The adapter is notified once the header is added, so the banner's insert at index 1
        // matches its count.
        adapter.notifyDataSetChanged();
        viewModel.requestBanner();
        viewModel.requestCourses();
    }

    @Override
    public void initViewModel()
    {
        // The title bar helper is created here because the scroll listener in observeData calls
        // it.
        titleBarHelper = new TitleBarHelper(llTitleBar);
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        registerViewModel(viewModel);

        // Speech is initialised through CommonViewModel only when no "speech" entry exists in the
        // app's internal files directory.
        String lastSpeaker = PathUtils.join(PathUtils.getInternalAppFilesPath(), "speech");
        if(!FileUtils.isFileExists(lastSpeaker))
        {
            getViewModel(CommonViewModel.class).initSpeech();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts tracking after a resume when the page is visible to the user and no tracking
        // span is open.
        if(userVisible && !pageTracking)
        {
            startPageTracking();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the span on stop; onResume reopens it if the page is still user-visible.
        if(userVisible)
        {
            stopPageTracking();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored first so onResume and onStop see the latest visibility.
        userVisible = isVisibleToUser;
        if(isVisibleToUser)
        {
            startPageTracking();
        }
        else
        {
            stopPageTracking();
        }
    }


    private void startPageTracking()
    {
        pageTracking = true;
        PageTracker.onPageStart("首页");
    }

    private void stopPageTracking()
    {
        if(pageTracking)
        {
            PageTracker.onPageEnd("首页");
            pageTracking = false;
        }
    }

    public void updateHeader()
    {
        // Position 0 is the header row; rebinding only it avoids refreshing the whole list.
        adapter.notifyItemChanged(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMineEdited(MineEditEventBean eventBean)
    {
        updateHeader();
    }

}
