/*
 * Hosts one HS device session. The router injects a MAC, a type and a connect flag, and initView
 * turns any HS2S variant into HS2S. initView then picks a model-specific connect fragment and view
 * model, and asks the matching device manager whether the MAC is already connected. That answer
 * decides whether the shared container hs_rl first shows the measure fragment or the connect
 * fragment. While disconnected, each onStart tries to connect, and the BLE callbacks then swap the
 * container, broadcast the new state and report analytics. The view model created here is the same
 * object HsMeasureFragment fetches from this activity, and the battery event handler writes into
 * it.
 */
package com.ellelor.business.device.hs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.AppManager;
import com.ellelor.base.BleBaseActivity;
import com.ellelor.business.device.connectstatebase.BaseConnectFragment;
import com.ellelor.business.device.connectstatebase.ConnectStateFragment;
import com.ellelor.business.device.hs.connect.Hs2ConnectFragment;
import com.ellelor.business.device.hs.connect.Hs2sConnectFragment;
import com.ellelor.business.device.hs.connect.Hs4ConnectFragment;
import com.ellelor.business.device.hs.connect.Hs4sConnectFragment;
import com.ellelor.business.device.hs.viewmodel.Hs2MeasureViewModel;
import com.ellelor.business.device.hs.viewmodel.Hs2sMeasureViewModel;
import com.ellelor.business.device.hs.viewmodel.Hs4MeasureViewModel;
import com.ellelor.business.device.hs.viewmodel.Hs4sMeasureViewModel;
import com.ellelor.business.device.hs.viewmodel.HsMeasureViewModel;
import com.ellelor.db.EventParam;
import com.ellelor.device.base.ScanConnectDevice;
import com.ellelor.device.hs2.Hs2Devices;
import com.ellelor.device.hs2s.Hs2sDevices;
import com.ellelor.device.hs4.Hs4Devices;
import com.ellelor.device.hs4s.Hs4sDevices;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.ble.response.DeviceUtils;
import app.event2.EventMessage;
import app.router.AppRouter;
import app.util.DialogHelper;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/device/HsMeasure")
public class HsMeasureActivity extends BleBaseActivity {

    @Autowired(name = "DeviceMac")
    public String deviceMac;

    /**
     * Defaults to false. initView overwrites it from the device manager for the four known types
     * and forces it to false otherwise, so the injected extra only matters until then.
     */
    @Autowired(name = "connect")
    public boolean connected;

    @Autowired(name = "DeviceType")
    public String deviceType;



    /**
     * Shown while there is no connection; initView picks it per device type.
     */
    public BaseConnectFragment connectFragment;

    /**
     * Shown once connected. initView creates it with the mac and the raw type as arguments before
     * the type is normalised, so it receives a value such as "HS2SX" unchanged and normalises it
     * itself.
     */
    public HsMeasureFragment measureFragment;

    @Override
    public Activity getActivity(){
        return this;
    }

    @Override
    public int getContentViewID() {
        // Injection runs here so the autowired fields hold the intent extras before initView reads
        // them.
        ARouter.getInstance().inject(this);
        return R.layout.activity_hs_measure;
    }

    @Override
    public void initView() {
        setTitleName(getString(R.string.app_hs));
        getIvBack().setVisibility(View.VISIBLE);
        getIvRight().setVisibility(View.VISIBLE);
        getIvBack().setImageResource(R.mipmap.ic_cancel);
        getIvRight().setImageResource(R.mipmap.ic_details);

        HsMeasureFragment fragment = new HsMeasureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceMac);
        bundle.putString("type", deviceType);
        fragment.setArguments(bundle);
        measureFragment = fragment;



        // Any type starting with HS2S becomes HS2S, so "HS2SX" reaches the HS2S case; any other
        // unknown string falls to the default branches.
        if (null != deviceType && deviceType.startsWith("HS2S")){ deviceType = "HS2S";  }

        switch (deviceType) {
            case "HS2":
                connectFragment = new Hs2ConnectFragment();
                break;
            case "HS2S":
                connectFragment = new Hs2sConnectFragment();
                break;
            case "HS4":
                connectFragment = new Hs4ConnectFragment();
                break;
            case "HS4S":
                connectFragment = new Hs4sConnectFragment();
                break;
            default:
                connectFragment = new ConnectStateFragment();
        }

        // Gives the connect fragment a callback that opens device history with the same argument,
        // 3, that HsMeasureFragment passes.
        connectFragment.presenter = () -> AppRouter.openDeviceHistory(this, 3);

