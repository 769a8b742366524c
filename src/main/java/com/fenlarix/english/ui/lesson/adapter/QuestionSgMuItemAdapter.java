/*
 * Draws the option rows of a choice question in one of two modes. In mode 1, only the row whose
 * adapter position equals selectedPosition is marked. In mode 2, each row whose option item has
 * its selected flag set is marked. A marked row gets selected text and background colors and shows
 * the check image. Other rows hide the image while keeping its space.
 */
package com.fenlarix.english.ui.lesson.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.english.R;
import com.fenlarix.english.ui.lesson.bean.QuestionLocalBean;

import core.app.base.ui.util.DrawableBuilder;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class QuestionSgMuItemAdapter extends BaseQuickAdapter<QuestionLocalBean.OptionItem, BaseViewHolder> {
    /**
     * -1 matches no row, so in mode 1 nothing is marked until setSelectedPosition is called.
     */
    public int selectedPosition = -1;
    /**
     * 1 compares positions and 2 reads each item's own flag. With any other value, convert leaves
     * the row's selected state as it was.
     */
    public int mode;


    public QuestionSgMuItemAdapter(int layoutResId, @Nullable List<QuestionLocalBean.OptionItem> data, int mode) {
        super(layoutResId, data);
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionLocalBean.OptionItem item) {
        TextView tv = helper.getView(R.id.content);
        RelativeLayout rl = helper.getView(R.id.rl);
        ImageView imgOk = helper.getView(R.id.ok);
        tv.setText(item.getContent());

        // A new color list and background are built for every bound row, so each row's views hold
        // their own selected state.
        ColorStateList itemColor = DrawableBuilder.colorStateBuilder()
                .normalColor(Color.parseColor("#172B4D"))
                .selectedColor(Color.parseColor("#FFFFFF"))
                .build();
        tv.setTextColor(itemColor);

        StateListDrawable backColor = DrawableBuilder.builder().radius(AutoSizeUtils.dp2px(getContext(), 27))
                .solidColor(Color.parseColor("#ECEEF0"))
                .selectedSolidColor(Color.parseColor("#FFC40B"))
                .build();
        rl.setBackground(backColor);

        switch (mode) {
            case 1:

                // Compares the row's adapter position, not the item, so marking follows list
                // position.
                if (helper.getAdapterPosition() == selectedPosition) {
                    tv.setSelected(true);
                    rl.setSelected(true);
                    imgOk.setVisibility(View.VISIBLE);
                } else {
                    tv.setSelected(false);
                    rl.setSelected(false);
                    // INVISIBLE rather than GONE keeps the check image's space, so the row's
                    // layout does not shift when it is marked.
                    imgOk.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:

              if (item.isSelected()) {
                  tv.setSelected(true);
                  rl.setSelected(true);
                  imgOk.setVisibility(View.VISIBLE);
              } else {
                  tv.setSelected(false);
                  rl.setSelected(false);
                  imgOk.setVisibility(View.INVISIBLE);
              }

                break;
        }

    }


    /**
     * Redraws every row, so the row marked before is cleared and the new one is marked in the same
     * pass.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
