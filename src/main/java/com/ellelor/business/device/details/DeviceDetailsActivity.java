/*
 * Shows the details of one paired device and lets the user forget it or start a firmware update.
 * Launch extras are injected when the layout id is requested, so they must be in place before
 * initView reads deviceType. initView uses deviceType to pick one DeviceDetailsViewModel subclass,
 * then observes its firmware-update flag, its device entity (deviceObserver) and its unbind result
 * (forgetDeviceObserver). The connected flag, the launch battery level and EventBus messages
 * decide whether the fragment panel, battery row, update label and forget button are visible or
 * enabled. Results from child screens are wrapped in DetailBean objects and posted to the view
 * model's detailLiveData.
 */
package com.ellelor.business.device.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.base.BaseFragment;
import com.ellelor.business.common.mydevices.adddevice.SelectDeviceFirstActivity;
import com.ellelor.business.common.mydevices.adddevice.SelectDeviceSecondActivity;
import com.ellelor.business.device.am.AMConnectActivity;
import com.ellelor.business.device.bean.AlarmClockDetailBean;
import com.ellelor.business.device.bean.AmRemind;
import com.ellelor.business.device.bean.Bpm1LanguageBean;
import com.ellelor.business.device.bean.DetailBean;
import com.ellelor.business.device.bean.SwimInfo;
import com.ellelor.business.device.bg.Bg1MainActivity;
import com.ellelor.business.device.bg.BgMainActivity;
import com.ellelor.business.device.bp.BpMainActivity;
import com.ellelor.business.device.bp.Bpm1MainActivity;
import com.ellelor.business.device.details.viewmodel.AM3SDeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.AM4DeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.AM5DeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.BG5DeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.Bg1DeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.Bg1sDeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.Bg5sDeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.Bp3lDeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.Bp5DeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.Bp5sDeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.Bp7DeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.Bp7sDeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.Bpm1DeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.Bt550DeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.DeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.HS2DeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.HS2SDeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.HS4DeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.HS4sDeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.Hs6DeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.Kd723DeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.Kd926DeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.Po1DeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.Po3DeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.Pt3sbtDeviceDetailsViewModel;
import com.ellelor.business.device.details.viewmodel.Ts28bDeviceDetailsViewModel;
import com.ellelor.business.device.hs.HsMeasureActivity;
import com.ellelor.business.device.hs6.Hs6ConnectActivity;
import com.ellelor.business.device.po.PoMainActivity;
import com.ellelor.business.device.th.ThMainActivity;
import com.ellelor.db.EventParam;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.view.DeviceBatteryView;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;

import app.devices.ui.DeviceTypeInfo;
import app.devices.DeviceRegistry;
import app.helpers.AppHelper;
import app.util.AppUtils2;
import app.util.CommonUtils;
import app.util.DialogHelper;
import app.util.MealTimeUtils;
import com.orhanobut.logger.Logger;
import app.ble.response.DeviceUtils;
import app.event2.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so other screens open it by path with the DeviceMac,
 * connect, DeviceBattery and DeviceType extras.
 */
@Route(path = "/device/details/DeviceDetails")
public class DeviceDetailsActivity extends BaseActivity {


    @Autowired(name = "DeviceMac")
    public String deviceMac;
    @Autowired(name = "connect")
    public boolean connected;
    @Autowired(name = "DeviceBattery")
    public int batteryLevel;
    @Autowired(name = "DeviceType")
    public String deviceType;
    @BindView(R.id.tv_firmware_version)
    public TextView tvFirmwareVersion;
    @BindView(R.id.tv_hardware_version)
    public TextView tvHardwareVersion;
    @BindView(R.id.tv_device_id)
    public TextView tvDeviceId;
    @BindView(R.id.battery)
    public DeviceBatteryView battery;
    @BindView(R.id.rl_battery)
    public RelativeLayout rlBattery;
    @BindView(R.id.tv_device_battery)
    public TextView tvDeviceBattery;
    @BindView(R.id.tv_update)
    public TextView tvUpdate;
    @BindView(R.id.rl_fragment)
    public FrameLayout rlFragment;
    @BindView(R.id.device_details_forgot_it)
    public TextView deviceDetailsForgotIt;

    /**
     * Holds the per-type subclass chosen in initView; it is null until initView has run.
     */
    public DeviceDetailsViewModel viewModel;
    /**
     * The last value delivered to deviceObserver, which can be null; update() reads its model
     * number and hardware version.
     */
    public DeviceEntity deviceEntity;

