/*
 * Wires the views and click handlers of an HS measurement fragment. The constructor finds each
 * required child of the inflated root, stores it into the fragment's fields, and attaches
 * debouncing click listeners. unbind undoes every one of those assignments. Views that carry
 * listeners are also kept in this object's own fields, so unbind can still reach them after the
 * fragment's fields are cleared. Construction runs first on the UI thread, and unbind may succeed
 * only once per instance.
 */
package com.ellelor.business.device.hs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseFragment_ViewBinding;
import com.ellelor.view.CustomLoadingView;
import com.ihealthlabs.MyVitalsPro.R;

public class HsMeasureFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set to null by unbind, and that null is what the double-unbind guard checks.
     */
    public HsMeasureFragment measureFragment;
    public View offlineView;
    public View historyButton;
    public View titleLeftView;

    @UiThread
    public HsMeasureFragment_ViewBinding(HsMeasureFragment measureFragment, View view) {
        super(measureFragment, view);
        this.measureFragment = measureFragment;
        measureFragment.loadingView = Utils.findRequiredViewAsType(view, R.id.cus_loading, "field 'loadingView'", CustomLoadingView.class);
        measureFragment.unit = Utils.findRequiredViewAsType(view, R.id.tv_measure_unit, "field 'unit'", TextView.class);
        measureFragment.value = Utils.findRequiredViewAsType(view, R.id.tv_measure_value, "field 'value'", TextView.class);
        measureFragment.measure = Utils.findRequiredViewAsType(view, R.id.cl_measure, "field 'measure'", ConstraintLayout.class);
        measureFragment.connect = Utils.findRequiredViewAsType(view, R.id.rl_connect, "field 'connect'", RelativeLayout.class);
        // The description text names both the field and the method, so a missing rl_update_offline
        // id is reported against both.
        View viewSource = Utils.findRequiredView(view, R.id.rl_update_offline, "field 'offline' and method 'UIClick'");
        measureFragment.offline = Utils.castView(viewSource, R.id.rl_update_offline, "field 'offline'", RelativeLayout.class);
        // Keeps the raw view here, because unbind nulls the fragment's offline field before it
        // removes this view's listener.
        offlineView = viewSource;
        // The debouncing listener ignores rapid repeat taps, so UIClick is not fired twice for one
        // double tap.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                measureFragment.UIClick(clickedView);
            }
        });
        // No fragment field receives the history button, so only this binding holds a reference to
        // it for later cleanup.
        viewSource = Utils.findRequiredView(view, R.id.rl_history_btn, "method 'UIClick'");
        historyButton = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                measureFragment.UIClick(clickedView);
            }
        });
        // The left title view closes the hosting activity directly rather than routing through
        // UIClick; requireActivity throws if the fragment is no longer attached.
        viewSource = Utils.findRequiredView(view, R.id.tv_title_left, "method 'finish'");
        titleLeftView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            measureFragment.requireActivity().finish();
          }
        });
    }

    @Override
    public void unbind() {
        HsMeasureFragment target = this.measureFragment;
        // A second unbind call fails here instead of dereferencing views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.measureFragment = null;
        target.loadingView = null;
        target.unit = null;
        target.value = null;
        target.measure = null;
        target.connect = null;
        target.offline = null;
        // Listeners are detached because each anonymous listener captures the fragment and would
        // otherwise keep it reachable from the view.
        offlineView.setOnClickListener(null);
        offlineView = null;
        historyButton.setOnClickListener(null);
        historyButton = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        // The base binding is cleared last, after this subclass has released its own views.
        super.unbind();
    }
}
