/*
 * Connects ThResultActivity to its layout. The constructor finds each view by id, stores it in the
 * activity's fields, and routes clicks on the summary card and the share icon to UIClick. unbind
 * later clears those fields and detaches the listeners, and it may run only once per binding.
 */
package com.ellelor.business.device.th;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.view.th.ThUserSelectView;
import com.ihealthlabs.MyVitalsPro.R;

public class ThResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind, which also uses it to detect a second call.
   */
  public ThResultActivity target;

  /**
   * The click sources are kept so that unbind can remove their listeners.
   */
  public View viewIvRight;

  public View viewSummaryLayout;

  @UiThread
  public ThResultActivity_ViewBinding(final ThResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or has another type, so
    // layout mismatches surface here rather than later.
    target.editUserLayout = Utils.findRequiredViewAsType(source, R.id.edit_user_layout, "field 'editUserLayout'", ThUserSelectView.class);
    target.resultDate = Utils.findRequiredViewAsType(source, R.id.result_date, "field 'resultDate'", TextView.class);
    target.resultTime = Utils.findRequiredViewAsType(source, R.id.result_time, "field 'resultTime'", TextView.class);
    target.thUnit = Utils.findRequiredViewAsType(source, R.id.th_unit, "field 'thUnit'", TextView.class);
    target.thInfo = Utils.findRequiredViewAsType(source, R.id.th_info, "field 'thInfo'", TextView.class);
    // The summary card is both a field and a click target, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.summary_layout, "field 'summaryLayout' and method 'UIClick'");
    target.summaryLayout = Utils.castView(view, R.id.summary_layout, "field 'summaryLayout'", CardView.class);
    viewSummaryLayout = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding to
    // UIClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.UIClick(v);
      }
    });
    target.thDifferenceValue = Utils.findRequiredViewAsType(source, R.id.th_difference_value, "field 'thDifferenceValue'", TextView.class);
    target.ivThLevel = Utils.findRequiredViewAsType(source, R.id.iv_th_level, "field 'ivThLevel'", ImageView.class);
    target.thLevelTitle = Utils.findRequiredViewAsType(source, R.id.th_level_title, "field 'thLevelTitle'", TextView.class);
    target.thResultLayout = Utils.findRequiredViewAsType(source, R.id.th_result_layout, "field 'thResultLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'UIClick'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.UIClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ThResultActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUserLayout = null;
    target.resultDate = null;
    target.resultTime = null;
    target.thUnit = null;
    target.thInfo = null;
    target.summaryLayout = null;
    target.thDifferenceValue = null;
    target.ivThLevel = null;
    target.thLevelTitle = null;
    target.thResultLayout = null;

    // The listeners are removed so the views no longer reference the activity.
    viewSummaryLayout.setOnClickListener(null);
    viewSummaryLayout = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;

    super.unbind();
  }
}
