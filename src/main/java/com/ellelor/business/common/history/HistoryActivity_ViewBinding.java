/*
 * Binds HistoryActivity's views with ButterKnife: the constructor finds each required view by id,
 * stores it in the activity's field and sends clicks on six views to UIClick. The views that got
 * listeners are kept here so unbind can detach them. unbind clears the activity's fields and this
 * object's references, and may run only once.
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
import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class HistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * cleared.
     */
    public HistoryActivity target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    public View inputBtnView;

    public View selectAllView;

    public View deleteIconView;

    public View shareView;

    public View deleteButtonView;

    public View backView;

    @UiThread
    public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
        // One lookup serves both the field and the click binding, so castView checks the type of
        // the view already found.
        view = Utils.findRequiredView(source, R.id.manual_input_floating_action, "field 'inputBtn' and method 'UIClick'");
        target.inputBtn = Utils.castView(view, R.id.manual_input_floating_action, "field 'inputBtn'", FloatingActionButton.class);
        inputBtnView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so rapid taps reach UIClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.UIClick(clickedView);
            }
        });
        target.historyEditLayout = Utils.findRequiredViewAsType(source, R.id.layout_history_edit, "field 'historyEditLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_history_all, "field 'selectAllTv' and method 'UIClick'");
        target.selectAllTv = Utils.castView(view, R.id.tv_history_all, "field 'selectAllTv'", TextView.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.UIClick(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'UIClick'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        deleteIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.UIClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'UIClick'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.UIClick(clickedView);
            }
        });
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.history_title_bar, "field 'titleBarLayout'", RelativeLayout.class);
        // The delete and back views have no field in the activity and are stored only for their
        // click listeners.
        view = Utils.findRequiredView(source, R.id.tv_history_delete, "method 'UIClick'");
        deleteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.UIClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_history_back, "method 'UIClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.UIClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        HistoryActivity target = this.target;
        // A second unbind throws instead of clearing twice, because target has already been set to
        // null.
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

        // Removing each listener ends the view's reference to the activity through the anonymous
        // listener.
        inputBtnView.setOnClickListener(null);
        inputBtnView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        deleteIconView.setOnClickListener(null);
        deleteIconView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;
        backView.setOnClickListener(null);
        backView = null;

        // The base class unbinds its own bindings last.
        super.unbind();
    }
}
