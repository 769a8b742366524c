/*
 * Bottom sheet for choosing the app language from a fixed list of English, Thai and Indonesian.
 * onCreate builds the adapter, and each row tap goes to switchLanguage. switchLanguage marks the
 * row and asks for confirmation in a LaConfirmBottomSheetDialog. On confirm, the chosen code is
 * saved to the "sp_save" preferences and to AppContextInfoUtil and an analytics event is logged;
 * the locale is then applied after a delay. onShow and onDismiss open and close page tracking for
 * the language page.
 */
package com.fenlarix.english.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.fenlarix.english.R;
import com.fenlarix.english.common.util.AppContextInfoUtil;
import com.fenlarix.english.common.widget.dialog.LaConfirmBottomSheetDialog;
import com.fenlarix.english.ui.mine.adapter.LanguageAdapter;
import com.fenlarix.english.ui.mine.bean.LanguageBean;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.LanguageUtils;
import app.analytics.PageTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PictureSelectorDialog extends BottomPopupView {
    public TextView cancelButton;
    public RecyclerView recyclerView;
    public TextView languageTitle;

    public LanguageAdapter adapter;

    public PictureSelectorDialog(@NonNull Context context) {
        super(context);
    }

    public static LanguageAdapter getAdapter(PictureSelectorDialog dialog) {
        return dialog.adapter;
    }

    private void switchLanguage(int position) {
        // Tapping the row that is already selected does nothing, so no confirmation sheet appears.
        if(position == adapter.getSelectedPosition()) return;

        // Marks the tapped row before asking; the cancel branch calls select on the same position
        // again, this time with true.
        adapter.select(position ,false);

        LanguageBean language = adapter.getData().get(position);
        // The message joins the change_to string with the English name, e.g. the "Thai" row yields
        // change_to + "Thai".
        LaConfirmBottomSheetDialog.showDialog(getContext(), StringUtils.getString(R.string.change_language),
                StringUtils.getString(R.string.change_to) + language.getEn(), new LaConfirmBottomSheetDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        adapter.confirm(position);

                        // 切换语言
                        try {
                            LanguageBean model = adapter.getData().get(position);
                            // The code is the third constructor argument, e.g. "th" for the Thai
                            // row.
                            String code = model.getCode();
                            SPUtils.getInstance("sp_save").put("language", code);
                            AppContextInfoUtil.getInstance().seteLng(code);
                            Map<String, String> hashMap = new HashMap<>();
                            hashMap.put("LanguageID", code);
                            PageTracker.onEvent("点击确认，成功切换语言次数", hashMap);
                            // Two delays are scheduled here: the locale is applied after 300 ms,
                            // while the sheet dismisses after 200 ms, so the sheet closes first.
                            ThreadUtils.runOnUiThreadDelayed(() -> LanguageUtils.applyLanguage(
                                    new Locale(code),
                                    true
                            ), 300);

                            delayDismiss(200);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void cancel() {
                        adapter.select(position, true);
                    }
                });
    }

    public static void show(Context context) {

        // A null context just returns, so no popup is built.
        if (context == null) {
            return;
        }

        new XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .enableDrag(true)
                .dismissOnTouchOutside(true)//是否开启点击外部消失
                .isDestroyOnDismiss(true)
                .isThreeDrag(false)//是否开启三阶拖拽
                .asCustom(new PictureSelectorDialog(context))
                .show();
    }


    @Override
    public void onCreate() {
        super.onCreate();

        languageTitle = findViewById(R.id.tv_language);
        recyclerView = findViewById(R.id.rv_bottom_sheet);
        cancelButton = findViewById(R.id.tv_cancel);

        // The list, adapter and click listener are created only when adapter is still null, so a
        // repeated onCreate keeps the existing ones.
        if(adapter == null){
            languageTitle.setText(R.string.mine_language);
            List<LanguageBean> data = new ArrayList<>();
            data.add(new LanguageBean("English", "English", "en"));
            data.add(new LanguageBean("Thai", "ภาษาไทย", "th"));
            // Java's Locale treats "in" as Indonesian, so this code reaches new Locale(code)
            // unchanged.
            data.add(new LanguageBean("Bahasa Indonesia", "Bahasa Indonesia", "in"));

            adapter = new LanguageAdapter(data);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener((adapter, view, position) -> {
                switchLanguage(position);
            });
        }

        cancelButton.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDismiss() {
        super.dismiss();

        // Pairs with onPageStart in onShow, using the same page name.
        PageTracker.onPageEnd("设置语言页");
    }

    @Override
    public void onShow() {
        super.onShow();

        PageTracker.onPageStart("设置语言页");
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.item_mine_bottom_sheet;
    }
}
