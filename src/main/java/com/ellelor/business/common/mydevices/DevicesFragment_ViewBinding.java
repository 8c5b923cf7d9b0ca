/*
 * Connects DevicesFragment's annotated fields to views found by id in the inflated layout, and
 * attaches click handlers to the two add-device views and the buy-more view. unbind reverses all
 * of it. The constructor must run after the layout exists, and unbind may run only once per
 * binding.
 */
package com.ellelor.business.common.mydevices;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseFragment_ViewBinding;
import com.ellelor.view.CircleImageView;
import com.ihealthlabs.MyVitalsPro.R;

import d.a.a.a.d.a_2;

public class DevicesFragment_ViewBinding extends BaseFragment_ViewBinding {
    public DevicesFragment target;

    /**
     * Views with click handlers, kept so unbind can detach their listeners.
     */
    public View viewAddDeviceIcon;
    public View viewBuyMoreDevice;
    public View viewAddDeviceText;

    @UiThread
    public DevicesFragment_ViewBinding(final DevicesFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, with the quoted
        // field name in the message, so a layout change fails here rather than as a null later.
        target.mGridViewMain = Utils.findRequiredViewAsType(source, R.id.grid_view_main, "field 'mGridViewMain'", GridView.class);
        target.mRlNoDevice = Utils.findRequiredViewAsType(source, R.id.rl_no_device, "field 'mRlNoDevice'", RelativeLayout.class);
        target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
        target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
        target.mCircleIvProfile = Utils.findRequiredViewAsType(source, R.id.circle_iv_profile, "field 'mCircleIvProfile'", CircleImageView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        viewAddDeviceIcon = Utils.findRequiredView(source, R.id.iv_add_device, "method 'onSelectDeviceClicked'");
        // Both add-device views forward to the same fragment method, which has its own fast-click
        // guard on top of this debouncing listener.
        viewAddDeviceIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectDeviceClicked();
            }
        });
        viewAddDeviceText = Utils.findRequiredView(source, R.id.tv_add_device, "method 'onSelectDeviceClicked'");
        viewAddDeviceText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectDeviceClicked();
            }
        });
        viewBuyMoreDevice = Utils.findRequiredView(source, R.id.tv_buy_more_device, "method 'onBuyMoreClicked'");
        // The buy-more view opens the "/web/webView" route with the fragment's current activity
        // instead of calling back into the fragment.
        viewBuyMoreDevice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                FragmentActivity activity = target.getActivity();
                a_2.a().a("/web/webView")
                        .navigation(activity);
            }
        });
    }

    @Override
    public void unbind() {

        DevicesFragment target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind fails with this
        // exception instead of touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGridViewMain = null;
        target.mRlNoDevice = null;
        target.mTvHeight = null;
        target.mTvWeight = null;
        target.mCircleIvProfile = null;
        target.mRefresh = null;

        // Removing the listeners drops the references to the fragment that the views hold through
        // them.
        viewAddDeviceIcon.setOnClickListener(null);
        viewAddDeviceIcon = null;
        viewAddDeviceText.setOnClickListener(null);
        viewAddDeviceText = null;
        viewBuyMoreDevice.setOnClickListener(null);
        viewBuyMoreDevice = null;

        super.unbind();

    }
}
