/*
 * Hosts one pulse oximeter (PO1 or PO3, picked by deviceType) and switches between a connect-state
 * fragment and PoMainFragment as the link changes. initView builds the type's view model, both
 * fragments and a forever observer on its data state, then shows the main fragment if the view
 * model reports the device connected. onStart connects, or refetches battery and measurement if
 * already connected, and the connect callbacks swap fragments, broadcast the change and report
 * analytics. Measurement states open the POMeasure screen, and onDestroy disconnects and closes
 * PoMeasureActivity.
 */
package com.ellelor.business.device.po;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import app.event2.EventMessage;
import app.router.AppRouter;
import com.ellelor.base.AppManager;
import com.ellelor.base.BleBaseActivity;
import com.ellelor.business.device.connectstatebase.BaseConnectFragment;
import com.ellelor.business.device.connectstatebase.ConnectStateFragment;
import com.ellelor.business.device.po.connect.Po1ConnectFragment;
import com.ellelor.business.device.po.connect.Po3ConnectFragment;
import com.ellelor.business.device.po.viewmodel.Po1BaseViewModel;
import com.ellelor.business.device.po.viewmodel.Po3BaseViewModel;
import com.ellelor.business.device.po.viewmodel.PoBaseViewModel;
import com.ellelor.db.EventParam;
import com.ellelor.device.base.PoDataState;
import com.ellelor.device.base.ScanConnectDevice;
import com.ellelor.device.po1.Po1Devices;
import com.ellelor.device.po3.Po3Devices;
import com.ihealthlabs.MyVitalsPro.R;
import com.orhanobut.logger.Logger;
import app.ble.response.DeviceUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/device/po/PoMain")
public class PoMainActivity extends BleBaseActivity {
    public static final String TAG = PoMainActivity.class.getSimpleName();
    @Autowired(name = "DeviceMac")
    public String deviceMac;
    @Autowired(name = "DeviceType")
    public String deviceType;

    /**
     * Seeded from the "connect" extra but overwritten in initView from the view model, then kept
     * current by the connect callbacks.
     */
    @Autowired(name = "connect")
    public boolean isConnected;
    public PoMainFragment mainFragment;
    public BaseConnectFragment connectFragment;
    public PoBaseViewModel viewModel;
    /**
     * Cleared in onStop and set in onStart; while false, measurement states are ignored and
     * onConnectSuccess skips the battery fetch.
     */
    public boolean isForeground = true;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getContentViewID() {
        // Runs before initView so deviceMac and deviceType are set when the view model and
        // fragments are chosen.
        ARouter.getInstance().inject(this);
        return R.layout.activity_bp_main;
    }

    @Override
    public void initView() {
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_anim_no);
        Logger.t(TAG).d("[" + TAG + "]--initView--deviceType:" + deviceType);
        setTitleName(getString(R.string.app_pulseOximeter));
        getIvBack().setVisibility(View.VISIBLE);
        getIvRight().setVisibility(View.VISIBLE);
        getIvBack().setImageResource(R.mipmap.ic_cancel);
        getIvRight().setImageResource(R.mipmap.ic_details);
        switch (deviceType) {
            case "PO3":
                // Each factory only carries the application and mac into a directly constructed
                // view model.
                Po3BaseViewModel.Factory factory0 = new Po3BaseViewModel.Factory(getApplication(), deviceMac);
                this.viewModel = new Po3BaseViewModel(factory0.application, factory0.deviceMac);
                break;
            case "PO1":
                Po1BaseViewModel.Factory factory1 = new Po1BaseViewModel.Factory(getApplication(), deviceMac);
                this.viewModel = new Po1BaseViewModel(factory1.application, factory1.deviceMac);
                break;
            default:
                break;
        }
        PoMainFragment fragment = new PoMainFragment();
        Bundle bundle = new Bundle();
        // PoMainFragment reads these two keys in its own initView to pick its image and text.
        bundle.putString("DeviceType", deviceType);
        bundle.putString("mac", deviceMac);
        fragment.setArguments(bundle);
        this.mainFragment = fragment;
        switch (deviceType) {
            case "PO3":
                this.connectFragment = new Po3ConnectFragment();
                break;
            case "PO1":
                this.connectFragment = new Po1ConnectFragment();
                break;
            default:
                this.connectFragment = new ConnectStateFragment();
                break;
        }
        // The connect fragment's presenter opens history with 4, the same argument
        // PoMainFragment's history button uses.
        this.connectFragment.presenter = () -> AppRouter.openDeviceHistory(this, 4);