        if (null != deviceType && deviceType.startsWith("HS2S")){
            deviceType = "HS2S";
        }
        switch (deviceType) {
            case "HS2":
                // ViewModelProvider(this) keeps the instance in this activity's store.
                // HsMeasureFragment's ViewModelProvider(requireActivity()).get with the same class
                // therefore returns this same object.
                viewModel = new ViewModelProvider(this).get(Hs2MeasureViewModel.class);
                // The live connection state from the device manager replaces the injected flag.
                connected = Hs2Devices.getInstance().isConnect(deviceMac);
                break;
            case "HS2S":
                viewModel = new ViewModelProvider(this).get(Hs2sMeasureViewModel.class);
                connected = Hs2sDevices.getInstance().isConnect(deviceMac);
                break;
            case "HS4":
                viewModel = new ViewModelProvider(this).get(Hs4MeasureViewModel.class);
                connected = Hs4Devices.getInstance().isConnect(deviceMac);
                break;
            case "HS4S":
                viewModel = new ViewModelProvider(this).get(Hs4sMeasureViewModel.class);
                connected = Hs4sDevices.getInstance().isConnect(deviceMac);
                break;
            default:
                // Unknown types get the generic connect fragment and no view model, and are
                // treated as not connected.
                connected = false;
                break;
        }

        // A connected session registers for state changes and goes straight to measuring.
        // Otherwise the connect fragment shows and onStart starts connecting.
        if (connected) {
            registerDeviceStateChange(deviceMac, deviceType);
            replaceFragment(R.id.hs_rl, measureFragment);
            analysisReport("event_connect_device_success", new EventParam("device_type", deviceType)
                    , new EventParam("device_mac", deviceMac));
        } else {
            replaceFragment(R.id.hs_rl, connectFragment);
            analysisReport("event_connect_device_connecting", new EventParam("device_type", deviceType)
                    , new EventParam("device_mac", deviceMac));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_anim_no);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen while still disconnected retries, but
        // only when Bluetooth is on.
        if (!connected && isBleEnable()) {
            connectDevice(deviceMac, deviceType);
        }
    }

    @Override
    public void onConnectSuccess(ScanConnectDevice connectDevice) {
        String Cs="--onConnectSuccess-- connectDevice:"+connectDevice.toString();
        Logger.d(Cs);
        // Setting connected stops onStart from reconnecting, and the details button passes this
        // value on.
        connected = true;
        replaceFragment(R.id.hs_rl, measureFragment);
        // Announces the connection by MAC; HsMeasureFragment.onRecEventMsg handles this tag by
        // clearing skipResume.
        DeviceUtils.sendToDevice(new EventMessage("event_msg_device_connected", deviceMac));
        analysisReport("event_connect_device_success", new EventParam("device_type", deviceType)
                , new EventParam("device_mac", deviceMac));
    }

    @Override
    public void onConnectFailed(Throwable e) {
        // Returns to the disconnected state and restores the toolbar icons that the measure
        // fragment hides during a reading.
        connected = false;
        getIvBack().setVisibility(View.VISIBLE);
        getIvRight().setVisibility(View.VISIBLE);
        DeviceUtils.sendToDevice(new EventMessage("event_msg_device_disconnect", deviceMac));
        replaceFragment(R.id.hs_rl, connectFragment);
        // Only this exact error message opens the dialog. Its left button closes the activity and
        // its right button opens system Bluetooth settings in a new task. Every failure is still
        // reported below.
        if ("error_need_manual_bind_bluetooth".equals(e.getMessage())) {
            DialogHelper.getInstance().showCurrentResConfirmDialog(HsMeasureActivity.this, R.string.guide_device_bindBluetooth_Android, R.string.app_settings, new PromptDialog.DialogCallback() {
                @Override
                public void onLeft() {
                    AppManager.getAppManager().finishActivity(HsMeasureActivity.this.getActivity());
                }

                @Override
                public void onRight() {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.BLUETOOTH_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
        analysisReport("event_connect_device_failed", new EventParam("device_type", deviceType)
                , new EventParam("device_mac", deviceMac)
                , new EventParam("exception", e.getMessage()));
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK to the caller, whatever happened. The slide-out transition
        // is set after super.finish so that it applies to this exit.
        setResult(RESULT_OK);
        super.finish();
        overridePendingTransition(R.anim.activity_anim_no, R.anim.activity_bottom_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back is swallowed while a reading is in progress, so the screen can't be left
            // mid-measurement. Other keys, and back when idle, pass through.
            if (measureFragment != null && measureFragment.measuring) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecEventMsg(final EventMessage eventMessage) {
        String Cs="--onRecEventMsg--eventMessage:"+eventMessage;
        Logger.d(Cs);

        switch (eventMessage.msgTag) {
            case "event_msg_refresh_battery":
                // The payload is cast to an int, where -1 means no level.
                int battery = (int) eventMessage.event;
                // only take the first valid battery level
                if (battery != -1 && viewModel.battery == -1) {
                    // For events 80 then 75 the model keeps 80, because its field is -1 only until
                    // the first write.
                    viewModel.battery = battery;
                }
                break;
        }
    }

    /**
     * Null for unknown device types, since initView assigns it only in the four known cases; the
     * details button checks for that.
     */
    public HsMeasureViewModel viewModel;


}
