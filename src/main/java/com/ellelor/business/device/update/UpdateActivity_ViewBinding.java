/*
 * Binds the progress text and the two progress bars of UpdateActivity by view id after the base
 * bindings, and clears fields on unbind. findRequiredViewAsType throws if a view is missing or has
 * the wrong type.
 */
package com.ellelor.business.device.update;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class UpdateActivity_ViewBinding extends BaseActivity_ViewBinding {
  public UpdateActivity target;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'mProgressText'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.load = Utils.findRequiredViewAsType(source, R.id.progress_load, "field 'load'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    UpdateActivity target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the activity.
    this.target = null;

    target.mProgressText = null;
    target.mProgressBar = null;

    super.unbind();
  }
}