    @Override
    public int getContentViewID() {
        // Fills the @Autowired fields from the Intent extras here, before initView switches on
        // deviceType.
        ARouter.getInstance().inject(this);
        return R.layout.activity_device_details;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        setTitleName(R.string.deviceDetails_device_details);

        // Any type starting with "HS2S" is reduced to plain "HS2S", so the switch below and the
        // later checks need only one case for that family.
        deviceType = (deviceType != null && deviceType.startsWith("HS2S")) ? "HS2S" : deviceType;
        // Each view model comes from ViewModelProvider scoped to this activity, so a recreated
        // activity gets back the same instance instead of a fresh one.
        switch (deviceType) {
            case "HS2":
                viewModel = new ViewModelProvider(this).get(HS2DeviceDetailsViewModel.class);
                break;
            case "HS2S":
                viewModel = new ViewModelProvider(this).get(HS2SDeviceDetailsViewModel.class);
                break;
            case "BP3L":
                viewModel = new ViewModelProvider(this).get(Bp3lDeviceDetailsViewModel.class);
                break;
            case "BP7":
                viewModel = new ViewModelProvider(this).get(Bp7DeviceDetailsViewModel.class);
                break;
            case "BP7S":
                viewModel = new ViewModelProvider(this).get(Bp7sDeviceDetailsViewModel.class);
                break;
            case "KN-550BT":
                viewModel = new ViewModelProvider(this).get(Bt550DeviceDetailsViewModel.class);
                break;

            case "KD-723":
                viewModel = new ViewModelProvider(this).get(Kd723DeviceDetailsViewModel.class);
                break;
            case "KD-926":
                viewModel = new ViewModelProvider(this).get(Kd926DeviceDetailsViewModel.class);
                break;

            case "HS6":
                viewModel = new ViewModelProvider(this).get(Hs6DeviceDetailsViewModel.class);
                break;
            case "BPM1":
                viewModel = new ViewModelProvider(this).get(Bpm1DeviceDetailsViewModel.class);
                break;
            case "BP5":
                viewModel = new ViewModelProvider(this).get(Bp5DeviceDetailsViewModel.class);
                break;
            case "BP5S":
                viewModel = new ViewModelProvider(this).get(Bp5sDeviceDetailsViewModel.class);
                break;
            case "AM3S":
                viewModel = new ViewModelProvider(this).get(AM3SDeviceDetailsViewModel.class);
                break;
            case "AM4":
                viewModel = new ViewModelProvider(this).get(AM4DeviceDetailsViewModel.class);
                break;
            case "AM5":
                viewModel = new ViewModelProvider(this).get(AM5DeviceDetailsViewModel.class);
                break;
            case "PO3":
                viewModel = new ViewModelProvider(this).get(Po3DeviceDetailsViewModel.class);
                break;
            case "PT3SBT":
                viewModel = new ViewModelProvider(this).get(Pt3sbtDeviceDetailsViewModel.class);
                break;
            case "PO1":
                viewModel = new ViewModelProvider(this).get(Po1DeviceDetailsViewModel.class);
                break;

            case "BG1":
                viewModel = new ViewModelProvider(this).get(Bg1DeviceDetailsViewModel.class);
                break;
            case "BG5S":
                viewModel = new ViewModelProvider(this).get(Bg5sDeviceDetailsViewModel.class);
                break;
            case "HS4":
                viewModel = new ViewModelProvider(this).get(HS4DeviceDetailsViewModel.class);
                break;
            case "HS4S":
                viewModel = new ViewModelProvider(this).get(HS4sDeviceDetailsViewModel.class);
                break;
            case "BG5":
                viewModel = new ViewModelProvider(this).get(BG5DeviceDetailsViewModel.class);
                break;
            case "TS28B":
                viewModel = new ViewModelProvider(this).get(Ts28bDeviceDetailsViewModel.class);
                break;
            case "BG1S":
                viewModel = new ViewModelProvider(this).get(Bg1sDeviceDetailsViewModel.class);
                break;
        }

        // The launch battery level goes to the view model before any observer is attached, so the
        // first deviceObserver call can already display it.
        viewModel.battery = batteryLevel;
        //监听当前设备升级动作可见
        viewModel.firmwareUpdateLiveData.observe(this, needUpgrade -> {
            if (needUpgrade)
                tvUpdate.setVisibility(View.VISIBLE);
            else
                tvUpdate.setVisibility(View.GONE);
        });
        // The MAC is set before the load calls below so that the view model knows which device to
        // fetch.
        viewModel.deviceMac = deviceMac;
        viewModel.deviceLiveData.observe(this, deviceObserver);
        viewModel.errorLiveData.observe(this, forgetDeviceObserver);
        // When connected, the stored entity is loaded and the battery text is shown. Otherwise the
        // fragment panel and battery text are hidden and reloadDevice is used instead.
        if (connected) {
            viewModel.loadDeviceEntity();
            tvDeviceBattery.setVisibility(View.VISIBLE);
        } else {
            rlFragment.setVisibility(View.GONE);
            viewModel.reloadDevice();
            tvDeviceBattery.setVisibility(View.GONE);
        }
        // Enables or disables the forget button for the initial connection state; the connect and
        // disconnect events call it again later.
        updateForgetButton(connected);

        // These four types keep the fragment panel visible even when disconnected; the disconnect
        // handler skips hiding it for the same four.
        if (deviceType.equals("KD-926") ||
                deviceType.equals("BG1") ||
                deviceType.equals("PT3SBT") ||
                deviceType.equals("TS28B")) {
            rlFragment.setVisibility(View.VISIBLE);
        }

        // The battery bar is hidden for these types. For BG5, deviceObserver can show it again
        // once the firmware version is known.
        if ("HS6".equals(deviceType) || "BG1".equals(deviceType)
                || "BG5".equals(deviceType) || "HS4".equals(deviceType)
                || "HS4S".equals(deviceType)
                || "TS28B".equals(deviceType)) {
            //电量条
            rlBattery.setVisibility(View.GONE);
        }

        // The connection state is sent as the string "true" or "false".
        analysisReport("event_device_detail",
                new EventParam("device_type", deviceType),
                new EventParam("device_mac", deviceMac),
                new EventParam("connect_state", String.valueOf(connected)));
        String fragmentTag = "fragment";
        // The view model supplies the type-specific fragment; with null, nothing is attached and
        // the panel stays empty.
        BaseFragment fragment = viewModel.switchFragment(deviceType);
        if (fragment != null) {
            switchFragment(R.id.rl_fragment, fragment, fragmentTag, false);
        }
    }

