/*
 * A Butter Knife binding that looks up the required RecyclerView in DeveloperActivity's view tree
 * and assigns it to the activity. unbind later clears it.
 */
package com.fenlarix.english.widget.developer.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.english.R;

public class DeveloperActivity_ViewBinding implements Unbinder {
    public DeveloperActivity target;

    @UiThread
    public DeveloperActivity_ViewBinding(DeveloperActivity target) {
        // With no source view given, the lookup runs from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeveloperActivity_ViewBinding(DeveloperActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeveloperActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
