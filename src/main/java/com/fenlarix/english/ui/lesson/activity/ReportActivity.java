/*
 * Shows the report for the lesson at the intent's position in LessonDataHelper, and advances
 * course progress once the report arrives. initData closes the screen when no lesson exists at
 * that position; otherwise it styles the header. bindListeners observes the ReportViewModel, wraps
 * the scroll view in a LoadController and requests the report. A report from getReportLiveData
 * fills the header, the star rating and one row per stat. It then sets the lesson at position to
 * status 2 and the next lesson to status 1 through the OperateInfoViewModel, posting a
 * LessonDetaiEventBean for each change.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import app.gift.ImageLoader;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import app.ui.loadstate.ResultConvertor;
import app.ui.loadstate.LoadController;
import app.ui.loadstate.ReloadListener;
import app.usercache.UserManager;
import com.fenlarix.english.lib.event.LessonDetaiEventBean;
import app.lesson.course.award.LessonDataHelper;
import app.gift.GradientDrawableUtils;
import com.fenlarix.english.ui.lesson.bean.CourseProgressRequest;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.ui.lesson.bean.ReportResponse;
import com.fenlarix.english.ui.lesson.viewmodel.OperateInfoViewModel;
import com.fenlarix.english.ui.lesson.viewmodel.ReportViewModel;
import app.analytics.PageTracker;
import app.network.model.ApiResponse;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import org.greenrobot.eventbus.EventBus;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/app/report")
public class ReportActivity extends BaseActivity {
    /**
     * Index into LessonDataHelper's lesson list; the lesson after it is at position + 1.
     */
    @Autowired(name = "position")
    public int position;
    @BindView(R.id.iv_toolbar_left)
    public ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    public TextView tvToolbarTitle;
    @BindView(R.id.root)
    public LinearLayout root;
    @BindView(R.id.toolbar)
    public RelativeLayout rlToolbar;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.fl_portrait)
    public FrameLayout flPortrait;
    @BindView(R.id.iv_portrait)
    public ImageView ivPortrait;
    @BindView(R.id.tv_lesson_name)
    public TextView tvLessonName;
    @BindView(R.id.tv_lesson_sub_name)
    public TextView tvLessonSubName;
    @BindView(R.id.iv_star_1)
    public ImageView ivStar1;
    @BindView(R.id.iv_star_2)
    public ImageView ivStar2;
    @BindView(R.id.iv_star_3)
    public ImageView ivStar3;
    @BindView(R.id.ll_report)
    public LinearLayout llReport;

    /**
     * Created in bindListeners; both observers pass their ApiResponse to it through showResult.
     */
    public LoadController scrollHelper;
    /**
     * Current lesson id from LessonDataHelper, cast to int here and widened back to long for the
     * report request.
     */
    public int lessonId;
    public ReportViewModel reportViewModel;
    public OperateInfoViewModel operateInfoViewModel;

    /**
     * Error responses only update the load state, and no report content is drawn.
     */
    private void dispatchResponse(ApiResponse<ReportResponse> t) {
        scrollHelper.showResult(t);
    }

    private void showReport(ApiResponse<ReportResponse> t) {
        scrollHelper.showResult(t);
        ReportResponse data = t.getData();
        // A null data payload skips the header and the rows but still reports progress below.
        if (data != null) {
            ImageLoader.loadRounded(mActivity, data.getIcon(), ivPortrait, AutoSizeUtils.dp2px(mActivity, 20));
            tvLessonName.setText(data.getTitle());
            tvLessonSubName.setText(data.getName());
            setStarRating(data.getStarType());

            for (int i = 0; i < data.getStatInfos().size(); i++) {
                // Inflating with a null parent leaves the row without layout params, so
                // match-parent width and 49dp height are created here, then 15dp left, top and
                // right margins are applied.
                LinearLayout ll = (LinearLayout) View.inflate(mActivity, R.layout.item_report, null);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(mActivity, 49));
                }
                layoutParams.setMargins(AutoSizeUtils.dp2px(mActivity, 15), AutoSizeUtils.dp2px(mActivity, 15), AutoSizeUtils.dp2px(mActivity, 15), 0);
                ll.setLayoutParams(layoutParams);
                LinearLayout ll_content = ll.findViewById(R.id.ll_content);
                TextView tv_left = ll.findViewById(R.id.tv_name);
                TextView tv_right = ll.findViewById(R.id.tv_value);
                // Each row's inner container gets a rounded background in color_F4F5F7 with a 10dp
                // radius.
                ll_content.setBackground(GradientDrawableUtils.createRoundedDrawable(R.color.color_F4F5F7, AutoSizeUtils.dp2px(mActivity, 10)));
                tv_left.setText(data.getStatInfos().get(i).getName());
                tv_right.setText(data.getStatInfos().get(i).getVal());
                llReport.addView(ll);
            }
        }

        // For example, position 3 sets lesson 3 to status 2 and lesson 4 to status 1; each is
        // skipped if it is missing or already at 2.
        LessonDetailBean.LessonInfoListBean lessonInfoListBean = LessonDataHelper.getLessonInfoAt(position);
        if (lessonInfoListBean != null) {
            reportLessonProgress(lessonInfoListBean, 2);
        }
        LessonDetailBean.LessonInfoListBean lessonInfoListBean1 = LessonDataHelper.getLessonInfoAt(position + 1);
        if (lessonInfoListBean1 != null) {
            reportLessonProgress(lessonInfoListBean1, 1);
        }
    }

    private void reportLessonProgress(LessonDetailBean.LessonInfoListBean bean, int status) {
        if (bean == null) return;
        // A lesson already at status 2 is not sent again and is never lowered to 1 here.
        if (bean.getIsOk() == 2) return;
        // The request carries the current lesson id from LessonDataHelper together with this
        // bean's file type, not a separate id per bean.
        CourseProgressRequest request = new CourseProgressRequest(
                UserManager.getInstance().getUserId(), LessonDataHelper.getCurrentLessonId(), bean.getFileType(), status);
        operateInfoViewModel.updateCourseProgress(request);
        // The local bean is updated as soon as the request is issued, without waiting for its
        // result, and a LessonDetaiEventBean is posted so subscribers learn of the change.
        bean.setIsOk(status);
        EventBus.getDefault().post(new LessonDetaiEventBean());
    }

    public void setStarRating(int starCount) {
        // Only 1 to 3 light up stars; any other value, such as 0 or 5, shows three empty stars.
        // For 2, the first two stars are selected and the third is not.
        if (starCount <= 0 || starCount >= 4) {
            ivStar1.setImageResource(R.drawable.icon_star_unselected);
            ivStar2.setImageResource(R.drawable.icon_star_unselected);
            ivStar3.setImageResource(R.drawable.icon_star_unselected);
            return;
        }
        if (starCount == 1) {
            ivStar1.setImageResource(R.drawable.icon_star_selected);
            ivStar2.setImageResource(R.drawable.icon_star_unselected);
            ivStar3.setImageResource(R.drawable.icon_star_unselected);
        } else if (starCount == 2) {
            ivStar1.setImageResource(R.drawable.icon_star_selected);
            ivStar2.setImageResource(R.drawable.icon_star_selected);
            ivStar3.setImageResource(R.drawable.icon_star_unselected);
        } else {
            ivStar1.setImageResource(R.drawable.icon_star_selected);
            ivStar2.setImageResource(R.drawable.icon_star_selected);
            ivStar3.setImageResource(R.drawable.icon_star_selected);
        }
    }

    @Override
    public void initData() {
        if (!LessonDataHelper.hasLessonInfoAt(position)) {
            // Returning right after finish skips the styling and the page-start call when no
            // lesson exists at position.
            finish();
            return;
        }
        lessonId = (int) LessonDataHelper.getCurrentLessonId();
        ivToolbarLeft.setImageResource(R.drawable.en_back_bubble);
        tvToolbarTitle.setText(StringUtils.getString(R.string.en_report));
        tvToolbarTitle.setTextColor(ColorUtils.getColor(R.color.white));
        root.setBackground(GradientDrawableUtils.createGradientDrawable(ArrayUtils.newIntArray(R.color.color_A694FF, R.color.color_D49CFF)));
        flPortrait.setBackground(GradientDrawableUtils.createStrokedRoundedDrawable(R.color.no, R.color.white, AutoSizeUtils.dp2px(mActivity, 5), AutoSizeUtils.dp2px(mActivity, 25)));
        llContent.setBackground(GradientDrawableUtils.createStrokedRoundedDrawable(R.color.white, R.color.color_50white, AutoSizeUtils.dp2px(mActivity, 15), AutoSizeUtils.dp2px(mActivity, 20)));
        // Paired with the onPageEnd call in onDestroy, which passes the same label.
        PageTracker.onPageStart("进入report页");
    }

    @Override
    public void bindListeners() {
        // The observers are attached, and scrollHelper is created, before requestReport runs, so a
        // result reaching either observer has a controller to show it in.
        reportViewModel.getReportLiveData().observe(this, t -> showReport(t));
        reportViewModel.getErrorLiveData().observe(this, t -> dispatchResponse(t));
        scrollHelper = LoadController.wrapDefaultWithConvertor(scrollView, new ReloadListener() {
            @Override
            public void onReloadDefault(View v) {

            }

            @Override
            public void onEmptyButtonReload(View v) {

            }
        }, new ResultConvertor<>());
        reportViewModel.requestReport((long) lessonId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PageTracker.onPageEnd("进入report页");
    }

    @Override
    public void initViewModels() {
        // Both view models must be set before bindListeners and showReport use them.
        reportViewModel = getViewModel(ReportViewModel.class);
        operateInfoViewModel = getViewModel(OperateInfoViewModel.class);
    }

    @Override
    public void setupStatusBar() {
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        // Pushes the toolbar down by the status bar's height, because the transparent status bar
        // lies over the content.
        BarUtils.addMarginTopEqualStatusBarHeight(rlToolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @OnClick(R.id.iv_toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
