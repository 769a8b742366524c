/*
 * Shows a full-screen popup that slides in from the right and lists label/value choices, then
 * reports the tapped choice and the closing to a listener supplied by the caller. The static show
 * methods build the popup through XPopup. onCreate then wires a list backed by
 * ConfigChangeAdapter, whose selected value decides both the highlight and whether a tap counts.
 * Each close that goes through the overridden dismiss also tells the listener.
 */
package com.fenlarix.english.ui.lesson.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.fenlarix.english.R;

import com.blankj.utilcode.util.DebouncingUtils;

import java.util.List;

public class LaConfigChangeDialog extends FullScreenPopupView {

    public List<Pair<String, String>> items;
    public String selectedValue;
    public Listener listener;

    public interface Listener {
        void onItemSelected(int index);

        void dismiss();
    }

    public LaConfigChangeDialog(@NonNull Context context, List<Pair<String, String>> items, String selectedValue, Listener listener) {
        super(context);
        this.items = items;
        this.selectedValue = selectedValue;
        this.listener = listener;
    }

    /**
     * Uses the defaults, so both a tap outside and the back key are allowed to close the popup.
     */
    public static void show(Context context, List<Pair<String, String>> items, String selectedValue, Listener listener) {
        showWithOptions(context, items, selectedValue, true, true, listener);
    }

    public static void showWithOptions(Context context, List<Pair<String, String>> items, String selectedValue,
                                       boolean dismissOnTouchOutside, boolean dismissOnBackPressed,
                                       Listener listener) {
        // With no context nothing is shown and the listener is never called.
        if (context == null) {
            return;
        }
        new XPopup.Builder(context)
                .dismissOnTouchOutside(dismissOnTouchOutside)
                .dismissOnBackPressed(dismissOnBackPressed)
                .hasShadowBg(false)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(new LaConfigChangeDialog(context, items, selectedValue, listener))
                .show();

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // super.dismiss runs first. The listener's dismiss follows, whether the close came from a
        // tap on fl or from the delayed close after a selection.
        if (listener != null) {
            listener.dismiss();
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_config_change;
    }

    @Override
    public void onCreate() {
        FrameLayout fl = findViewById(R.id.fl);
        fl.setOnClickListener(v -> dismiss());
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        ConfigChangeAdapter adapter = new ConfigChangeAdapter(items, selectedValue);
        adapter.setOnItemClickListener((v, view, position) -> {
            // A tap on the row that is already selected is ignored, so it neither notifies the
            // listener nor closes the popup.
            if (TextUtils.equals(adapter.getSelectedValue(), adapter.getData().get(position).second)) {
                return;
            }
            // Ignore repeated taps within one second.
            if (!DebouncingUtils.isValid(recyclerview, 1000L)) {
                return;
            }
            adapter.setSelectedValue(adapter.getData().get(position).second);
            // v is the adapter that raised the click. The full refresh moves the highlight from
            // the old row to the new one.
            v.notifyDataSetChanged();
            if (listener != null) {
                listener.onItemSelected(position);
            }
            // The half-second delay keeps the new highlight on screen before the popup closes. The
            // listener gets the item's position in the list, not its value.
            postDelayed(this::dismiss, 500L);
        });
        recyclerview.setAdapter(adapter);
    }
}
