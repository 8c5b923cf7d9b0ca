/*
 * Base activity for screens that connect to a Bluetooth device. connectDevice runs a reactive
 * chain that finds the device by model and mac, connects it, records its identity data in the
 * device repository and hands the result to the subclass's onConnectSuccess or onConnectFailed.
 * registerDeviceStateChange subscribes to state changes and falls back to a new connection attempt
 * on error. Both subscriptions are kept in public fields that dispose() and stopDiscoveryDevice()
 * cancel, and onDestroy stops discovery and cancels both before the superclass teardown.
 */
package com.ellelor.base;

import android.bluetooth.BluetoothAdapter;

import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.repo.DeviceRepo;
import com.ellelor.db.repo.UserRepo;
import com.ellelor.device.DeviceManager;
import com.ellelor.device.base.ScanConnectDevice;

import app.util.CommonUtils;
import app.util.TimeUtils;
import com.orhanobut.logger.Logger;

import f.a.c0.b.b_2;
import f.a.c0.e.d.f0;
import f.a.l_2;
import f.a.r;
import f.a.z.c_2;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BleBaseActivity extends BaseActivity {

    public static final String TAG = "BleBaseActivity";
    public c_2 connectDisposable;
    public c_2 registerStateChangeDisposable;


    public boolean isBleEnable() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // False both when the device has no Bluetooth adapter at all and when it is switched off.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public void dispose() {
        // Only the connection attempt is cancelled; the state-change registration stays live.
        // Clearing the field lets the next connectDevice start at once.
        if (connectDisposable != null && !connectDisposable.isDisposed()) {
            connectDisposable.dispose();
            connectDisposable = null;
        }
    }

    /**
     * 连接设备
     *
     * @param macAddress 设备的mac地址
     * @param model      设备的Mode  用来进行设备匹配
     */
    public void connectDevice(String macAddress, String model) {

        // Only one connection attempt runs at a time. An attempt that has ended (the scan found
        // nothing, or it was disposed) no longer blocks a new one.
        if (connectDisposable != null && !connectDisposable.isDisposed()) {
            return;
        }

        // The chain starts from the single value 1 only to trigger the lookup. Once findDeviceById
        // yields a device, it connects only if the activity is not finishing; otherwise it
        // completes empty and no callback runs.
        l_2 observable =
                l_2.a(1)
                        .a(f.a.f0.a_2.c)
                        .b((Integer s) ->
                                DeviceManager.getInstance().findDeviceById(model, macAddress)
                        )
                        .a(f.a.f0.a_2.c)
                        .a((ScanConnectDevice d) -> {
                            Logger.t(TAG).d("--connectDevice--isFinishing():" + isFinishing() + Thread.currentThread());
                            if (!isFinishing()) {
                                return DeviceManager.getInstance().connectDevice(d.getMac(), model);
                            }
                            return l_2.d();
                        })
                        .a(f.a.f0.a_2.c)
                        .a((ScanConnectDevice d) -> {
                            // Identity data is read here, inside the chain and before the result
                            // is handed to onConnectSuccess, because getDeviceIDPS must not run on
                            // the main thread. If the activity began finishing during the
                            // connection, the device is disconnected instead of being left
                            // connected with no screen to use it.
                            Logger.t(TAG).d("--connectDevice--isFinishing():" + isFinishing());
                            if (!isFinishing()) {
                                getDeviceIDPS(macAddress);
                                return l_2.a((f.a.n_2<ScanConnectDevice>) s -> s.b(d));
                            }
                            Logger.t(TAG).e("--connectDevice--disconnectDevice()");
                            DeviceManager.getInstance().disconnectDevice(d.getMac(), model);

                            return l_2.d();
                        })
                        .a(f.a.x.b.a_2.a())
                        .b(this::onConnectSuccess)
                        .a(this::onConnectFailed)
                        .a(() -> Logger.t(TAG).d("--connectDevice-- scan finish, No found target device!" + Thread.currentThread()));
        // The built chain is passed with a 500 millisecond value and a scheduler into e_2, then
        // with Long.MAX_VALUE and a predicate into f0. Subscribing through c() gives the handle
        // kept in connectDisposable, which the guard above checks.
        TimeUnit unit = TimeUnit.MILLISECONDS;
        r scheduler = f.a.f0.a_2.b;
        b_2.a(unit, "unit is null");
        b_2.a(scheduler, "scheduler is null");
        l_2 delayed = new f.a.c0.e.d.e_2<>(observable, 500L, unit, scheduler, false).b();
        f.a.b0.e_2 predicate = f.a.c0.b.a_2.f_3;
        b_2.a(predicate, "predicate is null");
        connectDisposable = new f0<>(delayed, Long.MAX_VALUE, predicate).c();
    }


    /**
     * use when connect Success ret back
     */
    public abstract void onConnectSuccess(ScanConnectDevice device);

    /**
     * use when connect error or connect failed
     */
    public abstract void onConnectFailed(Throwable throwable);

    /*NOTE THIS METHOD MUST BE CALL IN  BACKGROUND THREAD*/
    public void getDeviceIDPS(String macAddress) {
        Logger.t(TAG).d("--getDeviceData-- start get idps");
        String info = iHealthDevicesManager.getInstance().getDevicesIDPS(macAddress);
        Logger.t(TAG).d("--getDeviceData-- idps:" + info);


        // The stored device for this mac and the current account is used without a null check, so
        // it must already exist. Its timestamp is updated whether or not identity data came back.
        DeviceEntity entity = DeviceRepo.getInstance().getDevice(macAddress, UserRepo.getInstance().getCurrentAccount());
        entity.setDeviceTS(TimeUtils.getNowSeconds());
        if (info != null) {
            try {
                // getString throws on a missing key, so fields are filled in order until the first
                // missing one. The catch only prints the trace, and the entity is still saved
                // below. Example: a reply without manufacture sets mac, firmware and hardware but
                // keeps the old manufacture, model number and protocol.
                JSONObject jsonObject = new JSONObject(info);
                entity.setDeviceMac(macAddress);
                entity.setFirmwareVersion(CommonUtils.normalizeEmptyString(jsonObject.getString("firmwareversion")));
                entity.setHardwareVersion(CommonUtils.normalizeEmptyString(jsonObject.getString("hardwareversion")));
                entity.setManufacture(CommonUtils.normalizeEmptyString(jsonObject.getString("manufacture")));
                entity.setModeNumber(CommonUtils.normalizeEmptyString(jsonObject.getString("modenumber")));
                entity.setProtocol(CommonUtils.normalizeEmptyString(jsonObject.getString("protocolstring")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With no identity data, fixed default values are stored, so the entity is still saved
            // with a mac and version fields.
            entity.setDeviceMac(macAddress);
            entity.setFirmwareVersion("0.0.0");
            entity.setHardwareVersion("0.0.0");
            entity.setManufacture("iHealth");
            entity.setModeNumber("error device");
            entity.setProtocol("com.jiuan.BPV23");
        }
        DeviceRepo.getInstance().updateDevices(entity);
    }

    @Override
    public void onDestroy() {
        // Discovery and both subscriptions are stopped before the superclass teardown runs.
        stopDiscoveryDevice();
        super.onDestroy();
    }


    /**
     * 注册设备回话状态变化监听，当会话状态发生变化的时候改变会立刻给出响应
     */
    public void registerDeviceStateChange(String clientID, String callbackMacAddr) {
        // Registration happens once, and repeat calls are ignored while the registration is
        // still live.
        if (registerStateChangeDisposable != null && !registerStateChangeDisposable.isDisposed()) {
            return;
        }

        // Successful state events go to the same onConnectSuccess as a new connection. On error,
        // the failure is reported and connectDevice is called with clientID as the mac address and
        // callbackMacAddr as the model; that attempt is skipped if one is still live.
        registerStateChangeDisposable = DeviceManager.getInstance().registerStateChange(clientID, callbackMacAddr)
                .a(f.a.x.b.a_2.a())
                .b(this::onConnectSuccess)
                .a((Throwable e) -> {
                    onConnectFailed(e);
                    connectDevice(clientID, callbackMacAddr);
                })
                .c();

    }


    public void stopDiscoveryDevice() {
        Logger.d("--onDestroy--stopDiscoveryDevice");
        DeviceManager.getInstance().stopDiscovery();

        // Unlike dispose(), this also cancels the state-change registration and clears both
        // fields, so either can be set up again.
        if (connectDisposable != null && !connectDisposable.isDisposed()) {
            connectDisposable.dispose();
            connectDisposable = null;
        }

        if (registerStateChangeDisposable != null && !registerStateChangeDisposable.isDisposed()) {
            registerStateChangeDisposable.dispose();
            registerStateChangeDisposable = null;
        }

    }


}
