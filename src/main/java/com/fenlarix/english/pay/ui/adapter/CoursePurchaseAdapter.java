/*
 * Fills a purchase list with trial and system course cards. getItemType() on each item picks the
 * view type; type 1 uses the trial layout and type 2 the system layout. Both binders cast to
 * CoursePurchaseResponse and fill start time, lesson count and price. The system card also fills a
 * nested three-column grid from the item's description list, built by the inner adapter, and taps
 * on that grid are passed to the card's buy button.
 */
package com.fenlarix.english.pay.ui.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.english.pay.R;
import com.fenlarix.english.pay.ui.bean.CoursePurchaseBaseEntity;
import com.fenlarix.english.pay.ui.bean.CoursePurchaseResponse;

import com.blankj.utilcode.util.StringUtils;

import java.util.List;

public class CoursePurchaseAdapter extends BaseMultiItemQuickAdapter<CoursePurchaseBaseEntity, BaseViewHolder> {

    public CoursePurchaseAdapter(List<CoursePurchaseBaseEntity> data) {
        super(data);
        // Unlike the order list, the two types here use separate layouts; only the trial layout's
        // content view gets the trial description text.
        addItemType(2, R.layout.en_pa_item_course_purchase_system);
        addItemType(1, R.layout.en_pa_item_course_purchase_trial);
        // Taps on these views reach the child click listener (the buy button, the system row and
        // the trial description).
        addChildClickViewIds(R.id.btn, R.id.ll, R.id.content);
    }

    @Override
    public void convert(BaseViewHolder helper, CoursePurchaseBaseEntity item) {
        // Any view type other than 1 or 2 leaves the holder untouched.
        switch (helper.getItemViewType()) {
            case 1:
                bindTrialPurchaseItem(helper, item);
                break;
            case 2:
                bindSystemPurchaseItem(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * 系统课
     */
    private void bindSystemPurchaseItem(BaseViewHolder helper, CoursePurchaseBaseEntity item) {
        // Kept in a local so the grid's click lambda below can reach this row's button.
        View btn = helper.getView(R.id.btn);
        CoursePurchaseResponse buyResponse = (CoursePurchaseResponse) item;
        // Labels are joined by plain concatenation, for example the lessons string followed by a
        // lessonCount of 12, and the price as "$ " plus the double, so 99 shows "$ 99.0".
        helper.setText(R.id.course_type, StringUtils.getString(R.string.en_pa_system_class))
                .setText(R.id.lesson_time, StringUtils.getString(R.string.en_pa_start_class) + buyResponse.getCourseStartTimeStr())
                .setText(R.id.lesson_count, StringUtils.getString(R.string.en_pa_lessons) + buyResponse.getLessonCount())
                .setText(R.id.total_prize, "$ " + buyResponse.getTotalPrice());
        // The button is shown as selected only when buyType is 0.
        helper.getView(R.id.btn).setSelected(buyResponse.getBuyType() == 0);

        RecyclerView recyclerView = helper.getView(R.id.recy);
        // A new inner adapter and layout manager are created on every bind, so a recycled row
        // always shows the current item's description list.
        CoursePurchaseDescAdapter adapter = new CoursePurchaseDescAdapter(buyResponse.getDesc());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        // Any cell tap runs the buy button's click handling through callOnClick, so tapping the
        // grid acts the same as tapping the button.
        adapter.setOnItemClickListener((adapter1, view, position) -> btn.callOnClick());

    }

    /**
     * 试听课
     */
    private void bindTrialPurchaseItem(BaseViewHolder helper, CoursePurchaseBaseEntity item) {
        CoursePurchaseResponse buyResponse = (CoursePurchaseResponse) item;
        helper.setText(R.id.course_type, StringUtils.getString(R.string.en_pa_trial_course))
                .setText(R.id.lesson_time, StringUtils.getString(R.string.en_pa_start_class) + buyResponse.getCourseStartTimeStr())
                .setText(R.id.lesson_count, StringUtils.getString(R.string.en_pa_lessons) + buyResponse.getLessonCount())
                .setText(R.id.content, buyResponse.getTyrDesc())
                .setText(R.id.total_prize, "$ " + buyResponse.getTotalPrice());
        // Same selected rule as the system card: selected only for buyType 0.
        helper.getView(R.id.btn).setSelected(buyResponse.getBuyType() == 0);
    }


    /**
     * A non-static inner class with one layout; each DescBean fills one cell with its name and
     * description.
     */
    public class CoursePurchaseDescAdapter extends BaseQuickAdapter<CoursePurchaseResponse.DescBean, BaseViewHolder> {

        public CoursePurchaseDescAdapter(@Nullable List<CoursePurchaseResponse.DescBean> data) {
            super(R.layout.en_pa_item_course_purchase_default_it, data);
        }

        @Override
        public void convert(BaseViewHolder helper, CoursePurchaseResponse.DescBean item) {
            helper.setText(R.id.value, item.getName());
            helper.setText(R.id.desc, item.getDesc());
        }
    }

}
