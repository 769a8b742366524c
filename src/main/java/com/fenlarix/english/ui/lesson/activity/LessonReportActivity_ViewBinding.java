/*
 * Binds the 22 annotated view fields of LessonReportActivity to their ids and nulls them all again
 * in unbind. The one-argument constructor searches the window's decor view, so it needs the
 * activity's content view to be set already; the two-argument form takes any root. Each lookup is
 * strict, so a layout used with this page must keep every one of these ids with a matching view
 * class, or construction fails before the activity can use any field.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.english.R;

public class LessonReportActivity_ViewBinding implements Unbinder {
    public LessonReportActivity activity;

    @UiThread
    public LessonReportActivity_ViewBinding(LessonReportActivity activity) {
        // Decor view is the search root, which contains the layout set through getLayoutId.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public LessonReportActivity_ViewBinding(LessonReportActivity activity, View source) {
        this.activity = activity;

        // findRequiredViewAsType throws an IllegalStateException naming the field if the id is
        // absent or the view is not of the given class, so one missing view stops the whole
        // binding.
        activity.mIvLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'mIvLeftIcon'", ImageView.class);
        activity.mRlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'mRlClose'", RelativeLayout.class);
        activity.mTvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'", TextView.class);
        activity.mIvRightIco = Utils.findRequiredViewAsType(source, R.id.iv_rightIco, "field 'mIvRightIco'", ImageView.class);
        activity.mTvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mTvTitleRight'", TextView.class);
        activity.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
        activity.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'mLlTitleBar'", LinearLayout.class);
        activity.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        activity.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
        activity.mUnitJieValue = Utils.findRequiredViewAsType(source, R.id.unit_jie_value, "field 'mUnitJieValue'", TextView.class);
        activity.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
        activity.mUnitJieValue1 = Utils.findRequiredViewAsType(source, R.id.unit_jie_value1, "field 'mUnitJieValue1'", TextView.class);
        activity.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
        activity.mUnitJieValue2 = Utils.findRequiredViewAsType(source, R.id.unit_jie_value2, "field 'mUnitJieValue2'", TextView.class);
        activity.mIll = Utils.findRequiredViewAsType(source, R.id.ill, "field 'mIll'", LinearLayout.class);
        activity.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
        activity.mLessonName = Utils.findRequiredViewAsType(source, R.id.lesson_name, "field 'mLessonName'", TextView.class);
        // The three stars bound here are the views initView later styles and selects.
        activity.mStar1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'mStar1'", ImageView.class);
        activity.mStar2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'mStar2'", ImageView.class);
        activity.mStar3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'mStar3'", ImageView.class);
        activity.mQrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'mQrCode'", ImageView.class);
        activity.mConntainer = Utils.findRequiredViewAsType(source, R.id.conntainer, "field 'mConntainer'", RelativeLayout.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        // The activity reference is taken and nulled first, so a second unbind finds it null and
        // throws "Bindings already cleared."
        LessonReportActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        // After unbind every one of these fields is null, so activity code must not touch them
        // afterwards.
        target.mIvLeftIcon = null;
        target.mRlClose = null;
        target.mTvTitleMiddle = null;
        target.mIvRightIco = null;
        target.mTvTitleRight = null;
        target.mRlTitleBar = null;
        target.mLlTitleBar = null;
        target.mImage = null;
        target.mTv = null;
        target.mUnitJieValue = null;
        target.mTv1 = null;
        target.mUnitJieValue1 = null;
        target.mTv2 = null;
        target.mUnitJieValue2 = null;
        target.mIll = null;
        target.mAvatar = null;
        target.mLessonName = null;
        target.mStar1 = null;
        target.mStar2 = null;
        target.mStar3 = null;
        target.mQrCode = null;
        target.mConntainer = null;

    }
}
