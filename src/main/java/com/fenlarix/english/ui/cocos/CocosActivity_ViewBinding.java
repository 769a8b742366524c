/*
 * Binds CocosActivity's view fields to views found under a source view, and clears them on unbind.
 * The one-argument constructor searches the activity's window decor view, while the two-argument
 * one searches any root it is given. Every lookup is required, so a missing id or a view of
 * another type throws at bind time. Both constructors are marked to run on the UI thread.
 */
package com.fenlarix.english.ui.cocos;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.english.common.ui.cell.TranslationCloudCell;
import com.fenlarix.english.login.R;
import com.fenlarix.english.ui.lesson.cell.AwardToolsCell;
import com.fenlarix.english.ui.lesson.cell.StarDynamicEffectOptimizedCell;

public class CocosActivity_ViewBinding implements Unbinder {
  public CocosActivity activity;

  @UiThread
  public CocosActivity_ViewBinding(CocosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CocosActivity_ViewBinding(CocosActivity activity, View source) {
    this.activity = activity;

    activity.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    activity.root = Utils.findRequiredViewAsType(source, com.fenlarix.english.pay.R.id.root, "field 'root'", LinearLayout.class);
    activity.iv_nav_back = Utils.findRequiredViewAsType(source, com.fenlarix.english.pay.R.id.iv_nav_back, "field 'iv_nav_back'", ImageView.class);
    activity.cloudCell = Utils.findRequiredViewAsType(source, com.fenlarix.english.pay.R.id.cloud_cell, "field 'cloudCell'", TranslationCloudCell.class);
    activity.dynamicEffectCell = Utils.findRequiredViewAsType(source, com.fenlarix.english.R.id.dynamic_effect, "field 'dynamicEffectCell'", StarDynamicEffectOptimizedCell.class);
    activity.awardToolsCell = Utils.findRequiredViewAsType(source, R.id.award_tools, "field 'awardToolsCell'", AwardToolsCell.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CocosActivity target = this.activity;
    // The activity reference is cleared right after this check, so a second unbind throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.container = null;
    target.root = null;
    target.iv_nav_back = null;
    target.cloudCell = null;
    target.dynamicEffectCell = null;
    target.awardToolsCell = null;
  }
}
