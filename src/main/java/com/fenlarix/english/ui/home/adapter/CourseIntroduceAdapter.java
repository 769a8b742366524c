/*
 * Shows the course introduction as a list of full-width images. Each image item is sized to the
 * screen width, and its height comes from the item's ratio, so the row has its final size before
 * the picture loads.
 */
package com.fenlarix.english.ui.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenlarix.english.R;
import com.fenlarix.english.ui.home.bean.CourseIntroduceBean;
import com.fenlarix.english.ui.home.bean.CourseIntroduceImageBean;

import app.gift.ImageLoader;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

public class CourseIntroduceAdapter extends BaseMultiItemQuickAdapter<CourseIntroduceBean, BaseViewHolder> {

    /**
     * The screen width is read once, when the adapter is created; it is not updated if the screen
     * size changes later.
     */
    public int screenWidth = ScreenUtils.getScreenWidth();


    public CourseIntroduceAdapter(List<CourseIntroduceBean> data) {
        super(data);
        // Only the image type has a layout; any other item type falls to the empty default branch
        // in convert.
        addItemType(CourseIntroduceBean.ITEM_IMAGE_VIEW, R.layout.item_course_intro_image);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseIntroduceBean item) {
        switch (helper.getItemViewType()) {
            case CourseIntroduceBean.ITEM_IMAGE_VIEW:
                convertImage(helper, item);
                break;
            default:
                break;
        }
    }

    private void convertImage(BaseViewHolder helper, CourseIntroduceBean item) {
        if (item == null) {
            return;
        }
        // The cast expects every image-type item to be a CourseIntroduceImageBean.
        CourseIntroduceImageBean bean = (CourseIntroduceImageBean) item;
        ImageView iv = helper.getView(R.id.iv);

        float ratio = bean.getRatio();
        // Ratio is width over height, so a 1080-pixel screen with ratio 1.5 gives a height of 720;
        // the fraction is truncated by the int cast.
        int height = (int) (screenWidth / ratio);

        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        // New params are made only when the view has none yet; otherwise the existing object is
        // reused and changed in place.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = height;
        }
        iv.setLayoutParams(lp);

        ImageLoader.loadWithView(iv, bean.getImgUrl(), iv);

    }
}
