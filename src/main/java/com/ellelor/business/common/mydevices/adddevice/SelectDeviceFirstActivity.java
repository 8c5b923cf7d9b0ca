/*
 * Shows the first step of adding a device: a list of device categories that the user taps to reach
 * the model picker. Each tap stores a two-letter category code in deviceType and routes to
 * /main/selectDeviceSecond, passing the code as the deviceTypeCommon extra. initView registers a
 * Bluetooth state receiver and onDestroy releases it. The receiver acts only after a category has
 * been chosen; when Bluetooth turns on while the screen is visible, it runs
 * ensureLocationThenScan. That method and onRestart share pendingLocationSettings, so coming back
 * from the system location settings retries the location check and the permission request.
 */
package com.ellelor.business.common.mydevices.adddevice;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BaseActivity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.devices.ui.adddevice.SelectDeviceFirstPermissionCallback;
import app.util.AppUtils2;
import app.util.DialogHelper;
import app.util.HealthUtils;
import app.util.PermissionHelper;
import app.util.TimeUtils;

import f.a.f0.a_2;
import f.a.l_2;

/**
 * ARouter resolves the path /main/selectDeviceFirst to this activity, so other screens open it by
 * path rather than by class.
 */
@Route(path = "/main/selectDeviceFirst")
public class SelectDeviceFirstActivity extends BaseActivity {

    @BindView(R.id.rl_select_am)
    public RelativeLayout rlAM;
    @BindView(R.id.am_arrow)
    public ImageView amArrowIv;

    /**
     * Holds the last category tapped (AM, BP, BG, HS, PO or TH) and stays null until the first
     * tap, which keeps bluetoothReceiver idle.
     */
    public String deviceType; // 选择的设备型号

    /** Set when the user has been sent to the location settings */
    public boolean pendingLocationSettings = false;
    /**
     * True from onResume until onStop, so the receiver starts the location check only while the
     * screen is in the foreground or merely paused.
     */
    public boolean isResumed = true;

    @Override
    public int getContentViewID() {
        return R.layout.activity_select_device_first;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides this screen in from the bottom while the previous one stays still; finish plays
        // the reverse.
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_anim_no);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing slide replaces the default exit animation.
        overridePendingTransition(R.anim.activity_anim_no, R.anim.activity_bottom_out);
    }

    @Override
    public void initView() {
        setTitleName(getString(R.string.guide_select_device));

        // Registered here and unregistered in onDestroy; onReceive acts only on
        // ACTION_STATE_CHANGED, so the other actions are delivered and pass through without
        // effect.
        IntentFilter filter = new IntentFilter();
        // 监听蓝牙开关状态
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // 监听蓝牙设备连接/断开
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        registerReceiver(bluetoothReceiver, filter);

        // Hides the back arrow and turns the right icon into a cancel button, which
        // onSelectDeviceClicked maps to onBackPressed.
        getIvBack().setVisibility(View.GONE);
        getIvRight().setVisibility(View.VISIBLE);
        getIvRight().setImageResource(R.mipmap.ic_cancel);

        // 在后台线程查询当前账号的 AM 设备
        l_2.a(1)
                .b(a_2.c)
                .a(a_2.c)
                .b(o1 -> {
                    HealthUtils.isNotEmpty(DeviceRepo.getInstance().getAMDevices(UserRepo.getInstance().getCurrentAccount()));
                })
                .c();
    }

    /**
     * Handles the cancel icon and the six category rows. Taps for which AppUtils2.isFastClick
     * returns true are dropped before the switch, on top of the debouncing listener set by the
     * view binding.
     */
    @OnClick({R.id.iv_right, R.id.rl_select_am, R.id.rl_select_bp, R.id.rl_select_bg, R.id.rl_select_hs, R.id.rl_select_th, R.id.rl_select_po})
    public void onSelectDeviceClicked(View view) {
        if (AppUtils2.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_right:
                onBackPressed();
                break;
            case R.id.rl_select_am:
                // For example, a tap on the AM row stores AM and opens the second screen with
                // deviceTypeCommon=AM, which ARouter injects into that screen's deviceType;
                // loadDevices then builds the AM model list.
                deviceType = "AM";
                ARouter.getInstance().build("/main/selectDeviceSecond")
                        .withString("deviceTypeCommon", deviceType)
                        .navigation(this);
                break;
            case R.id.rl_select_bp:
                deviceType = "BP";
                ARouter.getInstance().build("/main/selectDeviceSecond")
                        .withString("deviceTypeCommon", deviceType)
                        .navigation(this);
                break;
            case R.id.rl_select_bg:
                deviceType = "BG";
                ARouter.getInstance().build("/main/selectDeviceSecond")
                        .withString("deviceTypeCommon", deviceType)
                        .navigation(this);
                break;
            case R.id.rl_select_hs:
                deviceType = "HS";
                ARouter.getInstance().build("/main/selectDeviceSecond")
                        .withString("deviceTypeCommon", deviceType)
                        .navigation(this);
                break;
            case R.id.rl_select_po:
                deviceType = "PO";
                ARouter.getInstance().build("/main/selectDeviceSecond")
                        .withString("deviceTypeCommon", deviceType)
                        .navigation(this);
                break;
            case R.id.rl_select_th:
                deviceType = "TH";
                ARouter.getInstance().build("/main/selectDeviceSecond")
                        .withString("deviceTypeCommon", deviceType)
                        .navigation(this);
                break;
            // Every view bound to this handler has one of the ids above, so this dialog appears
            // only if some other view is routed here.
            default:
                DialogHelper.showMessageDialog(getActivity(), "developing",new PromptDialog.DialogCallback());
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result arrives for request code 16061, the location permission request is made
        // again with the same callback that ensureLocationThenScan uses.
        if (requestCode == 16061) {
            PermissionHelper.requestLocationPermission(new SelectDeviceFirstPermissionCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the null assignment stop a second onDestroy from unregistering again,
        // which would throw IllegalArgumentException.
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
            bluetoothReceiver = null;
        }
    }


    /**
     * 监听蓝牙开关状态，隐藏加载框
     */
    public BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String blueSwitch = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(blueSwitch)) {
                // Nothing happens until a category has been chosen, so switching Bluetooth before
                // any tap neither hides the loading dialog nor asks about location.
                if (TextUtils.isEmpty(deviceType)) return;
                hideLoading();
                // The default 0 never equals STATE_ON, so a broadcast without the extra counts as
                // not on.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                if (state == BluetoothAdapter.STATE_ON) {
                    // After Bluetooth is enabled, ensure location is on
                    if (isResumed) {
                        // The isResumed check keeps the location dialog from opening while the
                        // activity is stopped; a Bluetooth change during that time has no further
                        // effect.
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
        // This is set only when the user chose the settings button. It is cleared before the
        // retry, so each return from settings triggers exactly one retry, and that retry shows the
        // dialog again if location is still off.
        if (pendingLocationSettings) {
            pendingLocationSettings = false;
            ensureLocationThenScan();
        }
    }

    /**
     * Ensure GPS is on, then request the location permission.
     */
    public final void ensureLocationThenScan() {
        // With location off, a confirm dialog offers the system location settings: the right
        // button sets pendingLocationSettings so onRestart retries, and the left button clears it
        // and ends the flow. With location on, the location permission request starts with a
        // callback bound to this activity.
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
                            // The settings screen opens in its own task; when the user comes back
                            // and this activity restarts, onRestart sees the pending flag.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
        } else {
            PermissionHelper.requestLocationPermission(new SelectDeviceFirstPermissionCallback(this));
        }
    }


}
