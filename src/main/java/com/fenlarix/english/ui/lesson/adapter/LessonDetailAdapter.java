/*
 * Lists the parts of a lesson as a vertical chain of rows whose look follows each part's isOk
 * state. State 2 selects the type background and shows the check mark, each state picks its own
 * progress icon, states 1 and 2 get highlighted colours, and state 1 also shakes. The first and
 * last rows hide their outer connector, with positions counted from 1.
 */
package com.fenlarix.english.ui.lesson.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fenlarix.english.R;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;

import core.app.base.ui.util.DrawableBuilder;
import app.gift.ImageLoader;
import app.core.english.util.BackgroundUtils;

import java.util.List;

public class LessonDetailAdapter extends BaseQuickAdapter<LessonDetailBean.LessonInfoListBean, BaseViewHolder> {


    @Nullable
    public List<LessonDetailBean.LessonInfoListBean> lessonInfoList;

    public LessonDetailAdapter(int layoutResId, @Nullable List<LessonDetailBean.LessonInfoListBean> data) {
        super(layoutResId, data);
        lessonInfoList = data;
    }

    @Override
    public void convert(final BaseViewHolder helper, final LessonDetailBean.LessonInfoListBean item) {
        View viewTop = helper.getView(R.id.view_top);
        View viewBottom = helper.getView(R.id.view_bottom);
        // Positions are taken to start at 1, as if one header sits before the data; with three
        // items, the rows at 1, 2 and 3 are first, middle and last.
        if (helper.getAdapterPosition() == 1) {
            //第一个条目
            viewTop.setVisibility(View.INVISIBLE);
        } else if (helper.getAdapterPosition() == lessonInfoList.size()) {
            //最后一个条目
            viewBottom.setVisibility(View.INVISIBLE);
        } else {
            viewTop.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
        }
        //0 = 未完成课程，1=完成部分课程，2=完成所有课程
        int flag = item.getIsOk();
        ImageView bg = helper.getView(R.id.image);
        // The background depends on the file type, and selection switches it when the part is at
        // state 2.
        bg.setBackground(BackgroundUtils.getTypeBackground(getContext(), item.getFileType()));
        bg.setSelected(flag == 2);
        helper.setText(R.id.name, item.getModelName())
                .setVisible(R.id.ok, flag == 2);  // 完全看视频之后，显示 Ok符号

        ImageView progress = helper.getView(R.id.progress);
        // State 0 shows the empty bar, 2 the full bar, and any other value, such as 1, the half
        // bar.
        ImageLoader.loadResource(getContext(), flag == 0 ? R.drawable.icon_progressbar_unselected : (flag == 2 ? R.drawable.icon_progressbar_selected : R.drawable.icon_progressbar_half), progress);
        RelativeLayout container = helper.getView(R.id.container);
        TextView name = helper.getView(R.id.name);
        // Container and name use state-driven colours, so setSelected below switches them between
        // the grey and highlighted looks.
        container.setBackground(DrawableBuilder.shapeBuilder().cornerRadius(10).solidColor(Color.parseColor("#F4F5F7")).selectedSolidColor(Color.parseColor("#F4F4FC")).build());
        name.setTextColor(DrawableBuilder.colorStateListBuilder().normalColor(Color.parseColor("#66333333")).selectedColor(Color.parseColor("#333333")).build());
        container.setSelected(flag == 1 || flag == 2); // 还没有看完视频，显示item 为灰色， 看完了，显示彩色
        name.setSelected(flag == 1 || flag == 2);
        if (flag == 1) {  // 抖动条目，提示用户
            // The one-second shake runs each time a state-1 row is bound, including when it
            // scrolls back into view.
            YoYo.with(Techniques.Shake).duration(1000).playOn(container);
        }
    }
}
