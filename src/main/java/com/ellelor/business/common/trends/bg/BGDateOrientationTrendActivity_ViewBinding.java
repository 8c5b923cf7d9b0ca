/*
 * Looks up the activity's trend chart by id when binding and clears that field on unbind; a second
 * unbind throws.
 */
package com.ellelor.business.common.trends.bg;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.view.trend.BGDateOrientationTrendView;
import com.ihealthlabs.MyVitalsPro.R;

public class BGDateOrientationTrendActivity_ViewBinding extends BaseActivity_ViewBinding {
  public BGDateOrientationTrendActivity target;

  @UiThread
  public BGDateOrientationTrendActivity_ViewBinding(BGDateOrientationTrendActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a BGDateOrientationTrendView.
    target.bgTrend = Utils.findRequiredViewAsType(source, R.id.bg_data_orientaion_trend, "field 'bgTrend'", BGDateOrientationTrendView.class);
  }

  @Override
  public void unbind() {
    BGDateOrientationTrendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgTrend = null;

    super.unbind();
  }
}
