/*
 * Builds the settings screen. initData shows the logout and delete-account rows only to a
 * logged-in user, styles the title, and fills the cache-size label by measuring the app data
 * directory on an IO thread. initListener syncs the eye-care switch with the stored state before
 * it attaches the listener, so that first setChecked never counts as a toggle. Every bound row
 * goes to onViewClicked, which dispatches by view id to a helper that opens another screen or a
 * confirmation dialog. The cache-size label also works as state, because clearCache reads its text
 * to decide whether there is anything to clear.
 */
package com.fenlarix.english.ui.mine.activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.common.lib.dialog.LaConfirmDialog;
import com.fenlarix.english.common.lib.dialog.LaSingleConfirmDialog;
import com.fenlarix.english.common.lib.dialog.LoadingLandscapeDialog;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import app.display.DisplayScaler;
import app.eyecare.EyeCare;
import app.eyecare.EyeCareOverlay;
import app.usercache.UserManager;
import app.gift.AppCleaner;
import app.gift.MarketIntents;
import app.gift.ToastHelper;
import app.common2.AppRouter;
import app.common2.CacheFileHelper;
import app.gift.ImageLoader;
import app.analytics.AnalyticsLogger;

import java.util.Objects;

/**
 * Registers the screen under this route path, so the router can open it by path instead of by
 * class.
 */
@Route(path = "/app/mine/setting")
public class MineSettingsActivity extends BaseActivity {

