/*
 * Binds the summary screen's list, user label and two arrow images from the inflated layout into
 * the activity's fields, and sends clicks on both arrows to the activity's UIClick handler. The
 * constructor runs after the base binding, and unbind reverses every step. unbind works once: the
 * second call finds target null and throws.
 */
package com.ellelor.business.device.th;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class ThSummaryActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ThSummaryActivity target;

  /**
   * Holds the left arrow so unbind can detach its click listener after the activity's own fields
   * are nulled.
   */
  public View arrowLeftView;

  public View arrowRightView;

  @UiThread
  public ThSummaryActivity_ViewBinding(final ThSummaryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.thDataRv = Utils.findRequiredViewAsType(source, R.id.th_data_rv, "field 'thDataRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.th_user_arrow_left, "field 'thUserArrowLeft' and method 'UIClick'");
    target.thUserArrowLeft = Utils.castView(view, R.id.th_user_arrow_left, "field 'thUserArrowLeft'", ImageView.class);
    arrowLeftView = view;
    // Passes the clicked view through, so one UIClick method serves both arrows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.UIClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.th_user_arrow_right, "field 'thUserArrowRight' and method 'UIClick'");
    target.thUserArrowRight = Utils.castView(view, R.id.th_user_arrow_right, "field 'thUserArrowRight'", ImageView.class);
    arrowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.UIClick(clicked);
      }
    });
    target.thUserTv = Utils.findRequiredViewAsType(source, R.id.th_user_tv, "field 'thUserTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ThSummaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind reaches the exception above and does not
    // clear the fields twice.
    this.target = null;

    target.thDataRv = null;
    target.thUserArrowLeft = null;
    target.thUserArrowRight = null;
    target.thUserTv = null;

    arrowLeftView.setOnClickListener(null);
    arrowLeftView = null;
    arrowRightView.setOnClickListener(null);
    arrowRightView = null;

    // The base bindings are released last, after this subclass has cleared its own.
    super.unbind();
  }
}