        Log.d(TAG, "--init--start deviceType:" + deviceType);
        // observeForever is not tied to the activity lifecycle, so the observer stays attached
        // until finish removes it.
        this.viewModel.getDataState().observeForever(stateObserver);
        // The live connection state from the view model replaces the injected "connect" extra.
        isConnected = this.viewModel.isDeviceConnected(deviceMac);
        if (isConnected) {
            switchFragment(R.id.bp_main_rl, mainFragment, "PoMainFragment", false);
            registerDeviceStateChange(deviceMac, deviceType);
            analysisReport("event_connect_device_success", new EventParam("device_type", deviceType), new EventParam("device_mac", deviceMac));
        } else {
            switchFragment(R.id.bp_main_rl, connectFragment, "PoConnectStateFragment", false);
            analysisReport("event_connect_device_connecting", new EventParam("device_type", deviceType), new EventParam("device_mac", deviceMac));
        }
    }

    @Override
    public void onConnectFailed(Throwable throwable) {
        Logger.d("--onConnectFailed-- throwable:" + throwable);
        isConnected = false;
        // The view model is released and the disconnect is broadcast through DeviceUtils before
        // the connect fragment is shown again; the analytics event carries the exception message.
        viewModel.release();
        DeviceUtils.sendToDevice(new EventMessage("event_msg_device_disconnect", deviceMac));
        switchFragment(R.id.bp_main_rl, this.connectFragment, "PoConnectStateFragment", false);
        analysisReport("event_connect_device_failed", new EventParam("device_type", deviceType), new EventParam("device_mac", deviceMac), new EventParam("exception", throwable.getMessage()));
    }

    @Override
    public void onConnectSuccess(ScanConnectDevice connectDevice) {
        Logger.d("--onConnectSuccess-- connectDevice:" + connectDevice.toString());
        // batteryReceived is reset so the next measurement state can set it again; when the
        // activity is in the background the fetch is left to onStart.
        viewModel.batteryReceived = false;
        if (isForeground) {
            this.viewModel.fetchBatteryAndMeasure();
        }
        isConnected = true;
        DeviceUtils.sendToDevice(new EventMessage("event_msg_device_connected", connectDevice.getMac()));
        switchFragment(R.id.bp_main_rl, mainFragment, "PoMainFragment", false);
        analysisReport("event_connect_device_success", new EventParam("device_type", deviceType), new EventParam("device_mac", connectDevice.getMac()));
    }

    public Observer<PoDataState> stateObserver = new Observer<PoDataState>() {
        @Override
        public void onChanged(PoDataState poDataState) {
            if (poDataState == null) {
                Logger.t(TAG).e("--init--data is null");
                return;
            }
            switch (poDataState.getAction()) {
                case "liveData_po":
                case "action_bo_measurement":
                    // A measurement that arrives after finish has started, or while stopped, does
                    // not open the measure screen.
                    if (isFinishing() || !isForeground) {
                        return;
                    }
                    viewModel.batteryReceived = true;
                    ARouter.getInstance().build("/device/po/POMeasure")
                            .withString("DeviceMac", deviceMac)
                            .withString("DeviceType", deviceType)
                            .navigation(getBaseContext());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        isForeground = true;
        if (!isBleEnable()) {
            return;
        }
        // A first start connects, while a return to the foreground with the link still up resets
        // batteryReceived and refetches, covering a fetch skipped while stopped.
        if (!isConnected) {
            connectDevice(deviceMac, deviceType);
        } else {
            viewModel.batteryReceived = false;
            viewModel.fetchBatteryAndMeasure();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    public void onDestroy() {
        // Only a connected device is disconnected, through the singleton for its type.
        if (isConnected) {
            switch (deviceType) {
                case "PO3":
                    Po3Devices.getInstance().disconnect(deviceMac).c();
                    break;
                case "PO1":
                    Po1Devices.getInstance().disconnect(deviceMac).c();
                    break;
                default:
                    break;
            }
        }
        // Closes any measure screen the state observer opened.
        AppManager.getAppManager().finishActivity(PoMeasureActivity.class);
        super.onDestroy();
    }

    @Override
    public void finish() {
        setResult(Activity.RESULT_OK);
        // Removing the observer matters because observeForever in initView would otherwise keep
        // this activity referenced from the view model's data state.
        this.viewModel.getDataState().removeObserver(stateObserver);
        super.finish();
        overridePendingTransition(R.anim.activity_anim_no, R.anim.activity_bottom_out);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecEventMsg(EventMessage eventMessage) {
        Logger.d("--onRecEventMsg--eventMessage:" + eventMessage);
        switch (eventMessage.msgTag) {
            case "event_msg_refresh_battery":
                // The event payload must be an Integer.
                int battery = (Integer) eventMessage.event;
                // keep the first valid battery level only
                if (battery != -1 && viewModel.batteryLevel == -1) {
                    viewModel.batteryLevel = battery;
                }
                break;
            default:
                break;
        }
    }
}
