/*
 * Shows a list of report statistics, one row per item inflated from item_report. convert fills
 * each row with the stat's name and value over a rounded light-grey background.
 */
package com.fenlarix.english.ui.lesson.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.english.R;
import com.fenlarix.english.ui.lesson.bean.ReportResponse;

import app.ui.password.DensityUtils;
import app.gift.GradientDrawableUtils;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReportResponse.StatInfos, BaseViewHolder> {

    public ReportAdapter(List<ReportResponse.StatInfos> data) {
        super(R.layout.item_report, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ReportResponse.StatInfos statInfos) {
        LinearLayout llContent = holder.getView(R.id.ll_content);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvValue = holder.getView(R.id.tv_value);

        // A new rounded drawable is built on every bind, so a recycled row gets the same
        // background again. It is given the color resource id and a 10 dp radius converted to
        // pixels for the screen density.
        llContent.setBackground(GradientDrawableUtils.createRoundedDrawable(R.color.color_F4F5F7, DensityUtils.dp2px(10.0F)));
        tvName.setText(statInfos.getName());
        tvValue.setText(statInfos.getVal());
    }
}
