/*
 * The six source fields always hold the same object, chosen once in the constructor. Binding is
 * done only by BaseActivity and BaseFragment, through the package-private bindLifecycle.
 * Subclasses override the empty lifecycle methods to react to the screen's events.
 */
package com.fenlarix.component.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.trello.rxlifecycle4.LifecycleProvider;

import java.lang.ref.WeakReference;

/**
 * A screen's view model with its data source M (the Retrofit client, made by whichever factory the
 * subclass overrides: createModel, createRepository or initHttpClient; the subclasses read it under
 * several names). Bound to its screen, it hands out the screen's RxLifecycle provider, so requests
 * end with the screen, and it follows the screen's lifecycle.
 */
public abstract class BaseViewModel<M> extends AndroidViewModel implements LifecycleObserver {
    public M model;
    public M repository;
    public M mRepository;
    public M apiClient;
    public M httpClient;
    public M provider;
    /**
     * A weak reference, so that a model that outlives its screen does not hold it. It starts
     * empty, so get() returns null until the model is bound.
     */
    public WeakReference<LifecycleProvider> lifecycleProvider = new WeakReference<>(null);

    public BaseViewModel(@NonNull Application application) {
        super(application);
        // The first non-null factory wins: if createModel returns null and createRepository
        // returns X, all six fields hold X, and if all three return null, all six are null. The
        // factories run before the subclass's own constructor and field initializers, so they must
        // not read the subclass's fields.
        M source = createModel();
        if (source == null) source = createRepository();
        if (source == null) source = initHttpClient();
        model = repository = mRepository = apiClient = httpClient = provider = source;
    }

    public M createModel() {
        return null;
    }

    public M createRepository() {
        return null;
    }

    public M initHttpClient() {
        return null;
    }

    void bindLifecycle(LifecycleProvider provider, Lifecycle lifecycle) {
        // Identity check: binding the same provider again adds no second observer. A new screen
        // after a rotation replaces the reference and adds the observer to its lifecycle.
        if (lifecycleProvider.get() != provider) {
            lifecycleProvider = new WeakReference<>(provider);
            // A lifecycle already past CREATED or STARTED delivers those events to the new
            // observer at once.
            lifecycle.addObserver(this);
        }
    }

    public WeakReference<LifecycleProvider> getLifecycleProvider() {
        return lifecycleProvider;
    }

    public WeakReference<LifecycleProvider> getLifecycleReference() {
        return lifecycleProvider;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }
}
