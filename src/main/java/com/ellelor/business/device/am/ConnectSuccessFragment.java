package com.ellelor.business.device.am;

import android.os.Bundle;
import android.widget.TextView;

import com.ellelor.base.BaseFragment;
import com.ihealthlabs.MyVitalsPro.R;

import app.util.AppUtils2;

/**
 * The connected state of an activity monitor. Sync reads the monitor's stored days into the app;
 * AMConnectActivity hides the loading and opens the day report when the sync ends.
 */
public class ConnectSuccessFragment extends BaseFragment {

    public String deviceMac;
    public String deviceType;

    /**
     * The values go in the arguments, which Android keeps when it recreates the fragment.
     */
    public static ConnectSuccessFragment newInstance(String deviceMac, String deviceType) {
        ConnectSuccessFragment fragment = new ConnectSuccessFragment();
        Bundle args = new Bundle();
        args.putString("DeviceMac", deviceMac);
        args.putString("DeviceType", deviceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewID() {
        return R.layout.fragment_am_connect_success;
    }

    @Override
    public void initView() {
        hideTitleBar();
        // Read from the arguments, not passed fields, since a recreated fragment comes through the
        // empty constructor.
        deviceMac = requireArguments().getString("DeviceMac");
        deviceType = requireArguments().getString("DeviceType");
        ((TextView) requireView().findViewById(R.id.tv_am_connected)).setText(deviceType + " " + deviceMac);
        requireView().findViewById(R.id.tv_am_sync).setOnClickListener(v -> {
            // Taps that come too close together are ignored, so only one sync starts.
            if (!AppUtils2.isFastClick()) {
                sync();
            }
        });
    }

    /**
     * The host must be AMConnectActivity, or the cast throws. The loading shown here is not hidden
     * in this class.
     */
    public void sync() {
        showLoading();
        ((AMConnectActivity) requireActivity()).amViewModel.syncData();
    }
}
