/*
 * Binds RecentFragment's recycler view and no-data text by id after the base binding runs. unbind
 * releases them before the base unbinds. A second unbind throws, because target is already null by
 * then.
 */
package com.ellelor.business.common.trends.recent;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ellelor.base.BaseFragment_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class RecentFragment_ViewBinding extends BaseFragment_ViewBinding {
  public RecentFragment target;

  @UiThread
  public RecentFragment_ViewBinding(RecentFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_trend_recent, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are nulled, so a repeated unbind hits the check above instead of
    // running twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mNoData = null;

    super.unbind();
  }
}
