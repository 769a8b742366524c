/*
 * Connects FeedBackActivity's four view fields to views in its layout and routes taps on the
 * submit view to onViewClicked. The one-argument constructor searches the window's decor view, and
 * the other constructor searches the given root. unbind clears the fields and the click listener
 * and can run only once.
 */
package com.fenlarix.english.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.english.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    public FeedBackActivity target;

    public View submitView;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent or the view has another type, and the
        // quoted description names the field in the message.
        target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
        target.mInputView = Utils.findRequiredViewAsType(source, R.id.inputView, "field 'mInputView'", EditText.class);
        target.mLimit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'mLimit'", TextView.class);
        // The submit view is looked up once and serves both as the field and as the click source.
        view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onViewClicked'");
        target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
        // Kept so that unbind can later detach the click listener from this exact view.
        submitView = view;
        // The debouncing listener ignores extra taps that follow quickly after one already
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        // A second call to unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecy = null;
        target.mInputView = null;
        target.mLimit = null;
        target.mSubmit = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
