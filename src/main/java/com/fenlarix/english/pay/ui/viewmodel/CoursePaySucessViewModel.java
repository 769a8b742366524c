/*
 * Sends the order email request and turns an order into the label and value rows that the success
 * screen lists. sendEmail publishes the two ApiResultObserver outcomes to emailResult and
 * emailError. buildReceiptItems and buildEmailItem create CoursePaySucessLocal rows whose labels
 * come from string resources.
 */
package com.fenlarix.english.pay.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.pay.R;
import com.fenlarix.english.pay.ui.bean.CoursePaySucessBaseEntity;
import com.fenlarix.english.pay.ui.bean.CoursePaySucessLocal;
import com.fenlarix.english.pay.ui.bean.CourseSendEmailRequest;
import com.fenlarix.english.pay.ui.bean.OrderInfoResponse;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.StringUtils;
import app.network.model.ApiResponse;
import app.network.client.RetrofitClient;
import app.network.observer.ApiResultObserver;
import d.p.c.e.d.PaymentApi;
import com.trello.rxlifecycle4.android.ActivityEvent;

import java.util.List;

public class CoursePaySucessViewModel extends BaseViewModel<RetrofitClient> {

    /**
     * Set from sendEmail's handleSuccess; emailError gets what handleResult receives.
     */
    private MutableLiveData<ApiResponse> emailResult = new MutableLiveData<>();
    private MutableLiveData<ApiResponse> emailError = new MutableLiveData<>();

    public CoursePaySucessViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }

    public MutableLiveData<ApiResponse> getEmailResult() {
        return emailResult;
    }

    public MutableLiveData<ApiResponse> getEmailError() {
        return emailError;
    }

    /**
     * Bound to activity destruction, so a reply that arrives after the activity is destroyed is
     * dropped without touching either LiveData.
     */
    public void sendEmail(CourseSendEmailRequest request) {
        model.create(PaymentApi.class)
                .sendEmail(request)
                .compose(model.applySchedulers())
                .compose(getLifecycleReference().get().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiResultObserver<ApiResponse>() {
                    @Override
                    public void handleResult(ApiResponse value) {
                        emailError.setValue(value);
                    }

                    @Override
                    public void handleSuccess(ApiResponse value) {
                        emailResult.setValue(value);
                    }
                });
    }

    /**
     * Starts with four rows: amount, purchase type, order time and order number. The amount reads
     * "$", then the total price, then the USD label. The purchase type shows the system class
     * label only when courseType is 2, and the trial course label otherwise.
     */
    public List<CoursePaySucessBaseEntity> buildReceiptItems(OrderInfoResponse infoResponse) {
        List<CoursePaySucessBaseEntity> receiptEntities = ArrayUtils.asArrayList(new CoursePaySucessLocal(StringUtils.getString(R.string.en_pa_request_amount), "$" + infoResponse.getTotalPrice() + " " + StringUtils.getString(R.string.en_pa_usd)),
                new CoursePaySucessLocal(StringUtils.getString(R.string.en_pa_purchase_type), StringUtils.getString(infoResponse.getCourseType() == 2 ? R.string.en_pa_system_class : R.string.en_pa_trial_course)),
                new CoursePaySucessLocal(StringUtils.getString(R.string.en_pa_order_time), infoResponse.getCreateTimeStr()),
                new CoursePaySucessLocal(StringUtils.getString(R.string.en_pa_order_number), infoResponse.getOrderNo()));
        // A non-zero total gets the bank card row inserted at index 2, between type and time, for
        // five rows, while a total of 0 keeps four. asArrayList returns a resizable ArrayList, so
        // the insert works.
        if (infoResponse.getTotalPrice() != 0) {
            receiptEntities.add(2, new CoursePaySucessLocal(StringUtils.getString(R.string.en_pa_bank_card_number), infoResponse.getBankcardnumber()));
        }
        return receiptEntities;
    }

    /**
     * A single row that pairs the email label with the given address; buildReceiptItems does not
     * add it to its list.
     */
    public CoursePaySucessBaseEntity buildEmailItem(String email) {
        return new CoursePaySucessLocal(StringUtils.getString(R.string.en_pa_receipt_email), email);
    }
}
