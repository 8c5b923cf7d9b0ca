/*
 * Adds the circular progress view to the history-button binding. Construction binds the base
 * button first, then connect. unbind clears connect before handing off to the base unbind.
 */
package com.ellelor.business.device.connectstatebase;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.view.CustomCircularView;
import com.ihealthlabs.MyVitalsPro.R;

public class ConnectStateFragment_ViewBinding extends BaseConnectFragment_ViewBinding {

    /**
     * Kept apart from the base class's target so this subclass can check and clear its own
     * reference.
     */
    public ConnectStateFragment connectStateTarget;

    @UiThread
    public ConnectStateFragment_ViewBinding(ConnectStateFragment target, View source) {
        super(target, source);

        this.connectStateTarget = target;

        // Throws if the layout has no R.id.connect or if that view is not a CustomCircularView.
        target.connect = Utils.findRequiredViewAsType(source, R.id.connect, "field 'connect'",
                CustomCircularView.class);
    }

    @Override
    public void unbind() {
        ConnectStateFragment target = this.connectStateTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.connectStateTarget = null;

        target.connect = null;

        // Runs last, so the base class still checks the cleared state and removes the click
        // listener.
        super.unbind();
    }
}
