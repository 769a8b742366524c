/*
 * Runs the sign-in screen, where a tab strip switches a single username field between phone and
 * email entry and a login button sends the credentials through LoginViewModel. initData builds the
 * inputs and tab strip from a bundled country list, then lets RegistViewModel replace that list
 * and the selected index. switchLoginMode keeps isPhoneLogin and loginMode in step, and login,
 * forgot-password and register all read them. The outcome comes back through two observed streams:
 * either a user that is saved before routing onward, or an error message that is toasted. Both
 * paths dismiss the loading dialog.
 */
package com.fenlarix.english.login.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.lihang.ShadowLayout;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.common.widget.dialog.LoadingDialog;
import com.fenlarix.english.common.widget.view.CommonViewPager;
import com.fenlarix.english.common.widget.view.CommonViewPagerTabAdapter;
import com.fenlarix.english.login.R;
import com.fenlarix.english.login.R2;
import com.fenlarix.english.login.ui.bean.CountryCodeBean;
import com.fenlarix.english.login.ui.bean.LoginRegistBean;
import com.fenlarix.english.login.ui.fragment.BlankFragment;
import com.fenlarix.english.login.ui.viewmodel.LoginViewModel;
import com.fenlarix.english.login.ui.viewmodel.RegistViewModel;
import com.fenlarix.english.login.widget.CountryCodeDialog;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ResourceUtils;
import d.app.base.ui.util.SoftInputHelper;
import core.app.base.ui.util.DrawableBuilder;
import app.analytics.PageTracker;
import d.app.login.ui.widget.navigator.TabNavigatorAdapter;
import app.login.router.LoginRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 用户登录
 *
 */

@Route(path = "/login/loginActivity")
public class LoginActivity extends BaseActivity {
    @BindView(R2.id.magic_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R2.id.vp)
    public CommonViewPager mViewPager;
    @BindView(R2.id.username_area_code)
    public TextView mUsernameAreaCode;
    @BindView(R2.id.username)
    public EditText mUsername;
    @BindView(R2.id.username_delete)
    public ImageView mUsernameDelete;
    @BindView(R2.id.username_line)
    public View mUsernameLine;
    @BindView(R2.id.username_rl)
    public RelativeLayout mUsernameRl;
    @BindView(R2.id.password)
    public EditText mPassword;
    @BindView(R2.id.password_rl)
    public RelativeLayout mPasswordRl;
    @BindView(R2.id.forget_password)
    public TextView mForgetPassword;
    @BindView(R2.id.login)
    public TextView mLogin;
    @BindView(R2.id.regist)
    public TextView mRegist;
    @BindView(R2.id.login_sl)
    public ShadowLayout mLogin_sl;
    @BindView(R2.id.password_delete)
    public ImageView mPassword_delete;

    /**
     * Set in initViewModel. loginViewModel checks input and sends the request; registViewModel
     * supplies country codes and stores the signed-in user.
     */
    public LoginViewModel loginViewModel;
    public RegistViewModel registViewModel;
    /**
     * Shown only after checkInput passes, and closed by both the result observer and the error
     * observer.
     */
    public LoadingDialog loadingDialog;
    /**
     * Dial-code list. countryCodeIndex must stay a valid index into it, because updateAreaCode
     * reads that entry directly.
     */
    public List<CountryCodeBean> countryCodes;

