/*
 * Wraps LiveData so that each value set is delivered at most once. setValue raises the shared
 * pending flag, and the wrapping observer passes a change on only if it can flip that flag back to
 * false. Because there is one flag per instance, only the first observer to run receives each
 * value. A value redelivered on re-observe is dropped.
 */
package com.fenlarix.english.common.eventbus;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * EventBus
 * 每次设置的值只分发一次
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    public static final String TAG = "SingleLiveEvent";
    public final AtomicBoolean pending = new AtomicBoolean(false);

    public SingleLiveEvent() {
        super();
    }

    @MainThread
    public void clear() {
        // Goes through the overridden setValue, so observers receive null as a fresh one-time
        // event.
        setValue(null);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        hasActiveObservers();

        // 观察的值发生了变化
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // 使用 compareAndSet 保证相同数据不会重复接收
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // The flag must be raised before super.setValue, which dispatches synchronously on the
        // main thread; in the reverse order observers would see it false and drop the value.
        pending.set(true);
        super.setValue(t);
    }

}
