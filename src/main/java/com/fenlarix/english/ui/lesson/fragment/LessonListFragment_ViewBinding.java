/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout from a given root view;
 * Utils.findRequiredViewAsType fails at bind time if either view is missing or of another type.
 * unbind nulls both fields and clears target, so a second call throws IllegalStateException.
 */
package com.fenlarix.english.ui.lesson.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.english.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LessonListFragment_ViewBinding implements Unbinder {
    public LessonListFragment target;

    @UiThread
    public LessonListFragment_ViewBinding(LessonListFragment target, View source) {
        this.target = target;

        target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LessonListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecy = null;
        target.mRefreshLayout = null;
    }
}
