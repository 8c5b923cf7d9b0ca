/*
 * Binds HistoryFragment's view fields to views found by id under the given root and routes clicks
 * on seven of them to UIClick through debouncing listeners. unbind reverses this: it clears the
 * stored target, nulls the fragment's fields, detaches each click listener and drops the held
 * views, then lets the base binding finish.
 */
package com.ellelor.business.common.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ellelor.base.BaseFragment_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class HistoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  public HistoryFragment target;

  /**
   * Views with click listeners are kept here so unbind can detach them; views bound only to fields
   * need no reference.
   */
  public View inputBtnView;
  public View selectAllView;
  public View titleView;
  public View deleteView;
  public View shareView;
  public View trendsView;
  public View deleteSelectedView;

  /**
   * findRequiredView fails when the id is absent from the layout and castView fails on a wrong
   * view type; the quoted strings name the field or method in that error.
   * DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
   * runs UIClick once.
   */
  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.manual_input_floating_action, "field 'inputBtn' and method 'UIClick'");
    target.inputBtn = Utils.castView(view, R.id.manual_input_floating_action, "field 'inputBtn'", FloatingActionButton.class);
    inputBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UIClick(p0);
      }
    });
    target.historyEditLayout = Utils.findRequiredViewAsType(source, R.id.layout_history_edit, "field 'historyEditLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_history_all, "field 'selectAllTv' and method 'UIClick'");
    target.selectAllTv = Utils.castView(view, R.id.tv_history_all, "field 'selectAllTv'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UIClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'UIClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UIClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'UIClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UIClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'UIClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UIClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_trends, "field 'ivTrends' and method 'UIClick'");
    target.ivTrends = Utils.castView(view, R.id.iv_trends, "field 'ivTrends'", ImageView.class);
    trendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UIClick(p0);
      }
    });
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.history_title_bar, "field 'titleBarLayout'", RelativeLayout.class);
    // This view has a click binding but no field, so it is held only for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_history_delete, "method 'UIClick'");
    deleteSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.UIClick(p0);
      }
    });
  }

  /**
   * Nulling target first makes a second call fail fast with IllegalStateException; the base class
   * unbinds last.
   */
  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRefresh = null;
    target.recyclerView = null;
    target.inputBtn = null;
    target.historyEditLayout = null;
    target.selectAllTv = null;
    target.tvTitle = null;
    target.ivDelete = null;
    target.ivShare = null;
    target.ivTrends = null;
    target.titleBarLayout = null;

    inputBtnView.setOnClickListener(null);
    inputBtnView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    trendsView.setOnClickListener(null);
    trendsView = null;
    deleteSelectedView.setOnClickListener(null);
    deleteSelectedView = null;

    super.unbind();
  }
}
