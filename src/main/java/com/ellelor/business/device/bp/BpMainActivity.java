/*
 * Hosts the blood-pressure screen for one device, chosen by the routed type and address. initView
 * builds three things for that type: a view model, a connected-state BpMainFragment and a connect
 * fragment. It then shows one of the two fragments, depending on what the view model reports about
 * the connection. Connection callbacks swap the fragments and keep the connected flag in step.
 * onStart starts a connection while that flag is false, and onDestroy disconnects some device
 * types while it is true. The view model's data state drives user selection and sync notices, and
 * an event-bus message fills in its battery level.
 */
package com.ellelor.business.device.bp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.AppManager;
import com.ellelor.base.BleBaseActivity;
import com.ellelor.business.device.bp.base.BpBaseViewModel;
import com.ellelor.business.device.bp.connect.Bp3lConnectFragment;
import com.ellelor.business.device.bp.connect.Bp5ConnectFragment;
import com.ellelor.business.device.bp.connect.Bp5sConnectFragment;
import com.ellelor.business.device.bp.connect.Bp7ConnectFragment;
import com.ellelor.business.device.bp.connect.Bp7sConnectFragment;
import com.ellelor.business.device.bp.connect.Bt550ConnectFragment;
import com.ellelor.business.device.bp.connect.Kd723ConnectFragment;
import com.ellelor.business.device.bp.connect.Kd926ConnectFragment;
import com.ellelor.business.device.bp.viewmodle.Bp3LBaseViewModel;
import com.ellelor.business.device.bp.viewmodle.Bp5BaseViewModel;
import com.ellelor.business.device.bp.viewmodle.Bp5sBaseViewModel;
import com.ellelor.business.device.bp.viewmodle.Bp7BaseViewModel;
import com.ellelor.business.device.bp.viewmodle.Bp7SBaseViewModel;
import com.ellelor.business.device.bp.viewmodle.Bt550BaseViewModel;
import com.ellelor.business.device.bp.viewmodle.Kd723BaseViewModel;
import com.ellelor.business.device.bp.viewmodle.Kd926BaseViewModel;
import com.ellelor.business.device.connectstatebase.BaseConnectFragment;
import com.ellelor.business.device.connectstatebase.ConnectStateFragment;
import com.ellelor.db.EventParam;
import com.ellelor.device.base.ScanConnectDevice;
import com.ellelor.device.bp3l.Bp3lDevices;
import com.ellelor.device.bp5s.Bp5sDevices;
import com.ellelor.device.bt550.Bt550Devices;
import com.ellelor.device.kd723.Kd723Devices;
import com.ellelor.device.kd926.Kd926Devices;
import com.ellelor.view.dialog.PromptDialog;
import com.ellelor.view.topsnackbar.TopSnackbar;
import com.ihealthlabs.MyVitalsPro.R;
import com.orhanobut.logger.Logger;

import link.core.control.DeviceController;
import app.event2.EventMessage;
import app.router.AppRouter;
import app.util.DialogHelper;
import app.util.MealTimeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * Bp 血压计的主页面 bp3L,bp5,bt550 等
 */
@Route(path = "/device/bp/BPMain")
public class BpMainActivity extends BleBaseActivity {

    public static final String TAG = BpMainActivity.class.getSimpleName();

    /**
     * Container that switchFragment fills with one of the two fragments; it also anchors the sync
     * snackbar, and BpMainActivity_ViewBinding binds it.
     */
    @BindView(R.id.bp_main_rl)
    public RelativeLayout bpMainLayout;

    /**
     * Filled from the Intent extras named in each annotation when getContentViewID calls ARouter's
     * inject.
     */
    @Autowired(name = "DeviceMac")
    public String deviceMac;
    @Autowired(name = "DeviceType")
    public String deviceType;
    /**
     * False when the "connect" extra is absent; after initView, onConnectSuccess and
     * onConnectFailed keep it current.
     */
    @Autowired(name = "connect")
    public boolean connected;

    /**
     * Shown while the device is not connected; its class depends on deviceType.
     */
    public BaseConnectFragment connectFragment;
    /**
     * Shown once connected; created once in initView and reused on every later switch.
     */
    public BpMainFragment mainFragment;

