/*
 * A FrameLayout that inflates the registration form, where the user types a phone number with a
 * country dial code or an email address and asks RegistViewModel to send a verification code.
 * Setup runs in order: onFinishInflate binds the views, configure stores display flags that
 * initViews reads, and init (given a non-null activity and view model) runs initViews, initTabs
 * and bindListeners. The selected tab sets phoneMode, which decides the allowed characters, hint,
 * icons, area code and the username sent. Results observed from the view model dismiss the loading
 * dialog, and a verify result opens the verification-code screen.
 */
package com.fenlarix.english.login.lib.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.style.ClickableSpan;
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
import androidx.lifecycle.LifecycleObserver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.fenlarix.english.common.lib.dialog.LoadingLandscapeDialog;
import com.fenlarix.english.common.lib.view.CommonViewPager;
import com.fenlarix.english.common.lib.view.CommonViewPagerTabAdapter;
import com.fenlarix.english.common.ui.cell.ToolbarCell;
import com.fenlarix.english.login.R;
import com.fenlarix.english.login.R2;
import com.fenlarix.english.login.lib.CountryCodeDialog;
import com.fenlarix.english.login.ui.bean.CountryCodeBean;
import com.fenlarix.english.login.ui.dialog.ErrorDialog;
import com.fenlarix.english.login.ui.fragment.BlankFragment;
import com.fenlarix.english.login.ui.viewmodel.RegistViewModel;

