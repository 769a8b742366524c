/*
 * Runs the login form as one view: a two-tab strip picks phone or email login, and a user-name
 * field, a password field and a login button sit below it. init must follow inflation. It wires
 * the views, the country codes and the observers on the two view models. Tapping login checks the
 * input, checks the network, shows a loading dialog and sends the credentials. The view model then
 * answers through one of two observers. On success the user is saved, analytics are reported and
 * the main page opens. On failure an error dialog appears. Both observers close the loading
 * dialog.
 */
package com.fenlarix.english.login.lib.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.fenlarix.english.common.lib.dialog.LoadingLandscapeDialog;
import com.fenlarix.english.common.lib.view.CommonViewPager;
import com.fenlarix.english.common.lib.view.CommonViewPagerTabAdapter;
import com.fenlarix.english.common.ui.bean.UserInfoBean;
import com.fenlarix.english.common.ui.cell.ToolbarCell;
import com.fenlarix.english.login.R;
import com.fenlarix.english.login.R2;
import com.fenlarix.english.login.lib.CountryCodeDialog;
import com.fenlarix.english.login.ui.bean.CountryCodeBean;
import com.fenlarix.english.login.ui.dialog.ErrorDialog;
import com.fenlarix.english.login.ui.fragment.BlankFragment;
import com.fenlarix.english.login.ui.viewmodel.LoginViewModel;
import com.fenlarix.english.login.ui.viewmodel.RegistViewModel;

import lib.tools.core.util.AssetResourceUtils;
import lib.tools.core.util.CryptoUtils;
import lib.tools.core.util.JsonUtils;
import lib.tools.core.util.ResourceUtils;
import lib.tools.core.util.SpUtils;
import lib.tools.core.util.ThreadUtils;
import app.ui.shape.SelectorBuilder;
import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsLogger;
import ui.touch.effect.ButtonEffects;
import app.gift.GradientDrawableUtils;
import app.gift.Router;
import app.gift.ToastHelper;
import app.constant.UrlConstants;
import app.usercache.UserManager;
import app.login.adapter.TabNavigatorAdapter;
import app.login.router.LoginRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import ext.annotation.marker.NonNullMarker;

/**
 * Extends FrameLayout and inflates its content into itself, so the outer XML tag is only a host.
 */
public class LoginCell extends FrameLayout {

    public Unbinder unbinder;

    /**
     * 0 is the phone tab and 1 the email tab; switchTab keeps this in step with isPhoneLogin.
     */
    public int currentTab = 0;// 当前选中的Tab
    public TabNavigatorAdapter pagerTitleAdapter;
    public boolean isPhoneLogin = true;//当前是否为手机登录
    public FragmentActivity activity;
    public RegistViewModel registViewModel;
    public LoadingLandscapeDialog loadingDialog;
    public LoginViewModel loginViewModel;
    /**
     * Loaded first from the bundled asset, then replaced by the list that loadCountryCodes
     * delivers.
     */
    public List<CountryCodeBean> countryCodes;
    /**
     * Index into countryCodes; updateAreaCode reads both, so they must change together.
     */
    public int countryCodeIndex = 0;
    public LoginCallBack callBack;
    /**
     * Passed once to setAgreementText in initViews, so it must be set before init.
     */
    public boolean buttonEnabled = true;
    /**
     * Read once in initViews, so changing it after init has no effect.
     */
    public boolean toolbarBackVisible = true;

    @BindView(R2.id.toolbar)
    public ToolbarCell toolbar;

    @BindView(R2.id.vp)
    public CommonViewPager mViewPager;
    @BindView(R2.id.magic_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R2.id.btn)
    public TextView mLogin;
    @BindView(R2.id.bottom_tv)
    public TextView mBottomTv;
    @BindView(R2.id.username_underline)
    public View username_underline;
    @BindView(R2.id.username)
    public EditText mUsername;
    @BindView(R2.id.username_area_code)
    public TextView mUsernameAreaCode;
    @BindView(R2.id.username_line)
    public View mUsernameLine;
    @BindView(R2.id.right_image)
    public ImageView mUserNameDelete;
    @BindView(R2.id.password)
    public EditText mPassword;
    @BindView(R2.id.password_delete)
    public ImageView mPassword_delete;
    @BindView(R2.id.forget_password)
    public TextView mForgetPassword;

