/*
 * Discovers devices over BLE, classic Bluetooth, Wi-Fi and USB and collects them in one map keyed
 * by device address. startDiscovery chooses a state sequence from the type's scan mode and posts a
 * StartScanTask to a dedicated scan thread. That task registers the sources the sequence needs and
 * runs the state machine. Results from the BLE callback, the ACTION_FOUND receiver, the Wi-Fi
 * search listener and the USB checks all land in discoveredDevices, and each new entry is passed
 * to discoverListener. The public context field is not set by the constructor, yet the receiver,
 * USB and BLE-support code all use it, so it must be set before discovery starts.
 */
package app.device.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import app.ble.response.DeviceUtils;
import app.device.core.DiscoveryStateMachine.DiscoveryState;

import com.ellelor.communication.base.ble.BleComm;
import com.ellelor.communication.base.ble.BtleCallback;
import com.ellelor.communication.base.wifi.Hs5Device;
import com.ellelor.communication.manager.AM5Manager;
import com.ellelor.communication.manager.DiscoveryTypeEnum;
import com.ellelor.communication.manager.iHealthDevicesManager;
import com.ellelor.communication.utils.AppUtils;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.IDPS;
import com.ellelor.communication.utils.Log;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Device discovery.
 */
public class DiscoveryUtil {
    static final String TAG = "DiscoveryUtil";

