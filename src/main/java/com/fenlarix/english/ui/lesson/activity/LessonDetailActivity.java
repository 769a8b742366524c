/*
 * Shows one lesson's detail list: a header with the lesson's icon, name, title and time, followed
 * by the lesson's modules. initView reads the lesson from the intent and checks whether its files
 * are on disk. If they are, loadDetail asks the view model for the detail at once; otherwise
 * blurred placeholder rows are shown and a progress dialog calls loadDetail through its callback.
 * Results arrive in observeData, which swaps in the real adapter and header, and progress events
 * posted by NextReplayActivity make the list redraw.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.fenlarix.component.mvvm.BaseActivity;
import com.fenlarix.english.R;
import com.fenlarix.english.lib.event.LessonDetaiEventBean;
import com.fenlarix.english.ui.lesson.adapter.LessonDetaiBlurryAdapter;
import com.fenlarix.english.ui.lesson.adapter.LessonDetailAdapter;
import com.fenlarix.english.ui.lesson.bean.LessonDetailBean;
import com.fenlarix.english.common.lib.newhand.bean.LessonListBean;
import com.fenlarix.english.ui.lesson.viewmodel.LessonDetailViewModel;
import com.fenlarix.english.widget.dialog.CircleProgressDialog;

import app.usercache.UserManager;
import app.ui.loadstate.ResultConvertor;
import app.ui.loadstate.LoadController;
import app.ui.loadstate.ReloadListener;
import app.core.english.util.BackgroundUtils;
import app.analytics.PageTracker;
import app.network.model.ApiResponse;
import core.app.base.ui.util.DrawableBuilder;
import app.gift.ImageLoader;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import app.common2.CacheFileHelper;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Opened through ARouter at /app/lessondetail; the caller must also supply the lesson extra that
 * initView reads.
 */
@Route(path = "/app/lessondetail")
public class LessonDetailActivity extends BaseActivity {

    public LessonDetailViewModel viewModel;
    /**
     * Set by the first loadDetail call; both observers call showResult on it, so loadDetail must
     * run before any result is posted.
     */
    public LoadController pageHelper;

    @BindView(R.id.recy)
    public RecyclerView mRecy;

    /**
     * The real module list; when the lesson's files are missing, a placeholder adapter is shown
     * first and this one is attached only when a non-empty detail result arrives.
     */
    public LessonDetailAdapter adapter;
    /**
     * Parent folder of the lesson's own folder; initView looks for cachePath/lessonId to decide
     * whether the lesson is on disk, and the progress dialog receives it too.
     */
    public String cachePath;
    public LessonListBean lesson;

    // Creates the page state helper once, then requests the lesson detail.
    private void loadDetail() {
        // The ternary keeps an existing helper, so a reload that calls loadDetail again reuses the
        // same wrapper around mRecy instead of wrapping it a second time.
        pageHelper = ObjectUtils.isEmpty(pageHelper) ? LoadController.wrapDefaultWithConvertor(mRecy, new ReloadListener() {
            @Override
            public void onReloadDefault(View view) {
                // Loading state is shown before the request repeats; showResult in observeData
                // replaces it.
                pageHelper.showLoading();
                loadDetail();
            }

            @Override
            public void onEmptyButtonReload(View view) {
            }
        }, new ResultConvertor<>()) : pageHelper;

        // The response arrives through getLessonDetailData or getErrorData, both observed in
        // observeData.
        Map<String, Object> map = new HashMap<>();
        map.put("lessonId", lesson.getLessonId());
        map.put("userId", UserManager.getInstance().getUserId());
        viewModel.requestLessonDetail(map);
    }


    private void initView() {
        // The lesson is read from the intent extra "lessdetail", the key its opener uses.
        lesson = (LessonListBean) getIntent().getSerializableExtra("lessdetail");
        if (lesson == null) {
            // Without a lesson the page goes back and the lines below do not run.
            onBackPressed();
            return;
        }
        // Each lesson has its own cache folder, named after the lesson id, where its modules read
        // it (CacheFileHelper.getLessonDir).
        cachePath = new File(CacheFileHelper.getLessonDir(lesson.getLessonId())).getParent();
        // Tracking label is a fixed prefix plus the lesson id; onDestroy ends it with the same
        // label, so both must change together.
        PageTracker.onPageStart("课程详情页-" + lesson.getLessonId());
        mRecy.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; rows are added only by the detail observer.
        adapter = new LessonDetailAdapter(R.layout.item_lesson_detail, new ArrayList<>());
        // The detail list is loaded only when the lesson files are already on disk.
        if (FileUtils.isFileExists(new File(cachePath, String.valueOf(lesson.getLessonId())))) {
            loadDetail();
            mRecy.setAdapter(adapter);
            addHeaderView(adapter);
        } else {
            // This local adapter shadows the field, which stays detached until the observer
            // attaches it, so the placeholder rows go away only on a non-empty result.
            BaseQuickAdapter<Object, BaseViewHolder> adapter = new LessonDetaiBlurryAdapter(new ArrayList<>());
            mRecy.setAdapter(adapter);
            addHeaderView(adapter);
            adapter.addData(viewModel.createPlaceholderList());
            // The dialog gets the lesson and cachePath; when it invokes its callback, loadDetail
            // runs on the UI thread 500 ms later.
            showDownLoadDialog();
        }
    }