    /**
     * Chosen by initViewModel from deviceType; stays null when deviceType matches no case that
     * assigns it.
     */
    public BpBaseViewModel viewModel;

    @Override
    public int getContentViewID() {
        // Injecting here fills deviceMac, deviceType and connected from the Intent as part of
        // returning the layout id.
        ARouter.getInstance().inject(this);
        return R.layout.activity_bp_main;
    }

    @Override
    public void initView() {
        // Slides the screen in from the bottom; finish plays the matching slide-out.
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_anim_no);
        Logger.t(TAG).d("[BpMainActivity]--initView--deviceType:" + deviceType);
        setTitleName(getString(R.string.app_bp_blood_pressure));
        getIvBack().setVisibility(View.VISIBLE);
        // The right icon opens device details through the click listener set in
        // BpMainActivity_ViewBinding.
        getIvRight().setVisibility(View.VISIBLE);
        getIvBack().setImageResource(R.mipmap.ic_cancel);
        getIvRight().setImageResource(R.mipmap.ic_details);

        // viewModel must be assigned before init() and isDeviceConnected below, because both
        // dereference it.
        initViewModel();

        BpMainFragment fragment = new BpMainFragment();
        Bundle bundle = new Bundle();
        // BpMainFragment reads these two argument keys back in its own initView.
        bundle.putString("DeviceType", deviceType);
        bundle.putString("mac", deviceMac);
        fragment.setArguments(bundle);
        mainFragment = fragment;

        // An unmatched type falls back to the generic ConnectStateFragment, so connectFragment is
        // assigned whichever case runs.
        switch (deviceType) {
            case "KN-550BT":
                connectFragment = new Bt550ConnectFragment();
                break;
            case "BP3L":
                connectFragment = new Bp3lConnectFragment();
                break;
            case "BP5":
                connectFragment = new Bp5ConnectFragment();
                break;
            case "BP7":
                connectFragment = new Bp7ConnectFragment();
                break;
            case "BP7S":
                connectFragment = new Bp7sConnectFragment();
                break;
            case "BP5S":
                connectFragment = new Bp5sConnectFragment();
                break;
            case "KD-723":
                connectFragment = new Kd723ConnectFragment();
                break;
            case "KD-926":
                connectFragment = new Kd926ConnectFragment();
                break;
            default:
                connectFragment = new ConnectStateFragment();
                break;
        }
        // The connect fragment's presenter opens device history with argument 2, the same call
        // BpMainFragment's history button makes.
        connectFragment.presenter = () -> AppRouter.openDeviceHistory(getActivity(), 2);
        // Registers the data-state observer before the connection check, so states that arrive
        // after this point are handled.
        init();

