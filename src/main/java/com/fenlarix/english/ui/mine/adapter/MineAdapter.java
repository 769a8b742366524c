/*
 * Binds the profile page list by item view type. Type 1 is the head row with avatar and name, type
 * 2 is a menu row tinted with the item's color, and type 3 is a placeholder layout with nothing
 * bound. The constructor maps each type to its layout, and convert dispatches on the holder's view
 * type and casts the item to the matching bean.
 */
package com.fenlarix.english.ui.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lihang.ShadowLayout;
import com.fenlarix.english.R;
import com.fenlarix.english.ui.mine.bean.MineBean;
import com.fenlarix.english.ui.mine.bean.MineHeadBean;
import com.fenlarix.english.ui.mine.bean.MineItemBean;

import com.blankj.utilcode.util.ColorUtils;
import app.gift.ImageLoader;
import app.core.english.util.ClickTracker;
import app.analytics.PageTracker;

import java.util.List;

public class MineAdapter extends BaseMultiItemQuickAdapter<MineBean, BaseViewHolder> {

    /**
     * Each item's type must be one of these keys, and MineHeadBean supplies 1 through its
     * constructor.
     */
    public MineAdapter(List<MineBean> data) {
        super(data);
        addItemType(1, R.layout.item_mine_head);
        addItemType(2, R.layout.item_mine_item);
        addItemType(3, R.layout.item_mine_placeholder);
    }

    @Override
    public void convert(BaseViewHolder helper, MineBean item) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1:
                bindHeadItem(helper, item);
                break;
            case 2:
                bindContentItem(helper, item);
                break;
            // Type 3 rows and any other type are shown as inflated, with no data bound.
            default:
                break;
        }
    }


    private void bindHeadItem(BaseViewHolder helper, MineBean mineBean) {
        // The cast holds only while every type 1 item is a MineHeadBean.
        MineHeadBean mineHeadBean = (MineHeadBean) mineBean;
        ImageView iv = helper.getView(R.id.iv);
        TextView tv = helper.getView(R.id.tv);

        // getAvatar turns null into "", so this single emptiness check covers both cases before
        // falling back to the bundled portrait.
        if (!TextUtils.isEmpty(mineHeadBean.getAvatar())){
            ImageLoader.loadImage(iv.getContext(), mineHeadBean.getAvatar(),iv);
        }else {
            iv.setImageResource(R.drawable.en_mine_portrait);
        }
        // The listener is set again on every bind, replacing any left on a recycled view.
        iv.setOnClickListener(v -> {
            ClickTracker.openProfile(v.getContext());
            PageTracker.trackEvent("点击个人资料区域");
        });
        if (!TextUtils.isEmpty(mineHeadBean.getName())){
            tv.setText(mineHeadBean.getName());
        }else {
            // Used when the name is null or empty.
            tv.setText("Student");
        }
        tv.setOnClickListener(v -> PageTracker.trackEvent("点击用户名"));
    }


    private void bindContentItem(BaseViewHolder helper, MineBean mineBean) {
        MineItemBean mineItemBean = (MineItemBean) mineBean;
        RelativeLayout rlBg = helper.getView(R.id.rl_bg);
        ShadowLayout sl = helper.getView(R.id.sl);
        ImageView iv = helper.getView(R.id.iv_icon);
        TextView tv = helper.getView(R.id.tv);
        // Treats the item's color value as a color resource id and resolves it to a colour int for
        // the shadow layout's background.
        int color = ColorUtils.getColor(mineItemBean.getColor());
        sl.setLayoutBackground(color);
        iv.setImageResource(mineItemBean.getIcon());
        tv.setText(mineItemBean.getName());
    }
}
