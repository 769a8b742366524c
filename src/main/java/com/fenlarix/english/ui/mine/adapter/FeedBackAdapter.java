/*
 * Shows feedback options as a single-choice list. Only item type 1 is registered, and its row
 * shows the entry's value plus a selection mark that is visible only at selectedPosition.
 * setSelectedPosition moves the mark by redrawing every row, so the old row is cleared and the new
 * one marked in one pass.
 */
package com.fenlarix.english.ui.mine.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.english.R;
import com.fenlarix.english.ui.mine.bean.FeedBackBaseEntity;
import com.fenlarix.english.ui.mine.bean.FeedBackDefaultLocal;

import java.util.List;

public class FeedBackAdapter extends BaseMultiItemQuickAdapter<FeedBackBaseEntity, BaseViewHolder> {
    /**
     * -1 means no row shows the mark.
     */
    public int selectedPosition = -1;

    public FeedBackAdapter(List<FeedBackBaseEntity> data) {
        super(data);
        addItemType(1, R.layout.item_feedback_default);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, FeedBackBaseEntity model) {
        // An item of any other type is left unbound, because only type 1 has a case.
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                bindDefaultItem(baseViewHolder, model);
                break;
        }
    }

    private void bindDefaultItem(final BaseViewHolder holder, final FeedBackBaseEntity model) {
        // Every type-1 entity must be a FeedBackDefaultLocal, or this cast throws
        // ClassCastException.
        final FeedBackDefaultLocal bean = (FeedBackDefaultLocal) model;

        View view = holder.getView(R.id.isselected);
        // INVISIBLE instead of GONE keeps the mark's space reserved, so the text does not shift
        // when the selection changes.
        view.setVisibility(selectedPosition == holder.getAdapterPosition() ? View.VISIBLE : View.INVISIBLE);
        // This id comes from the pay module's R class, not from this module's.
        holder.setText(com.fenlarix.english.pay.R.id.tv, bean.getValue());
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