    /**
     * Replaced by StartScanTask with a new machine on every run.
     */
    public DiscoveryStateMachine stateMachine;
    public Context context;
    /**
     * Handed to each new state machine as its wifiUtil.
     */
    public WifiUtil stopListener;
    /**
     * Non-null only while registered with context; reads and writes go under btLock.
     */
    public BroadcastReceiver btReceiver;
    public BroadcastReceiver usbReceiver;
    /**
     * Runs the StartScanTask that scanHandler posts, so a run is set up off the caller's thread.
     */
    public HandlerThread scanThread;
    public Handler scanHandler;
    /**
     * Reset to 0 by every startDiscovery call, then read by StartScanTask when it builds the state
     * machine.
     */
    public long scanTimeout;
    public final Object btLock = new Object();
    public final Object usbLock = new Object();
    /**
     * Each array is a sequence the state machine walks from index 0 to STOP. StartScanTask checks
     * which states an array contains to register the BLE callback and the BT receiver, but it
     * picks the USB receiver by array identity. Arrays with equal contents are therefore not
     * interchangeable.
     */
    public static final DiscoveryState[] bleScanStates = { // BLE
            DiscoveryState.BLE_DISCOVERY_LONG, DiscoveryState.STOP };
    /**
     * Four BT discovery passes with IDLE between them. It matches btCycleStates in content, but
     * unlike that array it does not register the USB receiver.
     */
    public static final DiscoveryState[] btScanStates = { // BT
            DiscoveryState.BT_DISCOVERY, DiscoveryState.IDLE, DiscoveryState.BT_DISCOVERY,
            DiscoveryState.IDLE, DiscoveryState.BT_DISCOVERY, DiscoveryState.IDLE,
            DiscoveryState.BT_DISCOVERY, DiscoveryState.STOP };
    /**
     * Used for USB mode: no radio scan, so the run only lasts long enough for the USB receiver to
     * catch attachments.
     */
    public static final DiscoveryState[] idleLongStates = {DiscoveryState.IDLE_LONG, DiscoveryState.STOP};
    /**
     * Same contents as bleScanStates, but this array is in StartScanTask's USB list.
     */
    public static final DiscoveryState[] bleLongScanStates = { // BLE
            DiscoveryState.BLE_DISCOVERY_LONG, DiscoveryState.STOP };
    public static final DiscoveryState[] btCycleStates = { // BT
            DiscoveryState.BT_DISCOVERY, DiscoveryState.IDLE, DiscoveryState.BT_DISCOVERY,
            DiscoveryState.IDLE, DiscoveryState.BT_DISCOVERY, DiscoveryState.IDLE,
            DiscoveryState.BT_DISCOVERY, DiscoveryState.STOP };
    /**
     * Alternates BLE and BT discovery twice, with IDLE between passes.
     */
    public static final DiscoveryState[] bleBtCycleStates = {
            DiscoveryState.BLE_DISCOVERY, DiscoveryState.IDLE, DiscoveryState.BT_DISCOVERY,
            DiscoveryState.IDLE, DiscoveryState.BLE_DISCOVERY, DiscoveryState.IDLE,
            DiscoveryState.BT_DISCOVERY, DiscoveryState.STOP };
    /**
     * Used for WIFI mode and for MIX when Bluetooth is off; it is not in the USB list, although
     * wifiIdleStopStates with the same contents is.
     */
    public static final DiscoveryState[] wifiIdleStates = { // WIFI
            DiscoveryState.WIFI_DISCOVERY, DiscoveryState.IDLE_LONG, DiscoveryState.STOP };
    public static final DiscoveryState[] wifiIdleStopStates = {
            DiscoveryState.WIFI_DISCOVERY, DiscoveryState.IDLE_LONG, DiscoveryState.STOP };
    public static final DiscoveryState[] wifiBleLongStates = { DiscoveryState.WIFI_DISCOVERY,
            DiscoveryState.BLE_DISCOVERY_LONG, DiscoveryState.STOP };
    public static final DiscoveryState[] wifiBtCycleStates = { DiscoveryState.WIFI_DISCOVERY,
            DiscoveryState.BT_DISCOVERY, DiscoveryState.IDLE, DiscoveryState.BT_DISCOVERY,
            DiscoveryState.IDLE, DiscoveryState.BT_DISCOVERY, DiscoveryState.IDLE,
            DiscoveryState.BT_DISCOVERY, DiscoveryState.STOP };
    /**
     * Used for MIX with Bluetooth on: one Wi-Fi pass, then BLE and BT alternating twice.
     */
    public static final DiscoveryState[] wifiBleBtCycleStates = { // MIX
            DiscoveryState.WIFI_DISCOVERY, DiscoveryState.BLE_DISCOVERY, DiscoveryState.IDLE,
            DiscoveryState.BT_DISCOVERY, DiscoveryState.IDLE, DiscoveryState.BLE_DISCOVERY,
            DiscoveryState.IDLE, DiscoveryState.BT_DISCOVERY, DiscoveryState.STOP };
    /**
     * Added to the BleComm by StartScanTask when the sequence holds a BLE state; only onScanResult
     * does anything.
     */
    public BtleCallback bleCallback = new BtleCallback() {

        @Override
        public void onScanResult(BluetoothDevice device, int rssi, String serviceUuid,
                                 Map<String, Object> scanRecord) {
            Log.i(TAG, "serviceUuid: " + serviceUuid + " - name: " + device.getName() + " - mac: "
                    + device.getAddress());
            // Classification uses the name, the advertised service UUID and the scan record;
            // UNNKOWN results are logged and dropped.
            DeviceType deviceType = DeviceType.fromBleService(device.getName(), serviceUuid,
                    scanRecord);
            if (deviceType != DeviceType.UNNKOWN) {
                // reportDevice strips colons and skips addresses already in the map.
                reportDevice(DiscoveryUtil.this, device.getAddress(), deviceType, device, rssi, scanRecord);
            } else {
                Log.i(TAG, "onScanResult UNNKOWN");
            }
        }

        @Override
        public void onScanError(String message, long errorCode) {
        }

        @Override
        public void onServicesObtain() {
        }

        @Override
        public void onServicesDiscovered(BluetoothDevice device, List<UUID> uuids, int rssi) {
        }

        @Override
        public void onConnectionStateChange(BluetoothDevice device, int state, int newState) {
        }

        @Override
        public void onCharacteristicChanged(BluetoothDevice device, byte[] value) {
        }

        @Override
        public void onCharacteristicRead(byte[] buf, UUID uuid, int state) {
        }
    };
    /**
     * Turns a Wi-Fi search reply into a device entry, keyed by the mac exactly as given, with no
     * colon stripping.
     */
    public WifiUtil.SearchResultListener hs5Callback = new WifiUtil.SearchResultListener() {
        @Override
        public void onSearchResult(String mac, byte[] idps_info) {
            // Replies that arrive when no run is active, or for an address already known, are
            // ignored.
            if (!discovering) {
                return;
            }
            if (discoveredDevices.containsKey(mac)) {
                return;
            }
            Hs5Device obj = new Hs5Device();
            obj.setMac(mac);
            try {

                // Fields come from fixed offsets in idps_info: 0–15 protocol string, 32–37 two
                // version triples, 38–44 manufacturer, 54–62 model, 86–117 name, 118–121 IPv4. The
                // array must hold at least 122 bytes, or indexing throws
                // ArrayIndexOutOfBoundsException, which the catch below does not handle.
                IDPS idps = new IDPS();
                obj.setIdps(idps);
                idps.setProtoclString(new String(ByteBufferUtil.bufferCut(idps_info, 0, 16), "UTF-8"));
                idps.setAccessoryName("HS5");
                // Each byte is formatted as a character, so bytes '1', '0', '2' give "1.0.2".
                idps.setAccessoryFirmwareVersion(String.format("%c.%c.%c", idps_info[32],
                        idps_info[33], idps_info[34]));
                idps.setAccessoryHardwareVersion(String.format("%c.%c.%c", idps_info[35],
                        idps_info[36], idps_info[37]));
                idps.setAccessoryManufaturer(new String(ByteBufferUtil.bufferCut(idps_info, 38, 7), "UTF-8"));
                idps.setAccessoryModelNumber(new String(ByteBufferUtil.bufferCut(idps_info, 54, 9), "UTF-8"));
                idps.setAccessorySerialNumber(mac);
                idps.setDeviceName(new String(ByteBufferUtil.bufferCut(idps_info, 86, 32), "UTF-8"));
                final String deviceIP = String.format(Locale.US, "%d.%d.%d.%d", idps_info[118] & 0x0FF,
                        idps_info[119] & 0x0FF, idps_info[120] & 0x0FF, idps_info[121] & 0x0FF);
                idps.setDeviceIP(deviceIP);
                obj.setIp(deviceIP);
                idps.setDeviceType("HS5");

            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is reached
                // only in theory; the constructor declares the checked exception.
                e.printStackTrace();
            }
            // Reported with rssi 0, which DiscoverListener defines as unknown, and an empty scan
            // record.
            DiscoveredDevice<Hs5Device> dev = new DiscoveredDevice<>(
                    DeviceType.DHS5_WIFI, obj);
            discoveredDevices.put(mac, dev);
            if (null != discoverListener) {
                discoverListener.onDiscover(mac, DeviceType.DHS5_WIFI, 0, new HashMap<String, Object>());
            }
        }
    };
    /**
     * Both filters are built once in the static block and shared by all instances.
     */
    public static final IntentFilter usbAttachFilter;
    public static final IntentFilter btFoundFilter;
    /**
     * Guards the keep-USB-then-clear step and getDiscoveredDevice; the report methods write to the
     * ConcurrentHashMap without it.
     */
    public final Object deviceMapLock = new Object();
    /**
     * Bluetooth keys are addresses without colons, Wi-Fi keys are the mac as reported, and the
     * single USB device sits under "000000000000".
     */
    public Map<String, DiscoveredDevice> discoveredDevices = new ConcurrentHashMap<>();
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Set true by StartScanTask when it runs on the scan thread and false by its finish;
     * startDiscovery refuses to start while it is true.
     */
    public boolean discovering = false;
    public DiscoverListener discoverListener = null;
    /**
     * startDiscovery branches on DiscoveryTypeEnum.scanMode, which holds one of these values.
     */
    public enum ScanMode {
        BT, BLE, MIX, WIFI, USB, BLE_IF_SUPPORT, OTHER
    };