import core.toolkit.android.util.JsonUtils;
import lib.tools.core.util.ResourceUtils;
import core.toolkit.android.util.ColorUtils;
import core.toolkit.android.util.ResourceLoader;
import app.ui.shape.SelectorBuilder;
import app.analytics.AnalyticsLogger;
import app.analytics.AnalyticsTracker;
import app.constant.WebUrls;
import app.web.WebLauncher;
import ui.touch.effect.ButtonEffects;
import app.gift.GradientDrawableUtils;
import app.gift.ToastHelper;
import app.login.adapter.TabNavigatorAdapter;
import app.login.router.LoginRouter;
import runtime.aspect.annotation.MethodMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class RegisterCell extends FrameLayout implements LifecycleObserver {

    @BindView(R2.id.toolbar)
    public ToolbarCell toolbar;
    @BindView(R2.id.vp)
    public CommonViewPager mViewPager;
    @BindView(R2.id.magic_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R2.id.title)
    public TextView tvTitle;
    @BindView(R2.id.btn)
    public TextView btn;
    @BindView(R2.id.checkbox_tv)
    public TextView mCheckbox_tv;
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
    @BindView(R2.id.ipCell)
    public RegistIPCell ipCell;
    public Unbinder unbinder;

    /**
     * Selected tab position: 0 is phone, 1 is email; written by the tab listener and by
     * switchAccountType.
     */
    public int currentTab = 0;
    public TabNavigatorAdapter navigatorAdapter;
    /**
     * True while the phone tab is active; read by the text watcher, observers and sendVerifyCode
     * to pick the username format and analytics names.
     */
    public boolean phoneMode = true;
    public FragmentActivity activity;
    public RegistViewModel viewModel;
    public List<CountryCodeBean> countryCodes;
    /**
     * Index into countryCodes of the dial code shown; set by the picker dialog and the
     * loadCountryCodes callback.
     */
    public int countryIndex = 0;
    public LoadingLandscapeDialog loadingDialog;

    // 输入控制
    public boolean hasInputStarted = false;

    // Cell配置参数
    public boolean bottomTextEnabled = true;
    public boolean toolbarVisible = true;
    public boolean titleEnabled;
    public String title = "";

    // 回调接口
    public SignInSwitchCallBack callBack;

    public RegisterCell(@NonNull Context context) {
        this(context, null);
    }

    public RegisterCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegisterCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 加载完成后回调
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflating with this as root attaches the layout as a child, and ButterKnife fills the
        // @BindView fields; the Unbinder is kept for unbindViews.
        unbinder = ButterKnife.bind(this, inflate(getContext(), R.layout.cell_item_register, this));
    }

    public void setCallBack(SignInSwitchCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 配置Cell显示参数
     */
    public void configure(boolean toolbarVisible, boolean bottomTextEnabled, boolean titleEnabled, String title, int habitTab) {
        this.toolbarVisible = toolbarVisible;
        this.bottomTextEnabled = bottomTextEnabled;
        this.titleEnabled = titleEnabled;
        this.title = title;
        // ipCell is only bound after onFinishInflate, so configure must come after inflation; it
        // must also come before init, since initViews reads the toolbar and title flags once.
        ipCell.setConfig(titleEnabled, habitTab);
    }

    public void onBackClick() {
        AnalyticsLogger.logEvent("AEL_注册页_返回");
    }

    /**
     * 设置当前输入的账号
     *
     * @param username 账号
     */
    public void restoreInput(String username, boolean isPhone) {
        // 重置状态
        switchAccountType(isPhone ? 0 : 1, false);
        // The text is set after switchAccountType because that call clears the field; in the other
        // order the restored username would be wiped. Setting it also fires the text watcher, so
        // the button and delete icon follow the restored value.
        this.mUsername.setText(ResourceUtils.isEmpty(username) ? "" : username);
        if (navigatorAdapter != null) {
            navigatorAdapter.notifyDataSetChanged();
        }
        ipCell.refresh();
    }

    public void init(FragmentActivity activity, RegistViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;

        // The fields are stored before the null check, but if either is null no views, tabs or
        // listeners are set up.
        if (activity == null || viewModel == null) {
            return;
        }
        AnalyticsLogger.logEvent("AEL_注册页");
        // initViews must run first: it loads countryCodes and creates loadingDialog, which the
        // listeners and tab switching use later.
        initViews();
        initTabs();
        bindListeners();
    }

    @MethodMarker
    private void setButtonEnabled(boolean isEnabled) {
        // Both states share the normal and selected drawables and differ only in the pressed one;
        // since setSelected follows isEnabled, an enabled button shows the selected gradient and a
        // disabled one the grey normal drawable.
        if (isEnabled) {
            btn.setBackground(SelectorBuilder.builder()
                    .normal(GradientDrawableUtils.createTwoToneRoundedDrawable("#E0E0E0", "#D2D2D2", 28.0F))
                    .pressed(GradientDrawableUtils.createTwoToneRoundedDrawable("#FFA000", "#FFA000", 28.0F))
                    .selected(GradientDrawableUtils.createTwoToneRoundedDrawable("#FFCB00", "#FFA000", 28.0F))
                    .build());
        } else {
            btn.setBackground(SelectorBuilder.builder()
                    .normal(GradientDrawableUtils.createTwoToneRoundedDrawable("#E0E0E0", "#D2D2D2", 28.0F))
                    .pressed(GradientDrawableUtils.createTwoToneRoundedDrawable("#D2D2D2", "#D2D2D2", 28.0F))
                    .selected(GradientDrawableUtils.createTwoToneRoundedDrawable("#FFCB00", "#FFA000", 28.0F))
                    .build());
        }
        btn.setSelected(isEnabled);
        // Turning off clickability also trips the isClickable guard at the top of sendVerifyCode.
        btn.setClickable(isEnabled);
    }

    /**
     * 显示国家代码选择对话框
     */
    private void showCountryCodeDialog() {
        // Dismissal is ignored; a selection stores the position and refreshes the dial code shown.
        CountryCodeDialog.show(activity, countryCodes, countryIndex, new CountryCodeDialog.CountryCodeListener() {
            @Override
            public void dismiss() {
            }

            @Override
            public void onItemSelected(int position) {
                countryIndex = position;
                updateAreaCode();
            }
        });
    }


    /**
     * 切换账号类型
     *
     * @param position      Tab位置
     * @param reportAnalyze 是否上报
     */
    private void switchAccountType(int position, boolean reportAnalyze) {
        // currentTab is also set here so that restoreInput keeps the tab listener's "same tab"
        // check in step.
        currentTab = position;
        if (reportAnalyze) {
            // phoneMode is read before it is reassigned below, so the event name reflects the mode
            // being left.
            AnalyticsLogger.logEvent(phoneMode ? "邮箱登录_点击手机" : "邮箱注册_点击手机");
        }
        // Clearing the text fires the text watcher, which disables the button and hides the delete
        // icon.
        if (!ResourceUtils.isEmpty(mUsername.getText().toString().trim())) {
            mUsername.getText().clear();
        }
        // 切换账户邮箱模式 手机模式 0 是手机 1是邮箱
        phoneMode = (position == 0);
        // Moving the pager keeps the indicator, which is bound to it, in step when the switch
        // comes from restoreInput.
        mViewPager.setCurrentItem(position);
        if (phoneMode) {
            updateAreaCode();
        } else {
            mUsernameAreaCode.setText("");
        }
        // The divider beside the area code shows only in phone mode, where a dial code is present.
        mUsernameLine.setVisibility(phoneMode ? VISIBLE : GONE);
        // The hint is set before setRawInputType.
        mUsername.setHint(phoneMode ? R.string.en_co_TG_147 : R.string.en_co_TG_58);
        // 限制可输入的字符
        mUsername.setKeyListener(DigitsKeyListener.getInstance(phoneMode ? ResourceUtils.getString(R.string.en_co_TG_400) : ResourceUtils.getString(R.string.en_co_TG_401)));
        // setKeyListener also changes the input type, so setRawInputType runs after it to choose
        // the numeric or email keyboard.
        try {
            // 手机模式
            if (phoneMode) {
                mUsername.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                mUsername.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Left icon marks phone or email; the right triangle appears only in phone mode, next to
        // the tappable dial code.
        mUsernameAreaCode.setCompoundDrawablesWithIntrinsicBounds(phoneMode ? ResourceLoader.getDrawable(R.drawable.icon_phone) : ResourceLoader.getDrawable(R.drawable.icon_email), null, phoneMode ? ResourceLoader.getDrawable(R.drawable.en_lo_icon_sanjiao) : null, null);
    }

    /**
     * 校验用户名
     *
     * @return 是否有效
     */
    private boolean validateUsername() {
        // Validation is left to the view model; this callback only maps its error to a message
        // chosen by mode, and the boolean returned is the view model's verdict.
        return viewModel.validateUsername(mUsername.getText().toString().trim(), phoneMode, error -> {
            if (error == RegistViewModel.ValidationError.USERNAME_EMPTY) {
                ErrorDialog.Companion.show(activity, ResourceUtils.getString(phoneMode ? R.string.en_co_TG_296 : R.string.en_co_TG_294));
            } else if (error == RegistViewModel.ValidationError.USERNAME_ERROR) {
                ErrorDialog.Companion.show(activity, ResourceUtils.getString(phoneMode ? R.string.en_co_TG_314 : R.string.en_co_TG_60));
            }
        });
    }

    private void bindListeners() {
        mUsername.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button enables at 5 or more trimmed characters: "1234" leaves it disabled,
                // "12345" enables it, and "  1234 " still counts as 4.
                setButtonEnabled(mUsername.getText().toString().trim().length() >= 5);
                // Visibility uses the untrimmed text, so a field holding only spaces still shows
                // the delete icon.
                if (ResourceUtils.isEmpty(mUsername.getText().toString())) {
                    mUserNameDelete.setVisibility(INVISIBLE);
                } else {
                    if (!hasInputStarted) {
                        hasInputStarted = true;
                        AnalyticsLogger.logEvent(phoneMode ? "AEL_注册页_手机_填写手机号" : "AEL_注册页_邮箱_填写邮箱");
                    }
                    mUserNameDelete.setVisibility(VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // The activity is the lifecycle owner, so these observers follow its lifecycle; any
        // message hides the loading dialog and shows the error.
        viewModel.getMessage().observe(activity, msg -> {
            loadingDialog.dismiss();
            ErrorDialog.Companion.show(activity, msg);
        });

        viewModel.getVerifyResult().observe(activity, result -> {
            loadingDialog.dismiss();
            // A null result only hides the loading dialog and does not navigate.
            if (result == null) {
                return;
            }
            Map<String, String> param = new HashMap<>();
            param.put("Sent SMS successfully type", phoneMode ? "Phone" : "Mail");
            AnalyticsTracker.logEventWithParams("Successfully sent SMS", param);
            if (!ResourceUtils.isEmpty(result.getVerifyCodeToast())) {
                ToastHelper.showToastText(result.getVerifyCodeToast());
            }
            // The username joins the dial code and number, e.g. "+44" and "7700900123" become
            // "+447700900123", and showUsername becomes " (+44) 7700900123". Email mode uses the
            // address alone. The fields are read when the result arrives, not when the request was
            // sent.
            String username = (phoneMode ? mUsernameAreaCode.getText().toString().trim() : "") + mUsername.getText().toString().trim();
            String showUsername = (phoneMode ? " (" + mUsernameAreaCode.getText().toString().trim() + ") " : "") + mUsername.getText().toString().trim();
            LoginRouter.navigateToRegisteredVerificationCode(activity, username, showUsername, result.getCode(), result.getVerifyToken());

        });
        // 点击区号选择国家代码
        ButtonEffects.applyPressFeedback(mUsernameAreaCode, view -> {
            showCountryCodeDialog();
        });

        ButtonEffects.applyPressFeedback(mUserNameDelete, view -> mUsername.getText().clear());
    }

    private void initTabs() {
        ArrayList<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Both pages are empty fragments; the pager and indicator only carry the phone/email
        // choice, in the same order as the titles, so position 0 is phone.
        fragments.add(new BlankFragment());
        fragments.add(new BlankFragment());
        titles.add(ResourceUtils.getString(R.string.en_co_TG_139));// 手机
        titles.add(ResourceUtils.getString(R.string.en_co_TG_53));// 邮箱

        CommonViewPagerTabAdapter mUserTabAdapter = new CommonViewPagerTabAdapter(activity.getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(mUserTabAdapter);

        // 绑定magic_indicator
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setScrollPivotX(0.65f);
        navigatorAdapter = new TabNavigatorAdapter(activity, titles, pos -> {
            // Re-tapping the active tab does nothing, so the field is not cleared and no analytics
            // event is sent.
            if (currentTab != pos) {
                currentTab = pos;
                switchAccountType(pos, true);
            }
        });

        navigator.setAdapter(navigatorAdapter);
        mMagicIndicator.setNavigator(navigator);
        // Binding ties indicator scrolling and selection to pager page changes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setCanScroll(false);
    }

    private void initViews() {
        // Codes are parsed from the bundled asset so updateAreaCode has a list right away; the
        // loadCountryCodes callback below replaces it together with a default index.
        String loadJson = ResourceLoader.readAsset("country_codes.json");
        countryCodes = JsonUtils.fromJson(loadJson, JsonUtils.listType(CountryCodeBean.class));
        loadingDialog = LoadingLandscapeDialog.createDefault();
        this.toolbar.init();
        // The toolbar is initialised in all cases and hidden only when configure asked for it.
        if (!this.toolbarVisible) {
            this.toolbar.hide();
        }
        // The title is shown only when enabled and non-empty; otherwise the layout's own text
        // stays.
        if (this.titleEnabled && !TextUtils.isEmpty(this.title)) {
            this.tvTitle.setText(this.title);
        }
        // Builds the agreement line with two clickable spans that open the user agreement and
        // privacy policy in the web launcher.
        SpanUtils.with(mCheckbox_tv)
                .append(ResourceUtils.getString(R.string.en_co_TG_519)).appendSpace(10)
                .appendLine(ResourceUtils.getString(R.string.en_co_TG_388))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebLauncher.openWithOptions(activity, WebUrls.userAgreement(), true);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Each span draws in the same purple without underline, and a transparent
                        // highlight hides the tap flash on the TextView.
                        ds.setColor(ColorUtils.parseColor("#B160FF"));
                        ds.setUnderlineText(false); // 去掉下划线
                        mCheckbox_tv.setHighlightColor(Color.TRANSPARENT);
                    }
                }).appendSpace(10)
                .append(ResourceUtils.getString(R.string.en_co_TG_520)).appendSpace(10)
                .append(ResourceUtils.getString(R.string.en_co_TG_386))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebLauncher.openWithOptions(activity, WebUrls.privacyPolicy(), true);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ColorUtils.parseColor("#B160FF"));
                        ds.setUnderlineText(false); // 去掉下划线
                        mCheckbox_tv.setHighlightColor(Color.TRANSPARENT);
                    }
                })
                .append(".").setForegroundColor(ColorUtils.parseColor("#CACEE8"))
                .create();
        // The view model builds the bottom text; its action passes the trimmed input and current
        // mode to the sign-in switch callback, and does nothing when no callback was set.
        viewModel.setAgreementText(ResourceUtils.getString(R.string.en_co_TG_12), ResourceUtils.getString(R.string.en_co_TG_198), mBottomTv, bottomTextEnabled, () -> {
            if (callBack != null) {
                AnalyticsTracker.logEvent("Switch to sign in page");
                callBack.onSwitch(mUsername.getText().toString().trim(), phoneMode);
            }
        });
        viewModel.loadCountryCodes(activity, (codes, defaultIdx) -> {
            countryCodes = codes;
            countryIndex = defaultIdx;
            updateAreaCode();
        });
        // Taps always reach sendVerifyCode, which checks the button's enabled state itself.
        ButtonEffects.applyPressFeedback(btn, view -> {
            sendVerifyCode();
        });
        // The button starts disabled until the text watcher sees at least 5 characters.
        setButtonEnabled(false);
        //添加生命周期监听
        activity.getLifecycle().addObserver(ipCell);
    }

    public void updateAreaCode() {
        // countryCodes must be loaded and countryIndex in range; otherwise get throws.
        mUsernameAreaCode.setText(countryCodes.get(countryIndex).getDial_code());
    }

    /**
     * 发送验证码
     */
    @SuppressLint("MissingPermission")
    private void sendVerifyCode() {
        // Covers taps that reach here while the button is disabled, i.e. fewer than 5 characters.
        if (!btn.isClickable()) {
            return;
        }

        // On failure validateUsername has already shown an error dialog, so this only returns.
        if (!validateUsername()) {
            return;
        }

        // With no connection a toast is shown and no request or loading dialog starts.
        if (!NetworkUtils.isConnected()) {
            // 没有网络
            ToastHelper.showOtherToastRes(R.string.en_co_TG_287);
            return;
        }
        // 发送验证码
        AnalyticsLogger.logEvent(phoneMode ? "手机注册_点击发送验证码" : "邮箱注册_点击发送验证码");
        AnalyticsLogger.logEvent(phoneMode ? "AEL_注册页_手机_发送验证码" : "AEL_注册页_邮箱_发送验证码");
        Map<String, String> param = new HashMap<>();
        param.put("Click send SMS type", phoneMode ? "Phone" : "Mail");
        AnalyticsTracker.logEventWithParams("send SMS attempts", param);

        // Built the same way as in the verify observer: the dial code is prefixed only in phone
        // mode.
        String username = (phoneMode ? mUsernameAreaCode.getText().toString().trim() : "") + mUsername.getText().toString().trim();
        viewModel.requestVerify(username, 1);
        // The loading dialog is dismissed by the message or verify-result observer, whichever
        // fires.
        loadingDialog.show();
    }

    public void unbindViews() {
        // unbinder is null if inflation never ran; a second call reaches an unbind that throws
        // because the bindings are already cleared.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Lets the host switch to sign-in while carrying over the typed username and whether it is a
     * phone number.
     */
    public interface SignInSwitchCallBack {
        void onSwitch(String username, boolean phoneMode);
    }
}
