/*
 * Runs a registration screen with two modes, phone (type 0) and email (type 1), picked through a
 * tab strip over a ViewPager of blank pages. Each tab switch clears the form and reconfigures the
 * account field, and the resulting isPhoneVerify decides whether the selected dial code is
 * prefixed to the account. Requesting a code validates the account through RegistViewModel, sends
 * the request and locks the send button for 60 seconds; the returned token lands in mVerifyToken.
 * Registering validates every field and the agreement checkbox, then submits a map to the view
 * model, whose LiveData results are observed to save the user and open home, or to show an error.
 */
package com.fenlarix.english.login.ui.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.common.widget.dialog.LoadingDialog;
import com.fenlarix.english.common.widget.view.CommonViewPager;
import com.fenlarix.english.common.widget.view.CommonViewPagerTabAdapter;
import com.fenlarix.english.login.R;
import com.fenlarix.english.login.R2;
import com.fenlarix.english.login.ui.bean.CountryCodeBean;
import com.fenlarix.english.login.ui.fragment.BlankFragment;
import com.fenlarix.english.login.ui.viewmodel.RegistViewModel;
import com.fenlarix.english.login.widget.CountryCodeDialog;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.app.core.ui.util.CountDownHelper;
import com.app.core.ui.util.KeyboardHelper;
import core.app.base.ui.util.DrawableBuilder;
import app.analytics.PageTracker;
import com.app.english.common.widget.indicator.TabNavigatorAdapter;
import app.common2.AppRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@Route(path = "/login/regist")
public class RegistActivity extends BaseActivity {

    @BindView(R2.id.magic_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R2.id.vp)
    public CommonViewPager mViewPager;
    @BindView(R2.id.username)
    public EditText mUsername;
    @BindView(R2.id.username_delete)
    public ImageView mUsernameDelete;
    @BindView(R2.id.username_area_code)
    public TextView mUsernameAreaCode;
    @BindView(R2.id.username_line)
    public View mUsernameLine;
    @BindView(R2.id.username_rl)
    public RelativeLayout mUsernameRl;
    @BindView(R2.id.verify)
    public EditText mVerify;
    @BindView(R2.id.verify_btn)
    public TextView mVerifyBtn;
    @BindView(R2.id.verify_rl)
    public RelativeLayout mVerifyRl;
    @BindView(R2.id.password)
    public EditText mPassword;
    @BindView(R2.id.password_rl)
    public RelativeLayout mPasswordRl;
    @BindView(R2.id.checkbox)
    public CheckBox mCheckbox;
    @BindView(R2.id.regist)
    public TextView mRegist;
    @BindView(R2.id.bottom_tv)
    public TextView mBottomTv;
    @BindView(R2.id.checkbox_tv)
    public TextView mCheckbox_tv;
    @BindView(R2.id.password_delete)
    public ImageView mPassword_delete;
    /**
     * Filled by ARouter injection from the intent extra of the same name; initView copies it into
     * the account field, using "" when it is null or blank.
     */
    @Autowired(name = "username")
    public String username;
    /**
     * Injected from the intent: true opens the screen in phone mode (tab 0), false in email mode
     * (tab 1). switchLoginType rewrites it on every tab change, so afterwards it follows the
     * selected tab.
     */
    @Autowired(name = "isPhoneVerify")
    public boolean isPhoneVerify;

    /**
     * 当前登录方式
     */
    public int currentLoginType = 0;

    /**
     * 当前选中的国家码下标
     */
    public int selectCountryCodeIndex = 0;
    /**
     * Indexed by selectCountryCodeIndex. initView fills it from the country_codes.json asset and
     * the loadCountryCodes callback may replace it, so the index must stay in range of whichever
     * list is current.
     */
    public List<CountryCodeBean> mCountryCodes;

    /**
     * 验证码AcessToken
     */
    public String mVerifyToken = "";
    /**
     * Set in initViewModel; the observers in bindListeners and every check and request in this
     * class go through it.
     */
    public RegistViewModel viewModel;
    /**
     * Created in initView, shown when a registration is submitted, and dismissed by both the
     * success observer and the error observer.
     */
    public LoadingDialog loadingDialog;

