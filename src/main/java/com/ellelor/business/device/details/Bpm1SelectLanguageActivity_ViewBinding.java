/*
 * Binds the language RecyclerView into the language-selection activity after the base activity
 * bindings. On unbind it nulls that field and then runs the base unbind.
 */
package com.ellelor.business.device.details;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class Bpm1SelectLanguageActivity_ViewBinding extends BaseActivity_ViewBinding {
  public Bpm1SelectLanguageActivity target;

  @UiThread
  public Bpm1SelectLanguageActivity_ViewBinding(Bpm1SelectLanguageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no rv_language or if that view is not a RecyclerView.
    target.rvLanguage = Utils.findRequiredViewAsType(source, R.id.rv_language, "field 'rvLanguage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Bpm1SelectLanguageActivity target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLanguage = null;

    super.unbind();
  }
}
