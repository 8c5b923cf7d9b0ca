/*
 * Runs a temperature screen for one device, chosen by type string and MAC. initView reads
 * deviceType and deviceMac, which are set only by the injection in getContentViewID, so that call
 * has to come first. initView builds a type-specific view model and two fragments, then shows the
 * main fragment if the device is already connected or the connect fragment if not. The BLE connect
 * callbacks swap between those fragments, update the shared connected flag and post connect or
 * disconnect messages through DeviceController. The view model's last-data states are passed on to
 * ThMainFragment.setLastInfo.
 */
package com.ellelor.business.device.th;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.BleBaseActivity;
import com.ellelor.business.device.connectstatebase.BaseConnectFragment;
import com.ellelor.business.device.connectstatebase.ConnectStateFragment;
import com.ellelor.business.device.th.connect.Pt3sbtConnectFragment;
import com.ellelor.business.device.th.connect.Ts28bConnectFragment;
import com.ellelor.business.device.th.viewmodel.Pt3sbtBaseViewModel;
import com.ellelor.business.device.th.viewmodel.ThBaseViewModel;
import com.ellelor.business.device.th.viewmodel.Ts28bBaseViewModel;
import com.ellelor.db.EventParam;
import com.ellelor.device.base.ScanConnectDevice;
import com.ellelor.device.pt3sbt.Pt3sbtDevices;
import com.ellelor.device.ts28b.Ts28bDevices;
import com.ihealthlabs.MyVitalsPro.R;

import app.router.AppRouter;
import app.event2.EventMessage;
import link.core.control.DeviceController;
import app.logging.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/device/th/ThMain")
public class ThMainActivity extends BleBaseActivity {
    public static final String TAG = ThMainActivity.class.getSimpleName();

    /**
     * These four fields are filled from the Intent extras named in their annotations; initView
     * later overwrites connected with the view model's own check.
     */
    @Autowired(name = "DeviceType")
    public String deviceType;
    @Autowired(name = "DeviceMac")
    public String deviceMac;
    @Autowired(name = "connect")
    public boolean connected;
    @Autowired(name = "device_from_guide")
    public boolean fromGuide;

    /**
     * Shown while connected, and it receives last-data updates from the state observer.
     */
    public ThMainFragment mainFragment;
    /**
     * Shown while not connected; its presenter opens device history.
     */
    public BaseConnectFragment connectFragment;

    public ThBaseViewModel viewModel;

    /**
     * Set by the details icon click in the view binding; onConnectSuccess skips syncDevice while
     * it is true, and onStart resets it.
     */
    public boolean returningFromDetails = false;

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
        overridePendingTransition(R.anim.activity_anim_no, R.anim.activity_bottom_out);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public int getContentViewID() {
        // Routed fields are injected here so that they are already set when initView switches on
        // deviceType.
        ARouter.getInstance().inject(this);
        return R.layout.activity_bp_main;
    }

    @Override
    public void initView() {
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_anim_no);
        Logger.tag(TAG).info("[ThMainActivity]--initView--deviceType:" + deviceType);

        setTitleName(getString(R.string.app_temperature));
        getIvBack().setVisibility(View.VISIBLE);
        getIvRight().setVisibility(View.VISIBLE);
        getIvBack().setImageResource(R.mipmap.ic_cancel);
        getIvRight().setImageResource(R.mipmap.ic_details);

        // deviceType must be one of the two handled strings, because the following steps use
        // viewModel with no null check; a null string throws in a Java string switch.
        switch (deviceType) {
            case "PT3SBT":
                // The factory only carries the application and the MAC into a direct constructor
                // call.
                Pt3sbtBaseViewModel.Factory vmFactory = new Pt3sbtBaseViewModel.Factory(
                        getApplication(), deviceMac
                );
                viewModel = new Pt3sbtBaseViewModel(vmFactory.application, vmFactory.deviceMac);
                break;
            case "TS28B":
                Ts28bBaseViewModel.Factory ts28bVmFactory = new Ts28bBaseViewModel.Factory(
                        getApplication(), deviceMac
                );
                viewModel = new Ts28bBaseViewModel(ts28bVmFactory.application, ts28bVmFactory.deviceMac);
                break;
        }

        mainFragment = new ThMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DeviceType", deviceType);
        bundle.putString("mac", deviceMac);
        mainFragment.setArguments(bundle);

        // Unlike the view model switch, an unrecognised type falls back to the generic
        // ConnectStateFragment.
        switch (deviceType) {
            case "PT3SBT":
                connectFragment = new Pt3sbtConnectFragment();
                break;
            case "TS28B":
                connectFragment = new Ts28bConnectFragment();
                break;
            default:
                connectFragment = new ConnectStateFragment();
                break;
        }
        connectFragment.presenter = () ->
                AppRouter.openDeviceHistory(this, 5);

