/*
 * Binds the R.id.root LinearLayout into CocosLocalActivity.mRoot. With no source view it searches
 * the activity's decor view. unbind nulls both mRoot and target, so a second unbind throws
 * IllegalStateException.
 */
package com.fenlarix.english.ui.cocos;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.english.R;

public class CocosLocalActivity_ViewBinding implements Unbinder {
  public CocosLocalActivity target;

  @UiThread
  public CocosLocalActivity_ViewBinding(CocosLocalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CocosLocalActivity_ViewBinding(CocosLocalActivity target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.root view, or if that view is not a LinearLayout.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CocosLocalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
  }
}
