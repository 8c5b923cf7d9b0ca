/*
 * Shows the second add-device step: a grid of models for the category received as deviceType, then
 * decides what a model tap needs before scanning. initView registers a Bluetooth receiver, runs
 * SelectDeviceSecondViewModel.loadDevices on a single-thread executor and rebuilds the grid each
 * time the devices LiveData emits. On a tap, an AM model opens a message dialog if the account
 * already has AM devices, BG1 asks for the audio permission, and other models either switch
 * Bluetooth on or go to ensureLocationThenScan. The receiver, onRestart and ensureLocationThenScan
 * share selectedModel, isResumed and pendingLocationSettings.
 */
package com.ellelor.business.common.mydevices.adddevice;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.devices.ui.adddevice.SelectDeviceOptionAdapter;
import app.devices.ui.adddevice.SelectDeviceSecondExitDialog;
import app.devices.ui.adddevice.SelectDeviceSecondMicPermissionCallback;
import app.devices.ui.adddevice.SelectDeviceSecondLocationCallback;
import app.util.AppUtils2;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.PermissionHelper;
import app.util.TimeUtils;

@Route(path = "/main/selectDeviceSecond")
public class SelectDeviceSecondActivity extends BaseActivity {

    /**
     * Name of the last model tapped; it stays null until a tap, which keeps bluetoothReceiver
     * idle.
     */
    public String selectedModel;

    @BindView(R.id.grid_view)
    public GridView mGridView;
    @Autowired(name = "deviceTypeCommon")
    public String deviceType; // selection device model

    /** Set when the user has been sent to the location settings */
    public boolean pendingLocationSettings = false;
    public boolean isResumed = true;

    @Override
    public int getContentViewID() {
        // Injection runs here so that deviceType is read from the intent before initView uses it;
        // without it deviceType stays null and loadDevices posts nothing.
        ARouter.getInstance().inject(this);
        return R.layout.activity_select_device_second;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView() {
        setTitleName(getString(R.string.guide_select_device));

        IntentFilter filter = new IntentFilter();
        // Monitor Bluetooth switch status
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Monitor Bluetooth device connection and disconnection
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        registerReceiver(bluetoothReceiver, filter);

        SelectDeviceSecondViewModel.Factory factory = new SelectDeviceSecondViewModel.Factory(getApplication());
        final SelectDeviceSecondViewModel model = new ViewModelProvider(this, factory).get(SelectDeviceSecondViewModel.class);
        // Copied to a local so the background task loads the category as it stands at this moment.
        String deviceTypeName = deviceType;
        // loadDevices runs off the main thread and publishes with postValue, so the observer below
        // receives the list on the main thread.
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> model.loadDevices(deviceTypeName));
        // Each emission replaces the adapter and the click listener, and the listener looks up
        // positions in the list from that same emission.
        model.devices.observe(this, list -> {
            SelectDeviceOptionAdapter adapter = new SelectDeviceOptionAdapter(getApplicationContext(), list);
            mGridView.setAdapter(adapter);
            mGridView.setOnItemClickListener((parent, view, position, id) -> {
                if (AppUtils2.isFastClick()) {
                    return;
                }
                selectedModel = list.get(position).name;
                // The order matters: the AM check comes before the model checks, and BG1 is tested
                // before isSpecialModel, so BG1 always takes the audio permission path.
                // loadDevices set hasAmDevices before posting the list, so it already holds the
                // account's AM result here.
                if ("AM".equals(deviceType) && model.hasAmDevices) {
                    DialogHelper.getInstance().showCurrentMessageDialog(this, getString(R.string.deviceMain_am_linkedAccount), new SelectDeviceSecondExitDialog(this));
                } else if ("BG1".equals(selectedModel)) {
                    PermissionHelper.requestAudioPermission(new SelectDeviceSecondMicPermissionCallback(this));
                } else if (!HealthUtils.isSpecialModel(selectedModel)) {
                    // For example, picking a non-special model with Bluetooth off enables the
                    // adapter and shows loading. When the adapter reports STATE_ON,
                    // bluetoothReceiver hides loading and calls ensureLocationThenScan, and the
                    // 3000 ms task hides loading in any case after three seconds.
                    if (!CommonUtils.isBluetoothEnabled()) {
                        BluetoothAdapter m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        // getDefaultAdapter returns null on a device without Bluetooth, and then
                        // the tap has no further effect.
                        if (m_BluetoothAdapter != null) {
                            m_BluetoothAdapter.enable();
                            showLoading(true);
                            ExecutorHelper.getInstance().singleThreadExecutor
                                    .execute(() -> {
                                        try {
                                            Thread.sleep(3000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        hideLoading();
                                    });
                        }
                    } else {
                        ensureLocationThenScan();
                    }
                } else {
                    // Models for which isSpecialModel returns true skip the Bluetooth check and go
                    // straight to the location step.
                    ensureLocationThenScan();
                }
            });
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 16061 repeats the location permission request and 16062 the audio
        // permission request, each with the same kind of callback as the first attempt.
        if (requestCode == 16061) {
            PermissionHelper.requestLocationPermission(new SelectDeviceSecondLocationCallback(this));
        } else if (requestCode == 16062) {
            PermissionHelper.requestAudioPermission(new SelectDeviceSecondMicPermissionCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the null assignment stop a repeated onDestroy from unregistering
        // twice.
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
            bluetoothReceiver = null;
        }
    }


    /**
     * Monitor Bluetooth switch status and hide the loading dialog
     */
    public BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String blueSwitch = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(blueSwitch)) {
                // Bluetooth changes are ignored until a model has been tapped.
                if (TextUtils.isEmpty(selectedModel)) return;
                hideLoading();
                // The default 0 never equals STATE_ON, so a broadcast without the extra counts as
                // not on.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                if (state == BluetoothAdapter.STATE_ON) {
                    // After Bluetooth is enabled, ensure location is on
                    if (isResumed) {
                        // Runs only while isResumed is true, so a Bluetooth change while the
                        // activity is stopped opens no dialog.
                        ensureLocationThenScan();
                    }
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isResumed = false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Cleared before the retry, so each return from the location settings retries once; if
        // location is still off, the dialog appears again.
        if (pendingLocationSettings) {
            pendingLocationSettings = false;
            ensureLocationThenScan();
        }
    }

    /**
     * Ensure GPS is on, then request the location permission.
     */
    public final void ensureLocationThenScan() {
        // With location off, the dialog's right button sets pendingLocationSettings and opens the
        // system settings, and the left button clears the flag and stops. With location on, the
        // location permission request starts with a callback bound to this activity.
        if (!TimeUtils.isLocationEnabled()) {
            DialogHelper.showResConfirmDialog(this, R.string.permissions_open_gps_message_ble, R.string.app_settings,
                    new PromptDialog.DialogCallback() {
                        @Override
                        public void onLeft() {
                            pendingLocationSettings = false;
                        }

                        @Override
                        public void onRight() {
                            pendingLocationSettings = true;
                            Intent intent = new Intent();
                            intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
        } else {
            PermissionHelper.requestLocationPermission(new SelectDeviceSecondLocationCallback(this));
        }
    }


}
