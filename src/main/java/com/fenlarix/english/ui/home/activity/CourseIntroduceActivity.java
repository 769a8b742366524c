/*
 * Shows one of six course-information pages, chosen by the injected type. Each page is a
 * RecyclerView list from CourseIntroduceDataSource plus an optional bottom button, tv inside fl.
 * On the trial, system and logged-in how-to-buy pages, introduceViewModel fetches a response.
 * Login state, purchase state and price in that response decide the button's label and click
 * action: create an order, log in, go to class, or open purchase. EventBus events re-request after
 * login and update the button after payment. Page-start and page-end tracking names are paired per
 * type.
 */
package com.fenlarix.english.ui.home.activity;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.common.widget.dialog.LoadingDialog;
import com.fenlarix.english.config.event.MainSwitchEvent;
import com.fenlarix.english.login.config.event.LoginEvent;
import com.fenlarix.english.pay.config.event.PaySuccessEvent;
import com.fenlarix.english.pay.ui.bean.CourseOrderRequest;
import com.fenlarix.english.pay.ui.viewmodel.CoursePurchaseViewModel;
import com.fenlarix.english.ui.about.adapter.CourseIntroduceAdapter;
import com.fenlarix.english.ui.about.bean.CourseIntroduceBean;
import com.fenlarix.english.ui.about.bean.CourseIntroduceImageBean;
import com.fenlarix.english.ui.about.bean.CourseIntroduceRequest;
import com.fenlarix.english.ui.about.bean.CourseIntroduceResponse;
import com.fenlarix.english.ui.home.viewmodel.CourseIntroduceViewModel;

