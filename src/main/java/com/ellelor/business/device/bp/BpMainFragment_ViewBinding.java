/*
 * Binds BpMainFragment's views from the layout. It finds four fields by id: the offline-upload row
 * and the measure button each get both a field and a listener, and the history button gets only a
 * listener. Each listener is a debouncing listener forwarding to UIClick, which then switches on
 * the view id. unbind nulls the fields, removes the listeners and drops the kept views, throwing
 * IllegalStateException if the bindings are already cleared.
 */
package com.ellelor.business.device.bp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseFragment_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class BpMainFragment_ViewBinding extends BaseFragment_ViewBinding {
    public BpMainFragment target;

    public View viewRlUpdateOffline;
    public View viewTvMeasureBtn;
    public View viewRlHistoryBtn;

    @UiThread
    public BpMainFragment_ViewBinding(final BpMainFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tvBpConnectTitle = Utils.findRequiredViewAsType(source, R.id.tv_bp_connect_title, "field 'tvBpConnectTitle'", TextView.class);
        target.deviceIv = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'deviceIv'", ImageView.class);
        // One lookup serves both the field and the listener: the same view is cast to
        // RelativeLayout for the fragment and kept here so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.rl_update_offline, "field 'rlUpdateOffline' and method 'UIClick'");
        target.rlUpdateOffline = Utils.castView(view, R.id.rl_update_offline, "field 'rlUpdateOffline'", RelativeLayout.class);
        viewRlUpdateOffline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.UIClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_measure_btn, "field 'startMeasureBtn' and method 'UIClick'");
        target.startMeasureBtn = Utils.castView(view, R.id.tv_measure_btn, "field 'startMeasureBtn'", TextView.class);
        viewTvMeasureBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.UIClick(p0);
            }
        });
        // The history button has no field in the fragment; it is kept here only so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.rl_history_btn, "method 'UIClick'");
        viewRlHistoryBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.UIClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BpMainFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing makes a repeated unbind throw rather than clear twice.
        this.target = null;

        target.tvBpConnectTitle = null;
        target.deviceIv = null;
        target.rlUpdateOffline = null;
        target.startMeasureBtn = null;

        viewRlUpdateOffline.setOnClickListener(null);
        viewRlUpdateOffline = null;
        viewTvMeasureBtn.setOnClickListener(null);
        viewTvMeasureBtn = null;
        viewRlHistoryBtn.setOnClickListener(null);
        viewRlHistoryBtn = null;

        super.unbind();
    }
}
