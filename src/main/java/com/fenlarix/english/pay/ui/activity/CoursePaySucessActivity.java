/*
 * Shows the receipt after a successful payment. It reads the cached order, lets the view model
 * build the receipt rows, and posts a PaySuccessEvent carrying the total. The button first asks
 * for an email address and sends the receipt; once that succeeds, the email row is added and the
 * button just leaves the screen. onDestroy removes the cached order, so the payment screens find
 * no order afterwards.
 */
package com.fenlarix.english.pay.ui.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.common.widget.dialog.LoadingDialog;
import com.fenlarix.english.pay.R;
import com.fenlarix.english.pay.R2;
import com.fenlarix.english.pay.config.event.PaySuccessEvent;
import com.fenlarix.english.pay.ui.adapter.CoursePaySucessAdapter;
import com.fenlarix.english.pay.ui.bean.CourseSendEmailRequest;
import com.fenlarix.english.pay.ui.bean.OrderInfoResponse;
import com.fenlarix.english.pay.ui.dialog.SendEmailDialog;
import com.fenlarix.english.pay.ui.viewmodel.CoursePaySucessViewModel;

import app.analytics.PageTracker;
import app.usercache.UserManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述: 购买之后结账单界面
 */
@Route(path = "/pay/course_pay_sucess")
public class CoursePaySucessActivity extends BaseActivity {

    @BindView(R2.id.recy)
    public RecyclerView mRecy;
    @BindView(R2.id.btn)
    public TextView mBtn;

    public CoursePaySucessViewModel viewModel;

    public CoursePaySucessAdapter adapter;
    public OrderInfoResponse orderInfo;

    public LoadingDialog loadingDialog;
    /**
     * Holds the last address entered in the dialog, so the success observer can add it as a row.
     */
    public String email = "";

    /**
     * Becomes true only when the email result arrives; it switches the button from sending to
     * leaving.
     */
    public boolean paymentSucceeded;

    @Override
    public int getLayoutId() {
        return R.layout.en_pa_course_pay_sucess;
    }

    @Override
    public void initData() {
        PageTracker.onPageStart("支付成功页");
        setupTitleBar();
        // initView loads orderInfo before postPaySuccessEvent reads it, and both do nothing more
        // when no order was cached.
        initView();
        postPaySuccessEvent();
    }

    private void initView() {
        loadingDialog = LoadingDialog.newInstance();
        orderInfo = CacheMemoryStaticUtils.get("orderInfo");
        if (orderInfo == null) {
            onBackPressed();
            return;
        }
        mRecy.setLayoutManager(new LinearLayoutManager(activity));
        // Uses viewModel, so initViewModel has to have run before initData.
        adapter = new CoursePaySucessAdapter(viewModel.buildReceiptItems(orderInfo));
        mRecy.setAdapter(adapter);
    }

    private void postPaySuccessEvent() {
        if (orderInfo == null) {
            return;
        }
        PaySuccessEvent event = new PaySuccessEvent();
        event.setTotalPrice(orderInfo.getTotalPrice());
        EventBus.getDefault().post(event);
    }

    private void setupTitleBar() {
        titleBar.setTitle(StringUtils.getString(R.string.en_pa_payment_result));
        titleBar.setLeftIcon(R.drawable.cp_mv_back_black);
    }

    @Override
    public void initViewModel() {
        viewModel = createViewModel(CoursePaySucessViewModel.class);
        bindViewModel(viewModel);
    }

    @Override
    public void observeData() {
        // On success, the email row is added below the receipt and the button text changes to
        // complete.
        viewModel.getEmailResult().observe(this, result -> {
            paymentSucceeded = true;
            loadingDialog.dismiss();
            adapter.addData(viewModel.buildEmailItem(email));
            mBtn.setText(R.string.en_pa_complete);
            ToastUtils.showShort(R.string.en_pa_has_sent);
        });
        // A failure leaves paymentSucceeded false, so the next tap opens the email dialog again.
        viewModel.getEmailError().observe(this, error -> {
            loadingDialog.dismiss();
            ToastUtils.showShort(R.string.en_pa_faile_to_send);
        });
    }

    @OnClick(R2.id.btn)
    public void onViewClicked() {
        if (!paymentSucceeded) {
            // The order number goes with the request, so orderInfo must still be cached while this
            // screen is open.
            SendEmailDialog.showDialog(activity, email -> {
                this.email = email;
                loadingDialog.show();
                // 发送email
                CourseSendEmailRequest request = new CourseSendEmailRequest(UserManager.getInstance().getUserId(), email, orderInfo.getOrderNo());
                viewModel.sendEmail(request);
            });
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        PageTracker.onPageEnd("支付成功页");
        // Once the key is removed, the payment and receipt screens close at once if opened again
        // without a new order.
        CacheMemoryStaticUtils.remove("orderInfo");
        super.onDestroy();
    }

}
