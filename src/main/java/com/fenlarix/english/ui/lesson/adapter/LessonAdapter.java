/*
 * Fills a mixed lesson list with three row kinds: lesson rows with an icon, a time label and a
 * star rating, reminder rows with a name and description, and banner rows with an image. Each
 * entity's item type picks both the layout registered in the constructor and the bind method in
 * convert. That bind method casts the item to its matching bean class.
 */
package com.fenlarix.english.ui.lesson.adapter;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.english.R;
import com.fenlarix.english.ui.lesson.bean.CourseRemindListBean;
import com.fenlarix.english.ui.lesson.bean.HomeCourseBean;
import com.fenlarix.english.common.lib.newhand.bean.LessonListBaseEntity;
import com.fenlarix.english.common.lib.newhand.bean.LessonListBean;

import core.app.base.ui.util.DrawableBuilder;
import app.gift.ImageLoader;
import com.blankj.utilcode.util.ResourceUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LessonAdapter extends BaseMultiItemQuickAdapter<LessonListBaseEntity, BaseViewHolder> {

    /**
     * Type 3 uses item_trial_regular_content and bindLessonItem, type 2 uses
     * item_lesson_trial_regular and bindReminderItem, and type 1 uses item_lesson_list_banner and
     * bindBannerItem. An item whose type doesn't match its class fails its cast when bound.
     */
    public LessonAdapter(List<LessonListBaseEntity> data) {
        super(data);
        addItemType(3, R.layout.item_trial_regular_content);
        addItemType(2, R.layout.item_lesson_trial_regular);
        addItemType(1, R.layout.item_lesson_list_banner);
    }

    /**
     * Builds a fresh drawable on each call, so each star holds its own selected state; the
     * unselected and selected icons switch through setSelected.
     */
    private StateListDrawable createStarDrawable() {
        return DrawableBuilder.stateListBuilder()
                .normalDrawable(ResourceUtils.getDrawable(R.drawable.icon_star_unselected))
                .selectedDrawable(ResourceUtils.getDrawable(R.drawable.icon_star_selected))
                .build();
    }


    /**
     * 渲染提醒的课程
     */
    private void bindReminderItem(BaseViewHolder helper, LessonListBaseEntity item) {
        // The cast assumes type-2 items are CourseRemindListBean.
        CourseRemindListBean itemBean = (CourseRemindListBean) item;
        CardView imageCard = helper.getView(R.id.image_bg);
        ImageView imageView = helper.getView(R.id.image);

        // Reminder rows get only their text fields filled.
        helper.setText(R.id.lesson_name, itemBean.getTypeStr())
                .setText(R.id.description, itemBean.getDesc());

    }


    private void bindBannerItem(BaseViewHolder helper, LessonListBaseEntity item) {
        // Shows the placeholder shape until the banner image loads.
        HomeCourseBean caseBean = (HomeCourseBean) item;
        ImageLoader.loadImage(getContext(), caseBean.getImgUrl(),
                helper.getView(R.id.image), R.drawable.en_co_shape_image_placeholder);
    }


    /**
     * 绑定正常的课程
     */
    private void bindLessonItem(BaseViewHolder helper, LessonListBaseEntity item) {
        LessonListBean caseBean = (LessonListBean) item;
        ImageView imageView = helper.getView(R.id.image);

        CardView imageCardView = helper.getView(R.id.image_bg);
        ImageView star1 = helper.getView(R.id.star1);
        ImageView star2 = helper.getView(R.id.star2);
        ImageView star3 = helper.getView(R.id.star3);
        // Each bind gives every star a new drawable, so no two stars share one instance.
        star1.setBackground(createStarDrawable());
        star2.setBackground(createStarDrawable());
        star3.setBackground(createStarDrawable());
        // 加载课程的头像
        ImageLoader.loadRoundImage(getContext(), caseBean.getLessonIcon(),
                imageView, AutoSizeUtils.dp2px(getContext(), 16f), R.drawable.en_co_shape_image_placeholder);

        // The time label gets a rounded 12dp background in a translucent tint, rebuilt on every
        // bind.
        helper.getView(R.id.right_time)
                .setBackground(DrawableBuilder.shapeBuilder()
                        .cornerRadius(AutoSizeUtils.dp2px(getContext(), 12f))
                        .solidColor(Color.parseColor("#1A8587DE"))
                        .build());

        helper.setText(R.id.lesson_unit, caseBean.getTitle())
                .setText(R.id.lesson_name, caseBean.getLessonName())
                .setText(R.id.right_time, caseBean.getRealLessonTimeStr());

        // 根据速度渲染
        int speedVal = caseBean.getSpeedVal();
        // speedVal maps to lit stars: 0 lights none, 1 lights one, 2 lights two, and any other
        // value, such as 3, 5 or -1, lights all three.
        switch (speedVal) {
            case 0:
                star1.setSelected(false);
                star2.setSelected(false);
                star3.setSelected(false);
                break;
            case 1:
                star1.setSelected(true);
                star2.setSelected(false);
                star3.setSelected(false);
                break;
            case 2:
                star1.setSelected(true);
                star2.setSelected(true);
                star3.setSelected(false);
                break;
            default:
                star1.setSelected(true);
                star2.setSelected(true);
                star3.setSelected(true);
                break;

        }


    }

    @Override
    public void convert(BaseViewHolder helper, LessonListBaseEntity item) {
        // View types other than 1, 2 and 3 leave the row as inflated.
        switch (helper.getItemViewType()) {
            case 3:
                this.bindLessonItem(helper, item);
                break;
            case 2:
                this.bindReminderItem(helper, item);
                break;
            case 1:
                this.bindBannerItem(helper, item);
                break;
            default:
                break;
        }
    }
}
