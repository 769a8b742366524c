/*
 * Shows the country dial-code list as a full-screen popup. The caller's list goes to a list
 * adapter, which scrolls to the current index and marks that entry selected. Tapping a row moves
 * the selected flag to the tapped row, closes the popup and reports the position through the
 * listener. The listener's dismiss callback fires on every close, so it also fires after a
 * selection.
 */
package com.fenlarix.english.login.lib;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.fenlarix.english.login.R;
import com.fenlarix.english.login.ui.adapter.CountryCodeAdapter;
import com.fenlarix.english.login.ui.bean.CountryCodeBean;

import java.util.List;

public class CountryCodeDialog extends FullScreenPopupView {

    /**
     * Kept for building the layout manager in onCreate.
     */
    public Context context;

    public CountryCodeAdapter adapter;

    /**
     * Same list the caller passed in; selection flags are set on its beans in place, so the caller
     * sees them.
     */
    public List<CountryCodeBean> countryCodes;

    public CountryCodeListener listener;

    /**
     * Position whose bean carries the selected flag; it moves to the tapped row on each pick.
     */
    public int selectedIndex;

    public CountryCodeDialog(@NonNull Context context, List<CountryCodeBean> countryCodes, int selectedIndex, CountryCodeListener countryCodeListener) {
        super(context);
        this.context = context;
        this.countryCodes = countryCodes;
        this.selectedIndex = selectedIndex;
        this.listener = countryCodeListener;
    }

    /**
     * A null list returns at once and no popup is built. Otherwise the popup has a shadow
     * background, closes on an outside touch or Back, and runs in view mode.
     */
    public static void show(Context context, List<CountryCodeBean> countryCodes, int selectedIndex, CountryCodeListener countryCodeListener) {
        if (countryCodes == null) {
            return;
        }

        new XPopup.Builder(context)
                .hasShadowBg(true)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .hasNavigationBar(false)
                .isViewMode(true)
                .asCustom(new CountryCodeDialog(context, countryCodes, selectedIndex, countryCodeListener))
                .show();

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.en_lo_dialog_country_code2;
    }

    /**
     * Notifies the listener before the popup closes; the same path runs for an outside touch,
     * Back, the delete button and a row tap.
     */
    @Override
    public void dismiss() {
        if (listener != null) {
            listener.dismiss();
        }
        super.dismiss();
    }

    /**
     * The list and selected index must hold a valid entry at selectedIndex, because it is read
     * both to scroll and to set the flag.
     */
    @Override
    public void onCreate() {
        RecyclerView recyclerView = findViewById(R.id.recy);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new CountryCodeAdapter(countryCodes);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(selectedIndex);
        if (countryCodes.get(selectedIndex) != null) {
            countryCodes.get(selectedIndex).setSelected(true);
        }

        findViewById(R.id.delete).setOnClickListener(v -> dismiss());


        // With no listener a tap does nothing and the popup stays open. Otherwise the flags move
        // from the old row to the new one, and the index is updated before the position is
        // reported.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener == null) {
                    return;
                }

                dismiss();
                countryCodes.get(position).setSelected(true);
                countryCodes.get(selectedIndex).setSelected(false);

                selectedIndex = position;

                listener.onItemSelected(position);
            }
        });
    }

    /**
     * onItemSelected receives an index into the list passed to show; dismiss is called each time
     * the popup closes.
     */
    public interface CountryCodeListener {
        void onItemSelected(int position);

        void dismiss();
    }
}