        // Only the last-data action is acted on; a null state is logged and ignored.
        viewModel.getStateLiveData().observe(this, state -> {
            if (state == null) {
                Logger.tag(TAG).log(6, null, "--init--data is null", new Object[0]);
                return;
            }
            Logger.tag(TAG).debug("--init--data :" + state + ", deviceType:" + deviceType);
            String action = state.getAction();
            switch (action) {
                case "action_th_last_data":
                    if (mainFragment != null) {
                        mainFragment.setLastInfo(state);
                    }
                    break;
                default:
                    break;
            }
        });

        // This live check replaces the injected connect extra, and its result picks the starting
        // fragment and whether to register for state changes.
        connected = viewModel.isConnected(deviceMac);
        if (connected) {
            switchFragment(R.id.bp_main_rl, mainFragment, "ThMainFragment", false);
            registerDeviceStateChange(deviceMac, deviceType);
            analysisReport("event_connect_device_success",
                    new EventParam("device_type", deviceType),
                    new EventParam("device_mac", deviceMac));
        } else {
            switchFragment(R.id.bp_main_rl, connectFragment, "ThConnectStateFragment", false);
            analysisReport("event_connect_device_connecting",
                    new EventParam("device_type", deviceType),
                    new EventParam("device_mac", deviceMac));
        }
    }


    @Override
    public void onConnectSuccess(ScanConnectDevice connectDevice) {
        Logger.global.info("--onConnectSuccess-- connectDevice:" + connectDevice.toString());
        switchFragment(R.id.bp_main_rl, mainFragment, "ThMainFragment", false);
        if (!returningFromDetails) {
            viewModel.syncDevice();
        }
        connected = true;
        DeviceController.getInstance().send(
                new EventMessage("event_msg_device_connected", connectDevice.getMac()));
        analysisReport("event_connect_device_success",
                new EventParam("device_type", deviceType),
                new EventParam("device_mac", connectDevice.getMac()));
    }

    @Override
    public void onConnectFailed(Throwable e) {
        Logger.global.info("--onConnectFailed-- throwable:" + e);
        connected = false;
        viewModel.stopListening();
        DeviceController.getInstance().send(
                new EventMessage("event_msg_device_disconnect", deviceMac));
        switchFragment(R.id.bp_main_rl, connectFragment, "ThConnectStateFragment", false);
        analysisReport("event_connect_device_failed",
                new EventParam("device_type", deviceType),
                new EventParam("device_mac", deviceMac),
                new EventParam("exception", e.getMessage()));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onStart() {
        super.onStart();
        if (!isBleEnable()) {
            return;
        }
        Logger.debug("ThMainActivity mMac:" + deviceMac + ", deviceType:" + deviceType);
        // 若没有连接设备，则连接；否则若是从Guide过来的，立即同步设备
        if (!connected) {
            connectDevice(deviceMac, deviceType);
        } else if (fromGuide) {
            viewModel.syncDevice();
            // Cleared so that later restarts of an already connected screen listen instead of
            // syncing again.
            fromGuide = false;
        } else {
            viewModel.startListening();
        }

        // Re-arms first-result notification for this visible period; onStop turns
        // notifyOnFirstResult off again.
        viewModel.notifyOnFirstResult = true;
        viewModel.resultNotified = false;
        returningFromDetails = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.notifyOnFirstResult = false;
    }

    @Override
    public void onDestroy() {
        // Disconnects through the manager for the device's type only while connected; subscribe()
        // starts the disconnect without handling its result.
        if (connected) {
            switch (deviceType) {
                case "PT3SBT":
                    Pt3sbtDevices.getInstance().disconnect(deviceMac).subscribe();
                    break;
                case "TS28B":
                    Ts28bDevices.getInstance().disconnect(deviceMac).subscribe();
                    break;
            }
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread; for battery refresh messages the event must be an Integer, or
     * the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecEventMsg(EventMessage eventMessage) {
        Logger.global.info("--onRecEventMsg--eventMessage:" + eventMessage);
        String msgTag = eventMessage.msgTag;
        switch (msgTag) {
            case "event_msg_refresh_battery":
                // 仅在电量尚未知时记录收到的电量
                int battery = (Integer) eventMessage.event;
                // -1 means unknown on both sides: an incoming 80 is stored while viewModel.battery
                // is still -1, and later readings are ignored.
                if (battery != -1 && viewModel.battery == -1) {
                    viewModel.battery = battery;
                }
                break;
            default:
                break;
        }
    }
}
