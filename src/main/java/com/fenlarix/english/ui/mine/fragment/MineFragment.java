/*
 * Profile tab screen. It asks UserViewModel for user info on start and again after a login, a
 * payment event with state 1 or a config event; each result dismisses the loading dialog, fills
 * the user and subscription cells, shows the item block, rebinds the four menu rows and then shows
 * any pending info dialog. pendingInfo is shared between the config observer and the user-info
 * observer, so a config message appears only after the reload it started returns. A separate
 * EventBus subscription refreshes the cells from the cached user after a profile edit.
 */
package com.fenlarix.english.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.lihang.ShadowLayout;
import com.fenlarix.component.mvvm.BaseFragment;
import com.fenlarix.english.R;
import com.fenlarix.english.common.lib.dialog.LoadingLandscapeDialog;
import com.fenlarix.english.login.config.event.LoginEvent;
import com.fenlarix.english.common.lib.event.PaymentSubsEvent;
import com.fenlarix.english.common.ui.bean.UserInfoBean;
import com.fenlarix.english.lib.event.MineEditEventBean;
import com.fenlarix.english.login.ui.dialog.InfoDialog;
import com.fenlarix.english.ui.mine.bean.MineItemBean;
import com.fenlarix.english.ui.mine.cell.MineItemCell;
import com.fenlarix.english.ui.mine.cell.MineSubsCell;
import com.fenlarix.english.ui.mine.cell.MineUserInfoCell;
import com.fenlarix.english.ui.mine.dialog.LanguageChoiceDialog;
import com.fenlarix.english.ui.mine.viewmodel.UserViewModel;

import app.analytics.AnalyticsLogger;
import app.common2.AppRouter;
import app.eventbus.AppEvents;
import app.eventbus.EventBusUtils;
import app.eventbus.LabelInfo;
import app.analytics.AnalyticsTracker;
import app.usercache.UserManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    @BindView(R.id.user_info_cell)
    public MineUserInfoCell user_info_cell;
    @BindView(R.id.subs_cell)
    public MineSubsCell subs_cell;
    @BindView(R.id.sl_item)
    public ShadowLayout sl_item;
    @BindView(R.id.item_voucher_code)
    public MineItemCell item_voucher_code;
    @BindView(R.id.item_share)
    public MineItemCell item_share;
    @BindView(R.id.item_language)
    public MineItemCell item_language;
    @BindView(R.id.item_settings)
    public MineItemCell item_settings;

    public UserViewModel viewModel;

    public LoadingLandscapeDialog loadingDialog;

    /**
     * The arguments bundle is empty, since the fragment reads no parameters.
     */
    public static MineFragment newInstance() {

        Bundle args = new Bundle();

        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The result arrives through viewModel.getUserInfo(), which initListener observes.
     */
    private void reloadUser() {
        viewModel.requestUserInfo();
    }

    /**
     * Set by the config event observer, then shown and cleared by showPendingInfo.
     */
    public LabelInfo pendingInfo;

    /**
     * Does nothing when null; otherwise shows the title and description once and clears them, so
     * later reloads don't show them again.
     */
    private void showPendingInfo() {
        if (pendingInfo != null) {
            String title = pendingInfo.getName();
            String message = pendingInfo.getDescription();
            InfoDialog.Companion.showText(context, title, message);
            pendingInfo = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public boolean isEventBusEnabled() {
        // Enables the EventBus registration that onMineEdit's @Subscribe needs.
        return true;
    }

    @Override
    public void initView() {
        viewModel = getViewModel(UserViewModel.class);
    }

    @Override
    public void initData() {
        // The loading dialog is created after the first request starts, which is why the observers
        // null-check it.
        reloadUser();
        loadingDialog = LoadingLandscapeDialog.createDefault();
    }

    @Override
    public void loadData() {
        super.loadData();
        AnalyticsLogger.logEvent("AEL_我的");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracked only when the tab becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            AnalyticsTracker.track("Enter my profile page");
        }
    }

    @Override
    public void initListener() {
        // Runs on every user-info update, so the menu rows are rebound and their labels re-read
        // each time.
        viewModel.getUserInfo().observe(this, bean -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            if (user_info_cell != null) {
                user_info_cell.setData(bean);
            }
            if (subs_cell != null) {
                subs_cell.setData(bean);
            }
            // The item block is made visible here, once user info has arrived.
            sl_item.setVisibility(View.VISIBLE);


            item_voucher_code.bind(new MineItemBean(R.string.en_co_TG_556, R.drawable.en_mine_voucher_code), view1 -> {
                AppRouter.openVoucherCode(context);
            });

            item_share.bind(new MineItemBean(R.string.en_co_TG_194, R.drawable.icon_share), view1 -> {
                AppRouter.openShare(context, null);
                AnalyticsLogger.logEvent("AEL_我的_点击分享");
            });
            item_language.bind(new MineItemBean(R.string.en_co_TG_100, R.drawable.en_mine_language), view1 -> {
                AnalyticsLogger.logEvent("点击设置语言");
                LanguageChoiceDialog.openLanguageChoice(getContext());
            });
            item_settings.bind(new MineItemBean(R.string.en_co_TG_193, R.drawable.en_mine_settings), view -> {
                AppRouter.openSetting(context);
                AnalyticsLogger.logEvent("点击设置");
            });

            // Runs after the cells are filled, so a pending config message appears over current
            // data.
            showPendingInfo();
        });

        // Nickname updates only close the loading dialog; no views are rebound.
        viewModel.getNickName().observe(this, bean -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        });

        // 登陆成功后, 重新加载用户信息
        EventBusUtils.observeChannel(AppEvents.loginEvents).observe(this, (LoginEvent loginEvent) -> reloadUser());

        // 支付事件状态为 1 时, 重新加载用户信息
        EventBusUtils.observeChannel(AppEvents.paymentEvents).observe(this, (PaymentSubsEvent paymentSubsEvent) -> {
            if (paymentSubsEvent.getState() == 1) {
                reloadUser();
            }
        });

        // 收到提示信息后, 记下待显示的内容并重新加载用户信息
        EventBusUtils.observeChannel(AppEvents.configEvents).observe(this, info -> {
            // The message is held until the reload returns, with the loading dialog shown
            // meanwhile.
            pendingInfo = info;
            loadingDialog.showLoading();
            reloadUser();
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMineEdit(MineEditEventBean bean) {
        UserInfoBean userInfoBean = UserManager.getInstance().getLoginUserInfo(UserInfoBean.class);
        if (user_info_cell != null) {
            user_info_cell.setData(userInfoBean);
        }
        if (subs_cell != null) {
            subs_cell.setData(userInfoBean);
        }
    }

}
