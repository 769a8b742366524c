/*
 * Binds LessonDetailActivity.mRecy to the view with id recy, searched in the window's decor view
 * unless another root is passed, and nulls it in unbind. findRequiredViewAsType throws if the view
 * is missing or of another type, and unbind throws when called a second time.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.english.R;

public class LessonDetailActivity_ViewBinding implements Unbinder {
    public LessonDetailActivity activity;

    @UiThread
    public LessonDetailActivity_ViewBinding(LessonDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public LessonDetailActivity_ViewBinding(LessonDetailActivity activity, View source) {
        this.activity = activity;

        activity.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        LessonDetailActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mRecy = null;

    }
}
