/*
 * Shows a feedback form made of a list of feedback categories, a text box with a character
 * counter, and a submit button. The view model must exist before setupRecycler runs, because the
 * list is built from its default types. The adapter must exist before bindListeners runs, because
 * that method registers the adapter's click listener. Tapping submit shows a loading dialog and
 * passes the user id, chosen category and trimmed text to the view model. Its success or error
 * LiveData then dismisses the dialog and shows a toast, and a success also closes the screen.
 */
package com.fenlarix.english.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.common.widget.dialog.LoadingDialog;
import com.fenlarix.english.ui.mine.adapter.FeedBackAdapter;
import com.fenlarix.english.ui.mine.bean.FeedBackDefaultLocal;
import com.fenlarix.english.ui.mine.bean.FeedBackRequest;
import com.fenlarix.english.ui.mine.viewmodel.FeedBackViewModel;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import core.app.base.ui.util.DrawableBuilder;
import app.usercache.UserManager;
import app.analytics.PageTracker;
import app.analytics.PageTracker;

@Route(path = "/app/feedback")
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.recy)
    public RecyclerView mRecy;

    @BindView(R.id.inputView)
    public EditText mInputView;

    @BindView(R.id.limit)
    public TextView mLimit;

    @BindView(R.id.submit)
    public TextView mSubmit;

    /**
     * Created in initView, shown on submit, and dismissed only by the success or error observer.
     */
    public LoadingDialog loadingDialog;

    public FeedBackViewModel viewModel;

    public FeedBackAdapter feedBackAdapter;

    /**
     * Id of the tapped category. It is set only when the tapped row has view type 1 and keeps its
     * default of 0 until then.
     */
    public int selectedType;


    @Override
    public void initPage() {
        // Pairs with onPageEnd in onDestroy, so the tracker measures the page's whole lifetime.
        PageTracker.onPageStart("意见反馈页");
        PageTracker.trackView(findViewById(android.R.id.content));
        initView();
        // Reads viewModel.getDefaultFeedbackTypes(), so initViewModel has to have run already.
        setupRecycler();
    }

    @Override
    public void onDestroy() {
        PageTracker.onPageEnd("意见反馈页");
        super.onDestroy();
    }

    @Override
    public void initViewModel() {
        viewModel = createViewModel(FeedBackViewModel.class);
        bindViewModel(viewModel);
    }

    @OnClick({R.id.submit})
    public void onViewClicked() {
        // The dialog stays up until one of the two LiveData observers in bindListeners fires.
        loadingDialog.show();
        // Surrounding whitespace is trimmed before sending, while the counter below counts the
        // untrimmed text.
        String content = mInputView.getText().toString().trim();
        FeedBackRequest request = new FeedBackRequest(UserManager.getInstance().getUserId(), selectedType, content);
        viewModel.submitFeedback(request);
    }

    private void initView() {
        loadingDialog = LoadingDialog.newInstance();
        titleBar.setTitle(StringUtils.getString(R.string.feedback));
        titleBar.setLeftIcon(R.drawable.cp_mv_back_black);
        // The button's look follows its selected state, so setSelected switches it between the
        // active and inactive drawables.
        mSubmit.setBackground(DrawableBuilder.builder()
                .selectedDrawable(context, R.drawable.en_lo_icon_login_select)
                .unselectedDrawable(context, R.drawable.en_lo_icon_login_unselect)
                .build());
        // The button starts inactive for the empty input, and the text watcher turns it on once
        // non-blank text appears.
        mSubmit.setClickable(false);
        mSubmit.setSelected(false);
    }

    private void setupRecycler() {
        mRecy.setLayoutManager(new LinearLayoutManager(context));
        feedBackAdapter = new FeedBackAdapter(viewModel.getDefaultFeedbackTypes());
        mRecy.setAdapter(feedBackAdapter);
    }

    @Override
    public void bindListeners() {
        // The highlighted position always moves to the tapped row, but selectedType changes only
        // for view type 1 rows, which are cast to FeedBackDefaultLocal.
        feedBackAdapter.setOnItemClickListener((adapter, view, position) -> {
            feedBackAdapter.setSelectedPosition(position);
            if (feedBackAdapter.getItemViewType(position) == 1) {
                FeedBackDefaultLocal feedBackDefaultLocal = (FeedBackDefaultLocal) feedBackAdapter.getData().get(position);
                selectedType = feedBackDefaultLocal.getId();
            }

        });
        viewModel.getSuccessLiveData().observe(this, apiResult -> {
            loadingDialog.dismiss();
            ToastUtils.showShort(StringUtils.getString(R.string.feed_success));
            // Leaves the page through normal back navigation after the success toast.
            onBackPressed();
        });
        viewModel.getErrorLiveData().observe(this, apiResult -> {
            loadingDialog.dismiss();
            // Shows the response's message and leaves the page open, so the text is kept for
            // another try.
            ToastUtils.showShort(apiResult.getMessage());
        });

        mInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only text disables the button. Otherwise the raw length is
                // counted, so "  hi " enables the button and shows "5/1000".
                String content = mInputView.getText().toString();
                if (StringUtils.isTrimEmpty(content)) {
                    mSubmit.setClickable(false);
                    mSubmit.setSelected(false);
                    mLimit.setText("0/1000");
                    mLimit.setTextColor(ColorUtils.string2Int("#C1C7D0"));
                } else {
                    mSubmit.setClickable(true);
                    mSubmit.setSelected(true);
                    mLimit.setText(content.length() + "/1000");
                    // The counter turns red from 1000 characters up: 999 stays grey and 1000 turns
                    // red.
                    if (content.length() >= 1000) {
                        mLimit.setTextColor(ColorUtils.string2Int("#FF6767"));
                    } else {
                        mLimit.setTextColor(ColorUtils.string2Int("#C1C7D0"));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }
}
