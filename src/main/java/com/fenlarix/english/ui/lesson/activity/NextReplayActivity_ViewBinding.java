/*
 * Binds NextReplayActivity's image and both buttons and routes clicks on replay and next to
 * onViewClicked through debouncing listeners. The button views are also kept in replayView and
 * nextView so unbind can detach the listeners, which capture the activity.
 */
package com.fenlarix.english.ui.lesson.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.english.R;

public class NextReplayActivity_ViewBinding implements Unbinder {
    public NextReplayActivity activity;

    public View replayView;
    public View nextView;

    @UiThread
    public NextReplayActivity_ViewBinding(NextReplayActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public NextReplayActivity_ViewBinding(final NextReplayActivity activity, View source) {
        this.activity = activity;

        activity.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.replay, "field 'mReplay' and method 'onViewClicked'");
        activity.mReplay = Utils.castView(view, R.id.replay, "field 'mReplay'", TextView.class);
        replayView = view;
        // The debouncing listener ignores further clicks until the main thread runs its next
        // posted task, so a quick double tap calls onViewClicked once and opens one module.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
        activity.mNext = Utils.castView(view, R.id.next, "field 'mNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        NextReplayActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mImage = null;
        target.mReplay = null;
        target.mNext = null;

        // Removing the listeners releases the activity they capture.
        replayView.setOnClickListener(null);
        replayView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
