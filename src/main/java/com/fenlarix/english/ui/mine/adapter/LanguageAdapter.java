/*
 * Lists the selectable languages with a check mark on the current one and an optional
 * pressed-style background on one row. The constructor takes the current code from the saved
 * preference, or from AppContextInfoUtil when nothing is saved, and marks the first matching row.
 * Callers move the check with setSelectedIndex and set or clear the background with
 * updateHighlight. Each of these notifies only the rows it touches.
 */
package com.fenlarix.english.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.english.R;
import com.fenlarix.english.common.util.AppContextInfoUtil;
import com.fenlarix.english.ui.mine.bean.LanguageBean;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;

public class LanguageAdapter extends BaseQuickAdapter<LanguageBean, BaseViewHolder> {

    /**
     * Stays 0 when no row matches the current code, so the first language is checked by default.
     */
    public int selectedIndex = 0;
    public int highlightedIndex = -1;

    public LanguageAdapter(List<LanguageBean> data) {
        super(R.layout.item_mine_bottom_sheet_item, data);
        // A saved choice under "language" in the "sp_save" preferences takes priority over the
        // AppContextInfoUtil value.
        String currentCode = SPUtils.getInstance("sp_save").getString("language");

        if (TextUtils.isEmpty(currentCode)) {
            currentCode = AppContextInfoUtil.getInstance().geteLng();
        }
        selectCodeIndex(data, currentCode);
    }

    private void selectCodeIndex(List<LanguageBean> data, String select) {
        // A null list leaves selectedIndex at 0. With duplicate codes, the first match wins.
        for (int i = 0; null != data && i < data.size(); i++) {
            if (TextUtils.equals(select, data.get(i).getCode())) {
                selectedIndex = i;
                break;
            }
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, LanguageBean languageBean) {

        LinearLayout ll_language = baseViewHolder.getView(R.id.ll_language);
        // Rows are matched by layout position, so the indexes stored here must be list positions.
        if (baseViewHolder.getLayoutPosition() == highlightedIndex) {
            ll_language.setBackgroundResource(R.color.color_F4F5F7);
        }else {
            ll_language.setBackgroundResource(R.color.white);
        }
        TextView tv_local = baseViewHolder.getView(R.id.tv_local);
        TextView tv_en = baseViewHolder.getView(R.id.tv_en);
        ImageView iv_choose = baseViewHolder.getView(R.id.iv_choose);
        tv_local.setText(languageBean.getLocal());
        tv_en.setText(languageBean.getEn());
        if (baseViewHolder.getLayoutPosition() == selectedIndex) {
            iv_choose.setVisibility(View.VISIBLE);
        } else {
            iv_choose.setVisibility(View.GONE);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
    public void updateHighlight(int index, boolean isCancel) {
        if (isCancel) {
            // When cancelling, the index is only used to redraw that row, so it should be the row
            // that was highlighted.
            highlightedIndex = -1;
        }else {
            highlightedIndex = index;
        }
        notifyItemChanged(index);
    }

    public void setSelectedIndex(int index) {
        // The old row is redrawn before the index changes so its check mark goes away. For
        // example, going from 2 to 5 redraws row 2, sets the index to 5, then clears the highlight
        // and redraws row 5.
        notifyItemChanged(selectedIndex);
        this.selectedIndex = index;
        updateHighlight(index,true);
    }
}
