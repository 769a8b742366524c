/*
 * Shows each list item as the same rounded grey card in a vertical chain, hiding the connector
 * above the first card and below the last. The items' contents are never read, so any objects
 * produce identical cards.
 */
package com.fenlarix.english.ui.lesson.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.english.R;

import core.app.base.ui.util.DrawableBuilder;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LessonDetaiBlurryAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {


    /**
     * The list may be null; every row uses item_lesson_blurry_detail.
     */
    public LessonDetaiBlurryAdapter(@Nullable List<Object> data) {
        super(R.layout.item_lesson_blurry_detail, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final Object item) {

        View viewTop = helper.getView(R.id.view_top);
        View viewBottom = helper.getView(R.id.view_bottom);
        // Positions start at 1 here, which assumes one header before the data; with it, the last
        // item sits at getData().size(). A single item hides only its top connector.
        if (helper.getAdapterPosition() == 1) {
            //第一个条目
            viewTop.setVisibility(View.INVISIBLE);
        } else if (helper.getAdapterPosition() == getData().size()) {
            //最后一个条目
            viewBottom.setVisibility(View.INVISIBLE);
        } else {
            // Middle items show both connectors.
            viewTop.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
        }
        RelativeLayout container = helper.getView(R.id.container);
        // The 16dp rounded background is rebuilt on every bind.
        container.setBackground(DrawableBuilder.shapeBuilder().solidColor(Color.parseColor("#F0F1F5")).cornerRadius(AutoSizeUtils.dp2px(getContext(), 16f)).build());
    }
}
