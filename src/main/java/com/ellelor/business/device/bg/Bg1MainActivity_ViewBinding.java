/*
 * Connects the toolbar's right icon (iv_right) to Bg1MainActivity.startDetails through a
 * debouncing click listener, and releases that link on unbind.
 */
package com.ellelor.business.device.bg;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class Bg1MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  public Bg1MainActivity target;

  public View startDetailsView;

  @UiThread
  public Bg1MainActivity_ViewBinding(final Bg1MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the source view has no iv_right.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'startDetails'");
    startDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startDetails();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops the view from holding a reference to the activity.
    startDetailsView.setOnClickListener(null);
    startDetailsView = null;

    super.unbind();
  }
}
