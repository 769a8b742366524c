/*
 * Report page that binds its layout's views and, in initData, gives the three star images a
 * selector background so the selected state shows the filled star icon. Stars one and two are
 * selected and star three is not, so two of three appear lit. It uses no view model and observes
 * nothing.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;

import core.app.base.ui.util.DrawableBuilder;

import com.blankj.utilcode.util.ResourceUtils;

@Route(path = "/app/lessonreport")
public class LessonReportActivity extends BaseActivity {

    @BindView(R.id.iv_left_icon)
    public ImageView mIvLeftIcon;
    @BindView(R.id.rl_close)
    public RelativeLayout mRlClose;
    @BindView(R.id.tv_title_middle)
    public TextView mTvTitleMiddle;
    @BindView(R.id.iv_rightIco)
    public ImageView mIvRightIco;
    @BindView(R.id.tv_title_right)
    public TextView mTvTitleRight;
    @BindView(R.id.rl_title_bar)
    public RelativeLayout mRlTitleBar;
    @BindView(R.id.ll_title_bar)
    public LinearLayout mLlTitleBar;
    @BindView(R.id.image)
    public ImageView mImage;
    @BindView(R.id.tv)
    public TextView mTv;
    @BindView(R.id.unit_jie_value)
    public TextView mUnitJieValue;
    @BindView(R.id.tv1)
    public TextView mTv1;
    @BindView(R.id.unit_jie_value1)
    public TextView mUnitJieValue1;
    @BindView(R.id.tv2)
    public TextView mTv2;
    @BindView(R.id.unit_jie_value2)
    public TextView mUnitJieValue2;
    @BindView(R.id.ill)
    public LinearLayout mIll;
    @BindView(R.id.avatar)
    public ImageView mAvatar;
    @BindView(R.id.lesson_name)
    public TextView mLessonName;
    @BindView(R.id.star1)
    public ImageView mStar1;
    @BindView(R.id.star2)
    public ImageView mStar2;
    @BindView(R.id.star3)
    public ImageView mStar3;
    @BindView(R.id.qr_code)
    public ImageView mQrCode;
    @BindView(R.id.conntainer)
    public RelativeLayout mConntainer;

    private void initView() {
        // Each star gets its own drawable from a separate call, because a drawable's state follows
        // the view it is drawn on; one shared drawable would make the stars override each other's
        // selection.
        mStar1.setBackground(createStarDrawable());
        mStar2.setBackground(createStarDrawable());
        mStar3.setBackground(createStarDrawable());
        // Worked result: star1 and star2 show icon_star_selected, star3 shows
        // icon_star_unselected.
        mStar1.setSelected(true);
        mStar2.setSelected(true);
        mStar3.setSelected(false);
    }

    // Star background that switches icon with the selected state.
    private StateListDrawable createStarDrawable() {
        return DrawableBuilder.selector()
                .normalDrawable(ResourceUtils.getDrawable(R.drawable.icon_star_unselected))
                .selectedDrawable(ResourceUtils.getDrawable(R.drawable.icon_star_selected))
                .build();
    }


    @Override
    public void initData() {
        initView();
    }

    /**
     * No view model is created for this page.
     */
    @Override
    public void initViewModel() {
    }

    /**
     * Nothing to observe.
     */
    @Override
    public void observeData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lesson_report;
    }
}
