/*
 * Its view-model getter scopes each model to the fragment, yet binds it to the host screen's
 * lifecycle. EventBus registration lasts as long as one view, from onViewCreated to onDestroyView,
 * so a view rebuilt from the back stack registers again. Setup and cleanup both hang on the view,
 * not on the fragment object.
 */
package com.fenlarix.component.mvvm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.trello.rxlifecycle4.LifecycleProvider;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The fragments' base: inflates getLayoutId (or getLayoutResId), binds ButterKnife, then runs view
 * models, views, data, listeners, observers and loadData, and registers on the EventBus when asked.
 * Its view models end their requests with the host screen.
 */
public abstract class BaseFragment extends Fragment {
    public Context mContext;
    public Context context;
    public Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both fields hold the same attached context, which is set before any view is made.
        mContext = context;
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When both ids are 0, the fragment returns no view, and Android then skips onViewCreated,
        // so none of the hooks below run.
        int layoutId = getLayoutId() != 0 ? getLayoutId() : getLayoutResId();
        return layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the inflated view, not an activity, so only this fragment's views are
        // looked up.
        unbinder = ButterKnife.bind(this, view);
        initViewModel();
        initViewModels();
        initView();
        initViews();
        initData();
        initListener();
        observeData();
        loadData();
        // Registers last, so a sticky event arrives only after the views, data and observers are
        // ready.
        if (isEventBusEnabled() || useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Registration may not have happened when both flags are false, hence the check before
        // unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    public void initViewModel() {
    }

    public void initViewModels() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void observeData() {
    }

    public void loadData() {
    }

    public boolean isEventBusEnabled() {
        return false;
    }

    public boolean useEventBus() {
        return false;
    }

    public <T extends ViewModel> T getViewModel(Class<T> cls) {
        // requireActivity throws when the fragment is not attached, so call this only between
        // onAttach and onDetach. Scoping to the fragment means it does not share instances with
        // its host.
        T viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(cls);
        registerViewModel(viewModel);
        return viewModel;
    }

    /** Binds the view model to the host screen's lifecycle. */
    public void registerViewModel(ViewModel viewModel) {
        // A host that is not a LifecycleProvider, such as a screen that does not extend
        // RxAppCompatActivity, leaves the model unbound. When bound, the model follows the
        // screen's lifecycle, not the fragment's.
        if (viewModel instanceof BaseViewModel && getActivity() instanceof LifecycleProvider) {
            ((BaseViewModel<?>) viewModel).bindLifecycle((LifecycleProvider) getActivity(), getActivity().getLifecycle());
        }
    }

    public void registerViewModels(ViewModel... viewModels) {
        for (ViewModel viewModel : viewModels) {
            registerViewModel(viewModel);
        }
    }

    public void bindViewModels(ViewModel... viewModels) {
        registerViewModels(viewModels);
    }
}