    public interface LoginCallBack {
        void onSwitchToRegister(String phone, boolean isPhoneLogin);
    }

    public LoginCell(@NonNull Context context) {
        this(context, null);
    }

    public LoginCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The child views exist only after this inflate and bind; calling init before it would hit
     * null fields.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        View rootView = inflate(getContext(), R.layout.cell_item_login, this);
        unbinder = ButterKnife.bind(this, rootView);
    }

    public void setCallBack(LoginCallBack callBack) {
        this.callBack = callBack;
    }

    public void onBackClick() {
        AnalyticsLogger.logEvent("AEL_登录页_返回");
    }

    /**
     * After this, every bound view field is null, so no other method that touches views may run.
     */
    public void unbindViews() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Both states build a selector. Enabled makes the selected state orange; disabled makes it
     * grey. setSelected below picks that state, and setClickable blocks taps while disabled.
     */
    @NonNullMarker
    private void updateLoginButton(boolean enabled) {
        if (enabled) {
            mLogin.setBackground(
                    SelectorBuilder.create()
                            .normal(GradientDrawableUtils.createTwoToneRoundedDrawable("#E0E0E0", "#D2D2D2", 28))
                            .selected(GradientDrawableUtils.createTwoToneRoundedDrawable("#FFA000", "#FFA000", 28))
                            .pressed(GradientDrawableUtils.createTwoToneRoundedDrawable("#FFCB00", "#FFA000", 28))
                            .build());
        } else {
            mLogin.setBackground(
                    SelectorBuilder.create()
                            .normal(GradientDrawableUtils.createTwoToneRoundedDrawable("#E0E0E0", "#D2D2D2", 28))
                            .selected(GradientDrawableUtils.createTwoToneRoundedDrawable("#D2D2D2", "#D2D2D2", 28))
                            .pressed(GradientDrawableUtils.createTwoToneRoundedDrawable("#FFCB00", "#FFA000", 28))
                            .build());
        }

        mLogin.setSelected(enabled);
        mLogin.setClickable(enabled);
    }

    /**
     * A pick stores the new index and refreshes the shown dial code; the close callback needs
     * nothing here.
     */
    private void showCountryCodeDialog() {
        CountryCodeDialog.show(activity, countryCodes, countryCodeIndex,
                new CountryCodeDialog.CountryCodeListener() {
                    @Override
                    public void onItemSelected(int position) {
                        countryCodeIndex = position;
                        updateAreaCode();
                    }

                    @Override
                    public void dismiss() {

                    }
                });

    }

    /**
     * An age of 0 is sent as an empty string, and a purchase flag of 1 becomes "yes". Any
     * exception is swallowed so analytics cannot block the navigation that follows.
     */
    private void reportUserAttributes(UserInfoBean user) {
        try {
            UserManager.getInstance().reportAnalyticsUser();

            Map<String, String> props = new HashMap<>();
            props.put("Registered user", "yes");
            props.put("User age", user.getUage() == 0 ? "" : String.valueOf(user.getUage()));
            props.put("Select degree", user.getDegreeDesc());
            props.put("Purchased users", user.getHasPurchased() == 1 ? "yes" : "no");
            props.put("First get level", user.getPointLevelDesc());
            AnalyticsTracker.trackEventWithParams("User attributes", props);

            Map<String, String> loginProps = new HashMap<>();
            loginProps.put("Sign in Success type", isPhoneLogin ? "Phone" : "Mail");
            AnalyticsTracker.trackEventWithParamsAndLog("Successful sign in", loginProps);
        } catch (Exception e) {
            // fail silently
        }
    }

    private void initListeners() {
        mUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled only when both fields have at least 5 characters. The user name is
                // trimmed and the password is not, so " 1234 " counts as 4 and keeps the button
                // disabled.
                updateLoginButton(mUsername.getText().toString().trim().length() >= 5
                        && mPassword.getText().toString().length() >= 5
                );

                if (ResourceUtils.isEmpty(mUsername.getText().toString())) {
                    // INVISIBLE rather than GONE keeps the field width fixed while the icon hides.
                    mUserNameDelete.setVisibility(View.INVISIBLE);
                } else
                    mUserNameDelete.setVisibility(View.VISIBLE);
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
                // Same rule as the user-name watcher, so typing in either field re-evaluates the
                // button.
                updateLoginButton(mUsername.getText().toString().trim().length() >= 5
                        && mPassword.getText().toString().length() >= 5
                );

                if (ResourceUtils.isEmpty(mPassword.getText().toString())) {
                    mPassword_delete.setVisibility(View.INVISIBLE);
                } else
                    mPassword_delete.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Success path: store the page type for the main screen, close the loading dialog, save
        // the user, post the login event, queue a toast 500 ms later, report attributes, then open
        // the main path.
        loginViewModel.getLoginResult().observe(activity, result -> {
            SpUtils.getSp("sp_clear_cache").put("key_main_show_type", result.getShowType());

            AnalyticsLogger.logEvent("AEL_登录页_登录成功");

            AnalyticsLogger.logEvent("login");
            loadingDialog.dismiss();
            registViewModel.saveUser(result, true);
            registViewModel.postLoginEvent();
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showOtherToastText(ResourceUtils.getString(R.string.en_co_TG_285));
                }
            }, 500);

            reportUserAttributes(result.getUserInfo());

            // 登录成功之后跳转
            Router.openCollectOrLibrary(UrlConstants.MAIN_PATH, activity);
        });

        // Failure path: any message from the view model shows an error dialog and closes the
        // loading dialog opened by login.
        loginViewModel.getMessage().observe(activity, message -> {
            ErrorDialog.Companion.show(activity, message);
            loadingDialog.dismiss();
        });

        ButtonEffects.applyPressFeedback(this.mUserNameDelete, v -> mUsername.getText().clear());
        ButtonEffects.applyPressFeedback(this.mPassword_delete, v -> mPassword.getText().clear());
        ButtonEffects.applyPressFeedback(this.mForgetPassword, v -> {
            Map<String, String> props = new HashMap<>();
            props.put("Retrieve the type", isPhoneLogin ? "Phone Retrieve" : "Mail Retrieve");
            AnalyticsTracker.trackEventWithParamsAndLog("Press forgot Password", props);
            // For phone login the dial code is prefixed with no separator; for email only the
            // trimmed address is passed.
            LoginRouter.navigateToForgotPassword(activity, isPhoneLogin, (isPhoneLogin ? mUsernameAreaCode.getText().toString().trim() : "") + mUsername.getText().toString().trim());
        });
        // Opens the dial-code picker when the prefix area is pressed.
        ButtonEffects.applyPressFeedback(this.mUsernameAreaCode, v -> {
            showCountryCodeDialog();
        });

        ButtonEffects.applyPressFeedback(this.mUsernameAreaCode, v -> {
            showCountryCodeDialog();
        });

    }

    /**
     * The two pager pages are blank fragments; the fields live in this cell, and the pager only
     * drives the tab strip.
     */
    private void initViewPager() {
        ArrayList<String> tabName = new ArrayList<>();
        List<Fragment> tabList = new ArrayList<>();
        tabList.add(new BlankFragment());
        tabList.add(new BlankFragment());

        tabName.add(ResourceUtils.getString(R.string.en_co_TG_139));
        tabName.add(ResourceUtils.getString(R.string.en_co_TG_53));
        CommonViewPagerTabAdapter tabAdapter =
                new CommonViewPagerTabAdapter(activity.getSupportFragmentManager(), tabName, tabList);
        mViewPager.setAdapter(tabAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setScrollPivotX(0.65f);
        pagerTitleAdapter = new TabNavigatorAdapter(activity, tabName, position -> {
            // Taps on the current tab are ignored, so its fields are not cleared.
            if (currentTab != position) {
                switchTab(position, true);
                currentTab = position;
            }
        });

        commonNavigator.setAdapter(pagerTitleAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        // Swiping is turned off, so only title taps, and through them switchTab, change the tab.
        mViewPager.setCanScroll(false);
    }

    private void initViews() {
        // Initial list from the asset, so updateAreaCode has data before the view model's list
        // arrives.
        countryCodes = JsonUtils.fromJson(
                AssetResourceUtils.readAsset("country_codes.json"),
                JsonUtils.getListType(CountryCodeBean.class));

        loadingDialog = LoadingLandscapeDialog.createDefault();
        toolbar.setup();

        // 默认true
        if (!toolbarBackVisible) {
            toolbar.hideBackButton();
        }

        // The callback replaces both the list and the index together, then shows the selected dial
        // code.
        registViewModel.loadCountryCodes(activity, (countryCodeBeans, selectedIndex) -> {
            countryCodes = countryCodeBeans;
            countryCodeIndex = selectedIndex;
            updateAreaCode();
        });

        registViewModel.setAgreementText(
                ResourceUtils.getString(R.string.en_co_TG_408),
                ResourceUtils.getString(R.string.en_co_TG_196),
                mBottomTv,
                buttonEnabled,
                () -> {
                    AnalyticsLogger.logEvent(
                            isPhoneLogin ? "手机登录_点击注册" : "邮箱登录_点击注册");
                    if (callBack != null) {
                        AnalyticsTracker.trackScreen("Press switch to sign up page");
                        callBack.onSwitchToRegister(mUsername.getText().toString(), isPhoneLogin);
                    }
                }
        );

        ButtonEffects.applyPressFeedback(mLogin, v -> login());
        // Starts disabled; the text watchers enable it once both fields hold 5 characters.
        updateLoginButton(false);
    }

    /**
     * Validation is delegated to the view model. Each error kind maps to a message, and the
     * user-name messages differ for phone and email. The boolean result decides whether login goes
     * on.
     */
    private boolean checkInput() {
        return registViewModel.validatePassword(mUsername.getText().toString().trim(),
                mPassword.getText().toString().trim(),
                isPhoneLogin,
                validationError -> {
                    if (validationError == RegistViewModel.ValidationError.USERNAME_EMPTY) {
                        ErrorDialog.Companion.show(activity, ResourceUtils.getString(isPhoneLogin ? R.string.en_co_TG_296 : R.string.en_co_TG_294));
                    } else if (validationError == RegistViewModel.ValidationError.USERNAME_ERROR) {
                        ErrorDialog.Companion.show(activity, ResourceUtils.getString(isPhoneLogin ? R.string.en_co_TG_314 : R.string.en_co_TG_60));
                    } else if (validationError == RegistViewModel.ValidationError.PASSWORD_EMPTY) {
                        ErrorDialog.Companion.show(activity, ResourceUtils.getString(R.string.en_co_TG_295));
                    } else if (validationError == RegistViewModel.ValidationError.PASSWORD_ERROR) {
                        ErrorDialog.Companion.show(activity, ResourceUtils.getString(R.string.en_co_TG_330));
                    }
                });
    }

    @SuppressLint("MissingPermission")
    private void login() {
        // The click is tracked before validation, so failed attempts are counted too.
        Map<String, String> props = new HashMap<>();
        props.put("Click sign in type", isPhoneLogin ? "Phone" : "Mail");
        AnalyticsTracker.trackEventWithParamsAndLog("Click to sign in", props);
        AnalyticsLogger.logEvent(
                isPhoneLogin ? "手机号登录" : "邮箱登录");

        if (!checkInput()) return;

        if (!NetworkUtils.isConnected()) {
            ToastHelper.showOtherToastRes(R.string.en_co_TG_287);
            return;
        }

        // The loading dialog stays up until one of the two observers in initListeners closes it.
        loadingDialog.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        // For phone login the identifier is the dial code followed by the number; for email it is
        // the address alone.
        params.put("identify", (isPhoneLogin ? mUsernameAreaCode.getText().toString().trim() : "") + mUsername.getText().toString().trim());

        // The password is trimmed before encryption, unlike the length check in the watchers,
        // which counts spaces.
        String password = CryptoUtils.encrypt(mPassword.getText().toString().trim());
        params.put("password", password);

        loginViewModel.login(params);
    }

    /**
     * 更新电话区号
     */
    public void updateAreaCode() {
        // Requires countryCodes to be non-null and countryCodeIndex to be within its range.
        mUsernameAreaCode.setText(countryCodes.get(countryCodeIndex).getDial_code());
    }

    /**
     * 页面初始化
     */
    public void init(FragmentActivity activity, LoginViewModel loginViewModel, RegistViewModel vm) {
        // Fields are assigned before the null check, so a rejected call still stores whatever was
        // passed, but wires nothing.
        this.activity = activity;
        this.registViewModel = vm;
        this.loginViewModel = loginViewModel;
        if (activity == null || registViewModel == null || loginViewModel == null) return;

        AnalyticsLogger.logEvent("AEL_登录页");

        // initViews must run before initListeners, because the observers use loadingDialog, which
        // initViews creates.
        initViews();
        initViewPager();
        initListeners();
    }

    public void fillAccount(String account, boolean isPhoneLogin) {
        // switchTab clears both fields, so the account is filled in after it; the tab strip is
        // then refreshed to show the new tab.
        switchTab(isPhoneLogin ? 0 : 1, false);

        mUsername.setText(ResourceUtils.isEmpty(account) ? "" : account);
        if (pagerTitleAdapter != null) {
            pagerTitleAdapter.notifyDataSetChanged();
        }
    }

    public void switchTab(int pagePosition, boolean updateBy) {
        // Sets currentTab itself, so calls from fillAccount keep the tab-strip callback's
        // comparison correct.
        currentTab = pagePosition;
        if (updateBy) {
            // Logged before isPhoneLogin changes, so the event names the tab being left: leaving
            // phone logs the email-click event.
            AnalyticsLogger.logEvent(
                    isPhoneLogin ? "邮箱登录_点击手机" : "手机登录_点击邮箱");
        }
        // Clearing fires the text watchers, which disable the login button and hide the delete
        // icons.
        if (!ResourceUtils.isEmpty(mUsername.getText().toString().trim())) {
            mUsername.getText().clear();
        }
        if (!ResourceUtils.isEmpty(mPassword.getText().toString().trim())) {
            mPassword.getText().clear();
        }
        isPhoneLogin = pagePosition == 0;
        mViewPager.setCurrentItem(pagePosition);
        if (isPhoneLogin) {
            updateAreaCode();
        } else {
            mUsernameAreaCode.setText("");
        }

        mUsernameLine.setVisibility(!isPhoneLogin ? GONE : VISIBLE);
        mUsername.setHint(isPhoneLogin ? R.string.en_co_TG_147 : R.string.en_co_TG_58);
        // setKeyListener also resets the input type from the digits listener. setRawInputType
        // below then sets the keyboard type without replacing the allowed-character filter.
        mUsername.setKeyListener(DigitsKeyListener.getInstance(ResourceUtils.getString(isPhoneLogin ? R.string.en_co_TG_400 : R.string.en_co_TG_401)));
        try {
            if (isPhoneLogin) {
                mUsername.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                // Email keeps the character filter from the string resource but shows a text
                // keyboard tuned for addresses.
                mUsername.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The left icon marks phone or email. The dropdown arrow on the right appears only for
        // phone, where the area code can be picked.
        mUsernameAreaCode.setCompoundDrawablesWithIntrinsicBounds(AssetResourceUtils.getDrawable(isPhoneLogin ? R.drawable.icon_phone : R.drawable.icon_email), null, isPhoneLogin ? AssetResourceUtils.getDrawable(R.drawable.en_lo_icon_sanjiao) : null, null);
    }

    /**
     * Both flags are read only in initViews, so call this before init.
     */
    public void setButtonFlags(boolean showBackButton, boolean enabled) {
        toolbarBackVisible = showBackButton;
        buttonEnabled = enabled;
    }
}
