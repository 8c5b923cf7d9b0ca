/*
 * Runs the shared pairing flow behind the device guide screens. When the view is initialised it
 * scans for devices of getDeviceType() and lists each new, supported one in a FoundDeviceDialog.
 * It then connects to the device the user picks, saves it as a DeviceEntity locally and on the
 * server, and opens the screen for its device family. Subclasses supply the type, the stage text,
 * the image and the type filter. Scan and connect subscriptions are bound to the activity's
 * DESTROY event. pendingDeviceMac, pendingDeviceType and returningFromSettings carry a selection
 * across a trip to the Bluetooth settings so that onStart can reconnect to it.
 */
package com.ellelor.business.common.guide;

import android.content.Intent;
import android.text.TextUtils;

import com.ellelor.base.AppManager;
import com.ellelor.base.BaseActivity;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.db.EventParam;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.DeviceManager;
import com.ellelor.device.base.ScanConnectDevice;
import com.ellelor.network.model.DeviceModel;
import com.ellelor.network.response.ResponseTransformer;
import com.ellelor.view.dialog.PromptDialog;
import com.ihealthlabs.MyVitalsPro.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.helpers.AppHelper;
import app.devices.DeviceRegistry;
import app.router.AppRouter;
import app.util.DialogHelper;
import app.util.ExecutorHelper;
import app.util.HealthUtils;
import app.util.CommonUtils;
import app.util.TimeUtils;

import com.orhanobut.logger.Logger;

import f.a.b0.c_2;
import f.a.c0.b.b_2;
import f.a.c0.e.d.g_2;
import f.a.l_2;
import f.a.x.b.a_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base activity for device pairing guide
 */
public abstract class GuideBaseBindDeviceActivity extends BaseActivity implements FoundDeviceDialog.DeviceSelectListener {

    /**
     * Number of devices offered in the dialog during the current scan. startDeviceScan resets it
     * to 0, and onScanFinish reads it to decide whether to report that nothing was found.
     */
    public int foundDeviceCount;
    /**
     * Created on the first accepted device and then reused for later scans; the retry in
     * onConnectError clears its list rather than replacing it.
     */
    public FoundDeviceDialog foundDeviceDialog;
    /**
     * Devices of the current account, reloaded when each scan starts; onDeviceFound skips any
     * scanned device whose MAC matches one of these.
     */
    public List<DeviceEntity> existingDevices;
    /**
     * Set just before the Bluetooth settings are opened; onStart clears it and reconnects once, so
     * ordinary restarts of the activity do not start a connect.
     */
    public boolean returningFromSettings = false;
    /**
     * Last selection from the dialog, kept so the reconnect in onStart targets the same device
     * after the settings screen.
     */
    public String pendingDeviceMac;
    public String pendingDeviceType;

    /**
     * Get device type
     */
    public abstract String getDeviceType();

    /**
     * Show binding stage UI
     * @param stage 0 = searching, 1 = connecting
     */
    public abstract void showBindStage(int stage);

    /**
     * Get device image resource ID
     */
    public abstract int getDeviceImageRes();

    /**
     * Get list of supported device types for this guide
     */
    public abstract List<String> getSupportedDeviceTypes();


    /**
     * Scanning starts as soon as the view is initialised, with no user action.
     */
    @Override
    public void initView() {
        setTitleBarColor(R.color.guide_bg);
        setTitleName(R.string.guide_title);
        startDeviceScan();
    }

    @Override
    public void onBackPressed() {
        // Discovery is stopped both here and in onDestroy, so leaving the screen either way ends
        // the scan.
        DeviceManager.getInstance().stopDiscovery();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        DeviceManager.getInstance().stopDiscovery();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // If returning from settings, try to connect directly
        if (returningFromSettings) {
            // Cleared before connecting, so a second manual-bind failure can set it again for the
            // next return from settings.
            returningFromSettings = false;
            connectToDevice(pendingDeviceMac, pendingDeviceType);
        }
    }

