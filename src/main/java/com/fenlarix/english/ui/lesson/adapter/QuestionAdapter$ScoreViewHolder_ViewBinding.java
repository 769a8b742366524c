/*
 * Fills the four view fields of a score page holder from a source view and clears them again on
 * unbind. The constructor looks up each view by id and expected type, and throws if any is missing
 * or has the wrong type. unbind clears the stored target before nulling the fields.
 */
package com.fenlarix.english.ui.lesson.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlarix.english.R;

public class QuestionAdapter$ScoreViewHolder_ViewBinding implements Unbinder {
  public QuestionAdapter.ScoreViewHolder target;

  @UiThread
  public QuestionAdapter$ScoreViewHolder_ViewBinding(QuestionAdapter.ScoreViewHolder target,
      View source) {
    this.target = target;

    target.mPosition = Utils.findRequiredViewAsType(source, R.id.position, "field 'mPosition'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'mEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAdapter.ScoreViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPosition = null;
    target.mTitle = null;
    target.mRecy = null;
    target.mEt = null;
  }
}
