/*
 * Backs the sign-up screen: input validation, registration, verification-code requests and the
 * agreement text. The validation methods check inputs in a fixed order, report only the first
 * failure as a ValidationError to the given consumer, and return false. Network results flow back
 * through the LiveData fields. Country codes are read from a bundled asset on a worker thread and
 * handed to a callback with a default index. After registration, saveUser stores the session, and
 * postLoginEvent then announces it once UserManager reports a logged-in user.
 */
package com.fenlarix.english.login.ui.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlarix.component.mvvm.BaseViewModel;
import com.fenlarix.english.login.config.event.LoginEvent;
import com.fenlarix.english.common.lib.loginuser.UserRelevantInfo;
import com.fenlarix.english.common.ui.bean.LoginRegistBean;
import com.fenlarix.english.common.util.AppContextInfoUtil;
import com.fenlarix.english.login.ui.bean.CountryCodeBean;
import com.fenlarix.english.login.ui.bean.OperateInfoBean;
import com.fenlarix.english.login.ui.bean.VerifyBean;

import app.network.client.RetrofitClient;
import app.network.model.ApiResponse;
import app.eventbus.AppEvents;
import app.eventbus.EventBusUtils;
import app.network.observer.ApiResultObserver;
import app.usercache.UserManager;
import ui.touch.effect.ButtonEffects;
import app.gift.LocationUtils;
import app.login.net.LoginApi;
import com.trello.rxlifecycle4.LifecycleProvider;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ResourceUtils;

import java.util.HashMap;
import java.util.List;

public class RegistViewModel extends BaseViewModel<RetrofitClient> {

    public MutableLiveData<LoginRegistBean> loginResult = new MutableLiveData<>();

    /**
     * Receives the parsed list, with the default entry already marked selected, and that entry's
     * index; the index is always at least 0 whenever this is called.
     */
    public interface CountryCodeCallback {
        void onCountryCodesLoaded(List<CountryCodeBean> countryCodeList, int defaultIndex);
    }

    public MutableLiveData<String> message = new MutableLiveData<>();
    public MutableLiveData<String> tip = new MutableLiveData<>();

    public MutableLiveData<ApiResponse<OperateInfoBean>> operateInfo = new MutableLiveData<>();

    public MutableLiveData<String> getMessage() {
        return message;
    }

    public MutableLiveData<LoginRegistBean> getLoginResult() {
        return loginResult;
    }

    public MutableLiveData<String> getTip() {
        return tip;
    }

    public MutableLiveData<ApiResponse<OperateInfoBean>> getOperateInfo() {
        return operateInfo;
    }

    public RegistViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public RetrofitClient createModel() {
        return RetrofitClient.getInstance();
    }

    /**
     * 校验用户名密码输入合法性
     */
    public boolean validateRegist(String username, String password, String verifyCode, String verifyToken, boolean phoneNumber, Utils.Consumer<ValidationError> callback) {

        // The order is username, then verification code and token, then password, so a form with
        // several errors reports only the earliest one.
        if(!validateUsername(username, phoneNumber, callback)){
            return false;
        }

        if (StringUtils.isTrimEmpty(verifyCode)) {
            callback.accept(ValidationError.VERIFY_EMPTY);
            return false;
        }
        // The token is checked with isEmpty, not trimmed. A missing token reports the same
        // VERIFY_EMPTY as a blank code, so the user sees one message either way.
        if (StringUtils.isEmpty(verifyToken)) {
            callback.accept(ValidationError.VERIFY_EMPTY);
            return false;
        }
        // A code shorter than four characters, such as "123", gives VERIFY_ERROR; longer codes are
        // not capped here.
        if (verifyCode.length() < 4) {
            callback.accept(ValidationError.VERIFY_ERROR);
            return false;
        }

        if (StringUtils.isTrimEmpty(password)) {
            callback.accept(ValidationError.PASSWORD_EMPTY);
            return false;
        }
        // The same password rule as validatePassword: at least five raw characters.
        if (password.length() < 5) {
            callback.accept(ValidationError.PASSWORD_ERROR);
            return false;
        }
        return true;
    }

