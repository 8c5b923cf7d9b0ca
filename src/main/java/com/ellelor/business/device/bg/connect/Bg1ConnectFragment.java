package com.ellelor.business.device.bg.connect;

import com.ellelor.business.device.connectstatebase.BaseConnectFragment;
import com.ihealthlabs.MyVitalsPro.R;

/**
 * The BG1 is not connected: it asks for the meter to be plugged into the audio jack.
 */
public class Bg1ConnectFragment extends BaseConnectFragment {

    /**
     * Returns a new fragment on each call, with no arguments to restore.
     */
    public static Bg1ConnectFragment getInstance() {
        return new Bg1ConnectFragment();
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_bg1_connect_state;
    }

    @Override
    public void initView() {
        // The title bar is hidden, as on the other connect screens.
        hideTitleBar();
    }
}
