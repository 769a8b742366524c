/*
 * Bottom sheet that lists country dial codes and lets the user pick one. showDialog builds it
 * through XPopup with no shadow, closing on an outside touch or on back. onCreate then fills a
 * RecyclerView from the given list and scrolls to the current choice. A tap moves the selected
 * flag in the caller's list from selectedIndex to the tapped row, closes the sheet and reports the
 * row's position through CodeSelectListener.
 */
package com.fenlarix.english.login.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.fenlarix.english.login.R;
import com.fenlarix.english.login.ui.adapter.CountryCodeAdapter;
import com.fenlarix.english.login.ui.bean.CountryCodeBean;

import java.util.List;

/**
 * 选择国际地区电话区号
 */
public class CountryCodeDialog extends BottomPopupView {

    public CountryCodeAdapter adapter;
    public Context context;
    public List<CountryCodeBean> countryCodes;
    public int selectedIndex;
    public CodeSelectListener listener;

    public static void showDialog(Context mContext, List<CountryCodeBean> countryCodes, int selectedIndex, CodeSelectListener listener) {
        // A null list shows nothing and never calls the listener.
        if (null == countryCodes) {
            return;
        }
        new XPopup.Builder(mContext).hasShadowBg(false)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(new CountryCodeDialog(mContext, countryCodes, selectedIndex, listener))
                .show();
    }

    public CountryCodeDialog(@NonNull Context context, List<CountryCodeBean> countryCodes, int selectedIndex, CodeSelectListener listener) {
        super(context);
        this.context = context;
        this.countryCodes = countryCodes;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.en_lo_dialog_country_code;
    }

    @Override
    public void onCreate() {
        RecyclerView recy = findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CountryCodeAdapter(countryCodes);
        recy.setAdapter(adapter);
        // selectedIndex must be a valid row, since it is used both for this scroll and for
        // clearing the old flag on a tap.
        recy.scrollToPosition(selectedIndex);
        findViewById(R.id.delete).setOnClickListener(view -> this.dismiss());
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a listener a tap does nothing: the sheet stays open and no flag changes.
                if (null == listener) {
                    return;
                }
                CountryCodeDialog.this.dismiss();
                // Clear the old selection first so re-picking the same item keeps it selected
                countryCodes.get(selectedIndex).setSelected(false);
                // Changes the CountryCodeBean objects the caller passed in, so the caller sees the
                // new flag by the time the listener runs.
                countryCodes.get(position).setSelected(true);
                listener.onCodeSelected(position);
            }
        });
    }

    public interface CodeSelectListener {
        void onCodeSelected(int selectedIndex);
    }
}
