/*
 * Connects AboutFragment's four view fields to views found in the inflated layout, and clears them
 * again on unbind.
 */
package com.fenlarix.english.ui.about.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.english.login.R;
import com.fenlarix.english.ui.about.cell.AboutNavigationCell;

public class AboutFragment_ViewBinding implements Unbinder {
    public AboutFragment fragment;

    @UiThread
    public AboutFragment_ViewBinding(AboutFragment fragment, View source) {
        this.fragment = fragment;
        fragment.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        fragment.rv = Utils.findRequiredViewAsType(source, com.fenlarix.english.R.id.rv, "field 'rv'", RecyclerView.class);
        fragment.navigationCell = Utils.findRequiredViewAsType(source, com.fenlarix.english.R.id.cell_navigation, "field 'navigationCell'", AboutNavigationCell.class);
        fragment.image = Utils.findRequiredViewAsType(source, com.lihang.R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the first one sets this.fragment to null.
        AboutFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The fragment reference is dropped first and then each field, so neither this binding nor
        // the fragment keeps the views.
        this.fragment = null;
        fragment.container = null;
        fragment.rv = null;
        fragment.navigationCell = null;
        fragment.image = null;
    }
}
