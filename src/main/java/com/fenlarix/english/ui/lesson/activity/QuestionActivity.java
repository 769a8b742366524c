/*
 * Runs a paged survey whose question set depends on questionType: "question_first" selects set
 * "1", the first-run preference keys and submit code 8, and any other value selects set "2", the
 * lesson keys and code 9. initData restores the one-based page index and the answer map from the
 * "sp_save" preferences, then builds the pager. The adapter's listener keeps the answer map and
 * the next button's selected state in step. The next button acts only while it is selected: it
 * moves one page forward, or on the last page opens a confirm dialog that submits every answer
 * through the view model. The view model's message LiveData ends the flow, and a back press saves
 * progress before leaving.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import core.app.base.ui.util.DrawableBuilder;
import lib.tools.core.util.JsonUtils;
import app.core.base.ui.helper.TouchDispatcher;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import app.usercache.UserManager;
import com.fenlarix.english.common.util.AppContextInfoUtil;
import com.fenlarix.english.common.widget.dialog.LoadingDialog;
import com.fenlarix.english.common.widget.view.CommonViewPager;
import com.fenlarix.english.course.lesson.data.LessonHelper;
import app.lesson.course.award.SurveyQuestions;
import app.core.english.util.ClickTracker;
import com.fenlarix.english.ui.lesson.adapter.QuestionAdapter;
import com.fenlarix.english.ui.lesson.bean.OperateInfoRequest;
import com.fenlarix.english.ui.lesson.bean.QuestionLocalBean;
import com.fenlarix.english.ui.lesson.viewmodel.QuestionViewModel;
import com.fenlarix.english.widget.dialog.QuestionSubmitDialog;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/app/question")
public class QuestionActivity extends BaseActivity {
    /**
     * Filled from the intent by the ARouter injector; every branch below compares it with
     * "question_first", so it must be non-null before initData runs.
     */
    @Autowired(name = "question_activity")
    public String questionType;
    @BindView(R.id.tv)
    public TextView mTv;
    @BindView(R.id.limit)
    public TextView mLimit;
    @BindView(R.id.seekBar)
    public SeekBar mSeekBar;
    @BindView(R.id.vp)
    public CommonViewPager mVp;
    @BindView(R.id.body)
    public LinearLayout mBody;
    @BindView(R.id.next)
    public TextView mNext;
    public QuestionViewModel questionViewModel;
    public QuestionAdapter adapter;
    public int totalCount;
    /**
     * One-based number of the page on screen, running from 1 to totalCount; the pager's item index
     * is currentIndex - 1.
     */
    public int currentIndex;
    /**
     * Answers keyed by adapter position as a string; saved as JSON on back and flattened to a list
     * on submit.
     */
    public LinkedTreeMap<String, QuestionLocalBean.AnswerBean> answers;
    public long timestamp;
    /**
     * Created when the submit dialog is confirmed and dismissed when the view model posts its
     * message.
     */
    public LoadingDialog loadingDialog;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is handed to TouchDispatcher along with the focused view; the
        // event still goes through normal dispatch, and that result is returned.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            TouchDispatcher.getInstance().dispatch(mActivity, view, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initView() {
        // The saved index defaults to 1, the first page, when nothing was stored; a stored 3, for
        // example, later puts the pager on item index 2.
        this.currentIndex = SPUtils.getInstance("sp_save").getInt(questionType.equals("question_first") ? "question_first_index" : "question_lesson_index", 1);
        Map map = JsonUtils.fromJson(SPUtils.getInstance("sp_save").getString(questionType.equals("question_first") ? "question_first_data" : "question_lesson_data"),
                new TypeToken<LinkedTreeMap<String, QuestionLocalBean.AnswerBean>>() { }.getType());
        // When fromJson returns null, an empty map is used, so the listener callbacks can always
        // put into it.
        if (map == null)
            this.answers = new LinkedTreeMap<>();
        else
            this.answers = (LinkedTreeMap<String, QuestionLocalBean.AnswerBean>) map;
        // Consuming every touch stops the user from dragging the bar, so progress changes only
        // through setProgress.
        mSeekBar.setOnTouchListener((v, event) -> true);
        mSeekBar.setProgress(currentIndex);
        mVp.setCanScroll(false);
        mBody.setBackground(DrawableBuilder.shape().radius(AutoSizeUtils.dp2px(mActivity, 16)).solidColor(ColorUtils.getColor(R.color.white)).build());
        mNext.setBackground(DrawableBuilder.selector().normal(mActivity, R.drawable.icon_btn_unselect).selected(mActivity, R.drawable.icon_btn_select).build());
        mTv.setText(LessonHelper.getTitle());
    }

    private void initQuestions() {
        List<QuestionLocalBean> data = SurveyQuestions.getQuestionsByType(questionType.equals("question_first") ? "1" : "2");
        adapter = new QuestionAdapter(mActivity, data, new QuestionAdapter.AnswerListener() {
            @Override
            public void onAnswerChanged(int position, QuestionLocalBean.AnswerBean answer) {
                // Choosing an answer stores it under its position and enables the next button;
                // clearing removes it and disables the button, which makes onViewClicked ignore
                // taps.
                answers.put(String.valueOf(position), answer);
                mNext.setSelected(true);
            }

            @Override
            public void onAnswerCleared(int position) {
                answers.remove(String.valueOf(position));
                mNext.setSelected(false);
            }
        });
        mVp.setAdapter(adapter);
        totalCount = data.size();
        // The seek bar's maximum equals the question count, so its progress, the one-based index,
        // reaches the end on the last page.
        mSeekBar.setMax(totalCount);
        // With 5 questions and a saved index of 3, for example, the label ends in "3/5" and pager
        // item 2 is selected.
        mLimit.setText(StringUtils.getString(R.string.questions_limit) + " " + currentIndex + "/" + totalCount);
        mVp.setCurrentItem(currentIndex - 1);
    }

    @Override
    public void initData() {
        // initView must run first: initQuestions reads the restored currentIndex, and the adapter
        // callbacks write into the answers map that initView creates.
        initView();
        initQuestions();
    }

    @Override
    public void onBackPressed() {
        // Progress is saved before leaving, so the next launch resumes on the same page with the
        // same answers; the first-run survey closes every activity instead of going back.
        saveProgress();
        if (questionType.equals("question_first")) {
            ActivityUtils.finishAllActivities();
        } else {
            super.onBackPressed();
        }
    }

    private void saveProgress() {
        // The true flag makes SPUtils commit synchronously, so the values are written before any
        // activity finishes.
        SPUtils.getInstance("sp_save").put(questionType.equals("question_first") ? "question_first_index" : "question_lesson_index", currentIndex, true);
        SPUtils.getInstance("sp_save").put(questionType.equals("question_first") ? "question_first_data" : "question_lesson_data", JsonUtils.toJson(answers), true);
    }

    @Override
    public void bindListeners() {
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions are zero-based, so position 4 becomes index 5; when that equals
                // totalCount, the next button is relabelled as submit.
                currentIndex = position + 1;
                mSeekBar.setProgress(currentIndex);
                mLimit.setText(StringUtils.getString(R.string.questions_limit) + " " + currentIndex + "/" + totalCount);
                if (currentIndex == totalCount) {
                    mNext.setText(StringUtils.getString(R.string.submit));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Requires initViewModels to have set questionViewModel. Any posted message is treated as
        // a finished submission: the loading dialog closes, questionType is stored under its own
        // value as a marker, and the flow either opens the main route or closes this screen.
        questionViewModel.getMessageLiveData().observe(this, s -> {
            if (loadingDialog != null) loadingDialog.dismiss();
            SPUtils.getInstance("sp_save").put(questionType, questionType);
            if (questionType.equals("question_first")) {
                ClickTracker.build("/app/main").navigation(mActivity);
            } else {
                finish();
            }
        });
    }

    @OnClick(R.id.next)
    public void onViewClicked() {
        // An unselected button means no answer has been chosen on this page since it was reached.
        if (!mNext.isSelected()) return;
        if (currentIndex == totalCount) {
            // On the last page, a dialog that outside taps and back presses cannot dismiss asks
            // for confirmation before submitting.
            new XPopup.Builder(mActivity)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(new QuestionSubmitDialog(mActivity, questionType.equals("question_first") ? 1 : 2, () -> {
                        // Answers are flattened in the map's iteration order and sent as one JSON
                        // array string, with 8 for the first-run survey and 9 otherwise.
                        List<QuestionLocalBean.AnswerBean> list = new ArrayList<>();
                        for (String key : answers.keySet()) {
                            list.add(answers.get(key));
                        }
                        String data = JsonUtils.toJson(list);
                        loadingDialog = LoadingDialog.newInstance();
                        loadingDialog.show();
                        OperateInfoRequest request = new OperateInfoRequest(UserManager.getInstance().getUserId(), AppContextInfoUtil.getInstance().getDevice_uuid(), 1L,
                                questionType.equals("question_first") ? 8 : 9, data);
                        questionViewModel.submitRequest(request);

                    })).show();
        } else {
            // The button is deselected before the move, so the next page starts disabled until an
            // answer is chosen there.
            mNext.setSelected(false);
            // pages are zero-based, so the one-based current index is the next page
            mVp.setCurrentItem(currentIndex);
        }
    }

    @Override
    public void initViewModels() {
        // Scoped to this activity and registered with the base class through addViewModel.
        questionViewModel = ViewModelProviders.of(this).get(QuestionViewModel.class);
        addViewModel(questionViewModel);
    }

    @Override
    public void setupStatusBar() {
        // The status bar is made transparent, and light mode gives it dark icons.
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }
}