    /**
     * 创建 按钮背景 状态列表
     */
    private StateListDrawable createButtonBackground() {
        // Each call builds a new drawable, so each of the three input rows in initView gets its
        // own instance: a rounded rectangle with a 28dp radius, converted to pixels by
        // AutoSizeUtils, filled with a fixed solid colour.
        return DrawableBuilder.create()
                .cornerRadius(AutoSizeUtils.dp2px(mContext, 28))
                .solidColor(Color.parseColor("#F4F5F7"))
                .build();
    }

    /**
     * 设置函ViewPager
     */
    private void setupViewPager() {
        // Both pages are blank; the tabs only switch the form mode, and index 0 (phone) and 1
        // (email) match the type values switchLoginType expects.
        List<String> tabTitleList = new ArrayList<>();
        List<Fragment> mPagerList = new ArrayList<>();

        mPagerList.add(new BlankFragment());
        mPagerList.add(new BlankFragment());
        tabTitleList.add(StringUtils.getString(R.string.en_lo_phone));
        tabTitleList.add(StringUtils.getString(R.string.en_lo_email));

        CommonViewPagerTabAdapter mPagerAdapter = new CommonViewPagerTabAdapter(getSupportFragmentManager(), tabTitleList, mPagerList);
        mViewPager.setAdapter(mPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);

        // switchLoginType runs only when the clicked index differs from the current mode, so
        // tapping the already selected tab does not clear the form.
        TabNavigatorAdapter navigatorAdapter = new TabNavigatorAdapter(mContext, tabTitleList, (index) -> {
            if (currentLoginType != index) {
                switchLoginType(index);
                currentLoginType = index;
            }
        });
        commonNavigator.setAdapter(navigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // Swiping is off so the page changes only through a tab click, the path that also
        // reconfigures the form; a swipe would move page and indicator without calling
        // switchLoginType.
        mViewPager.setCanScroll(false);
    }

    @Override
    public void bindListeners() {
        mUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty, so the clear icon stays hidden for it.
                updateUsernameDeleteVisibility();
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
                // Same rule as for the account field; INVISIBLE rather than GONE keeps the row
                // layout from shifting when the icon appears.
                if (StringUtils.isTrimEmpty(mPassword.getText().toString())) {
                    mPassword_delete.setVisibility(View.INVISIBLE);
                    return;
                }
                mPassword_delete.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        viewModel.getVerifyResult().observe(this, tokenBean -> {
            // Stores the token from a send-code request. submitRegist passes it to the parameter
            // check and into the request, and it stays "" until this observer has fired.
            mVerifyToken = tokenBean.getVerifyToken();
        });

        viewModel.getRegistResult().observe(this, uEntity -> {
            // On success: close the loading dialog, persist the returned user, run the view
            // model's login-success step, toast, then open the home page.
            loadingDialog.dismiss();
            viewModel.saveUserInfo(uEntity);
            viewModel.onLoginSuccess();
            ToastUtils.showShort(StringUtils.getString(R.string.en_lo_regist_sucess));
            AppRouter.openHome(mContext);
        });

        viewModel.getErrorMessage().observe(this, s -> {
            // Any error the view model posts is toasted and the loading dialog is closed, so the
            // user can try again.
            ToastUtils.showShort(s);
            loadingDialog.dismiss();
        });
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(RegistViewModel.class);
        registerViewModel(viewModel);
    }

    /**
     * 清空账号
     */
    private void clearUsername() {
        mUsername.getText().clear();
    }

    /**
     * 清空密码
     */
    private void clearPassword() {
        mPassword.getText().clear();
    }

    /**
     * 清空输入框
     */
    private void clearInputFields() {
        clearUsername();
        clearPassword();
        mVerify.getText().clear();
    }

    /**
     * 手动注册
     */
    private void submitRegist() {
        String usernameTx = mUsername.getText().toString().trim();
        String passwordTx = mPassword.getText().toString().trim();
        String verifyTx = mVerify.getText().toString().trim();

        // The view model's field check runs first, then the agreement checkbox. The loading dialog
        // is shown only after both pass, so a rejected submit never opens it.
        if (!viewModel.checkRegistParams(usernameTx, passwordTx, verifyTx, mVerifyToken, isPhoneVerify)) {
            return;
        }
        if (!mCheckbox.isChecked()) {
            ToastUtils.showShort(StringUtils.getString(R.string.en_lo_usergreement));
            return;
        }

        loadingDialog.show();
        PageTracker.onEvent(isPhoneVerify ? "手机号登录" : "邮箱注册");
        Map<String, Object> phoneRegister = new HashMap<>();
        //区分手机号、邮箱注册
        String areacode = isPhoneVerify ? mUsernameAreaCode.getText().toString().trim() : "";
        // The visible dial code is prefixed without a separator. If the area code view shows "+44"
        // and the account is "7700900123", identify is "+447700900123". In email mode areacode is
        // "", so identify is the trimmed address.
        String phoneUsername = areacode + mUsername.getText().toString().trim();
        phoneRegister.put("identify", phoneUsername);
        // The password is passed through EncryptUtils.encryptMD5ToString before sending; the other fields go as typed,
        // trimmed.
        phoneRegister.put("password", EncryptUtils.encryptMD5ToString(mPassword.getText().toString().trim()));
        phoneRegister.put("verifyCode", mVerify.getText().toString().trim());
        phoneRegister.put("verifyToken", mVerifyToken);
        viewModel.regist(phoneRegister);
    }

    private void requestVerifyCode() {
        // The account is checked first, so an invalid one neither locks the button nor sends a
        // request.
        if (!viewModel.checkAccount(mUsername.getText().toString().trim(), isPhoneVerify)) {
            return;
        }
        // The button is greyed and made unclickable for the countdown, and any previously typed
        // code is cleared because a new one is being requested.
        mVerifyBtn.setTextColor(ColorUtils.string2Int("#C1C7D0"));
        mVerifyBtn.setClickable(false);
        mVerify.getText().clear();

        String areacode = isPhoneVerify ? mUsernameAreaCode.getText().toString().trim() : "";
        // Built the same way as identify in submitRegist, so the code goes to the account that
        // will register.
        String sendAccount = areacode + mUsername.getText().toString().trim();
        viewModel.sendVerifyCode(sendAccount, 1);

        // Counts down from 60 and shows the seconds left, e.g. "59 s", on each tick. On finish the
        // button gets back its colour, clickability and the send-code label. The helper is kept in
        // a field so onDestroy can cancel it.
        countDownTimer = new CountDownHelper(60, new CountDownHelper.TickListener() {
            @Override
            public void onTick(long leftTime) {
                mVerifyBtn.setText(leftTime + " s");
            }

            @Override
            public void onFinish() {
                mVerifyBtn.setTextColor(ColorUtils.string2Int("#8587DE"));
                mVerifyBtn.setClickable(true);
                mVerifyBtn.setText(StringUtils.getString(R.string.en_lo_send_code));
            }
        });
        countDownTimer.start();
    }

    /**
     * 更新 username DELETE Visibilty
     */
    private void updateUsernameDeleteVisibility() {
        if (StringUtils.isTrimEmpty(mUsername.getText().toString())) {
            mUsernameDelete.setVisibility(View.INVISIBLE);
        } else {
            mUsernameDelete.setVisibility(View.VISIBLE);
        }
    }

    public CountDownHelper countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.en_lo_activity_regist;
    }

