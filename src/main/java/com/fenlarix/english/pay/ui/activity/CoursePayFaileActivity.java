/*
 * Shows the failure message passed under "error" and offers one button that goes back; it uses no
 * view model and observes nothing.
 */
package com.fenlarix.english.pay.ui.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.pay.R;
import com.fenlarix.english.pay.R2;

/**
 * 功能描述: 课程购买失败
 */
@Route(path = "/pay/course_pay_faile")
public class CoursePayFaileActivity extends BaseActivity {

    @BindView(R2.id.message)
    public TextView mMessage;
    @BindView(R2.id.btn)
    public TextView mBtn;
    /**
     * initData puts this straight into the message view, so it must be injected before initData
     * runs.
     */
    @Autowired(name = "error")
    public String errorMessage;


    @Override
    public int getLayoutId() {
        return R.layout.en_pa_course_pay_faile;
    }

    @Override
    public void initData() {
        mMessage.setText(errorMessage);
        // The same payment-result title is used on the success screen.
        titleBar.setTitle(StringUtils.getString(R.string.en_pa_payment_result));
        titleBar.setLeftIcon(R.drawable.cp_mv_back_black);
    }


    @Override
    public void initViewModel() {
    }

    @Override
    public void observeData() {

    }

    /**
     * The button acts the same as the back key.
     */
    @OnClick(R2.id.btn)
    public void onViewClicked() {
        onBackPressed();
    }
}
