/*
 * Binds the device details screen's views to the activity's fields and wires two clickable texts
 * to its update and forgotItDevice methods. The constructor fills every field and attaches both
 * listeners. unbind later clears the same fields and listeners, and it works only once per
 * binding, because a second call finds target already null and throws.
 */
package com.ellelor.business.device.details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ellelor.view.DeviceBatteryView;
import com.ihealthlabs.MyVitalsPro.R;

public class DeviceDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Held so unbind can null the activity's fields. Setting it to null in unbind marks the
     * binding as cleared.
     */
    public DeviceDetailsActivity target;

    /**
     * Kept only so unbind can remove the click listener attached to this view.
     */
    public View updateView;

    public View forgotItView;

    @UiThread
    public DeviceDetailsActivity_ViewBinding(DeviceDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string is what the error reports if the view is missing from the layout.
        // One lookup supplies both the tvUpdate field and the view that gets the click handler.
        view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'update'");
        target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
        updateView = view;
        // Taps go through Butterknife's debouncing listener, so a quick burst of taps does not
        // call update repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.update();
            }
        });

        target.tvDeviceBattery = Utils.findRequiredViewAsType(source, R.id.tv_device_battery, "field 'tvDeviceBattery'", TextView.class);
        target.battery = Utils.findRequiredViewAsType(source, R.id.battery, "field 'battery'", DeviceBatteryView.class);
        target.rlBattery = Utils.findRequiredViewAsType(source, R.id.rl_battery, "field 'rlBattery'", RelativeLayout.class);

        target.rlFragment = Utils.findRequiredViewAsType(source, R.id.rl_fragment, "field 'rlFragment'", FrameLayout.class);
        target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
        target.tvHardwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_hardware_version, "field 'tvHardwareVersion'", TextView.class);
        target.tvFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_firmware_version, "field 'tvFirmwareVersion'", TextView.class);

        // Follows the update view's pattern: one lookup serves both the field and the click
        // handler that calls forgotItDevice.
        view = Utils.findRequiredView(source, R.id.device_details_forgot_it, "field 'deviceDetailsForgotIt' and method 'forgotItDevice'");
        target.deviceDetailsForgotIt = Utils.castView(view, R.id.device_details_forgot_it, "field 'deviceDetailsForgotIt'", TextView.class);
        forgotItView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgotItDevice();
            }
        });
    }

    @Override
    public void unbind() {
        DeviceDetailsActivity activity = target;
        // A second unbind throws here instead of touching fields that are already cleared.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        activity.tvUpdate = null;
        activity.tvDeviceBattery = null;
        activity.battery = null;
        activity.rlBattery = null;
        activity.rlFragment = null;
        activity.tvDeviceId = null;
        activity.tvHardwareVersion = null;
        activity.tvFirmwareVersion = null;
        activity.deviceDetailsForgotIt = null;

        // The listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        updateView.setOnClickListener(null);
        updateView = null;
        forgotItView.setOnClickListener(null);
        forgotItView = null;
        super.unbind();
    }
}
