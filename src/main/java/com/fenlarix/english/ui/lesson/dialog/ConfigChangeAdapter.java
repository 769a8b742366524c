/*
 * Binds each label/value pair to one text row, showing the pair's first string and highlighting
 * the row whose second string equals the selected value. The adapter holds the selection itself. A
 * caller changes it with setSelectedValue and must then refresh the list for the new highlight to
 * appear.
 */
package com.fenlarix.english.ui.lesson.dialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.english.R;
import app.ui.shape.SelectorBuilder;

import com.blankj.utilcode.util.AdaptScreenUtils;

import java.util.List;

public class ConfigChangeAdapter extends BaseQuickAdapter<Pair<String, String>, BaseViewHolder> {
    public String selectedValue = "";

    public ConfigChangeAdapter(List<Pair<String, String>> data, String selected) {
        super(R.layout.item_config_change, data);
        this.selectedValue = selected;
    }

    @Override
    public void convert(BaseViewHolder helper, Pair<String, String> item) {
        TextView textView = helper.getView(com.fenlarix.english.pay.R.id.tv);
        if (TextUtils.equals(item.second, selectedValue)) {
            textView.setBackground(SelectorBuilder.create()
                    .radius(AdaptScreenUtils.pt2Px(16.0F))
                    .solid(Color.parseColor("#AA96F5"))
                    .build());
        } else {
            // Rows are recycled, so an unselected row must reset its background. Otherwise it
            // could keep the rounded highlight drawn for an earlier item.
            textView.setBackgroundColor(ColorUtils.getColor(R.color.color_transparent));
        }
        textView.setText(item.first);
    }

    public String getSelectedValue() {
        return selectedValue == null ? "" : selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }
}
