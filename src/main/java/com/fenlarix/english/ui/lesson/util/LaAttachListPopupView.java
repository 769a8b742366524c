/*
 * Shows a list popup anchored to another view, built on XPopup's AttachPopupView, where each row
 * pairs a text with an icon. The constructor inflates the list layout, setItems supplies the rows,
 * and onCreate later fills a LaPopupAdapter from them and hooks up row taps. Tapped rows reach the
 * listener set by setOnSelectListener. A layoutId of 0 selects XPopup's built-in list layout and
 * is the only case that gets the dark or light theme applied.
 */
package com.fenlarix.english.ui.lesson.util;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.fenlarix.english.R;
import com.fenlarix.english.ui.lesson.adapter.LaPopupAdapter;

import app.feed.model.NamedFeedItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class LaAttachListPopupView extends AttachPopupView {
    public int gravity = Gravity.CENTER;
    public String[] texts;
    public int[] icons;
    public RecyclerView recyclerView;
    public LaPopupAdapter adapter;
    /**
     * Zero means XPopup's own list layout (see getImplLayoutId); any other value is a caller
     * layout that must contain a RecyclerView with the recyclerView id.
     */
    public int layoutId; // RecyclerView的列表
    public int itemLayoutId; // 列表showpopupwindow 每一个Item
    public OnSelectListener selectListener;

    /**
     * Both ids are stored before addInnerContent runs, because the inflation it triggers reads
     * getImplLayoutId, which reads layoutId.
     */
    public LaAttachListPopupView(@NonNull Context context, int layoutId, int itemLayoutId) {
        super(context);
        this.layoutId = layoutId;
        this.itemLayoutId = itemLayoutId;
        addInnerContent();
    }

    @Override
    public void applyDarkTheme() {
        super.applyDarkTheme();
        ((VerticalRecyclerView) recyclerView).setupDivider(true);
    }

    @Override
    public void applyLightTheme() {
        super.applyLightTheme();
        ((VerticalRecyclerView) recyclerView).setupDivider(false);
    }

    public void applyTheme() {
        // Custom layouts keep their own look; only the built-in layout gets themed dividers and a
        // background.
        if (layoutId == 0) {
            if (popupInfo.isDarkTheme)
                applyDarkTheme();
            else
                applyLightTheme();

            // The rounded background colour follows popupInfo.isDarkTheme, and its corner radius
            // is popupInfo.borderRadius.
            attachPopupContainer.setBackground(XPopupUtils.createDrawable(getResources().getColor(popupInfo.isDarkTheme
                            ? R.color._xpopup_dark_color
                            : R.color._xpopup_light_color),
                    popupInfo.borderRadius));
        }
    }

    public LaAttachListPopupView setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public LaAttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * Must be called before the popup is created, because onCreate reads texts without a null
     * check.
     */
    public LaAttachListPopupView setItems(String[] texts, int[] icons) {
        this.texts = texts;
        this.icons = icons;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return layoutId == 0 ? R.layout._xpopup_attach_impl_list : layoutId;
    }

    /**
     * Replaces the shown rows in place and does nothing until onCreate has built the adapter; as
     * in onCreate, a row is kept only where icons has an entry at the same index, so 3 texts with
     * 2 icons show 2 rows, and null icons leave the list empty.
     */
    public void updateData(String[] texts, int[] icons){
        if(adapter != null){
            adapter.getData().clear();
            for (int i = 0; i < texts.length; i++) {
                if (icons != null && icons.length > i) {
                    adapter.addData(new NamedFeedItem(texts[i], icons[i]));
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        recyclerView = (RecyclerView) findViewById(com.fenlarix.english.pay.R.id.recyclerView);
        // The built-in layout is not given a layout manager here; a custom one gets a vertical
        // LinearLayoutManager.
        if (layoutId != 0)
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new LaPopupAdapter(itemLayoutId);
        for (int i = 0; i < texts.length; i++) {
            if (icons != null && icons.length > i) {
                adapter.addData(new NamedFeedItem(texts[i], icons[i]));
            }
        }

        // Relays the adapter's Kotlin callback to the XPopup listener if one is set; null stands
        // in for the Unit result.
        adapter.setOnItemSelectListener(new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer position, String text) {
                if (selectListener != null) {
                    selectListener.onSelect(position, text);
                }
                return null;
            }
        });
        recyclerView.setAdapter(adapter);
        // Runs last, once recyclerView and the adapter exist, because the theme methods cast and
        // use recyclerView.
        applyTheme();
    }


}