    static {
        usbAttachFilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        btFoundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
    }

    /**
     * getDefaultAdapter returns null on hardware without Bluetooth, and startDiscovery treats that
     * the same as a disabled adapter.
     */
    public DiscoveryUtil() {
        scanThread = new HandlerThread("Scan Thread");
        scanThread.start();
        scanHandler = new Handler(scanThread.getLooper());
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * type must be non-null. When listener is non-null it must be an
     * iHealthDevicesManager.DiscoveryStopListener, because both this method and
     * StartScanTask.finish cast it, and any other type throws ClassCastException.
     */
    public void startDiscovery(BleComm comm, DiscoveryTypeEnum type, StopListener listener) {
        Log.d(TAG, "startDiscovery ---> type: " + type);
        scanTimeout = 0;
        if (null == type) {
            throw new NullPointerException("startDiscovery() type is null");
        }
        if (discovering) {
            Log.d(TAG, "It is discovering, try to call it again after it finish.");
            return;
        }
        boolean enabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled();

        // Keep an attached USB device across discovery runs
        synchronized (deviceMapLock) {
            // Only the USB entry survives the clear. Every other device starts the run unknown, so
            // reportDevice reports it afresh.
            DiscoveredDevice usbDevice = discoveredDevices.get("000000000000");
            discoveredDevices.clear();
            if (usbDevice != null) {
                discoveredDevices.put("000000000000", usbDevice);
            }
        }
        // Modes that need Bluetooth end at once when the adapter is missing or off, telling a
        // non-null listener that discovery finished.
        switch (type.scanMode) {
            case OTHER:
                switch (type) {
                    // The OTHER branch has no state machine, so discovering stays false and the
                    // listener is not called from here.
                    case AM5:
                        if (!enabled) {
                            if (null != listener) {
                                Log.d(TAG, "onStop method: " + type.scanMode);
                                ((iHealthDevicesManager.DiscoveryStopListener) listener).onDiscoveryFinished();
                            }
                            return;
                        }
                        AM5Manager.getInstance().startScanDevice();
                        break;
                    default:
                        break;
                }
                break;
            case BT:
                if (!enabled) {
                    if (null != listener) {
                        Log.d(TAG, "onStop method: " + type.scanMode);
                        ((iHealthDevicesManager.DiscoveryStopListener) listener).onDiscoveryFinished();
                    }
                    return;
                }
                startStateMachine(comm, btScanStates, listener);
                break;
            case BLE:
                if (!enabled) {
                    if (null != listener) {
                        Log.d(TAG, "onStop method: " + type.scanMode);
                        ((iHealthDevicesManager.DiscoveryStopListener) listener).onDiscoveryFinished();
                    }
                    return;
                }
                startStateMachine(comm, bleScanStates, listener);
                break;
            case USB:
                // Reports a device already attached now; idleLongStates then keeps a run open with
                // the USB receiver registered for later attachments.
                checkUsbDevices();
                startStateMachine(null, idleLongStates, listener);
                break;
            case WIFI:
                // Wi-Fi only: comm is null, and because wifiIdleStates is not in StartScanTask's
                // USB list, no USB receiver is registered.
                startStateMachine(null, wifiIdleStates, listener);
                break;
            case MIX:
                checkUsbDevices();
                // With Bluetooth off, MIX falls back to the Wi-Fi sequence and does not tell the
                // listener that BLE and BT were skipped.
                if (!enabled) {
                    startStateMachine(null, wifiIdleStates, listener);
                    return;
                }
                Log.d(TAG, "onStop method: " + type.scanMode);
                startStateMachine(comm, wifiBleBtCycleStates, listener);
                // Runs the manager's own scan alongside the state machine.
                AM5Manager.getInstance().startScanDevice();
                break;
            case BLE_IF_SUPPORT:
                if (!enabled) {
                    if (null != listener) {
                        Log.d(TAG, "onStop method: " + type.scanMode);
                        ((iHealthDevicesManager.DiscoveryStopListener) listener).onDiscoveryFinished();
                    }
                    return;
                }
                // Reads context, so context must already be set; without BLE support, classic BT
                // scanning is used instead.
                if (AppUtils.isSupportBLE(context)) {
                    startStateMachine(comm, bleScanStates, listener);
                } else {
                    startStateMachine(comm, btScanStates, listener);
                }

        }
    }

    /**
     * Clearing the field makes repeat calls do nothing and lets registerBtReceiver store a fresh
     * receiver.
     */
    public final void unregisterBtReceiver() {
        synchronized (btLock) {
            if (null != btReceiver) {
                context.unregisterReceiver(btReceiver);
                btReceiver = null;
            }
        }
    }

    public final void unregisterUsbReceiver() {
        synchronized (usbLock) {
            if (null != usbReceiver) {
                context.unregisterReceiver(usbReceiver);
                usbReceiver = null;
            }
        }
    }

    /**
     * Builds a new receiver on each call and stores it; StartScanTask calls this once per run
     * whose states include BT_DISCOVERY, and finish unregisters it.
     */
    public final void registerBtReceiver() {
        synchronized (btLock) {
            btReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // ACTION_FOUND broadcasts carry the found device in EXTRA_DEVICE.
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    String mac = device.getAddress();
                    String name = device.getName();
                    Log.i(TAG, "onReceive ---> " + name);
                    DeviceType deviceType = DeviceType.fromDeviceName(name);
                    if (deviceType == DeviceType.UNNKOWN) {
                        return;
                    }
                    Map<String, Object> scanRecord = new HashMap<>();
                    // The suffix is the text after the first "HS5" in the name: "HS5A1B2C3" gives
                    // "A1B2C3". An empty name, or one without "HS5", gives "".
                    if (deviceType == DeviceType.DHS5_BT) {
                        String wifiMac = "";
                        if (!TextUtils.isEmpty(name)) {
                            int hs5Index = name.indexOf("HS5");
                            if (hs5Index != -1) {
                                wifiMac = name.substring(hs5Index + 3);
                            } else {
                                Log.e(TAG, "HS5 not in the name of the bluetooth device.");
                            }
                        }
                        scanRecord.put("scale_wifi_mac_suffix", wifiMac);
                    }
                    // EXTRA_RSSI is a short; when it is absent, Short.MIN_VALUE (-32768) is
                    // reported.
                    int rssi = intent
                            .getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                    reportDevice(DiscoveryUtil.this, mac, deviceType, device, rssi, scanRecord);
                }
            };
            context.registerReceiver(btReceiver, btFoundFilter);
        }
    }

    /**
     * Returns early if a receiver is already registered, so later runs do not register a second
     * one. StartScanTask.finish leaves this receiver in place; only unregisterUsbReceiver removes
     * it.
     */
    public final void registerUsbReceiver() {
        synchronized (usbLock) {
            if (null != usbReceiver) {
                return;
            }
            usbReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Any attach broadcast triggers a full lookup instead of reading the intent's
                    // device; DECG3_USB takes precedence over DBP3M.
                    UsbDevice device = DeviceUtils.findUsbDevice(DiscoveryUtil.this.context);
                    if (null != device) {
                        reportUsbDevice(DeviceType.DECG3_USB, device);
                    } else {
                        // No ECG3 device attached, look for a BP3M instead
                        device = DeviceUtils.findKnownUsbDevice(DiscoveryUtil.this.context);
                        if (null != device) {
                            reportUsbDevice(DeviceType.DBP3M, device);
                        }
                    }
                }
            };
            context.registerReceiver(usbReceiver, usbAttachFilter);
        }

    }

    /**
     * Reports at most one USB device, DECG3_USB first, then DBP3M. Later reports overwrite the
     * same key.
     */
    public final void checkUsbDevices() {
        UsbDevice device = DeviceUtils.findUsbDevice(context);
        if (null != device) {
            reportUsbDevice(DeviceType.DECG3_USB, device);
        } else {
            // No ECG3 device attached, look for a BP3M instead
            device = DeviceUtils.findKnownUsbDevice(context);
            if (null != device) {
                reportUsbDevice(DeviceType.DBP3M, device);
            }
        }
    }
    /**
     * Only posts the task, so it returns before discovering is set or any receiver is registered.
     */
    public final void startStateMachine(BleComm comm, DiscoveryState[] states, StopListener listener) {

        scanHandler.post(new StartScanTask(this, states, comm, listener));
    }
    /**
     * Linear identity scan; == is exact for enum constants.
     */
    public static boolean containsState(DiscoveryUtil util, DiscoveryState[] states, DiscoveryState state) {
        boolean contains = false;
        for (DiscoveryState s : states) {
            if (state == s) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * The log shows the raw address, and the key drops colons: "AA:BB:CC:DD:EE:FF" becomes
     * "AABBCCDDEEFF". The first report of an address wins, so later sightings within the run, even
     * with a new rssi, are not passed on.
     */
    public static void reportDevice(DiscoveryUtil util, String mac, DeviceType deviceType,
                                    BluetoothDevice device, int rssi, Map<String, Object> scanRecord) {
        Log.p(TAG, Log.Level.DEBUG, "discoveryDevice ---> ", mac, deviceType);
        mac = mac.replace(":", "");
        if (util.discoveredDevices.containsKey(mac)) {
            return;
        }
        DiscoveredDevice<BluetoothDevice> dev = new DiscoveredDevice<>(deviceType, device);
        util.discoveredDevices.put(mac, dev);
        if (null != util.discoverListener) {
            util.discoverListener.onDiscover(mac, deviceType, rssi, scanRecord);
        }
    }

    /**
     * Unlike reportDevice there is no duplicate check: each call overwrites the USB entry and
     * notifies the listener again.
     */
    public void reportUsbDevice(DeviceType type, UsbDevice device) {
        DiscoveredDevice<UsbDevice> dev = new DiscoveredDevice<>(type, device);
        discoveredDevices.put("000000000000", dev);
        if (null != discoverListener) {
            discoverListener.onDiscover("000000000000", type, 0,
                    new HashMap<String, Object>());
        }
    }

    /**
     * mac must use the same key format as the map: no colons for Bluetooth, or "000000000000" for
     * USB.
     */
    public DiscoveredDevice getDiscoveredDevice(String mac) {
        synchronized (deviceMapLock) {
            return discoveredDevices.get(mac);
        }
    }

    /**
     * T is BluetoothDevice, UsbDevice or Hs5Device, depending on which source reported the entry.
     */
    public static class DiscoveredDevice<T> {
        public DeviceType deviceType;
        public T device;

        public DiscoveredDevice(DeviceType type, T dev) {
            this.deviceType = type;
            this.device = dev;
        }
    }

    public interface DiscoverListener {
        /**
         * Called for each newly discovered device.
         *
         * @param rssi signal strength, 0 when not known
         */
        void onDiscover(String macAddress, DeviceType deviceType, int rssi,
                        Map<String, Object> scanRecord);
    }

    /**
     * Empty marker type; the object passed is cast to iHealthDevicesManager.DiscoveryStopListener
     * wherever it is used.
     */
    public interface StopListener {

    }
}