    //设备响应观察者
    public Observer<Throwable> forgetDeviceObserver = (Throwable throwable) -> {
        // Ends the loading state that forgotItDevice started before calling unbindDevice.
        hideLoading();
        // A null Throwable means the unbind succeeded; any non-null value is treated as a failed
        // reset.
        if (throwable == null) {
            //重置成功
            if ("KD-926".equals(deviceType)) {
                // For KD-926 the per-device int preference under the MAC key is reset to -1.
                MealTimeUtils.saveDeviceIntPref(deviceMac, -1);
            } else if (deviceType != null && deviceType.startsWith("HS2S")) {
                //HS2S清除阻抗到未上传状态
                MealTimeUtils.saveBooleanPref(UserRepo.getInstance().getCurrentAccount() + deviceMac
                        + "_impedance", false);
            }
            // The forget is logged before any screen is closed.
            analysisReport("event_forget_device",
                    new EventParam("device_type", deviceType),
                    new EventParam("device_mac", deviceMac));
            // Closes the add-device screens and the measure or connect screens of each device
            // family by class, then calls the no-argument finishActivity.
            AppManager.getAppManager().finishActivity(SelectDeviceSecondActivity.class);
            AppManager.getAppManager().finishActivity(SelectDeviceFirstActivity.class);
            AppManager.getAppManager().finishActivity(HsMeasureActivity.class);
            AppManager.getAppManager().finishActivity(BpMainActivity.class);
            AppManager.getAppManager().finishActivity(PoMainActivity.class);
            AppManager.getAppManager().finishActivity(ThMainActivity.class);
            AppManager.getAppManager().finishActivity(Bpm1MainActivity.class);
            AppManager.getAppManager().finishActivity(Hs6ConnectActivity.class);
            AppManager.getAppManager().finishActivity(BgMainActivity.class);
            AppManager.getAppManager().finishActivity(Bg1MainActivity.class);
            AppManager.getAppManager().finishActivity(AMConnectActivity.class);
            AppManager.getAppManager().finishActivity();
        } else {
            // The failure dialog is attached to whatever activity AppManager reports as current.
            DialogHelper.showMessageDialog(AppManager.getAppManager().currentActivity(),
                    getString(R.string.deviceError_resetFailed), new PromptDialog.DialogCallback());
        }
    };