    /**
     * 设置Tab选择的模式
     */
    private void switchLoginType(int type) {
        currentLoginType = type;
        PageTracker.onEvent(isPhoneVerify ? "邮箱登录-"+"点击手机" : "邮箱注册-"+"点击手机");
        // The fields are cleared before isPhoneVerify and the account field's input rules change,
        // so text typed in the previous mode does not carry over.
        clearInputFields();
        // Type 0 means phone; any other value means email.
        isPhoneVerify = (type == 0);
        mViewPager.setCurrentItem(type);

        mUsernameAreaCode.setVisibility(isPhoneVerify ? View.VISIBLE : View.GONE);
        mUsernameLine.setVisibility(isPhoneVerify ? View.VISIBLE : View.GONE);

        mUsername.setInputType(isPhoneVerify ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // DigitsKeyListener restricts typed characters to those in the mode's string resource.
        mUsername.setKeyListener(DigitsKeyListener.getInstance(StringUtils.getString(isPhoneVerify ? R.string.en_lo_regex_number : R.string.en_lo_regex_email)));
        mUsername.setHint(StringUtils.getString(isPhoneVerify ? R.string.en_lo_hint_phone_number : R.string.en_lo_hint_email_address));
        // The 73dp padding in phone mode leaves room for the dial code and divider shown above;
        // email mode hides them and uses 15dp.
        mUsername.setCompoundDrawablePadding(AutoSizeUtils.dp2px(mContext, (isPhoneVerify ? 73 : 15)));
        mUsername.setCompoundDrawablesWithIntrinsicBounds(isPhoneVerify ? R.drawable.en_lo_icon_phone : R.drawable.en_lo_icon_email, 0, 0, 0);
    }

    @Override
    public void initData() {
        setupViewPager();
        // switchLoginType clears the fields, so initView has to run after it, or the prefilled
        // username would be wiped.
        switchLoginType(isPhoneVerify ? 0 : 1);
        initView();

        // Sets the clear icon for the prefilled username, which may be non-empty before anything
        // is typed.
        updateUsernameDeleteVisibility();

        // The list and index reported by the view model replace the asset list and index 0 from
        // initView, and the shown dial code is refreshed.
        viewModel.loadCountryCodes(this, (countryCodeBeans, index) -> {
            mCountryCodes = countryCodeBeans;
            selectCountryCodeIndex = index;
            updateAreaCodeText();
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the onPageStart call in initView.
        PageTracker.onPageEnd("手机号注册页");
        super.onDestroy();
        // Stops further ticks from touching the button after destruction; the field is null if no
        // code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void initStatusBar() {
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
    }

    @OnClick({R2.id.username_delete, R2.id.password_delete, R2.id.verify_btn, R2.id.regist, R2.id.username_area_code})
    public void onViewClicked(View view) {
        // The annotation needs R2 ids, which are compile-time constants, while the runtime
        // comparison uses the matching R ids.
        int id = view.getId();
        if (id == R.id.username_delete) {
            clearUsername();
        } else if (id == R.id.password_delete) {
            clearPassword();
        } else if (id == R.id.verify_btn) {
            PageTracker.onEvent(isPhoneVerify ? "手机注册-"+"点击发送验证码" : "邮箱注册-"+"点击发送验证码");
            requestVerifyCode();
        } else if (id == R.id.regist) {
            submitRegist();
        } else if (id == R.id.username_area_code) {
            showCountryCodeDialog();
        }
    }

    private void initView() {
        PageTracker.onPageStart("手机号注册页");
        // Loads the bundled list synchronously and marks its first entry selected, matching
        // selectCountryCodeIndex's initial 0; an empty list makes get(0) throw.
        mCountryCodes = GsonUtils.fromJson(ResourceUtils.readAssets2String("country_codes.json"), GsonUtils.getListType(CountryCodeBean.class));
        mCountryCodes.get(0).setSelected(true);
        loadingDialog = LoadingDialog.newInstance();
        mUsernameRl.setBackground(createButtonBackground());
        mPasswordRl.setBackground(createButtonBackground());
        mVerifyRl.setBackground(createButtonBackground());
        mVerifyBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Runs after switchLoginType has cleared the fields, so the injected username survives.
        mUsername.setText(StringUtils.isTrimEmpty(username) ? "" : username);
        // Makes part of the agreement text clickable to open the privacy page; the checkbox beside
        // it gates submitRegist.
        viewModel.setClickableText(StringUtils.getString(R.string.en_lo_check_box), StringUtils.getString(R.string.en_lo_check_box_click), mCheckbox_tv, () -> AppRouter.openWebPage(mContext, "https://app.example/privacy/index.html"));
        // Opens the login page, then closes this screen through onBackPressed.
        viewModel.setClickableText(StringUtils.getString(R.string.en_lo_already_account), StringUtils.getString(R.string.en_lo_already_account_tv), mBottomTv, () -> {
            AppRouter.openPage(mContext, AppRouter.PAGE_LOGIN);
            onBackPressed();
        });
    }

    /**
     * 更新 区号显示
     */
    public void updateAreaCodeText() {
        // Throws unless mCountryCodes is loaded and selectCountryCodeIndex is within it.
        mUsernameAreaCode.setText(mCountryCodes.get(selectCountryCodeIndex).getDial_code());
    }

    /**
     * 国家码选择对话框
     */
    private void showCountryCodeDialog() {
        // The picked index becomes the selection, and its dial code reaches submitRegist and
        // requestVerifyCode through the area code view's text.
        CountryCodeDialog.show(mContext, mCountryCodes, selectCountryCodeIndex, (index) -> {
            selectCountryCodeIndex = index;
            updateAreaCodeText();
        });
    }

    /**
     * 按下时交给键盘工具处理当前焦点
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected, once per gesture, and every event still goes to super, so
        // views receive the touch after the keyboard check.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocusView = getCurrentFocus();
            KeyboardHelper.getInstance().hideKeyboardIfNeeded(mContext, currentFocusView, ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