    /**
     * Start scanning for devices
     */
    public final void startDeviceScan() {
        // Reset before the new scan so that onScanFinish reflects only this scan; the retry path
        // in onConnectError relies on this.
        foundDeviceCount = 0;

        // The chain is given onDeviceFound, onScanFinish and a stack-trace printer as its
        // handlers, so a scan error is only printed.
        l_2 findDeviceDispose = l_2.a(Integer.valueOf(1))
                .b(integer -> {
                    // Loaded inside the chain, before findDevice is returned, so the paired list
                    // is current by the time onDeviceFound starts comparing.
                    existingDevices = DeviceRepo.getInstance().getDevices(UserRepo.getInstance().getCurrentAccount());
                    return DeviceManager.getInstance().findDevice(getDeviceType());
                })
                .b(f.a.f0.a_2.c)
                .a(a_2.a())
                .b(this::onDeviceFound)
                .a(this::onScanFinish)
                .a((c_2<Throwable>) Throwable::printStackTrace);
        // Logs when the scan subscription is disposed.
        f.a.b0.a_2 onDispose = () -> Logger.t("GuideBaseFragment").i("findDeviceDispose doOnDispose");
        // Run the dispose action with an empty subscribe callback
        c_2 emptyConsumer = f.a.c0.b.a_2.d_4;
        // Both actions are null-checked, with these messages, before the wrapping subscription is
        // built.
        b_2.a(emptyConsumer, "onSubscribe is null");
        b_2.a(onDispose, "onDispose is null");
        // The wrapped chain is bound to the activity's DESTROY event, so the scan subscription
        // ends when the screen is destroyed.
        new g_2<>(findDeviceDispose, emptyConsumer, onDispose).a(this.bindUntilEvent(ActivityEvent.DESTROY))
                .c();
    }

