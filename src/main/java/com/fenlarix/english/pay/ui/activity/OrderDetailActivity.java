/*
 * Shows one payment order's details: it takes the order number from the route, asks
 * OrderDetailViewModel to fetch that order, and fills the views when a response arrives. The code
 * needs a set order of calls: initView2 must create viewModel before initListener subscribes to
 * it, and initView, called from initData, must create stateHelper before any response is observed.
 * The errorLiveData observer renders status, prices and order fields, while detailLiveData only
 * updates the load state. fromPayment hides the go-to-class button and suppresses the status
 * analytics events.
 */
package com.fenlarix.english.pay.ui.activity;

import android.content.res.Resources;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.pay.R;
import com.fenlarix.english.pay.ui.bean.OrderDetailResponse;
import com.fenlarix.english.pay.ui.viewmodel.OrderDetailViewModel;

import app.analytics.AnalyticsLogger;
import app.network.model.ApiResponse;
import app.constant.ApiConfig;
import app.gift.Router;
import app.display.DisplayScaler;
import app.ui.loadstate.LoadController;
import app.ui.loadstate.ReloadListener;
import app.ui.loadstate.ResultConvertor;
import pay.constants.PayConstants.PayStatus;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.MapUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@Route(path = "/pay/order/detail")
public class OrderDetailActivity extends BaseActivity {
    /**
     * ButterKnife fills these view fields through OrderDetailActivity_ViewBinding, so they are
     * null before binding and again after unbind.
     */
    @BindView(3146)
    public LinearLayout container;
    @BindView(3358)
    public ImageView iv_image;
    @BindView(3874)
    public TextView tv_status;
    @BindView(3809)
    public TextView tvAmount;
    @BindView(3808)
    public TextView tvAmountOld;
    @BindView(3865)
    public TextView tvCoursePurchased;
    @BindView(3864)
    public TextView tvPurchasedType;
    @BindView(3853)
    public TextView tvPaymentChannel;
    @BindView(3881)
    public TextView tvTime;
    @BindView(3847)
    public TextView tvNumber;
    @BindView(3835)
    public TextView tvGoToClass;
    /**
     * Filled from the "id" extra by the ARouter injector and sent to the server under the key
     * "orderNo".
     */
    @Autowired(name = "id")
    public String orderId = "";
    // --- 自动解析入参 ---
    @Autowired(name = "from")
    public boolean fromPayment;
    /**
     * Assigned in initView2; initData and initListener dereference it, so they must run
     * afterwards.
     */
    public OrderDetailViewModel viewModel;
    /**
     * Created in initView over the container layout; both observers call showWithConvertor on it.
     */
    public LoadController stateHelper;

    /**
     * 初始化UI组件
     */
    private void initView() {
        // Styles the title bar with a back icon and a span of 24pt text, converted to pixels, in a
        // bundled font; requireNonNull throws if the font cannot be loaded.
        titleBar.setBackIcon(R.drawable.en_co_back_c879ff);
        SpanUtils
                .with(titleBar.getTitleView())
                .append(StringUtils.getString(R.string.en_co_TG_133))
                .setFontSize(AdaptScreenUtils.pt2Px(24.0F))
                .setTypeface(Objects.requireNonNull(ResourcesCompat.getFont(this, R.font.ael_medium)))
                .create();
        // Wraps the container in a load-state controller. The retry callback shows loading and
        // re-requests the order, while the empty-state button does nothing.
        stateHelper = LoadController.wrapDefaultWithConvertor(container, new ReloadListener() {
            @Override
            public void onReloadDefault(View view) {
                stateHelper.showLoading();
                loadOrderDetail();
            }

            @Override
            public void onEmptyButtonReload(View view) {

            }
        }, new ResultConvertor<>());
    }

    /**
     * Sends the order number under "orderNo"; the result arrives later through the LiveData
     * observed in initListener.
     */
    private void loadOrderDetail() {
        viewModel.fetchOrderDetail(MapUtils.newHashMap(Pair.create("orderNo", orderId)));
    }

