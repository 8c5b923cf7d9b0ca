/*
 * Connects TrendsFragment's three tab TextViews to the inflated view and attaches click handlers
 * that call selectTab with the matching fragment, tag and tab. The constructor fills the
 * fragment's fields and keeps each view so that unbind can detach its listener. unbind clears
 * everything once and then hands off to the base binding.
 */
package com.ellelor.business.common.trends;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseFragment_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class TrendsFragment_ViewBinding extends BaseFragment_ViewBinding {
  public TrendsFragment target;

  public View recentView;

  public View weekView;

  public View monthView;

  @UiThread
  public TrendsFragment_ViewBinding(TrendsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, using the description string
    // in its message.
    view = Utils.findRequiredView(source, R.id.tv_recent, "field 'mTvRecent' and method 'onTvRecentClicked'");
    target.mTvRecent = Utils.castView(view, R.id.tv_recent, "field 'mTvRecent'", TextView.class);
    recentView = view;
    // The debouncing listener ignores repeated clicks that arrive before the first one is handled,
    // so a quick double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target.recentFragment is read when the click happens, not when binding runs, so it picks
        // up the fragment that initView creates after binding.
        target.selectTab(target.recentFragment, "RecentFragment", target.mTvRecent);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'mTvWeek' and method 'onTvWeekClicked'");
    target.mTvWeek = Utils.castView(view, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTab(target.weekFragment, "WeekFragment", target.mTvWeek);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mTvMonth' and method 'onTvMonthClicked'");
    target.mTvMonth = Utils.castView(view, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTab(target.monthFragment, "MonthFragment", target.mTvMonth);
      }
    });
  }

  @Override
  public void unbind() {
    TrendsFragment target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRecent = null;
    target.mTvWeek = null;
    target.mTvMonth = null;

    // Removing the listeners drops the anonymous classes' references to the fragment held by the
    // views.
    recentView.setOnClickListener(null);
    recentView = null;
    weekView.setOnClickListener(null);
    weekView = null;
    monthView.setOnClickListener(null);
    monthView = null;

    super.unbind();
  }
}