    @BindView(R.id.tv_clear_value)
    public TextView tvClearValue;
    @BindView(R.id.tv_version_value)
    public TextView tvVersionValue;
    @BindView(R.id.switch_button_eye_protection)
    public SwitchButton mSwitchButton;
    @BindView(R.id.rl_delete_account)
    public RelativeLayout rl_delete_account;
    @BindView(R.id.sl_out)
    public View logoutView;
    /**
     * Text that means there is nothing to clear. Both background tasks return it, and clearCache
     * compares the label against it.
     */
    public final String defaultCacheSize = "0.0MB";
    /**
     * Created in initData and reused by every clear-cache run, so clearCache relies on initData
     * having run first.
     */
    public LoadingLandscapeDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_setting;
    }

    @Override
    public void initPage() {
    }

    @Override
    public void initData() {


        titleBar.setBackIcon(R.drawable.en_co_back_c879ff);
        // Guests see neither the logout row nor the delete-account row, since both actions need a
        // signed-in user.
        logoutView.setVisibility(UserManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        SpanUtils.with(titleBar.getTitleView())
                .append(StringUtils.getString(R.string.en_co_TG_193))
                .setFontSize(AdaptScreenUtils.pt2Px(22.0F))
                .setTypeface(Objects.requireNonNull(ResourcesCompat.getFont(this, R.font.ael_medium)))
                .create();
        rl_delete_account.setVisibility(UserManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);

        loadingDialog = LoadingLandscapeDialog.createDefault();

        ThreadUtilsTask:
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                try {
                    // Total bytes under the app data path, external storage first, formatted with
                    // one decimal; for example, 1572864 bytes becomes 1.5MB.
                    return ConvertUtils.byte2FitMemorySize(FileUtils.getLength(PathUtils.getAppDataPathExternalFirst()), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only when measuring threw. The label then reads 0.0MB, which also makes
                // clearCache do nothing.
                return defaultCacheSize;
            }

            @Override
            public void onSuccess(String s) {
                try {
                    // tvClearValue is null once the bindings are cleared, which can happen if the
                    // screen closes while the task runs. A blank result leaves the layout's
                    // existing text in place.
                    if (!StringUtils.isTrimEmpty(s) && tvClearValue != null) {
                        tvClearValue.setText(s);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (!TextUtils.isEmpty(AppUtils.getAppVersionName())) {
            tvVersionValue.setText(AppUtils.getAppVersionName());
        }

        AnalyticsLogger.logEvent2("常规设置页");
    }

    @Override
    public void initListener() {
        mSwitchButton.setChecked(EyeCare.isEyeCareEnabled());
        // Each user toggle writes the eye-care state and logs one event, whichever way the switch
        // moved.
        mSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                EyeCare.enableEyeCare();
            } else {
                EyeCare.disableEyeCare();
            }
            AnalyticsLogger.logEvent2("设置_护眼模式");
        });
    }

    @Override
    public void updateStatusBar() {
        super.updateStatusBar();
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.white));
    }


    @Override
    public Resources getResources() {
        // Every resource lookup for this activity first passes the base resources through
        // DisplayScaler.adaptResources.
        return DisplayScaler.adaptResources(super.getResources());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.rl_about, R.id.rl_comment, R.id.sl_out, R.id.iv_eye_protection, R.id.rl_clear_cache, R.id.rl_delete_account})
    public void onViewClicked(View view) {
        // Ids not listed in the switch fall through to default and are ignored.
        switch (view.getId()) {
            case R.id.rl_about:
                openAbout();
                break;
            case R.id.rl_clear_cache:
                clearCache();
                break;
            case R.id.rl_delete_account:
                openDeleteAccount();
                break;
            case R.id.rl_comment:
                rateApp();
                break;
            case R.id.iv_eye_protection:
                showEyeProtectionDialog();
                break;
            case R.id.sl_out:
                confirmLogout();
                break;
            default:
                break;
        }
    }


    private void openAbout() {
        AppRouter.openAceAbout(this);
    }

    private void clearCache() {
        // Returns without a dialog when the label is empty or reads exactly 0.0MB, meaning
        // measuring failed or a clear has already finished.
        if (TextUtils.isEmpty(tvClearValue.getText().toString()) || TextUtils.equals(tvClearValue.getText().toString(), defaultCacheSize)) {
            return;
        }
        LaConfirmDialog.showMessage(activity, StringUtils.getString(R.string.en_co_TG_280), new LaConfirmDialog.LaConfirmDialogCallback() {
            @Override
            public void cancel() {

            }

            @Override
            public void onConfirm() {
                AnalyticsLogger.logEvent2("设置_清缓存");
                // The loading dialog is shown before the IO work starts and is dismissed only in
                // onSuccess.
                loadingDialog.showLoading();
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                    @Override
                    public String doInBackground() {
                        try {
                            // All three deletions share one try block, so if the first one throws,
                            // the other two are skipped and the task still returns 0.0MB.
                            FileUtils.deleteAllInDir(PathUtils.getCachePathExternalFirst());
                            CacheFileHelper.clearCache();
                            ImageLoader.clearDiskCache(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Always returns 0.0MB, so after a clear the label resets and further
                        // clear clicks return early.
                        return defaultCacheSize;
                    }

                    @Override
                    public void onSuccess(String value) {
                        try {
                            // The memory cache is cleared here, on the main thread where onSuccess
                            // runs, while the disk caches were cleared in the background.
                            ImageLoader.clearMemoryCache(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (!TextUtils.isEmpty(value)) {
                                tvClearValue.setText(value);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This has its own try block, so a failure in the earlier steps still lets
                        // the loading dialog close and the toast appear.
                        try {
                            loadingDialog.dismiss();
                            ToastHelper.showOtherToastRes(R.string.en_co_TG_281);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    private void rateApp() {
        // When no intent is returned, a dialog is shown instead, and its confirm button opens the
        // main screen through AppRouter.
        Intent intent = MarketIntents.buildSelfMarketIntentWithFlag(true);
        if (intent != null) {
            ActivityUtils.startActivity(intent);
        } else {
            LaConfirmDialog.showWithOkText(activity, StringUtils.getString(R.string.en_co_TG_414), "", StringUtils.getString(R.string.en_co_TG_284), new LaConfirmDialog.LaConfirmDialogCallback() {
                @Override
                public void onConfirm() {
                    AppRouter.openMainByFlag(activity);
                }

                @Override
                public void cancel() {

                }
            });
        }
        // The event is logged in both branches, whether or not an intent was started.
        AnalyticsLogger.logEvent2("设置_给我们评论");
    }

    private void openDeleteAccount() {
        AppRouter.openDeleteAccountStatement(this);
    }

    private void showEyeProtectionDialog() {
          // A single-button informational dialog with an empty callback; it leaves the eye-care
          // switch unchanged.
          LaSingleConfirmDialog.showWithOkText(activity, StringUtils.getString(R.string.en_co_TG_64), StringUtils.getString(R.string.en_co_TG_273), StringUtils.getString(R.string.en_co_TG_90), () -> {
          });

    }

    private void confirmLogout() {
        LaConfirmDialog.showMessage(activity, StringUtils.getString(R.string.en_co_TG_272), new LaConfirmDialog.LaConfirmDialogCallback() {
            @Override
            public void onConfirm() {
                AnalyticsLogger.logEvent2("设置_退出登录");
                // After the confirm event is logged, AppCleaner clears the caches and the activity
                // finishes. Cancel does nothing.
                AppCleaner.clearAllCaches();
                finish();
            }

            @Override
            public void cancel() {

            }
        });

    }
}
