/*
 * Draws each option row of a score question as the option's text plus five tappable cells forming
 * a scale. Tapping a cell selects it and every cell before it, writes a level word chosen from the
 * cell index, and reports the 1-based score with the row's adapter position. The chosen score
 * lives only in the cells' selected flags. Nothing is written back to the option items, and the
 * parent collects scores through the listener.
 */
package com.fenlarix.english.ui.lesson.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.english.R;
import com.fenlarix.english.common.util.AppContextInfoUtil;
import com.fenlarix.english.ui.lesson.bean.QuestionLocalBean;

import core.app.base.ui.util.DrawableBuilder;

import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class QuestionScoreItemAdapter extends BaseQuickAdapter<QuestionLocalBean.OptionItem, BaseViewHolder> {

    public OnScoreSelectedListener listener;
    @Nullable
    public List<QuestionLocalBean.OptionItem> options;

    public interface OnScoreSelectedListener {
        void onScoreSelected(int score, int itemPosition);
    }

    public QuestionScoreItemAdapter(int layoutResId, @Nullable List<QuestionLocalBean.OptionItem> data, OnScoreSelectedListener listener) {
        super(layoutResId, data);
        // Refers to the same list given to the base adapter as its data.
        this.options = data;
        this.listener = listener;

    }

    @Override
    public void convert(BaseViewHolder helper, QuestionLocalBean.OptionItem item) {

        helper.setText(R.id.name, item.getContent());

        // The cell order fixes the score. The cell at list index i is worth score i + 1.
        List<TextView> views =
                Arrays.asList(
                        (TextView) helper.getView(R.id.tv1),
                        (TextView) helper.getView(R.id.tv2),
                        (TextView) helper.getView(R.id.tv3),
                        (TextView) helper.getView(R.id.tv4),
                        (TextView) helper.getView(R.id.tv5)
                );

        applyBackgrounds(views);
        applyTextColor(views);
        bindClickListeners(helper, views);
    }

    private void applyBackgrounds(List<TextView> views) {
        // The two end cells use drawable resources, while the three middle cells get built
        // backgrounds.
        views.get(0).setBackgroundResource(R.drawable.selector_item_question_score_ite_left);

        views.get(4).setBackgroundResource(R.drawable.selector_item_question_score_ite_right);

        for (int i = 1; i <= 3; i++) {
            views.get(i).setBackground(createScoreBackground());
        }
    }

    /**
     * A new drawable is built for each cell, because one drawable carries a single state and cells
     * are selected separately.
     */
    private StateListDrawable createScoreBackground() {
        return DrawableBuilder.builder()
                .solidColor(Color.parseColor("#F3F3F3"))
                .selectedSolidColor(Color.parseColor("#FFC40B"))
                .strokeColor(Color.parseColor("#E7E7E7"))
                .selectedStrokeColor(Color.parseColor("#FAAF04"))
                .strokeWidth(AutoSizeUtils.dp2px(getContext(), 1))
                .build();
    }

    /**
     * Each cell gets its own color list: a grey normal color and white when selected.
     */
    private void applyTextColor(List<TextView> views) {
        for (TextView view : views) {
            view.setTextColor(createTextColorStates());
        }
    }

    private ColorStateList createTextColorStates() {
        return DrawableBuilder.colorStateBuilder()
                .normalColor(Color.parseColor("#C1C7D0"))
                .selectedColor(Color.parseColor("#FFFFFF"))
                .build();
    }

    private void bindClickListeners(BaseViewHolder holder, List<TextView> views) {
        for (int i = 0; i < views.size(); i++) {
            final int index = i;
            // index is captured as final, so each cell's click handler reports its own score.
            views.get(i).setOnClickListener(v -> {
                updateSelection(views, index, holder);
                if (listener != null) {
                    // For example, tapping the third cell reports score 3. getAdapterPosition can
                    // be -1 if the row is no longer bound to a position.
                    listener.onScoreSelected(index + 1, holder.getAdapterPosition());
                }
            });
        }

    }

    private void updateSelection(List<TextView> views, int index, BaseViewHolder helper) {

        // Selects cells up to and including the tapped one. For example, index 3 selects cells 0
        // to 3 and unselects cell 4.
        for (int i = 0; i <= index; i++) {
            views.get(i).setSelected(true);
        }
        for (int i = index+1; i < views.size(); i++) {
            views.get(i).setSelected(false);
        }

        // Maps the cell to a level: index 2 (score 3) is level 1, indexes 0 and 1 are level 2, and
        // indexes 3 and 4 are level 3.
        if (index == 2) {
            helper.setText(R.id.jibie, getLevelLabel(1));
        } else if (index < 2) {
            helper.setText(R.id.jibie, getLevelLabel(2));
        } else if (index > 2) {
            helper.setText(R.id.jibie, getLevelLabel(3));
        }
    }

    private String getLevelLabel(int level) {
        // Picks the word set from the end of the stored language value: "in" selects one set, "th"
        // another, and anything else gives English. A level outside 1 to 3 returns an empty
        // string.
        String lng = AppContextInfoUtil.getInstance().geteLng();
        if (lng.endsWith("in")) {
            switch (level) {
                case 1:
                    return "Moderat";
                case 2:
                    return "Mudah";
                case 3:
                    return "Sulit";
                default:
                    return "";
            }
        } else if (lng.endsWith("th")) {
            switch (level) {
                case 1:
                    return "ปานกลาง";
                case 2:
                    return "ง่าย";
                case 3:
                    return "ยาก";
                default:
                    return "";
            }
        } else {
            switch (level) {
                case 1:
                    return "Moderate";
                case 2:
                    return "Easy";
                case 3:
                    return "Difficult";
                default:
                    return "";
            }
        }
    }
}
