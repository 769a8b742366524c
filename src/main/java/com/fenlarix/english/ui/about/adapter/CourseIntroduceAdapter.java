/*
 * Shows course introduction images full-width, each with a height derived from its aspect ratio,
 * in a multi-item adapter that registers only type 1. `bindImage` sizes the `ImageView`'s layout
 * params from the screen width before loading the image URL into it.
 */
package com.fenlarix.english.ui.about.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.english.R;
import com.fenlarix.english.ui.about.bean.CourseIntroduceBean;
import com.fenlarix.english.ui.about.bean.CourseIntroduceImageBean;

import app.gift.ImageLoader;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

/**
 * 关于课程
 */
public class CourseIntroduceAdapter extends BaseMultiItemQuickAdapter<CourseIntroduceBean, BaseViewHolder> {

    /**
     * Read once when the adapter is created, so every row uses that width even if the screen size
     * changes later.
     */
    public int screenWidth = ScreenUtils.getScreenWidth();

    public CourseIntroduceAdapter(List<CourseIntroduceBean> data) {
        super(data);
        addItemType(1, R.layout.item_course_intro_image);
    }

    @Override
    public void convert(BaseViewHolder holder, CourseIntroduceBean item) {
        switch (holder.getItemViewType()) {
            case 1:
                bindImage(holder, item);
                break;
        }
    }

    private void bindImage(BaseViewHolder holder, CourseIntroduceBean item) {
        if (item == null) {
            return;
        }

        CourseIntroduceImageBean imageBean = (CourseIntroduceImageBean) item;

        ImageView imageView = holder.getView(R.id.iv);
        float ratio = imageBean.getRatio();
        int width = screenWidth;
        // Truncated float division: width 1080 with ratio 1.5 gives 720. A ratio of 0 gives
        // positive infinity, which the cast turns into `Integer.MAX_VALUE`.
        int height = (int) (width / ratio);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams == null) {
            // -1 is `MATCH_PARENT`, so the width follows the parent and `screenWidth` only feeds
            // the height.
            layoutParams = new ViewGroup.LayoutParams(-1, height);
        } else {
            layoutParams.width = -1;
            layoutParams.height = height;
        }
        // Setting the params back applies the in-place edits too, since mutating existing params
        // alone does not request a new layout.
        imageView.setLayoutParams(layoutParams);

        ImageLoader.loadFromView(imageView, imageBean.getImgUrl(), imageView);
    }
}