        // 要判断设备，没连接展示连接状态界面，连接了展示仪表进度界面
        if (connected = viewModel.isDeviceConnected(deviceMac)) {

            // connected was just overwritten with isDeviceConnected's result, replacing the
            // "connect" extra. onStart and onDestroy act on this value.
            switchFragment(R.id.bp_main_rl, mainFragment, "BpMainFragment", false);
            // onStart skips connectDevice while connected is true, so in this branch the activity
            // registers for this device's state changes directly.
            registerDeviceStateChange(deviceMac, deviceType);
            // Matches onConnectSuccess, which also calls stopMeasure; onConnectFailed is the one
            // that calls startMeasure.
            viewModel.stopMeasure();
            analysisReport("event_connect_device_success", new EventParam("device_type", deviceType), new EventParam("device_mac", deviceMac));
        } else {
            switchFragment(R.id.bp_main_rl, connectFragment, "BpConnectStateFragment", false);
            analysisReport("event_connect_device_connecting", new EventParam("device_type", deviceType), new EventParam("device_mac", deviceMac));
        }
    }

    /**
     * Observes the view model's data state for this activity's lifecycle; a null value is only
     * logged.
     */
    private void init() {
        Log.d(TAG, "--init--start");
        viewModel.getDataState().observe(this, data -> {
            if (data == null) {
                Logger.t(TAG).e("--init--data is null");
                return;
            }
            Logger.t(TAG).d("--init--data.getState():" + data.getState());

            // State 2 opens user selection with arguments 1 and 0, state 3 reports how many
            // offline records were synced, and any other state is ignored.
            switch (data.getState()) {
                case 2:
                    AppRouter.openBpSelectUser(getActivity(), 1, 0);
                    break;
                case 3:
                    // The record count from the data fills the placeholder in the string resource;
                    // for example, a count of 4 is formatted into that sentence as 4.
                    String string = String.format(getString(R.string.deviceOffline_syncedDataSuccess), data.getDataNum());
                    TopSnackbar.make(bpMainLayout, string, 3000).show();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void finish() {
        // RESULT_OK is set for every type except these three, which leave the result unset;
        // super.finish runs before overridePendingTransition so the slide-out applies to this
        // closing.
        if (!"BP7S".equals(deviceType) && !"BP5".equals(deviceType) && !"BP7".equals(deviceType)) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
        overridePendingTransition(R.anim.activity_anim_no, R.anim.activity_bottom_out);
    }

    /**
     * Each case builds the type's Factory only to read its fields back into the view-model
     * constructor. The last two cases pass the factory's bluetoothDeviceKey instead of deviceMac.
     * The empty branch and the default leave viewModel unchanged.
     */
    private void initViewModel() {
        switch (deviceType) {
            case "KN-550BT":
                Bt550BaseViewModel.Factory bt550BaseViewModelFactory = new Bt550BaseViewModel.Factory(getApplication(), deviceMac);
                viewModel = new Bt550BaseViewModel(bt550BaseViewModelFactory.application, bt550BaseViewModelFactory.deviceMac);
                break;
            case "BP3L":
                Bp3LBaseViewModel.Factory bp3LBaseViewModelFactory = new Bp3LBaseViewModel.Factory(getApplication(), deviceMac);
                viewModel = new Bp3LBaseViewModel(bp3LBaseViewModelFactory.application, bp3LBaseViewModelFactory.deviceMac);
                break;
            case "BP3M":
                break;
            case "BP5":
                Bp5BaseViewModel.Factory bp5BaseViewModelFactory = new Bp5BaseViewModel.Factory(getApplication(), deviceMac);
                viewModel = new Bp5BaseViewModel(bp5BaseViewModelFactory.application, bp5BaseViewModelFactory.deviceMac);
                break;
            case "BP5S":
                Bp5sBaseViewModel.Factory bp5sBaseViewModelFactory = new Bp5sBaseViewModel.Factory(getApplication(), deviceMac);
                viewModel = new Bp5sBaseViewModel(bp5sBaseViewModelFactory.application, bp5sBaseViewModelFactory.deviceMac);
                break;
            case "BP7":
                Bp7BaseViewModel.Factory bp7BaseViewModelFactory = new Bp7BaseViewModel.Factory(getApplication(), deviceMac);
                viewModel = new Bp7BaseViewModel(bp7BaseViewModelFactory.application, bp7BaseViewModelFactory.deviceMac);
                break;
            case "BP7S":
                Bp7SBaseViewModel.Factory bp7sBaseViewModelFactory = new Bp7SBaseViewModel.Factory(getApplication(), deviceMac);
                viewModel = new Bp7SBaseViewModel(bp7sBaseViewModelFactory.application, bp7sBaseViewModelFactory.deviceMac);
                break;
            case "KD-723":
                Kd723BaseViewModel.Factory kd723BaseViewModelFactory = new Kd723BaseViewModel.Factory(getApplication(), deviceMac);
                viewModel = new Kd723BaseViewModel(kd723BaseViewModelFactory.application, kd723BaseViewModelFactory.bluetoothDeviceKey);
                break;
            case "KD-926":
                Kd926BaseViewModel.Factory kd926BaseViewModelFactory = new Kd926BaseViewModel.Factory(getApplication(), deviceMac);
                viewModel = new Kd926BaseViewModel(kd926BaseViewModelFactory.application, kd926BaseViewModelFactory.bluetoothDeviceKey);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread for event-bus messages and handles only the battery-refresh tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecEventMsg(EventMessage eventMessage) {
        Logger.d("--onRecEventMsg--eventMessage:" + eventMessage);
        switch (eventMessage.msgTag) {
            case "event_msg_refresh_battery":
                int battery = (Integer) eventMessage.event;
                // 仅在还没有电量值时记录
                if (battery != -1 && viewModel.battery == -1) {
                    viewModel.battery = battery;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops measuring, sets connected, broadcasts the connected message with the device's address
     * and shows mainFragment. The analytics event also takes connectDevice's address rather than
     * deviceMac.
     */
    @Override
    public void onConnectSuccess(ScanConnectDevice connectDevice) {
        Logger.d("--onConnectSuccess-- connectDevice:" + connectDevice.toString());
        viewModel.stopMeasure();
        connected = true;
        DeviceController.getInstance().send(new EventMessage("event_msg_device_connected", connectDevice.getMac()));

        switchFragment(R.id.bp_main_rl, mainFragment, "BpMainFragment", false);

        analysisReport("event_connect_device_success", new EventParam("device_type", deviceType), new EventParam("device_mac", connectDevice.getMac()));
    }

    @Override
    public void onConnectFailed(Throwable throwable) {
        Logger.d("--onConnectFailed-- throwable:" + throwable.getMessage());

        // Clearing connected lets the next onStart try the connection again.
        connected = false;
        viewModel.startMeasure();

        DeviceController.getInstance().send(new EventMessage("event_msg_device_disconnect", deviceMac));

        switchFragment(R.id.bp_main_rl, connectFragment, "BpConnectStateFragment", false);

        // Only this exact message opens the bind dialog. The left button closes this screen, and
        // the right button opens the system Bluetooth settings.
        if ("error_need_manual_bind_bluetooth".equals(throwable.getMessage())) {
            DialogHelper.getInstance().showCurrentResConfirmDialog(getActivity(), R.string.guide_device_bindBluetooth_Android, R.string.app_settings, new PromptDialog.DialogCallback() {
                @Override
                public void onLeft() {
                    // 取消则退出设备连接页面
                    AppManager.getAppManager().finishActivity(getActivity());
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

        // The failure event carries the throwable's message alongside the type and address.
        analysisReport("event_connect_device_failed", new EventParam("device_type", deviceType), new EventParam("device_mac", deviceMac), new EventParam("exception", throwable.getMessage()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.t(TAG).d("--onActivityResult--requestCode:" + requestCode + ", resultCode:" + resultCode);
        // Only request code 101 is handled. Any result other than RESULT_OK backs out of this
        // screen.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                // A RESULT_OK reply is expected to carry extras; the selected user id defaults to
                // -1 when the key is absent and is stored against deviceMac.
                int userId = data.getExtras().getInt("selectUser", -1);
                MealTimeUtils.saveDeviceIntPref(deviceMac, userId);
                Logger.t(TAG).d("--onActivityResult--userId:" + userId);
                // 获取历史记录
                if (deviceType.equals("KD-926")) {
                    // initViewModel builds this view-model class for the same type, which is what
                    // makes this cast match.
                    Kd926BaseViewModel kd926BaseViewModel = (Kd926BaseViewModel) viewModel;
                    kd926BaseViewModel.getHistoryData(userId);
                }
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the screen after a failed connection retries, as
        // long as Bluetooth is enabled.
        if (!connected && isBleEnable()) {
            connectDevice(deviceMac, deviceType);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Disconnects only while connected is true, and only for these five types; other types,
        // and every type while disconnected, are left as they are, before super.onDestroy runs.
        if (connected) {
            switch (deviceType) {
                case "BP3L":
                    Bp3lDevices.getInstance().disconnect(deviceMac);
                    break;
                case "BP5S":
                    Bp5sDevices.getInstance().disconnect(deviceMac);
                    break;
                case "KN-550BT":
                    Bt550Devices.getInstance().disconnect(deviceMac);
                    break;
                case "KD-723":
                    Kd723Devices.getInstance().disconnect(deviceMac);
                    break;
                case "KD-926":
                    Kd926Devices.getInstance().disconnect(deviceMac);
                    break;
                default:
                    break;
            }
        }
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