    //设备观察者
    public Observer<DeviceEntity> deviceObserver = deviceEntity -> {
        // Stored even when null, so update() always sees the latest delivered value.
        this.deviceEntity = deviceEntity;
        //update ui
        if (deviceEntity == null) return;

        try {
            // For BG5 the dots are stripped and the rest is compared as an integer: "6.0.1" gives
            // 601, which is at least 600, so the battery row is shown; "5.2.0" gives 520 and the
            // row stays hidden.
            if ("BG5".equals(deviceType) &&
                    Integer.parseInt(deviceEntity.getFirmwareVersion().replace(".", "")) >= 600) {
                rlBattery.setVisibility(View.VISIBLE);
            }
        } catch (NumberFormatException e) {
            // firmware version is not numeric
        }

        // The device id line is the registry's display label for deviceType followed by the MAC.
        DeviceTypeInfo deviceTypeInfo = DeviceRegistry.getInstance().findDevice(deviceType);
        tvDeviceId.setText(deviceTypeInfo.label + " " + deviceEntity.getDeviceMac());
        tvHardwareVersion.setText(CommonUtils.normalizeEmptyString(deviceEntity.getHardwareVersion()));
        tvFirmwareVersion.setText(CommonUtils.normalizeEmptyString(deviceEntity.getFirmwareVersion()));
        // No battery is shown when the device is disconnected, except KD-926, or when the level is
        // -1. For example, a disconnected KD-926 at 80 still shows 80 with the percent unit, but a
        // connected BP5 at -1 shows nothing.
        if ((!connected && !deviceType.equals("KD-926")) || viewModel.getBattery() == -1) {
            Logger.d("--details--show battery error connect:" + connected + ", viewModel.getBattery():" + viewModel.getBattery());
            // no battery display
        } else {
            Logger.d("--details--viewModel.getBattery:" + viewModel.getBattery());
            tvDeviceBattery.setVisibility(View.VISIBLE);
            tvDeviceBattery.setText(viewModel.getBattery() + AppUtils2.getString2(R.string.app_percentage_unit));
            battery.setBattery(viewModel.getBattery());
            // The displayed level is also sent as an event_msg_refresh_battery message through
            // DeviceUtils.sendToDevice.
            EventMessage eventMessage = new EventMessage("event_msg_refresh_battery", viewModel.getBattery());
            DeviceUtils.sendToDevice(eventMessage);
        }
    };