    public void regist(HashMap<String, Object> param) {
        // The request is bound until the activity's DESTROY event, so a reply arriving after the
        // screen is destroyed is not delivered. The lifecycle provider must be a LifecycleProvider
        // for the raw cast to succeed.
        model.create(LoginApi.class)
                .register(param)
                .compose(model.rxTransformer())
                .compose(((LifecycleProvider) getLifecycleProvider().get()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiResultObserver<ApiResponse<LoginRegistBean>>() {
                    @Override
                    public void handleResult(ApiResponse result) {
                        // Forwards the server's message; the registered user data reaches
                        // loginResult only through handleSuccess.
                        message.setValue(result.getMessage());
                    }

                    @Override
                    public void handleSuccess(ApiResponse<LoginRegistBean> response) {
                        loginResult.setValue(response.getData());
                    }
                });
    }




    /**
     * Filled by requestVerify on success; the VerifyBean getters for the token and the code may
     * still return null.
     */
    public MutableLiveData<VerifyBean> verifyResult = new MutableLiveData<>();
    public MutableLiveData<VerifyBean> getVerifyResult() {
        return verifyResult;
    }

    /**
     * Reads the country codes from assets and marks the default one: the saved ISO code,
     * else the one matching the app language, else the entry at index 2.
     */
    private void fillCountryCodes(LocationUtils.LocationData locationData, CountryCodeCallback callback) {
        // Reads the asset and parses it through ThreadUtils.executeBySingle; the callback is called from inside f(), not
        // from m(), so it runs wherever f() runs.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                // The asset is read and parsed again on each call, so selection flags never carry
                // over from an earlier load.
                String json = ResourceUtils.readAssets2String("country_codes.json");
                List<CountryCodeBean> list = GsonUtils.fromJson(json, GsonUtils.getListType(CountryCodeBean.class));

                // Reads the saved code from the sp_save store. When it is empty, every comparison
                // in the first pass fails its isEmpty guard, so nothing matches there.
                String sp_code = SPUtils.getInstance("sp_save").getString("key_iso_code");

                // choseId starts at -1, but one of the three branches below always sets it.
                int choseId = -1;
                boolean isFind=false;
                for (int j = 0; j < list.size(); ++j) {
                    CountryCodeBean bean = list.get(j);
                    // The comparison ignores case, so a saved "us" matches an entry with code
                    // "US"; the first match wins.
                    if(!TextUtils.isEmpty(sp_code)&&StringUtils.equalsIgnoreCase(bean.getCode(),sp_code)){
                        bean.setSelected(true);
                        choseId=j;
                        isFind=true;
                        break;
                    }
                }

                if (!isFind) {
                    for (int i = 0; i < list.size(); ++i) {
                        CountryCodeBean bean = list.get(i);
                        // This pass runs only when no saved code matched. Entries without a
                        // language are skipped, and the first entry whose language equals the app
                        // language wins.
                        if (!StringUtils.isTrimEmpty(bean.getLanguage()) && StringUtils.equalsIgnoreCase(bean.getLanguage(), AppContextInfoUtil.getInstance().geteLng())) {
                            bean.setSelected(true);
                            choseId = i;
                            isFind=true;
                            break;
                        }
                    }
                }
                if(!isFind){
                    // The last resort uses a fixed index, so the asset must hold at least three
                    // entries; with fewer, get throws and the callback is never reached.
                    CountryCodeBean bean = list.get(2);
                    bean.setSelected(true);
                    choseId=2;
                }

                // Runs on the ThreadUtils worker thread, so a receiver that touches views or calls
                // LiveData setValue must switch to the main thread first.
                if(null != callback) {
                    callback.onCountryCodesLoaded(list,choseId);
                }

                return null;
            }

            // Left empty because the result is already delivered through the callback inside
            // doInBackground.
            @Override
            public void onSuccess(Void result) {

            }
        });
    }

    /**
     * The context is not read and the location passed on is null, so the default depends only on
     * the saved code and the app language.
     */
    public void loadCountryCodes(final Context context, CountryCodeCallback callback) {
        LocationUtils.LocationData region = null;
        fillCountryCodes(region,callback);
    }

    public void saveUser(LoginRegistBean result, boolean newRegist) {
        // Clears the cached user first, so even a null result leaves no earlier session behind.
        UserManager.getInstance().clearCache();
        UserRelevantInfo.CacheUser user = new UserRelevantInfo.CacheUser();
        if (result != null) {
            user.trialType = result.getTrialType();
            user.token = result.getJwtToken();
            // Token, trial type and user are saved only when user info is present; a result
            // without it ends with the cache cleared and nothing stored.
            if (result.getUserInfo() != null) {
                user.type = result.getUserInfo().getType();
                user.userId = result.getUserInfo().getId();
                UserManager.getInstance().saveLoginUser(user, newRegist).saveLoginUserInfo(result.getUserInfo());
            }
        }
    }

    public void postLoginEvent() {
        // Posts only when a session is stored, so call this after saveUser; otherwise no
        // LoginEvent goes out.
        if (UserManager.getInstance().isLoggedIn()) {
            EventBusUtils.observeChannel(AppEvents.loginEvents)
                    .post(new LoginEvent());
        }
    }

    /**
     * 校验 用户名是否为邮箱
     *
     * @param isPhoneNumber     是否是手机号类型
     */
    public boolean validateUsername(String username, boolean isPhoneNumber, Utils.Consumer<ValidationError> callback) {
        if (StringUtils.isTrimEmpty(username)) {
            callback.accept(ValidationError.USERNAME_EMPTY);
            return false;
        }
        // Length is checked before the email pattern, so "a@b" fails as USERNAME_ERROR on length
        // alone; a phone number needs only five characters.
        if (username.length() < 5) {
            callback.accept(ValidationError.USERNAME_ERROR);
            return false;
        }

        if(!isPhoneNumber && !RegexUtils.isEmail(username)){
            callback.accept(ValidationError.USERNAME_ERROR);
            return false;
        }

        return true;
    }

    public void requestVerify(String username, int verifyCodeType) {
        model.create(LoginApi.class)
                .getVerifyCode(username, verifyCodeType)
                .compose(model.rxTransformer())
                .compose(((LifecycleProvider) getLifecycleProvider().get()).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiResultObserver<ApiResponse<VerifyBean>>() {
                    @Override
                    public void handleResult(ApiResponse result) {
                        message.setValue(result.getMessage());
                    }

                    @Override
                    public void handleSuccess(ApiResponse<VerifyBean> response) {
                        verifyResult.setValue(response.getData());
                    }
                });
    }

    /**
     * When hide is true the view is shown; otherwise it is gone. With a null listener the method
     * returns after setting visibility and leaves the text untouched.
     */
    public void setAgreementText(String agree, String content, TextView view, boolean hide, AgreementClickListener clickListener) {
        if(hide) {
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
        String string = null;
        if (null != clickListener) {
            string = agree + content;
        } else {
            return;
        }
        SpannableStringBuilder spanned = new SpannableStringBuilder();
        spanned.append(string);

        spanned.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                // Taps on the link part go to the view's own click listener, so they act like a
                // tap on the whole view.
                view.callOnClick();
            }


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                // A transparent highlight removes the tint that TextView draws behind a pressed
                // link.
                view.setHighlightColor(ColorUtils.getColor(android.R.color.transparent));
            }
        }, agree.length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spanned);
        // The white colour span is added after the first setText, which is why the text is set a
        // second time to show both spans.
        spanned.setSpan(new ForegroundColorSpan(ColorUtils.string2Int("#FFFFFF")), agree.length(), string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive touches.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spanned);
        // The listener given here calls onClick2; the span's callOnClick above depends on this
        // listener being attached to the view.
        ButtonEffects.applyPressFeedback(view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick2();
            }
        });
    }

    public interface AgreementClickListener {
        void onClick2();
    }

    /**
     * Follows the same order as validateRegist without the verification steps: username through
     * validateUsername, then a password that is not blank and has at least five characters.
     */
    public boolean validatePassword(String username, String password, boolean checkPhoneNumber, Utils.Consumer<ValidationError> callback2) {

        if(!validateUsername(username,checkPhoneNumber, callback2)){
            return false;
        }

        if (StringUtils.isTrimEmpty(password)) {
            callback2.accept(ValidationError.PASSWORD_EMPTY);
            return false;
        }
        if (password.length() < 5) {
            callback2.accept(ValidationError.PASSWORD_ERROR);
            return false;
        }
        return true;
    }

    /**
     * Each constant's mType equals its ordinal, 0 to 5, in declaration order; if the constants
     * were reordered, the ordinals would change but the mType values would not.
     */
    public enum ValidationError{
        USERNAME_EMPTY(0),
        USERNAME_ERROR(1),
        VERIFY_EMPTY(2),
        VERIFY_ERROR(3),
        PASSWORD_EMPTY(4),
        PASSWORD_ERROR(5),
        ;
        public int mType;

        ValidationError(int i) {
            mType=i;
        }

        public int getType2() {
            return mType;
        }

    }
}
