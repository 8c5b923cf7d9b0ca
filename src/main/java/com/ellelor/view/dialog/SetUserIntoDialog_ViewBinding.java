/*
 * Butter Knife view binding for SetUserIntoDialog. The constructor looks up each @BindView id in
 * the inflated layout and assigns the view to the dialog's public fields.
 * Utils.findRequiredViewAsType fails fast if an id is missing or the view has the wrong type.
 * unbind clears those fields so the views are not kept past the dialog's view lifetime. A second
 * unbind throws.
 */
package com.ellelor.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ihealthlabs.MyVitalsPro.R;

public class SetUserIntoDialog_ViewBinding implements Unbinder {
  public SetUserIntoDialog target;

  @UiThread
  public SetUserIntoDialog_ViewBinding(SetUserIntoDialog target, View source) {
    this.target = target;

    // The field names in these strings appear only in the error message thrown for a missing or
    // mistyped view.
    target.height = Utils.findRequiredViewAsType(source, R.id.ed_height, "field 'height'", EditText.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.ed_weight, "field 'weight'", EditText.class);
    target.weightUnit = Utils.findRequiredViewAsType(source, R.id.tv_weight_unit, "field 'weightUnit'", TextView.class);
    target.heightUnit = Utils.findRequiredViewAsType(source, R.id.tv_height_unit, "field 'heightUnit'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'left'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUserIntoDialog target = this.target;
    // target is nulled below, so a repeated unbind is caught here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.height = null;
    target.weight = null;
    target.weightUnit = null;
    target.heightUnit = null;
    target.left = null;
    target.right = null;
  }
}
