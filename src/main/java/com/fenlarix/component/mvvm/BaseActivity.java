/*
 * Most members come in alias pairs or groups, so that subclasses written in different styles all
 * fit: context and screen fields, hook names that run one after another, flags that each turn on
 * EventBus, and view-model getters that all go through getViewModel. Everything a subclass does is
 * optional, because every hook has an empty or default body. The only cleanup the base does itself
 * is in onDestroy: it unregisters from the EventBus and unbinds ButterKnife.
 */
package com.fenlarix.component.mvvm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.BarUtils;
import com.fenlarix.base.util.R;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import app.ui.shape.TitleBarHolder;
import butterknife.ButterKnife;
import com.alibaba.android.arouter.launcher.ARouter;
import butterknife.Unbinder;

/**
 * The screens' base. onCreate sets the layout (getLayoutId, or getLayoutResId in the Kotlin
 * screens), binds ButterKnife, then runs the hooks in this order: window and status bar, title bar,
 * presenter and view models, views, data, listeners, observers; once laid out, it registers the
 * screen on the EventBus when it asks to. Its view models are bound to its lifecycle (RxLifecycle's
 * provider).
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * activity and mActivity, and likewise mContext and context, or titleBar and mTitleBar, are
     * always assigned together, so each pair holds the same object.
     */
    public Activity activity;
    public Activity mActivity;
    public Context mContext;
    public Context context;
    public TitleBarHolder titleBar;
    public TitleBarHolder mTitleBar;
    /**
     * Stays null when no layout was set, because ButterKnife is then never bound.
     */
    public Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are set before any hook runs, so every hook can use them.
        activity = mActivity = this;
        mContext = context = this;
        // ARouter fills the screen's routed fields from the intent before any hook can read them.
        ARouter.getInstance().inject(this);
        // Runs before setContentView because Android accepts window features only before the
        // content is set.
        initWindow();
        // A nonzero getLayoutId wins. When both return 0, no content view is set and ButterKnife
        // is not bound.
        int layoutId = getLayoutId() != 0 ? getLayoutId() : getLayoutResId();
        if (layoutId != 0) {
            setContentView(layoutId);
            // Binding must follow setContentView, since ButterKnife looks the views up in the
            // layout that was just set.
            unbinder = ButterKnife.bind(this);
        }
        // Five status-bar hooks run in a row. Only statusBarSetting has a body of its own, and the
        // others are empty unless overridden.
        initStatusBar();
        statusBarSetting();
        setStatusBar();
        setupStatusBar();
        updateStatusBar();
        // Comes after the layout is set, since it searches that layout for the title bar.
        initTitleBar();
        // The presenter and view models exist before the view, data and listener hooks that use
        // them.
        initPresenter();
        initViewModel();
        initViewModels();
        initView2();
        initPage();
        initData();
        initListener();
        initListeners();
        addListeners();
        bindListeners();
        initObserver();
        observeData();
    }

    /**
     * Registers after the first layout, when a pager has made its fragments' views, so that a
     * sticky event finds them.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Any one of the three flags turns registration on.
        if (isEventBusEnabled() || useEventBus() || registEventBus()) {
            getWindow().getDecorView().post(() -> {
                // isDestroyed covers a screen that closes before the posted task runs.
                // isRegistered covers onStart running again each time the screen returns, since
                // EventBus refuses a second register of the same object.
                if (!isDestroyed() && !EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Runs first, while events still arrive and the bound views are still set.
        releaseResources();
        // Registration may never have happened (every flag off, or the screen destroyed before the
        // post ran), so it is checked before unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    public void initWindow() {
    }

    public void initStatusBar() {
    }

    /** Light status bar over the screen's own background. */
    public void statusBarSetting() {
        // Light mode gives the status bar dark icons.
        BarUtils.setStatusBarLightMode(this, true);
        if (isImmersive()) {
            // Made transparent only for immersive screens, whose layout then draws under the bar.
            BarUtils.transparentStatusBar(this);
        }
    }

    public void setStatusBar() {
    }

    public void setupStatusBar() {
    }

    public void updateStatusBar() {
    }

    /** The layout's title bar (rl_title_bar), when it has one. */
    public void initTitleBar() {
        // Without rl_title_bar in the layout, titleBar and mTitleBar stay null.
        if (findViewById(R.id.rl_title_bar) != null) {
            titleBar = mTitleBar = new TitleBarHolder(this);
        }
    }

    public void initPresenter() {
    }

    public void initViewModel() {
    }

    protected void initViewModels() {
    }

    public void initView2() {
    }

    public void initPage() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void addListeners() {
    }

    public void bindListeners() {
    }

    public void initObserver() {
    }

    public void observeData() {
    }

    public void releaseResources() {
    }

    public void onSpeakingReady() {
    }

    public boolean isEventBusEnabled() {
        return false;
    }

    public boolean useEventBus() {
        return false;
    }

    public boolean registEventBus() {
        return false;
    }

    public boolean isImmersive() {
        return false;
    }

    public boolean isSwipeEnabled() {
        return false;
    }

    /** The screen's view model of that class, bound to this screen's lifecycle. */
    public <T extends ViewModel> T getViewModel(Class<T> cls) {
        // The provider is scoped to this screen, so a second call with the same class returns the
        // same instance, which also survives a rotation. The Android factory builds classes with
        // an Application constructor, as BaseViewModel's is.
        T viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(cls);
        bindViewModel(viewModel);
        return viewModel;
    }

    public <T extends ViewModel> T createViewModel(Class<T> cls) {
        return getViewModel(cls);
    }

    public <T extends ViewModel> T obtainViewModel(Class<T> cls) {
        return getViewModel(cls);
    }

    public <T extends ViewModel> T getViewModel2(Class<T> cls) {
        return getViewModel(cls);
    }

    public void bindViewModel(ViewModel viewModel) {
        // Other ViewModel types pass through without a lifecycle binding.
        if (viewModel instanceof BaseViewModel) {
            ((BaseViewModel<?>) viewModel).bindLifecycle(this, getLifecycle());
        }
    }

    public void registerViewModel(ViewModel viewModel) {
        bindViewModel(viewModel);
    }

    public void addViewModel(ViewModel viewModel) {
        bindViewModel(viewModel);
    }

    /**
     * An empty call binds nothing.
     */
    public void bindViewModels(ViewModel... viewModels) {
        for (ViewModel viewModel : viewModels) {
            bindViewModel(viewModel);
        }
    }

    public void registerViewModels(ViewModel... viewModels) {
        bindViewModels(viewModels);
    }

    public void addViewModels(ViewModel... viewModels) {
        bindViewModels(viewModels);
    }
}
