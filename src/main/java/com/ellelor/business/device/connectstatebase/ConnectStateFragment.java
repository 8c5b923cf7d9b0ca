/*
 * Fragment shown while a device connects: it hides the title bar, starts the connecting animation
 * on the bound circular view and destroys that view when the fragment is destroyed.
 */
package com.ellelor.business.device.connectstatebase;

import butterknife.BindView;

import com.ellelor.view.CustomCircularView;
import com.ihealthlabs.MyVitalsPro.R;

public class ConnectStateFragment extends BaseConnectFragment {
    @BindView(R.id.connect)
    public CustomCircularView connect;

    @Override
    public int getContentViewID() {
        return R.layout.fragment_connect_state;
    }

    @Override
    public void initView() {
        hideTitleBar();
        connect.drawDeviceConnectingAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding's unbind nulls this field, so the view may already be gone here.
        if (connect != null) {
            connect.destroyView();
        }
    }
}
