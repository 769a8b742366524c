/*
 * A Butter Knife binding that finds six required buttons in CocosTest's view tree and routes each
 * click to CocosTest.onViewClicked. It keeps each view in a field so unbind can detach the
 * listeners and drop the references.
 */
package com.fenlarix.english.widget.developer.dev;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.english.R;

public class CocosTest_ViewBinding implements Unbinder {
    public CocosTest target;

    /**
     * One field per bound button; unbind reads each one to remove its listener.
     */
    public View view2131362727;
    public View view2131362728;
    public View view2131362736;
    public View view2131362722;
    public View view2131362718;
    public View view2131362696;

    @UiThread
    public CocosTest_ViewBinding(CocosTest target) {
        // With no source view given, the lookup runs from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CocosTest_ViewBinding(final CocosTest target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, so a missing button fails
        // at bind time.
        view = Utils.findRequiredView(source, R.id.tv_start_record, "method 'onViewClicked'");
        view2131362727 = view;
        // The debouncing listener filters rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same method, which tells the buttons apart by view
                // id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_stop_record, "method 'onViewClicked'");
        view2131362728 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_voice_evaluation, "method 'onViewClicked'");
        view2131362736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_play_record, "method 'onViewClicked'");
        view2131362722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open_url_cocos, "method 'onViewClicked'");
        view2131362718 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_download_url_cocos, "method 'onViewClicked'");
        view2131362696 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removes each listener before dropping the reference, so no button keeps a path back to
        // the activity.
        view2131362727.setOnClickListener(null);
        view2131362727 = null;
        view2131362728.setOnClickListener(null);
        view2131362728 = null;
        view2131362736.setOnClickListener(null);
        view2131362736 = null;
        view2131362722.setOnClickListener(null);
        view2131362722 = null;
        view2131362718.setOnClickListener(null);
        view2131362718 = null;
        view2131362696.setOnClickListener(null);
        view2131362696 = null;
    }
}
