/*
 * Bottom sheet for picking the app language from eleven fixed entries. onCreate builds the list
 * and adapter, a row tap goes to selectLanguage, which highlights the row and asks for
 * confirmation. On confirm the code is saved to preferences and AppContextInfoUtil, analytics are
 * logged, sticky EventBus events are cleared, the locale is applied after a delay and config is
 * fetched again; on cancel the highlight is restored. The adapter's selected index is the shared
 * state that decides whether a tap does anything.
 */
package com.fenlarix.english.ui.mine.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.fenlarix.english.R;
import com.fenlarix.english.common.lib.dialog.LaConfirmBottomSheetDialog;
import com.fenlarix.english.common.util.AppContextInfoUtil;
import com.fenlarix.english.ui.mine.adapter.LanguageAdapter;
import com.fenlarix.english.ui.mine.bean.LanguageBean;

import app.analytics.AnalyticsLogger;
import app.splash.ConfigLoader;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.LanguageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LanguageChoiceDialog extends BottomPopupView {

    public TextView titleView;
    public RecyclerView recyclerView;
    public ImageView cancelView;
    public LanguageAdapter adapter;

    public LanguageChoiceDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * A null context is ignored; every call opens a new instance that is destroyed on dismiss, so
     * each opening starts with a null adapter.
     */
    public static void openLanguageChoice(Context context) {
        if (context == null) {
            return;
        }

        new XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .enableDrag(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true) //如果你不想在dimiss的时候销毁弹窗，那么调用这个方法，传false
                .isViewMode(true)
                .isThreeDrag(false)
                .asCustom(new LanguageChoiceDialog(context))
                .show();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        super.onCreate();

        titleView = findViewById(R.id.tv_language);
        recyclerView = findViewById(R.id.rv_bottom_sheet);
        cancelView = findViewById(R.id.tv_cancel);

        // The guard keeps rows, adapter and click listener from being built twice if onCreate runs
        // again on this instance.
        if (adapter == null) {

            titleView.setText(R.string.en_co_TG_100);

            // Row order sets the positions selectLanguage reads; the code field, e.g. "th",
            // becomes new Locale("th") on confirm.
            List<LanguageBean> data = new ArrayList<>();
            data.add(new LanguageBean("Chinese", StringUtils.getString(R.string.en_co_TG_558), "zh"));
            data.add(new LanguageBean("English", StringUtils.getString(R.string.en_co_TG_418), "en"));
            data.add(new LanguageBean("Thai", StringUtils.getString(R.string.en_co_TG_420), "th"));
            data.add(new LanguageBean("Bahasa Indonesia", StringUtils.getString(R.string.en_co_TG_419), "in"));
            data.add(new LanguageBean("Russian", StringUtils.getString(R.string.en_co_TG_421), "ru"));
            data.add(new LanguageBean("French", StringUtils.getString(R.string.en_co_TG_531), "fr"));
            data.add(new LanguageBean("German", StringUtils.getString(R.string.en_co_TG_522), "de"));
            data.add(new LanguageBean("Spanish", StringUtils.getString(R.string.en_co_TG_523), "es"));
            data.add(new LanguageBean("Japanese", StringUtils.getString(R.string.en_co_TG_524), "ja"));
            data.add(new LanguageBean("Korean", StringUtils.getString(R.string.en_co_TG_525), "ko"));
            data.add(new LanguageBean("Turkish", StringUtils.getString(R.string.en_co_TG_526), "tr"));
            adapter = new LanguageAdapter(data);

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);

            // The lambda's adapter parameter shadows the field; only position is used.
            adapter.setOnItemClickListener((adapter, view, position) -> selectLanguage(position));
        }

        cancelView.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDismiss() {
        super.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.item_mine_bottom_sheet;
    }

    @Override
    public void onShow() {
        super.onShow();

        // Logged each time the sheet appears.
        AnalyticsLogger.logEvent("设置语言页");
    }

    /**
     * Tapping the row that is already selected returns at once; another row becomes selected only
     * in onConfirm, after the user agrees.
     */
    private void selectLanguage(final int position) {
        if (position == adapter.getSelectedIndex()) {
            return;
        }

        // Passes false here; cancel passes true for the same position.
        adapter.updateHighlight(position, false);

        LanguageBean languageBean = adapter.getData().get(position);

        // The message is formatted with the English name, e.g. "German".
        LaConfirmBottomSheetDialog.showConfirm(getContext(), StringUtils.getString(R.string.en_co_TG_15),
                StringUtils.getString(R.string.en_co_TG_29, languageBean.getEn()), new LaConfirmBottomSheetDialog.LaConfirmBottomSheetCallback() {
                    @Override
                    public void onConfirm() {
                        // The selection is updated before the try block, so it stays even if a
                        // later step throws.
                        adapter.setSelectedIndex(position);
                        try {
                            String language = adapter.getData().get(position).getCode();
                            // Saved under the key "language" in the "sp_save" preferences.
                            SPUtils.getInstance("sp_save").put("language", language);
                            AppContextInfoUtil.getInstance().seteLng(language);

                            Map<String, String> map = new HashMap<>();
                            map.put("LanguageID", language);
                            AnalyticsLogger.logEventWithParams("点击确认成功切换语言次数", map);
                            // EventBus.getDefault().removeAllStickyEvents() runs before the delayed locale change.
                            EventBus.getDefault().removeAllStickyEvents();

                            // 延迟改变语言
                            ThreadUtils.runOnUiThreadDelayed(() -> LanguageUtils.applyLanguage(new Locale(language), true), 300);

                            // The config fetch starts right away, before the delayed locale change
                            // runs.
                            ConfigLoader.fetchConfigQuietly(null, false);
                            // The sheet dismisses after 200 ms, about 100 ms before the 300 ms
                            // locale change runs.
                            LanguageChoiceDialog.this.delayDismiss(200);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void cancel() {
                        // Restores the highlight changed at the start of selectLanguage.
                        adapter.updateHighlight(position, true);
                    }
                });
    }

}