    /**
     * 登录类型
     */
    public boolean isPhoneLogin = true;
    /**
     * Kept equal to the active tab index by switchLoginMode; the tab listener compares against it
     * so that tapping the active tab again does nothing.
     */
    public int loginMode = 0;//登录类型 手机或邮箱 默认0 手机 ,1 邮箱
    /**
     * Selected entry in countryCodes. Both the loadCountryCodes callback and the country dialog
     * set it and then call updateAreaCode.
     */
    public int countryCodeIndex = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of each touch goes to SoftInputHelper, along with the focused view, which
        // can be null. super still dispatches every event, so the screen's own views keep
        // responding.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            SoftInputHelper.getInstance().handleTouch(mActivity, v, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getLayoutId() {
        return R.layout.en_lo_activity_login;
    }

    @Override
    public void initData() {
        // initView fills countryCodes from the asset before loadCountryCodes runs. When the
        // callback fires, it swaps in its own list and index and shows the matching dial code.
        initView();
        setupViewPager();
        registViewModel.loadCountryCodes(this, (list, index) -> {
            countryCodes = list;
            countryCodeIndex = index;
            updateAreaCode();
        });
    }

    private void initView() {
        countryCodes = GsonUtils.fromJson(ResourceUtils.readAssets2String("country_codes.json"),
                GsonUtils.getListType(CountryCodeBean.class));
        // The bundled file must hold at least one entry, because index 0 is marked selected
        // straight away.
        countryCodes.get(0).setSelected(true);

        /**
         * 页面统计埋点
         */
        PageTracker.onPageStart("手机号登录");
        loadingDialog = LoadingDialog.newInstance();
        // Each row gets a separate drawable from its own createInputBackground call; the two rows
        // never share one instance.
        mPasswordRl.setBackground(createInputBackground());
        mUsernameRl.setBackground(createInputBackground());
    }


    private StateListDrawable createInputBackground() {
        // Rounded fill whose corner radius is 28dp, converted to pixels for this activity.
        return DrawableBuilder
                .create()
                .cornerRadius(AutoSizeUtils.dp2px(mActivity, 28))
                .solidColor(Color.parseColor("#F4F5F7"))
                .build();
    }

    private void setupViewPager() {
        ArrayList<String> mTitleDataList = new ArrayList<>();
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        // Both pages are empty fragments that only back the indicator's two tabs. Page 0 is phone
        // and page 1 is email, matching the values of loginMode.
        mFragmentList.add(new BlankFragment());
        mFragmentList.add(new BlankFragment());
        mTitleDataList.add(StringUtils.getString(R.string.en_lo_phone));
        mTitleDataList.add(StringUtils.getString(R.string.en_lo_email));
        mViewPager.setAdapter(new CommonViewPagerTabAdapter(getSupportFragmentManager(), mTitleDataList, mFragmentList));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Tab clicks are the only caller of switchLoginMode. A real switch clears both fields
        // before changing mode.
        TabNavigatorAdapter commonNavigatorAdapter = new TabNavigatorAdapter(mActivity, mTitleDataList, i -> {
            if (loginMode != i) {
                resetInputs();
                switchLoginMode(i);
                loginMode = i;
            }
        });
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator in step with the pager. Swiping is turned off below because
        // a swipe would change the page without passing through the tab listener, leaving the
        // input configured for the other mode.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        //禁止页面滑动
        mViewPager.setCanScroll(false);
    }

    /**
     * 切换显示邮箱或者手机号登录
     *
     * @param index
     */
    private void switchLoginMode(int index) {
        loginMode = index;
        // Index 0 means phone and any other value means email; everything below reads
        // isPhoneLogin.
        isPhoneLogin = index == 0;

        /**
         * 页面统计埋点
         */
        PageTracker.onEvent(isPhoneLogin ? "手机注册-点击邮箱" : "手机登录-点击邮箱");

        mViewPager.setCurrentItem(index);
        // The area code and its divider appear only in phone mode. GONE lets the field take back
        // their space.
        mUsernameAreaCode.setVisibility(isPhoneLogin ? View.VISIBLE : View.GONE);
        mUsernameLine.setVisibility(isPhoneLogin ? View.VISIBLE : View.GONE);
        mUsername.setHint(StringUtils.getString(isPhoneLogin ? R.string.en_lo_hint_phone_number : R.string.en_lo_hint_email_address));
        mUsername.setInputType(isPhoneLogin ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The key listener accepts only the characters in the current mode's string resource.
        mUsername.setKeyListener(DigitsKeyListener.getInstance(StringUtils.getString(isPhoneLogin ? R.string.en_lo_regex_number : R.string.en_lo_regex_email)));
        // Phone mode leaves 73dp after the leading icon; email, which hides the area code, leaves
        // 15dp.
        mUsername.setCompoundDrawablePadding(AutoSizeUtils.dp2px(mActivity, isPhoneLogin ? 73 : 15));
        mUsername.setCompoundDrawablesWithIntrinsicBounds(isPhoneLogin ? R.drawable.en_lo_icon_phone : R.drawable.en_lo_icon_email, 0, 0, 0);
        // setFilters replaces any earlier filters, capping input at 16 characters for phone or 30
        // for email.
        mUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(isPhoneLogin ? 16 : 30)});
    }

    private void updateAreaCode() {
        // Throws if countryCodeIndex falls outside countryCodes, so the index and the list must
        // change together, as both callbacks do.
        mUsernameAreaCode.setText(countryCodes.get(countryCodeIndex).getDial_code());
    }

    @OnClick({R2.id.username_delete, R2.id.password_delete, R2.id.forget_password, R2.id.login, R2.id.regist, R2.id.username_area_code})
    public void onViewClicked(View view) {
        // One handler serves all six views wired by the binding class and branches on the clicked
        // view's id.
        int id = view.getId();
        if (id == R.id.username_delete) {
            clearUsername();
        } else if (id == R.id.password_delete) {
            clearPassword();
        } else if (id == R.id.forget_password) {
            /**
             * 忘记密码
             */
            LoginRouter.toForgetPassword(mActivity,isPhoneLogin, mUsername.getText().toString().trim());
        } else if (id == R.id.login) {
            /**
             * 登录
             */
            login();
        } else if (id == R.id.regist) {
            /**
             * 去注册
             */
            LoginRouter.toRegister(mActivity, mUsername.getText().toString().trim(),isPhoneLogin,LoginRouter.FROM_LOGIN);
            // Leaves this screen right after starting the register route, which receives the typed
            // username, the mode and FROM_LOGIN.
            onBackPressed();
        } else if (id == R.id.username_area_code) {
            /**
             * 选择地区
             */
            showCountryCodeDialog();
        }
    }

    private void resetInputs() {
        // A mode change wipes both fields, so text typed for one mode never carries into the
        // other.
        clearUsername();
        clearPassword();
    }

    private void clearUsername() {
        // Clearing the Editable fires the text watcher, which then hides the matching delete icon.
        mUsername.getText().clear();
    }

    private void clearPassword() {
        mPassword.getText().clear();
    }

    private void showCountryCodeDialog() {
        CountryCodeDialog.show(mActivity,
                countryCodes,
                countryCodeIndex,
                (index) -> {
                    countryCodeIndex = index;
                    updateAreaCode();
                });
    }

    private void login() {
        /**
         * 页面统计埋点
         */
        PageTracker.onEvent(isPhoneLogin ? "手机号登录" : "邮箱登录");
        // On false, login returns before the dialog is shown, so there is nothing to dismiss.
        if (!loginViewModel.checkInput(mUsername.getText().toString().trim(), mPassword.getText().toString().trim(), isPhoneLogin)) {
            return;
        }
        loadingDialog.show();
        HashMap<String, Object> params = new HashMap<>();
        // Phone logins prefix the dial-code text to the number, e.g. "+1" and "234" give "+1234";
        // email logins send the address alone.
        params.put("identify", (isPhoneLogin ? mUsernameAreaCode.getText().toString().trim() : "") + mUsername.getText().toString().trim());
        // The password text is passed through EncryptUtils.encryptMD5ToString before it goes into params.
        params.put("password", EncryptUtils.encryptMD5ToString(mPassword.getText().toString().trim()));
        // The result arrives later through the observers registered in addListeners.
        loginViewModel.login(params);
    }


    @Override
    public void addListeners() {
        mUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon becomes INVISIBLE rather than GONE, so it keeps its layout space. Text
                // made only of whitespace counts as empty.
                if (StringUtils.isTrimEmpty(mUsername.getText().toString())) {
                    mUsernameDelete.setVisibility(View.INVISIBLE);
                } else {
                    mUsernameDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same rule applies to the password's delete icon.
                if (StringUtils.isTrimEmpty(mPassword.getText().toString())) {
                    mPassword_delete.setVisibility(View.INVISIBLE);
                } else {
                    mPassword_delete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Bound to this activity's lifecycle. On success the user is stored and set as current
        // before the toast and routing.
        loginViewModel.getLoginResult().observe(this, new Observer<LoginRegistBean>() {
            @Override
            public void onChanged(LoginRegistBean user) {
                loadingDialog.dismiss();
                registViewModel.saveUser(user);
                registViewModel.updateCurrentUser();

                ToastUtils.showShort(StringUtils.getString(R.string.en_lo_login_sucess));
                LoginRouter.onLoginSuccess(mActivity);
            }
        });
        loginViewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // An error leaves the user on this screen with inputs intact; only the dialog
                // closes.
                ToastUtils.showShort(s);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void initViewModel() {
        // initData, login and addListeners all rely on both view models having been set here.
        loginViewModel = getViewModel(LoginViewModel.class);
        registViewModel = getViewModel(RegistViewModel.class);
        addViewModels(loginViewModel, registViewModel);
    }

    @Override
    public void initStatusBar() {
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void onDestroy() {
        /**
         * 页面统计埋点
         */
        PageTracker.onPageEnd("手机号登录");
        // Ends page tracking with the same label that initView passed to onPageStart.
        super.onDestroy();
    }
}