    /**
     * Called when device scan finds a device
     */
    public final void onDeviceFound(ScanConnectDevice device) {
        Logger.t("GuideBaseFragment").d(AppHelper.newBuilder("foundDevice: ").append(device.toString()).toString());

        // Check if device is already paired
        for (DeviceEntity existingDevice : existingDevices) {
            // A scanned device with an empty MAC never matches, so it is not treated as already
            // paired. When the MAC equals a stored deviceMac, the method returns and nothing is
            // shown or counted.
            if (!TextUtils.isEmpty(device.getMac()) && device.getMac().equals(existingDevice.getDeviceMac())) {
                return;
            }
        }

        // Check if device type is supported
        if (HealthUtils.isNotEmpty(getSupportedDeviceTypes())) {
            if (!getSupportedDeviceTypes().contains(device.getDeviceType())) {
                return; // Skip devices that are not in the supported list
            }
        }

        // Show found device dialog
        if (foundDeviceDialog == null) {
            Logger.t("GuideBaseFragment").i("foundDevice: showDialog isVisible");
            // Passing this as the DeviceSelectListener routes the dialog's selections to
            // onDeviceSelected and its dismissal to dismiss.
            foundDeviceDialog = new FoundDeviceDialog(getActivity(), this);
        }

        // Shown only if it is not already visible, added or being removed, so a second device
        // found while the dialog is open just adds a row.
        if (!foundDeviceDialog.isVisible() && !foundDeviceDialog.isAdded() && !foundDeviceDialog.isRemoving()) {
            Logger.t("GuideBaseFragment").i("foundDevice: showDialog show");
            foundDeviceDialog.showNow(getSupportFragmentManager(), "FoundDialog");
        }

        // Counted only after both filters pass. Example: three scanned devices, two already paired
        // and one of another type, leave the count at 0, and onScanFinish reports failure.
        foundDeviceCount++;
        Logger.t("GuideBaseFragment").d(AppHelper.newBuilder("foundDeviceCount:")
                .append(foundDeviceCount)
                .append(", foundDevice: ")
                .append(device.toString())
                .toString());

        // Add device to dialog
        int deviceImageRes = getDeviceImageRes();
        foundDeviceDialog.devices.add(new FoundDeviceAdapter.FoundDevice(
                deviceImageRes,
                device.getMac(),
                device.getDeviceType()
        ));
        // The adapter may still be null if the dialog's view has not been built yet, so the notify
        // is guarded; the row is already in devices either way.
        if (foundDeviceDialog.adapter != null) {
            foundDeviceDialog.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called when the device scan finishes
     */
    public final void onScanFinish() {
        Logger.t("GuideBaseFragment").i("onScanFinish");
        // Reports failure only when this scan offered nothing and the activity is still open; the
        // dialog's left button finishes the activity.
        if (foundDeviceCount == 0 && !this.isFinishing()) {
            DialogHelper.showTitledMessageDialog(getActivity(), R.string.app_error,
                    R.string.guide_no_devices_found, new PromptDialog.DialogCallback() {
                        @Override
                        public void onLeft() {
                            AppManager.getAppManager().finishActivity(GuideBaseBindDeviceActivity.this.getActivity());
                        }
                    });
            analysisReport("event_add_device_failed",
                    new EventParam("device_type", getDeviceType()),
                    new EventParam("exception", "No devices found"));
        }
    }

    @Override
    public void dismiss() {
        // Finishes the activity itself, not just the dialog.
        getActivity().finish();
    }

    /**
     * Called when user selects a device from the dialog
     */
    @Override
    public void onDeviceSelected(String macAddress, String type) {
        // Stored before connecting so that onStart can retry this same device after a trip to the
        // Bluetooth settings.
        this.pendingDeviceMac = macAddress;
        this.pendingDeviceType = type;
        // Show connecting stage
        showBindStage(1);
        // Connect to device
        connectToDevice(macAddress, type);
    }

    /**
     * Connect to the selected device
     */
    public final void connectToDevice(String macAddress, String type) {
        // The connection result goes to onDeviceConnected and failures go to onConnectError. The
        // subscription is bound to DESTROY, so a pending connect is disposed when the activity is
        // destroyed.
        DeviceManager.getInstance().connectDevice(macAddress, type)
                .b(f.a.f0.a_2.c)
                .a(a_2.a())
                .b(this::onDeviceConnected)
                .a(this::onConnectError)
                .a(this.bindUntilEvent(ActivityEvent.DESTROY))
                .c();
    }

    /**
     * Called when device connection succeeds
     */
    public final void onDeviceConnected(ScanConnectDevice scanConnectDevice) {
        String connectLog = AppHelper.newBuilder("--GuideBaseFragment--connectedDevice--scanConnectDevice:")
                .append(scanConnectDevice.toString())
                .toString();
        Logger.d(connectLog);

        // Reading the IDPS, writing to the database and starting the server sync all run on the
        // shared single-thread executor, not on the calling thread.
        ExecutorHelper.getInstance().singleThreadExecutor.execute(() -> {
            // May be null; in that case the else branch below fills in fixed fallback values.
            String idpsJson = iHealthDevicesManager.getInstance().getDevicesIDPS(scanConnectDevice.getMac());
            String username = UserRepo.getInstance().getCurrentAccount();

            String deviceLog = AppHelper.newBuilder("--GuideBaseFragment connectedDevice--mac:")
                    .append(scanConnectDevice.getMac())
                    .append(", username:").append(username)
                    .append(", idps:").append(idpsJson)
                    .toString();
            Logger.d(deviceLog);

            DeviceEntity deviceEntity = new DeviceEntity();
            deviceEntity.setAccount(username);
            deviceEntity.setChangeType(1);
            deviceEntity.setDeviceTS(TimeUtils.getNowSeconds());
            deviceEntity.setDeviceType(scanConnectDevice.getDeviceType());
            deviceEntity.setDeviceName(DeviceRegistry.getInstance().getDisplayName(scanConnectDevice.getDeviceType()));

            if (idpsJson != null) {
                try {
                    // getString throws JSONException when a key is missing, and the catch only
                    // prints it. Fields set before the missing key keep their values and later
                    // ones stay unset. Example: with no "manufacture" key, the MAC and versions
                    // are filled but manufacture, model number and protocol are not, and the
                    // entity is still saved.
                    JSONObject jsonObject = new JSONObject(idpsJson);
                    String deviceType = scanConnectDevice.getDeviceType();

                    // TS28B keeps the scanned MAC as its identifier; every other type stores the
                    // IDPS serial number in the deviceMac field.
                    if ("TS28B".equals(deviceType)) {
                        deviceEntity.setDeviceMac(scanConnectDevice.getMac());
                    } else {
                        deviceEntity.setDeviceMac(CommonUtils.normalizeEmptyString(jsonObject.getString("serialnumber")));
                    }

                    // AM5 gets fixed version strings instead of reading them from the IDPS.
                    if ("AM5".equals(deviceType)) {
                        deviceEntity.setFirmwareVersion("1.0.0");
                        deviceEntity.setHardwareVersion("1.0.0");
                    } else {
                        deviceEntity.setFirmwareVersion(CommonUtils.normalizeEmptyString(jsonObject.getString("firmwareversion")));
                        deviceEntity.setHardwareVersion(CommonUtils.normalizeEmptyString(jsonObject.getString("hardwareversion")));
                    }

                    deviceEntity.setManufacture(CommonUtils.normalizeEmptyString(jsonObject.getString("manufacture")));
                    deviceEntity.setModeNumber(CommonUtils.normalizeEmptyString(jsonObject.getString("modenumber")));
                    deviceEntity.setProtocol(CommonUtils.normalizeEmptyString(jsonObject.getString("protocolstring")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // With no IDPS data, the scanned MAC and fixed placeholder values are stored so
                // the device can still be saved and bound.
                deviceEntity.setDeviceMac(scanConnectDevice.getMac());
                deviceEntity.setFirmwareVersion("0.0.0");
                deviceEntity.setHardwareVersion("0.0.0");
                deviceEntity.setManufacture("iHealth");
                deviceEntity.setModeNumber("error device");
                deviceEntity.setProtocol("com.jiuan.BPV23");
            }

            // Saved locally before the server sync, so the local record exists whether or not the
            // sync succeeds.
            DeviceRepo.getInstance().insertDevice(deviceEntity);
            List<DeviceEntity> deviceList = new ArrayList();
            deviceList.add(deviceEntity);

            // onDeviceBound is called from both the success and the error callback, so a failed
            // sync does not stop the flow into the device screen.
            DeviceModel.syncUserDevices(UserRepo.getInstance().getCurrentAccount(),
                    UserRepo.getInstance().getCurrentToken(), deviceList)
                    .a(ResponseTransformer.handleResult())
                    .b(baseCallResp -> {
                        onDeviceBound(scanConnectDevice.getMac(), scanConnectDevice.getDeviceType(), deviceEntity);
                    })
                    .a((c_2<Throwable>) throwable -> {
                        onDeviceBound(scanConnectDevice.getMac(), scanConnectDevice.getDeviceType(), deviceEntity);
                    })
                    .c();
        });
    }

    /**
     * Called when device connection fails
     */
    public final void onConnectError(Throwable throwable) {
        throwable.printStackTrace();

        // This exact message selects the manual-bind path, which asks the user to pair the device
        // in the system Bluetooth settings.
        if ("error_need_manual_bind_bluetooth".equals(throwable.getMessage())) {
            DialogHelper.getInstance().showCurrentResConfirmDialog(this,
                    R.string.guide_device_bindBluetooth_Android,
                    R.string.app_settings,
                    new PromptDialog.DialogCallback() {
                        @Override
                        public void onLeft() {
                            AppManager.getAppManager().finishActivity(GuideBaseBindDeviceActivity.this.getActivity());
                        }

                        @Override
                        public void onRight() {
                            // Set before leaving so that onStart reconnects to pendingDeviceMac
                            // and pendingDeviceType when the user comes back.
                            returningFromSettings = true;
                            Intent intent = new Intent();
                            intent.setAction("android.settings.BLUETOOTH_SETTINGS");
                            // FLAG_ACTIVITY_NEW_TASK opens the settings screen in its own task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
        } else {
            DialogHelper.showTitledConfirmDialog(getActivity(), R.string.app_error,
                    R.string.guide_connect_failed,
                    R.string.app_retry,
                    new PromptDialog.DialogCallback() {
                        @Override
                        public void onLeft() {
                            AppManager.getAppManager().finishActivity(GuideBaseBindDeviceActivity.this.getActivity());
                        }

                        @Override
                        public void onRight() {
                            // Rows from the previous scan are cleared before rescanning; otherwise
                            // devices found again would be listed twice next to the reset count.
                            if (foundDeviceDialog != null) {
                                if (foundDeviceDialog.devices != null) {
                                    foundDeviceDialog.devices.clear();
                                }
                                if (foundDeviceDialog.adapter != null) {
                                    foundDeviceDialog.adapter.notifyDataSetChanged();
                                }
                            }
                            showBindStage(0);
                            startDeviceScan();
                        }
                    });
        }
        // Failure is reported for both branches, after the dialog is shown, with the throwable's
        // message as the exception text.
        analysisReport("event_add_device_failed",
                new EventParam("device_type", getDeviceType()),
                new EventParam("exception", throwable.getMessage()));
    }

    /**
     * Called once the connected device has been saved
     */
    public void onDeviceBound(String macAddress, String deviceType, DeviceEntity deviceEntity) {
        // The versions come from the saved entity, so they are the IDPS values, the AM5 or
        // fallback constants, or unset after a JSON error.
        analysisReport("event_add_device",
                new EventParam("device_type", deviceType),
                new EventParam("device_mac", macAddress),
                new EventParam("device_firmware_version", deviceEntity.getFirmwareVersion()),
                new EventParam("device_hardware_version", deviceEntity.getHardwareVersion()));

        // Open the screen that fits the device type
        if (HealthUtils.isBpModel(deviceType)) {
            AppRouter.openBpMain(getActivity(), macAddress, deviceType, true);
        } else if (HealthUtils.isHsModel(deviceType)) {
            AppRouter.openHsMeasure(getActivity(), macAddress, deviceType, true);
        } else if (HealthUtils.isAmModel(deviceType)) {
            // AM devices are opened through a route path with mac and type as parameters rather
            // than through AppRouter; the family checks run in order and the first match wins.
            AppHelper.routeWithParams(
                    "/device/am/am_send_random",
                            "DeviceMac", macAddress, "DeviceType", deviceType)
                    .navigation(getActivity());
        } else if (HealthUtils.isPoModel(deviceType)) {
            AppRouter.openPoMain(getActivity(), macAddress, deviceType, true);
        } else if (HealthUtils.isTsModel(deviceType)) {
            AppRouter.openThMain(getActivity(), macAddress, deviceType, true, true);
        } else if (HealthUtils.isBgModel(deviceType)) {
            AppRouter.openBgMain(getActivity(), macAddress, deviceType, true, true);
        }
        // Runs for every type. A type that matches no family opens no screen, but
        // finishAllActivityExceptDeviceMain still runs.
        AppManager.getAppManager().finishAllActivityExceptDeviceMain();
    }
}
