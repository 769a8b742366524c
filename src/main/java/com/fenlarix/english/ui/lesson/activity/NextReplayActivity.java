/*
 * Screen that lets the user replay the module at position or open the one after it. position is
 * filled from the intent by NextReplayActivity$$ARouter$$Autowired; initData looks the module up
 * through LessonDataHelper and finishes if none exists. It reports the current module with
 * progress 2 and, in setupButtons, the next one with progress 1; each report goes to the view
 * model and is broadcast as a LessonDetaiEventBean so LessonDetailActivity redraws. The buttons
 * open the chosen module through BackgroundUtils and then close this screen.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.lib.event.LessonDetaiEventBean;
import com.fenlarix.english.ui.lesson.bean.CourseProgressRequest;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.ui.lesson.viewmodel.OperateInfoViewModel;

import app.usercache.UserManager;
import app.lesson.course.award.LessonDataHelper;
import app.core.english.util.BackgroundUtils;
import core.app.base.ui.util.DrawableBuilder;

import com.blankj.utilcode.util.BarUtils;

import org.greenrobot.eventbus.EventBus;

import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/app/nextreplay")
public class NextReplayActivity extends BaseActivity implements CustomAdapt {

    /**
     * Index into LessonDataHelper's module list; position + 1 is the next module.
     */
    @Autowired(name = "position")
    public int position;

    @BindView(R.id.image)
    public ImageView mImage;
    @BindView(R.id.replay)
    public TextView mReplay;
    @BindView(R.id.next)
    public TextView mNext;

    public OperateInfoViewModel viewModel;
    public LessonDetailBean.LessonInfoListBean currentLesson;

    // Lessons already marked as 2 are not reported again.
    private void reportProgress(LessonDetailBean.LessonInfoListBean bean, int progress) {
        // After the request the bean's isOk is overwritten locally, so later calls see the new
        // value: reporting 2 then 1 on the same bean sends only the first.
        if (bean == null) return;
        if (bean.getIsOk() == 2) return;
        CourseProgressRequest request = new CourseProgressRequest(UserManager.getInstance().getUserId(), LessonDataHelper.getCurrentLessonId(), bean.getFileType(), progress);
        viewModel.updateCourseProgress(request);
        bean.setIsOk(progress);
        EventBus.getDefault().post(new LessonDetaiEventBean());
    }

    private void setupButtons() {
        // There may be no following module; a null lookup simply skips the report.
        LessonDetailBean.LessonInfoListBean bean = LessonDataHelper.getLessonInfoAt(position + 1);
        if (bean != null) {
            reportProgress(bean, 1);
        }
        // Replay gets a 2 dp outline in #8587DE with 36 dp corners; next, when shown, is filled
        // with the same colour.
        mReplay.setBackground(DrawableBuilder.shape()
                .strokeColor(Color.parseColor("#8587DE"))
                .strokeWidth(AutoSizeUtils.dp2px(mContext, 2f))
                .cornerRadius(AutoSizeUtils.dp2px(mContext, 36f))
                .build());
        // Modules with file type 5 hide the next button, so onViewClicked cannot receive a next
        // click for them.
        if (currentLesson.getFileType() == 5) mNext.setVisibility(View.GONE);
        else {
            mNext.setVisibility(View.VISIBLE);
            mNext.setBackground(DrawableBuilder.shape()
                    .solidColor(Color.parseColor("#8587DE"))
                    .cornerRadius(AutoSizeUtils.dp2px(mContext, 36f))
                    .build());
        }
    }

    @Override
    public void initData() {
        // Two exits: an index with no module, and a lookup that still returns null.
        if (!LessonDataHelper.hasLessonInfoAt(position)) {
            finish();
            return;
        }
        mTitleBar.setBackIcon(R.drawable.cp_mv_back_black);
        currentLesson = LessonDataHelper.getLessonInfoAt(position);
        if (currentLesson == null) {
            finish();
            return;
        }
        // Current module is marked 2 before setupButtons marks the following one 1.
        reportProgress(currentLesson, 2);
        if (currentLesson.getFileType() == 5) {
            BackgroundUtils.applyLastLessonStyle(this, true);
        }
        setupButtons();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.replay, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.replay:
                if (currentLesson == null) {
                    finish();
                    return;
                }
                // Reopens the same module, then closes this screen.
                BackgroundUtils.openLesson(mContext, currentLesson.getFileType(), position);
                onBackPressed();
                break;
            case R.id.next:
                // If no module follows, the screen just finishes; otherwise the module at position
                // + 1 opens and this screen closes.
                LessonDetailBean.LessonInfoListBean bean = LessonDataHelper.getLessonInfoAt(position + 1);
                if (bean == null) {
                    finish();
                    return;
                }
                BackgroundUtils.openLesson(mContext, bean.getFileType(), position + 1);
                onBackPressed();
                break;
        }
    }

    @Override
    public void observeData() {
    }

    @Override
    public void initViewModel() {
        viewModel = new ViewModelProvider(this).get(OperateInfoViewModel.class);
    }

    @Override
    public void setStatusBar() {
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
    }

    /**
     * With isBaseOnWidth true, AutoSize treats the screen width as 890 dp when scaling this page.
     */
    @Override
    public float getSizeInDp() {
        return 890f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_next_replay;
    }


}
