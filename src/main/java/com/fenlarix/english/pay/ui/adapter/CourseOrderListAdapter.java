/*
 * Fills an order-history list from CourseHistoryBaseEntity items. BaseMultiItemQuickAdapter reads
 * each item's getItemType() to pick the view type and layout, then calls convert, which sends type
 * 1 to the trial binder and type 2 to the system binder. Both binders cast the item to
 * CourseHistoryListResponse and fill the same layout in the same way, differing only in the course
 * label. The status int sets the status text, its colour and whether the paid row shows. Taps on
 * the cancel and go-buy containers go to whatever child-click listener the owner sets on this
 * adapter.
 */
package com.fenlarix.english.pay.ui.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.english.pay.R;
import com.fenlarix.english.pay.ui.bean.CourseHistoryBaseEntity;
import com.fenlarix.english.pay.ui.bean.CourseHistoryListResponse;

import app.common.pay.data.constant.PayStatusType;
import core.app.base.ui.util.DrawableBuilder;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;

import java.util.List;

public class CourseOrderListAdapter extends BaseMultiItemQuickAdapter<CourseHistoryBaseEntity, BaseViewHolder> {

    public CourseOrderListAdapter(List<CourseHistoryBaseEntity> data) {
        super(data);
        // Both view types inflate the same layout, so a row can switch between trial and system on
        // recycling without a layout change.
        addItemType(2, R.layout.en_pa_item_course_history_list);
        addItemType(1, R.layout.en_pa_item_course_history_list);
        // Registers these two containers so taps on them reach the adapter's child click listener
        // rather than the row's item click.
        addChildClickViewIds(R.id.cancel_container, R.id.gobuy_container);

    }

    @Override
    public void convert(BaseViewHolder helper, CourseHistoryBaseEntity item) {
        // The view type is the value the item returned from getItemType(); for
        // CourseHistoryListResponse that is courseType. A value other than 1 or 2 falls to default
        // and nothing on the holder is set.
        switch (helper.getItemViewType()) {
            case 1:
                bindTrialHistoryItem(helper, item);
                break;
            case 2:
                bindSystemHistoryItem(helper, item);
                break;
            default:
                break;
        }

    }

    /**
     * 系统课
     */
    private void bindSystemHistoryItem(BaseViewHolder helper, CourseHistoryBaseEntity item) {
        // The cast needs every item in the list to be a CourseHistoryListResponse; any other
        // subclass of the base entity throws ClassCastException here.
        CourseHistoryListResponse course = (CourseHistoryListResponse) item;
        // True only when the status equals the payPaid value; every other status counts as not
        // paid for the selected state and the paid row.
        boolean ispayPaid = course.getStatus() == PayStatusType.Status.payPaid.getValue();
        // The amount is built by string concatenation of a double, so a totalPrice of 20 shows as
        // "$20.0" followed by a space and the currency string.
        helper.setText(R.id.course_type, R.string.en_pa_system_class)
                .setText(R.id.amount_value, "$" + course.getTotalPrice() + " " + StringUtils.getString(R.string.en_pa_usd))
                .setText(R.id.time, course.getCreateTimeStr())
                .setText(R.id.ordernumber, course.getOrderNo())
                .setText(R.id.email, course.getOrderEmail());

        // The status label turns the accent colour when selected and grey when not, so
        // setSelected(ispayPaid) is what picks its colour.
        TextView tvPayType = helper.getView(R.id.pay_type);
        tvPayType.setTextColor(buildPayTypeColors());
        tvPayType.setText(getPayStatusText(course.getStatus()));
        tvPayType.setSelected(ispayPaid);

        //支付状态按钮
        helper.getView(R.id.paid_container).setVisibility(ispayPaid ? View.VISIBLE : View.GONE);
        //取消按钮
        helper.getView(R.id.cancel_container).setSelected(false);
        //去购买按钮
        helper.getView(R.id.gobuy_container).setSelected(true);

        // getOrderEmail can return null, unlike most getters in this bean, so the email row is
        // hidden when StringUtils.isEmpty reports it empty.
        helper.getView(R.id.email_container).setVisibility(StringUtils.isEmpty(course.getOrderEmail()) ? View.GONE : View.VISIBLE);

    }

    /**
     * Builds a new two-state ColorStateList on each bind: #C1C7D0 for the normal state and #8587DE
     * for the selected state.
     */
    private ColorStateList buildPayTypeColors() {
        return DrawableBuilder.create()
                .textColorNormal(ColorUtils.string2Int("#C1C7D0"))
                .textColorSelected(ColorUtils.string2Int("#8587DE"))
                .build();
    }


    /**
     * Maps a status int to a string resource, checking in this order. payPaid and payFail both
     * give en_pa_to_paid. paySuccess and payRefund give en_pa_bought. payCancel and payTimeout
     * give en_pa_cancelled. Any unmatched value also falls back to en_pa_bought.
     */
    private int getPayStatusText(int status) {
        if (status == PayStatusType.Status.payPaid.getValue()) return R.string.en_pa_to_paid;
        else if (status == PayStatusType.Status.paySuccess.getValue()) return R.string.en_pa_bought;
        else if (status == PayStatusType.Status.payFail.getValue()) return R.string.en_pa_to_paid;
        else if (status == PayStatusType.Status.payRefund.getValue()) return R.string.en_pa_bought;
        else if (status == PayStatusType.Status.payCancel.getValue()) return R.string.en_pa_cancelled;
        else if (status == PayStatusType.Status.payTimeout.getValue()) return R.string.en_pa_cancelled;
        else return R.string.en_pa_bought;
    }


    /**
     * 试听课
     */
    private void bindTrialHistoryItem(BaseViewHolder helper, CourseHistoryBaseEntity item) {
        // Same steps as the system binder; only the course label resource differs.
        CourseHistoryListResponse course = (CourseHistoryListResponse) item;
        boolean ispayPaid = course.getStatus() == PayStatusType.Status.payPaid.getValue();
        helper.setText(R.id.course_type, R.string.en_pa_trial_course)
                .setText(R.id.amount_value, "$" + course.getTotalPrice() + " " + StringUtils.getString(R.string.en_pa_usd))
                .setText(R.id.time, course.getCreateTimeStr())
                .setText(R.id.ordernumber, course.getOrderNo())
                .setText(R.id.email, course.getOrderEmail());

        TextView tvPayType = helper.getView(R.id.pay_type);
        tvPayType.setTextColor(buildPayTypeColors());
        tvPayType.setText(getPayStatusText(course.getStatus()));
        tvPayType.setSelected(ispayPaid);

        //支付状态按钮
        helper.getView(R.id.paid_container).setVisibility(ispayPaid ? View.VISIBLE : View.GONE);
        //取消按钮
        helper.getView(R.id.cancel_container).setSelected(false);
        //去购买按钮
        helper.getView(R.id.gobuy_container).setSelected(true);

        // The email row shows only when getOrderEmail() is neither null nor empty.
        helper.getView(R.id.email_container).setVisibility(StringUtils.isEmpty(course.getOrderEmail()) ? View.GONE : View.VISIBLE);

    }

}
