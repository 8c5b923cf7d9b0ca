/*
 * Attaches the toolbar's right icon to a click handler that opens the device details screen. The
 * handler passes the activity's MAC, connection flag and type, plus the view model's getBattery4
 * value or 0 when no view model exists. unbind drops the listener and both references, and a
 * second call throws because target is already null.
 */
package com.ellelor.business.device.hs;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.util.AppUtils2;

public class HsMeasureActivity_ViewBinding extends BaseActivity_ViewBinding {
    public HsMeasureActivity target;

    public View viewIvRight;

    @UiThread
    public HsMeasureActivity_ViewBinding(final HsMeasureActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'startDetails'");
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Rapid repeat taps are ignored.
                if (!AppUtils2.isFastClick()) {
                    // The view model is null for device types that initView does not recognise.
                    if (target.viewModel != null) {
                        AppRouter.openDeviceDetails(target.getBaseContext(), target.deviceMac, target.connected, target.viewModel.getBattery4(), target.deviceType);
                    } else {
                        AppRouter.openDeviceDetails(target.getBaseContext(), target.deviceMac, target.connected, 0, target.deviceType);
                    }
                }
            }
        });
    }

    @Override
    public void unbind() {
        HsMeasureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewIvRight.setOnClickListener(null);
        viewIvRight = null;

        super.unbind();
    }
}