    /**
     * Shows the button only when fromPayment is false and the status equals the paySuccess code;
     * for example, fromPayment false with paySuccess shows it, and tapping it opens the course.
     */
    private void applyGoToClassVisibility(int status) {
        if (fromPayment) {
            tvGoToClass.setVisibility(View.GONE);
        } else {
            if (status == PayStatus.paySuccess.getCode()) {
                tvGoToClass.setVisibility(View.VISIBLE);
                tvGoToClass.setOnClickListener(view -> Router.openCourse());
            } else {
                tvGoToClass.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps the status code to an icon, a status text and, unless fromPayment is set, an analytics
     * event. paySuccess gets the success image, payPending or payPaid the pending image, and
     * payFail, payCancel, payTimeout, payRefund or any other code the failure image and text.
     */
    private void applyPayStatus(OrderDetailResponse response) {
        int statusCode = response.getStatus();
        if (statusCode == PayStatus.paySuccess.getCode()) {
            iv_image.setImageResource(R.drawable.en_pa_detail_success);
            tv_status.setText(StringUtils.getString(R.string.en_co_TG_146));
            if (!fromPayment) {
                AnalyticsLogger.logEvent2("AEL_\u652f\u4ed8\u6210\u529f\u9875");
                try {
                    if (ApiConfig.getCurrentEnvironment().isRelease() && "midtrans".equalsIgnoreCase(response.getChannel())) {
                        Map<String, String> data = new HashMap<>();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (statusCode == PayStatus.payPending.getCode() || statusCode == PayStatus.payPaid.getCode()) {
            tv_status.setText(StringUtils.getString(R.string.en_co_TG_137));
            iv_image.setImageResource(R.drawable.en_pa_detail_pending);
            if (!fromPayment) {
                AnalyticsLogger.logEvent2("AEL_\u652f\u4ed8\u5904\u7406\u4e2d");
            }
        } else if (statusCode == PayStatus.payFail.getCode() ||
                statusCode == PayStatus.payCancel.getCode() ||
                statusCode == PayStatus.payTimeout.getCode() ||
                statusCode == PayStatus.payRefund.getCode()) {
            iv_image.setImageResource(R.drawable.en_pa_detail_failure);
            tv_status.setText(StringUtils.getString(R.string.en_co_TG_136));
            if (!fromPayment) {
                AnalyticsLogger.logEvent2("AEL_\u652f\u4ed8\u5931\u8d25");
            }
        } else {
            iv_image.setImageResource(R.drawable.en_pa_detail_failure);
            tv_status.setText(StringUtils.getString(R.string.en_co_TG_136));
            if (!fromPayment) {
                AnalyticsLogger.logEvent2("AEL_\u652f\u4ed8\u5931\u8d25");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.en_pa_activity_order_detail;
    }

    @Override
    public void initData() {
        initView();
        loadOrderDetail();
    }

    @Override
    public void initListener() {
        // Updates the load state first; then a response with data fills every order field, while
        // one without data changes only the load state. The outer catch keeps exceptions from
        // leaving the observer.
        viewModel.errorLiveData.observe(this, new Observer<ApiResponse<OrderDetailResponse>>() {
            @Override
            public void onChanged(ApiResponse<OrderDetailResponse> response) {
                try {
                    stateHelper.showWithConvertor(response);
                    if (response.getData() != null) {
                        OrderDetailResponse bean = response.getData();
                        applyPayStatus(bean);
                        // Prices sit in their own try, so a failure there still lets the remaining
                        // fields fill.
                        try {
                            tvAmount.setText(bean.getPromotionPrice());
                            // Shows the original price struck through next to the promotion price.
                            SpanUtils
                                    .with(tvAmountOld)
                                    .append(bean.getOriginalPrice())
                                    .setStrikethrough()
                                    .create();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tvCoursePurchased.setText(bean.getLessonDesc());
                        tvPurchasedType.setText(bean.getLevelName());
                        tvPaymentChannel.setText(bean.getChannel());
                        tvTime.setText(bean.getCreateTimeStr());
                        tvNumber.setText(bean.getOrderNo());
                        applyGoToClassVisibility(bean.getStatus());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Only updates the load state; the order fields are filled only by the errorLiveData
        // observer above.
        viewModel.detailLiveData.observe(this, new Observer<ApiResponse<OrderDetailResponse>>() {
            @Override
            public void onChanged(ApiResponse<OrderDetailResponse> response) {
                stateHelper.showWithConvertor(response);
            }
        });
    }

    @Override
    public void initView2() {
        // Creates the view model and registers it with the base class; this must happen before
        // initListener and initData use viewModel.
        viewModel = getViewModel(OrderDetailViewModel.class);
        bindViewModels(viewModel);
    }

    @Override
    public Resources getResources() {
        // Every resource lookup returns resources adjusted by DisplayScaler.adaptMinSideDefault,
        // so dimensions read from them follow that scaling.
        return DisplayScaler.adaptMinSideDefault(super.getResources());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
