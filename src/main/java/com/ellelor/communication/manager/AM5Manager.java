package com.ellelor.communication.manager;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.ellelor.communication.base.ble.Ble;
import com.ellelor.communication.control.Am5Control;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.ble.callback.ScanCallBack;

import app.ble.profile.BLE;
import app.device.connect.ConnectDeviceTask;
import d.j.a.callback.CallBackManager;
import d.j.a.util.AppUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Finds and connects AM5 bands for the devices manager. The scan reports each band once to the
 * scan listeners (ScanCallBack) and stops by itself after SCAN_PERIOD; connection results reach
 * the connect listeners (ConnectCallBack). The manager is one of both: it hears of found bands,
 * and of each band whose link is up, which gets its Am5Control.
 */
public class AM5Manager {
    public static final long SCAN_PERIOD = 10000L;
    public static AM5Manager instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Set<String> found = new HashSet<>();
    public BluetoothLeScanner scanner;
    public boolean scanning;
    /** The band being connected, plain address. */
    public String connecting;

    public static synchronized AM5Manager getInstance() {
        if (instance == null) {
            instance = new AM5Manager();
        }
        return instance;
    }

    /** A band advertises the band service, or a name starting with its model. */
    /** Starts the band SDK and joins its scan and connection results to the devices manager. */
    public void init(Application application) {
        BLEManager.init(application);
        if (!CallBackManager.getInstance().scanCallBacks.contains(scanListener)) {
            CallBackManager.getInstance().scanCallBacks.add(scanListener);
            CallBackManager.getInstance().connectCallBacks.add(connectListener);
        }
    }

    public final ScanCallBack.ICallBack scanListener = new ScanCallBack.ICallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onFindDevice(BLEDevice device) {
            iHealthDevicesManager.getInstance().am5Scan.onScanDevice(Ble.plain(device.mDeviceAddress), device.mRssi);
        }

        @Override
        public void onScanFinished() {
        }
    };

    public final ConnectCallBack.ICallBack connectListener = new ConnectCallBack.ICallBack() {
        @Override
        public void onConnectStart(String macAddress) {
        }

        @Override
        public void onConnectSuccess(String macAddress) {
            iHealthDevicesManager manager = iHealthDevicesManager.getInstance();
            String mac = Ble.plain(macAddress);
            connecting = null;
            manager.controls.put(mac, new Am5Control(manager.context, mac, "AM5", manager.insCallback));
            manager.connectionStateChanged(mac, "AM5", 1, 0, null);
        }

        @Override
        public void onConnectFailed() {
            if (connecting != null) {
                iHealthDevicesManager.getInstance().connectionStateChanged(connecting, "AM5", 3, 0, null);
                connecting = null;
            }
        }

        @Override
        public void onConnectBreak(String macAddress) {
            iHealthDevicesManager.getInstance().connectionStateChanged(Ble.plain(macAddress), "AM5", 2, 0, null);
        }
    };

    public static boolean isBand(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        String name = record != null && record.getDeviceName() != null ? record.getDeviceName() : result.getDevice().getName();
        if (name != null && name.startsWith("AM5")) {
            return true;
        }
        return record != null && record.getServiceUuids() != null
                && record.getServiceUuids().contains(new ParcelUuid(BLE.SERVICE));
    }

    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            String mac = result.getDevice().getAddress();
            if (isBand(result) && found.add(mac)) {
                String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
                CallBackManager.getInstance().post(new ScanCallBack.FindDeviceTask(new BLEDevice(name, mac, result.getRssi())));
            }
        }
    };

    public final Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            stopScanDevice();
        }
    };

    public void startScanDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner leScanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (leScanner == null) {
            CallBackManager.getInstance().post(new ScanCallBack.ScanFinishedTask());
            return;
        }
        if (scanning) {
            return;
        }
        scanning = true;
        scanner = leScanner;
        found.clear();
        CallBackManager.getInstance().post(new ScanCallBack.StartTask());
        scanner.startScan(scanCallback);
        handler.postDelayed(stopTask, SCAN_PERIOD);
    }

    public void stopScanDevice() {
        if (!scanning) {
            return;
        }
        scanning = false;
        handler.removeCallbacks(stopTask);
        scanner.stopScan(scanCallback);
        CallBackManager.getInstance().post(new ScanCallBack.ScanFinishedTask());
    }

    public void connectDevice(String mac) {
        connecting = Ble.plain(mac);
        AppUtil.runOnMainThread(new ConnectDeviceTask(new BLEDevice("AM5", Ble.withColons(mac), 0)));
    }
}