    @Override
    public void onDestroy() {
        // The view model's subscriptions are cleared before the base class tears the activity
        // down.
        viewModel.clearSubscriptions();
        super.onDestroy();
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecEventMsg(final EventMessage eventMessage) {
        Logger.d("--DeviceDetailsActivity--onRecEventMsg--eventMessage:" + eventMessage);

        switch (eventMessage.msgTag) {
            // On connect, the fragment panel and battery text are shown and the forget button is
            // set for the connected state. connected is set before loadBattery is called.
            case "event_msg_device_connected":
                rlFragment.setVisibility(View.VISIBLE);
                updateForgetButton(true);
                tvDeviceBattery.setVisibility(View.VISIBLE);
                connected = true;

                // Load battery state
                viewModel.loadBattery();
                break;
            // On disconnect, the fragment panel is hidden except for the four types that keep it.
            // The battery is set to 0, and the battery text and update label are hidden.
            case "event_msg_device_disconnect":
                if (!deviceType.equals("KD-926")
                        && !deviceType.equals("BG1")
                        && !deviceType.equals("PT3SBT")
                        && !deviceType.equals("TS28B")) {
                    rlFragment.setVisibility(View.GONE);
                }
                battery.setBattery(0);
                tvDeviceBattery.setVisibility(View.GONE);
                tvUpdate.setVisibility(View.GONE);
                updateForgetButton(false);
                connected = false;
                break;
            // An upgrade notice is ignored while disconnected. When connected, its payload string
            // becomes the cloud version that update() passes to the update screen.
            case "event_msg_refresh_upgrade":
                if (connected) {
                    tvUpdate.setVisibility(View.VISIBLE);
                    viewModel.cloudFirmwareVersion = (String) eventMessage.event;
                }
                break;
            case "event_msg_refresh_bg_battery":
                // The payload must be an int level. It updates only the text and the bar; it does
                // not change their visibility.
                viewModel.battery = (int) eventMessage.event;
                tvDeviceBattery.setText(viewModel.getBattery() + AppUtils2.getString2(R.string.app_percentage_unit));
                battery.setBattery(viewModel.getBattery());
                break;
            default:
                break;
        }
    }

    /**
     * Rules: HS2S enables the button only while connected; BP5, BP7, BP7S, BG5, HS4S and BG1
     * enable it only while disconnected; every other type always enables it. For example, BG1 with
     * isShow true gets a disabled button.
     */
    public final void updateForgetButton(boolean isShow) {
        // Applies the same HS2S normalisation as initView, so this method is correct even when
        // called on its own from the event handler.
        deviceType = (deviceType != null && deviceType.startsWith("HS2S")) ? "HS2S" : deviceType;
        switch (deviceType) {
            case "HS2S":
                deviceDetailsForgotIt.setEnabled(isShow);
                break;
            case "BP5":
            case "BP7":
            case "BP7S":
            case "BG5":
            case "HS4S":
            case "BG1":
                deviceDetailsForgotIt.setEnabled(!isShow);
                break;
            default: deviceDetailsForgotIt.setEnabled(true);
        }
    }

    /**
     * Opens the firmware update for this device; its result comes back under request code 110.
     */
    public void update() {
        // Reads deviceEntity, so it relies on deviceObserver having already delivered a non-null
        // entity. Request code 110 routes the result back to the OTA branch of onActivityResult.
        AppHelper.routeWithParams("/device/update/DeviceUpdate", "DeviceMac", deviceMac, "DeviceType", deviceType)
                .withString("DeviceModeNumber", deviceEntity.getModeNumber())
                .withString("DeviceHardwareVersion", deviceEntity.getHardwareVersion())
                .withString("firmwareVersionCloud", viewModel.cloudFirmwareVersion)
                .navigation(this, 110);
    }

    /**
     * Unbinds the device; forgetDeviceObserver hides the loading and closes the screens.
     */
    public void forgotItDevice() {
        showLoading();
        viewModel.unbindDevice(deviceMac);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.t("DeviceDetailsActivity").d("--onActivityResult--requestCode:" + requestCode + ", resultCode:" + resultCode);

        // Each request code is handled only on RESULT_OK. Its extra is wrapped in a DetailBean
        // with a fixed numeric tag and posted to detailLiveData; the mapping is 101 to 1, 102 to
        // 2, 104 to 4, 105 to 3 and 106 to 8.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                // If the extra is missing, -1 is what gets posted as the selected user.
                int userId = bundle.getInt("selectUser", -1);
                DetailBean detailBean = new DetailBean(1);
                detailBean.setSelectUser(userId);
                viewModel.detailLiveData.postValue(detailBean);
                Logger.t("DeviceDetailsActivity").d("--onActivityResult--userId:" + userId);
            }
        } else if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                Bpm1LanguageBean langBean = bundle.getParcelable("selectLanguage");
                DetailBean detailBean = new DetailBean(2);
                detailBean.setBpm1LanguageBean(langBean);
                viewModel.detailLiveData.postValue(detailBean);
                Logger.t("DeviceDetailsActivity").d("--onActivityResult--languageBean:" + langBean);
            }
        } else if (requestCode == 104) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                AmRemind amRemind = bundle.getParcelable("amRemind");
                DetailBean detailBean = new DetailBean(4);
                detailBean.setAmRemind(amRemind);
                viewModel.detailLiveData.postValue(detailBean);
            }
        } else if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                SwimInfo swimInfo = bundle.getParcelable("SwimInfo");
                DetailBean detailBean = new DetailBean(3);
                detailBean.setSwimInfo(swimInfo);
                viewModel.detailLiveData.postValue(detailBean);
            }
        } else if (requestCode == 106) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                // The extra is read under the key "updlaodSleep", spelled exactly that way, so it
                // must match the key the sending screen uses.
                AlarmClockDetailBean alarmClockDetailBean = (AlarmClockDetailBean) bundle.getSerializable("updlaodSleep");
                DetailBean detailBean = new DetailBean(8);
                detailBean.setAlarmClock(alarmClockDetailBean);
                viewModel.detailLiveData.postValue(detailBean);
            }
        } else if (requestCode == 110) {//ota
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                boolean updateStatus = bundle.getBoolean("updateStatus");
                // A successful update hides the update label and reloads the entity so that the
                // new firmware version is shown; a false updateStatus leaves the label visible for
                // another try.
                tvUpdate.setVisibility(updateStatus ? View.GONE : View.VISIBLE);

                if (updateStatus) {
                    viewModel.loadDeviceEntity();
                }
            }
        }

    }

    @Override
    public Activity getActivity() {
        // Returns this activity itself to BaseActivity callers that ask for an Activity.
        return this;
    }
}
