/*
 * Binds BpMainActivity's views: it fills bpMainLayout and gives the right title icon a debouncing
 * click listener that opens device details. unbind clears the field and the listener, and throws
 * if it runs a second time.
 */
package com.ellelor.business.device.bp;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelor.base.BaseActivity_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;
import com.orhanobut.logger.Logger;

import app.router.AppRouter;
import app.util.AppUtils2;

public class BpMainActivity_ViewBinding extends BaseActivity_ViewBinding {
    public BpMainActivity target;

    public View viewIvRight;

    @UiThread
    public BpMainActivity_ViewBinding(BpMainActivity target, View source) {
        super(target, source);

        this.target = target;

        target.bpMainLayout = Utils.findRequiredViewAsType(source, R.id.bp_main_rl, "field 'bpMainLayout'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_right, "method 'startDetails'");
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                BpMainActivity activity = target;
                // A tap that AppUtils2 reports as a fast repeat is dropped; otherwise the
                // activity's address, connected flag, view-model battery and device type go to the
                // details screen.
                if (!AppUtils2.isFastClick()) {
                    Logger.d("--BPMain-- before click start detail connect:" + activity.connected
                            + ", viewModel.getBattery:" + activity.viewModel.getBattery());
                    AppRouter.openDeviceDetails(activity.getBaseContext(), activity.deviceMac, activity.connected,
                            activity.viewModel.getBattery(), activity.deviceType);
                }
            }
        });
    }

    @Override
    public void unbind() {
        BpMainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing means a second unbind hits the IllegalStateException
        // above.
        this.target = null;

        target.bpMainLayout = null;

        viewIvRight.setOnClickListener(null);
        viewIvRight = null;

        super.unbind();
    }
}
