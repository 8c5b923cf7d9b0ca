/*
 * Finds the required connect_frame image for the HS4S connection fragment after the base binding
 * is done. unbind nulls that field once and then hands off to the base binding.
 */
package com.ellelor.business.device.hs.connect;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ellelor.business.device.connectstatebase.BaseConnectFragment_ViewBinding;
import com.ihealthlabs.MyVitalsPro.R;

public class Hs4sConnectFragment_ViewBinding extends BaseConnectFragment_ViewBinding {
    public Hs4sConnectFragment connectFragment;

    @UiThread
    public Hs4sConnectFragment_ViewBinding(Hs4sConnectFragment connectFragment, View view) {
        super(connectFragment, view);
        this.connectFragment = connectFragment;
        connectFragment.connectFrame = Utils.findRequiredViewAsType(view, R.id.connect_frame, "field 'connectFrame'", ImageView.class);
    }

    @Override
    public void unbind() {
        Hs4sConnectFragment target = this.connectFragment;
        // Throws on repeat unbind, since connectFragment is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.connectFragment = null;
        target.connectFrame = null;
        // Base cleanup comes after this class clears its field.
        super.unbind();
    }
}
