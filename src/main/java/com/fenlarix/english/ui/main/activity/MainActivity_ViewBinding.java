/*
 * Binds MainActivity's CommonViewPager (R.id.vp) and MagicIndicator (R.id.tablayout);
 * Utils.findRequiredViewAsType fails at bind time if either is missing or of another type. unbind
 * nulls both fields and target, so calling it twice throws IllegalStateException.
 */
package com.fenlarix.english.ui.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.english.R;
import com.fenlarix.english.common.widget.view.CommonViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivity_ViewBinding implements Unbinder {

    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity) {
        // The single-argument form searches the window's whole decor view, so the activity's
        // content must be set before binding.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View sourceView) {
        this.target = target;

        target.mVp = Utils.findRequiredViewAsType(sourceView, R.id.vp, "field 'mVp'", CommonViewPager.class);
        target.mTablayout = Utils.findRequiredViewAsType(sourceView, R.id.tablayout, "field 'mTablayout'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVp = null;
        target.mTablayout = null;
    }
}