    private void showDownLoadDialog() {
        // Touching outside cannot close the dialog, but back can; no dimmed background is drawn.
        new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .hasShadowBg(false)
                .asCustom(new CircleProgressDialog(this, lesson, cachePath, () -> ThreadUtils.runOnUiThreadDelayed(() -> loadDetail(), 500L)))
                .show();
    }

    /**
     * Headers are cleared first because this runs from initView and again on every detail result;
     * without it each result would stack one more header.
     */
    private void addHeaderView(BaseQuickAdapter adapter) {
        adapter.removeAllHeaderView();
        View headView = View.inflate(mContext, R.layout.item_lessondetail_headview, null);
        ImageView mImageView = headView.findViewById(R.id.head_image);
        TextView mTime = headView.findViewById(R.id.time);
        TextView mPbName = headView.findViewById(R.id.lesson_name);
        TextView mUnitJie = headView.findViewById(R.id.unit);

        mTime.setText(lesson.getRealLessonTimeStr());
        mPbName.setText(lesson.getLessonName());
        mUnitJie.setText(lesson.getTitle());

        // Corner radius of 16 dp is converted to pixels for the current screen; the placeholder
        // drawable shows until the icon loads.
        ImageLoader.loadRoundImage(mContext, lesson.getLessonIcon(), mImageView, AutoSizeUtils.dp2px(mContext, 16f), R.drawable.en_co_shape_image_placeholder);
        // Rounded 12 dp pill behind the time; #1A8587DE is ARGB, so alpha 0x1A is 26 of 255, about
        // 10 % opacity.
        mTime.setBackground(DrawableBuilder
                .shape()
                .cornerRadius(AutoSizeUtils.dp2px(mContext, 12f))
                .solidColor(Color.parseColor("#1A8587DE"))
                .build());
        adapter.addHeaderView(headView);
    }

    /**
     * Posted by NextReplayActivity after it changes a module's isOk; redrawing rebinds every row
     * from the adapter's current data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonDetailEvent(LessonDetaiEventBean bean) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isEventBusEnabled() {
        // Opts this page into EventBus, which onLessonDetailEvent depends on.
        return true;
    }

    @Override
    public void initData() {
        initView();
    }

    @Override
    public void onDestroy() {
        // lesson is null when initView backed out, and then no page start was recorded.
        if (lesson != null) {
            PageTracker.onPageEnd("课程详情页-" + lesson.getLessonId());
        }
        // Drops the in-memory copy the detail observer stores under this key.
        CacheMemoryStaticUtils.remove("LessonDetailBean");
        super.onDestroy();
    }

    @Override
    public void observeData() {
        viewModel.getLessonDetailData().observe(this, result -> {
            pageHelper.showResult(result);
            // Null data or an empty module list keeps whatever rows are showing, such as the
            // placeholders.
            if (result.getData() == null || result.getData().getModelList().size() == 0) {
                return;
            }
            CacheMemoryStaticUtils.put("LessonDetailBean", result.getData());
            // Rows are replaced rather than appended, so a reload does not duplicate modules;
            // setting the adapter again swaps out the placeholder adapter, and the header is
            // rebuilt on it.
            adapter.getData().clear();
            adapter.addData(result.getData().getModelList());
            mRecy.setAdapter(adapter);
            addHeaderView(adapter);
        });
        viewModel.getErrorData().observe(this, new Observer<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse result) {
                pageHelper.showResult(result);
                ToastUtils.showShort(result.getMessage());
            }
        });
        // A module with isOk 0 only shows the lesson_detail toast; any other value opens it by
        // file type and list position.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            LessonDetailBean.LessonInfoListBean bean = (LessonDetailBean.LessonInfoListBean) adapter.getData().get(position);
            if (bean.getIsOk() == 0) {
                ToastUtils.showShort(R.string.lesson_detail);
                return;
            }
            BackgroundUtils.openLesson(mContext, bean.getFileType(), position);
        });
    }

    @Override
    public void initViewModel() {
        // Scoped to this activity and registered with the base class; observeData reads its two
        // LiveData.
        viewModel = ViewModelProviders.of(this).get(LessonDetailViewModel.class);
        registerViewModel(viewModel);
    }

    @Override
    public void setStatusBar() {
        // Transparent status bar with light-mode, meaning dark, icons.
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lesson_detail;
    }


}