import app.analytics.PageTracker;
import app.usercache.UserManager;
import app.course.intro.CourseIntroduceDataSource;
import com.app.module.pay.router.PaymentRouter;
import app.core.english.util.BackgroundUtils;
import app.core.english.util.ClickTracker;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/course/introduce")
public class CourseIntroduceActivity extends BaseActivity {
    /**
     * TYPE_TRIAL, TYPE_SYSTEM and 3 to 6 each select a page; any other value closes the activity.
     */
    @Autowired(name = "type")
    public int type = 0;
    public CoursePurchaseViewModel purchaseViewModel;
    public CourseIntroduceViewModel introduceViewModel;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.fl)
    public FrameLayout fl;
    @BindView(R.id.tv)
    public TextView tv;

    /**
     * Shown by requestIntroduce and dismissed by handleResponse or showError.
     */
    public LoadingDialog loadingDialog;
    /**
     * Filled by exactly one setup method before setupRecycler passes it to the adapter.
     */
    public List<CourseIntroduceBean> introduceItems = new ArrayList<>();

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initPage() {
        // Created before any setup method runs, because requestIntroduce shows it.
        loadingDialog = LoadingDialog.newInstance();
        titleBar.setLeftIcon(R.drawable.cp_mv_back_black);
        if (type == CourseIntroduceDataSource.TYPE_TRIAL) {
            setupFreeCourse();
        } else if (type == CourseIntroduceDataSource.TYPE_SYSTEM) {
            setupClassSystem();
        } else if (type == 3) {
            setupClassSystemDetail();
        } else if (type == 4) {
            setupHowToClass();
        } else if (type == 5) {
            setupHowToBuy();
        } else if (type == 6) {
            setupAboutPage();
        } else {
            // Returns before setupRecycler. onDestroy then also tracks no page end, matching the
            // missing page start.
            finish();
            return;
        }
        setupRecycler();
    }

    private void setupAboutPage() {
        titleBar.setTitle(StringUtils.getString(R.string.en_about_lingoace));
        fl.setVisibility(View.GONE);
        PageTracker.onPageStart("关于TigoEnglish页");
        // Static content with no request, so the bottom button stays hidden.
        introduceItems.addAll(CourseIntroduceDataSource.getAboutItems());
    }

    private void setupFreeCourse() {
        titleBar.setTitle(StringUtils.getString(R.string.en_class_0));
        tv.setBackgroundResource(R.drawable.en_btn_blue);
        PageTracker.onPageStart("0元课详情页");
        introduceItems.addAll(CourseIntroduceDataSource.getTrialItems());
        // Observers are registered before requestIntroduce so the reply reaches handleResponse;
        // the title stream carries error text to showError.
        introduceViewModel.getCourseIntroduce().observe(this, courseIntroduceResponse -> handleResponse(courseIntroduceResponse));
        introduceViewModel.getTitle().observe(this, title -> showError(title));
        requestIntroduce();
    }

    private void setupHowToBuy() {
        titleBar.setTitle(StringUtils.getString(R.string.en_how_to_buy));
        tv.setBackgroundResource(R.drawable.en_btn_yellow);
        PageTracker.onPageStart("如何购买页");
        introduceItems.addAll(CourseIntroduceDataSource.getHowToBuyItems());
        introduceViewModel.getCourseIntroduce().observe(this, courseIntroduceResponse -> handleResponse(courseIntroduceResponse));
        introduceViewModel.getTitle().observe(this, title -> showError(title));
        // Logged-out users get the login button immediately without a request. A later LoginEvent
        // triggers the request.
        if (UserManager.getInstance().isLoggedIn()) {
            requestIntroduce();
        } else {
            bindLoginBuyButton();
        }
    }

    private void setupHowToClass() {
        titleBar.setTitle(StringUtils.getString(R.string.en_how_to_class));
        PageTracker.onPageStart("如何上课页");
        introduceItems.addAll(CourseIntroduceDataSource.getHowToClassItems());
        fl.setVisibility(View.VISIBLE);
        tv.setBackgroundResource(R.drawable.en_btn_yellow);
        tv.setText(R.string.en_go_to_class);
        // Login state is read at click time, so logging in from this page needs no rebinding.
        tv.setOnClickListener(v -> {
            if (UserManager.getInstance().isLoggedIn()) {
                navigateToClass();
                PageTracker.trackEvent("如何上课-点击底部按钮", MapUtils.newHashMap(
                        Pair.create("登录状态", "true")
                ));
            } else {
                PageTracker.trackEvent("如何上课-点击底部按钮", MapUtils.newHashMap(
                        Pair.create("登录状态", "false")
                ));
                BackgroundUtils.startLogin(this, null);
            }
        });
    }

    private void setupClassSystemDetail() {
        titleBar.setTitle(StringUtils.getString(R.string.en_class_system_detail));
        PageTracker.onPageStart("系统课详情页-二级页");
        // Static detail page with no request, so the bottom button stays hidden.
        introduceItems.addAll(CourseIntroduceDataSource.getSystemDetailItems());
        fl.setVisibility(View.GONE);
    }

    private void setupClassSystem() {
        titleBar.setTitle(StringUtils.getString(R.string.en_class_system));
        tv.setBackgroundResource(R.drawable.en_btn_yellow);
        PageTracker.onPageStart("系统课详情页");
        introduceItems.addAll(CourseIntroduceDataSource.getSystemItems());
        // Same observer-then-request order as the trial page.
        introduceViewModel.getCourseIntroduce().observe(this, courseIntroduceResponse -> handleResponse(courseIntroduceResponse));
        introduceViewModel.getTitle().observe(this, title -> showError(title));
        requestIntroduce();
    }

    private void setupRecycler() {
        CourseIntroduceAdapter adapter = new CourseIntroduceAdapter(introduceItems);
        // Only items with itemType 1 are cast to CourseIntroduceImageBean. Of those, clickType 1
        // passes 3, the value this activity maps to setupClassSystemDetail.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            CourseIntroduceBean item = adapter.getData().get(position);
            if (item != null) {
                if (item.getItemType() == 1){
                    CourseIntroduceImageBean imageItem = (CourseIntroduceImageBean) item;
                    if (imageItem.getClickType() == 1) {
                        ClickTracker.openCourseIntro(activity, 3);
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Used both at setup for logged-out how-to-buy and from handleResponse for the same case.
     */
    private void bindLoginBuyButton() {
        fl.setVisibility(View.VISIBLE);
        tv.setText(R.string.en_go_buy);
        tv.setOnClickListener(v -> {
            PageTracker.trackEvent("如何购买-点击底部按钮", MapUtils.newHashMap(
                    Pair.create("登录状态", "false")
            ));
            BackgroundUtils.startLogin(this, null);
        });
    }

    /**
     * Only TYPE_TRIAL, TYPE_SYSTEM and 5 send a request, and type 5 sends one with no course type.
     * For every other page this does nothing, so onLoginEvent has no effect there.
     */
    private void requestIntroduce() {
        if (type == CourseIntroduceDataSource.TYPE_TRIAL) {
            loadingDialog.show();
            introduceViewModel.requestCourseIntroduce(new CourseIntroduceRequest(CourseIntroduceDataSource.TYPE_TRIAL));
        } else if (type == CourseIntroduceDataSource.TYPE_SYSTEM) {
            loadingDialog.show();
            introduceViewModel.requestCourseIntroduce(new CourseIntroduceRequest(CourseIntroduceDataSource.TYPE_SYSTEM));
        } else if (type == 5) {
            loadingDialog.show();
            introduceViewModel.requestCourseIntroduce(new CourseIntroduceRequest());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_course_introduce;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        // Each page-end name matches the page-start string of the corresponding setup method.
        super.onDestroy();
        if (type == CourseIntroduceDataSource.TYPE_TRIAL) {
            PageTracker.onPageEnd("0元课详情页");
        } else if (type == CourseIntroduceDataSource.TYPE_SYSTEM) {
            PageTracker.onPageEnd("系统课详情页");
        } else if (type == 3) {
            PageTracker.onPageEnd("系统课详情页-二级页");
        } else if (type == 4) {
            PageTracker.onPageEnd("如何上课页");
        } else if (type == 5) {
            PageTracker.onPageEnd("如何购买页");
        } else if (type == 6) {
            PageTracker.onPageEnd("关于TigoEnglish页");
        }
    }

    @Override
    public void initViewModel() {
        // The setup methods in initPage call introduceViewModel, so these must be assigned before
        // initPage runs.
        purchaseViewModel = getViewModel(CoursePurchaseViewModel.class);
        introduceViewModel = getViewModel(CourseIntroduceViewModel.class);
        registerViewModels(purchaseViewModel, introduceViewModel);
    }

    /**
     * Orders in USD for the current user. dialog is false for a free trial and true for paid
     * purchases and renewals.
     */
    private void createOrder(long marketId, boolean dialog) {
        purchaseViewModel.createOrder(new CourseOrderRequest(UserManager.getInstance().getUserId(),
                marketId, "USD"), dialog);
    }

    /**
     * Posts MainSwitchEvent(1), then closes this page.
     */
    private void navigateToClass() {
        EventBus.getDefault().post(new MainSwitchEvent(1));
        finish();
    }

    /**
     * Empty or null titles skip the toast. The button is hidden either way.
     */
    private void showError(String title) {
        loadingDialog.dismiss();
        if (!TextUtils.isEmpty(title)) {
            ToastUtils.showShort(title);
        }
        fl.setVisibility(View.GONE);
    }

    /**
     * A null response only dismisses the dialog and leaves the button as it was. Otherwise login
     * state first and type second choose one of six binders.
     */
    private void handleResponse(CourseIntroduceResponse response) {
        loadingDialog.dismiss();
        if (response == null) {
            return;
        }
        if (UserManager.getInstance().isLoggedIn()) {
            if (type == CourseIntroduceDataSource.TYPE_TRIAL) {
                bindPurchaseButton(response);
            } else if (type == CourseIntroduceDataSource.TYPE_SYSTEM) {
                bindSystemBuyButtonWithResponse(response);
            } else if (type == 5) {
                bindBuyButton(response);
            }
        } else {
            if (type == CourseIntroduceDataSource.TYPE_TRIAL) {
                bindTrialButton(response);
            } else if (type == CourseIntroduceDataSource.TYPE_SYSTEM) {
                bindSystemBuyButton();
            } else if (type == 5) {
                bindLoginBuyButton();
            }
        }
    }

    /**
     * Already bought leads to going to class. Otherwise the price decides the order path: for
     * example, price 0 shows en_free_trial and orders with no dialog, while price 9.9 shows
     * en_go_buy and orders with a dialog.
     */
    private void bindPurchaseButton(CourseIntroduceResponse response) {
        fl.setVisibility(View.VISIBLE);
        if (response.getType() == CourseIntroduceResponse.COURSE_BUY) {
            tv.setText(R.string.en_go_to_class);
            tv.setOnClickListener(v -> {
                navigateToClass();
                PageTracker.trackEvent("0元课-点击底部按钮", MapUtils.newHashMap(
                        Pair.create("登录状态", "true"),
                        Pair.create("购买体验课", "true")
                ));
            });
        } else {
            if (response.getPrice() <= 0) {
                tv.setText(R.string.en_free_trial);
                tv.setOnClickListener(v -> {
                    createOrder(response.getMarketId(), false);
                    PageTracker.trackEvent("0元课-点击底部按钮", MapUtils.newHashMap(
                            Pair.create("登录状态", "true"),
                            Pair.create("购买体验课", "false")
                    ));
                });
            } else {
                tv.setText(R.string.en_go_buy);
                tv.setOnClickListener(v -> {
                    createOrder(response.getMarketId(), true);
                    PageTracker.trackEvent("0元课-点击底部按钮", MapUtils.newHashMap(
                            Pair.create("登录状态", "true"),
                            Pair.create("购买体验课", "false")
                    ));
                });
            }
        }
    }

    /**
     * The label follows the price, but the click always starts login, since ordering needs a user.
     */
    private void bindTrialButton(CourseIntroduceResponse response) {
        fl.setVisibility(View.VISIBLE);
        if (response.getPrice() <= 0) {
            tv.setText(R.string.en_free_trial);
        } else {
            tv.setText(R.string.en_go_buy);
        }
        tv.setOnClickListener(v -> {
            PageTracker.trackEvent("0元课-点击底部按钮", MapUtils.newHashMap(
                    Pair.create("登录状态", "false")
            ));
            BackgroundUtils.startLogin(this, null);
        });
    }

    /**
     * Bought and about to expire leads to a renewal order. Any other bought state goes to class,
     * and not bought orders with a dialog.
     */
    private void bindSystemBuyButtonWithResponse(CourseIntroduceResponse response) {
        fl.setVisibility(View.VISIBLE);
        if (response.getType() == CourseIntroduceResponse.COURSE_BUY) {
            if (response.getOverType() == CourseIntroduceResponse.OVER_TYPE_WILL_PAST_DUE) {
                tv.setText(R.string.en_go_to_renew);
                tv.setOnClickListener(v -> {
                    createOrder(response.getMarketId(), true);
                    PageTracker.trackEvent("系统课-点击底部按钮", MapUtils.newHashMap(
                            Pair.create("登录状态", "true"),
                            Pair.create("购买年课", "true")
                    ));
                });
            } else {
                tv.setText(R.string.en_go_to_class);
                tv.setOnClickListener(v -> {
                    navigateToClass();
                    PageTracker.trackEvent("系统课-点击底部按钮", MapUtils.newHashMap(
                            Pair.create("登录状态", "true"),
                            Pair.create("购买年课", "true")
                    ));
                });
            }
        } else {
            tv.setText(R.string.en_go_buy);
            tv.setOnClickListener(v -> {
                createOrder(response.getMarketId(), true);
                PageTracker.trackEvent("系统课-点击底部按钮", MapUtils.newHashMap(
                        Pair.create("登录状态", "true"),
                        Pair.create("购买年课", "false")
                ));
            });
        }
    }

    private void bindSystemBuyButton() {
        fl.setVisibility(View.VISIBLE);
        tv.setText(R.string.en_go_buy);
        tv.setOnClickListener(v -> {
            PageTracker.trackEvent("系统课-点击底部按钮", MapUtils.newHashMap(
                    Pair.create("登录状态", "false")
            ));
            BackgroundUtils.startLogin(this, null);
        });
    }

    private void bindBuyButton(CourseIntroduceResponse response) {
        // The button is hidden only when blackType is BUY_TYPE_ALL and overType is OVER_TYPE_VALID
        // together.
        if (response.getBlackType() == CourseIntroduceResponse.BUY_TYPE_ALL
                && response.getOverType() == CourseIntroduceResponse.OVER_TYPE_VALID) {
            fl.setVisibility(View.GONE);
        } else {
            fl.setVisibility(View.VISIBLE);
            tv.setText(R.string.en_go_buy);
            tv.setOnClickListener(v -> {
                // true marks the logged-in state. The page opens the purchase screen and then
                // closes itself.
                PageTracker.trackEvent("如何购买-点击底部按钮", CourseIntroduceDataSource.buildTrackParams(true,
                        response.getBlackType()));
                PaymentRouter.openPurchase(activity);
                finish();
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        requestIntroduce();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(PaySuccessEvent event) {
        // A free order, totalPrice 0 or below, goes straight to class. A paid one turns the
        // existing button into a go-to-class button.
        if (event.getTotalPrice() <= 0) {
            navigateToClass();
        } else {
            tv.setText(R.string.en_go_to_class);
            tv.setOnClickListener(v -> navigateToClass());
        }
    }
}
