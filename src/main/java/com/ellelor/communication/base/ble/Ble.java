/*
 * Drives Android's GATT API for AndroidBle. It scans and reports each result, opens one
 * BluetoothGatt per device keyed by its plain MAC, and serialises GATT operations through a queue
 * per device. enqueue runs an operation at once only when it is alone in the queue. The read,
 * write and descriptor-write callbacks call next, which drops the finished head and runs the
 * following operation, and an operation that fails to start calls next itself so the queue keeps
 * moving. On disconnect the device's queue is dropped and its gatt is closed 200 ms later on the
 * timer. Each handled GATT event is forwarded to the owner.
 */
package com.ellelor.communication.base.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.ParcelUuid;
import android.util.SparseArray;

import app.ble.scan.BleScanCallback;
import app.ble.scan.GattCloseTask;

import com.ellelor.communication.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The GATT engine under {@link AndroidBle}: scanning, one BluetoothGatt per device, and a queue
 * per device that runs one GATT operation at a time, as Android requires.
 */
public class Ble {
    public static final String TAG = "Runtime_ble";
    /**
     * The standard Client Characteristic Configuration descriptor (0x2902), written to turn on
     * notifications or indications.
     */
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final Context context;
    public final AndroidBle owner;
    public final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Keyed by the plain MAC. An entry is added in connect and removed in closeGatt.
     */
    public final Map<String, BleDevice> devices = new ConcurrentHashMap<>();
    /**
     * The head of each queue is the operation in progress. With no queue for a MAC, enqueue and
     * next do nothing.
     */
    public final Map<String, Queue<Runnable>> operations = new ConcurrentHashMap<>();
    public final Timer timer = new Timer();
    /**
     * The callback given to the scanner in both startScan and stopScan. Android stops a scan only
     * when handed the same callback instance that started it.
     */
    public BleScanCallback leScanCallback;

    /** Turns a scan result into the service UUID and record that device types are told by. */
    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord record = result.getScanRecord();
            StringBuilder services = new StringBuilder();
            Map<String, Object> map = new HashMap<>();
            if (record != null) {
                // The advertised service UUIDs are joined with spaces and trimmed at the end, so
                // two UUIDs give "u1 u2" and none gives "".
                List<ParcelUuid> uuids = record.getServiceUuids();
                if (uuids != null) {
                    for (ParcelUuid uuid : uuids) {
                        services.append(uuid.toString()).append(' ');
                    }
                }
                SparseArray<byte[]> data = record.getManufacturerSpecificData();
                for (int i = 0; data != null && i < data.size(); i++) {
                    // Manufacturer data is keyed by its company id as a decimal string, so id
                    // 0x0102 gives key "258".
                    map.put(String.valueOf(data.keyAt(i)), data.valueAt(i));
                }
                if (record.getDeviceName() != null) {
                    // The name is stored under "name", beside the numeric keys.
                    map.put("name", record.getDeviceName());
                }
            }
            owner.scanResult(result.getDevice(), result.getRssi(), services.toString().trim(), map);
        }

        @Override
        public void onScanFailed(int errorCode) {
            owner.scanError("scan failed " + errorCode, errorCode);
        }
    };

    /** A MAC as the app names devices: 12 upper-case hex digits, no colons. */
    public static String plain(String mac) {
        // Example: "aa:bb:cc:dd:ee:ff" gives "AABBCCDDEEFF". Locale.US keeps the upper-casing
        // independent of the default locale.
        return mac == null ? null : mac.replace(":", "").toUpperCase(java.util.Locale.US);
    }

    public static String withColons(String mac) {
        String p = plain(mac);
        StringBuilder sb = new StringBuilder();
        // Puts the colons back between pairs: "AABBCCDDEEFF" gives "AA:BB:CC:DD:EE:FF". An odd
        // length leaves the last digit alone. mac must be non-null, because p.length() is read.
        for (int i = 0; i < p.length(); i += 2) {
            sb.append(i == 0 ? "" : ":").append(p, i, Math.min(i + 2, p.length()));
        }
        return sb.toString();
    }

    public static String mac(BluetoothGatt gatt) {
        return plain(gatt.getDevice().getAddress());
    }

    public Ble(Context context, AndroidBle owner) {
        this.context = context;
        this.owner = owner;
        this.leScanCallback = new BleScanCallback(this);
    }

    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String mac = mac(gatt);
            BleDevice device = devices.get(mac);
            // Service discovery starts at once on connect, and its result comes through
            // onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (device != null) {
                    device.status = BleDevice.Status.Connected;
                }
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (device != null) {
                    device.status = BleDevice.Status.Disconnected;
                }
                // Dropping the queue abandons any pending operations, and enqueue and next do
                // nothing for this MAC until connect makes a new queue.
                operations.remove(mac);
                // The gatt is closed later, by a GattCloseTask scheduled 200 ms ahead on the
                // timer.
                timer.schedule(new GattCloseTask(Ble.this, gatt), 200L);
            }
            // The owner is told after the device status and queue are updated. The owner then
            // clears its own per-device maps on disconnect.
            owner.connectionStateChange(gatt.getDevice(), status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            List<UUID> uuids = new ArrayList<>();
            for (BluetoothGattService service : gatt.getServices()) {
                uuids.add(service.getUuid());
            }
            owner.servicesDiscovered(gatt.getDevice(), uuids, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
            owner.characteristicChanged(mac(gatt), c.getUuid(), c.getValue());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            // The owner handles the value before next starts the following queued operation.
            owner.characteristicRead(mac(gatt), c.getUuid(), c.getValue(), status);
            next(mac(gatt));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            // The status is not checked, so a failed write also advances the queue. The next
            // operation starts before the protocol hears of the finished write.
            next(mac(gatt));
            owner.writeFinished(mac(gatt));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
            owner.notificationEnabled(mac(gatt), d.getCharacteristic().getUuid());
            next(mac(gatt));
        }
    };

    public void startScan() {
        // Without an adapter, or when it has no LE scanner (for example with Bluetooth off),
        // nothing happens and nothing is reported.
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.startScan(leScanCallback);
        }
    }

    public void stopScan() {
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(leScanCallback);
        }
    }

    public boolean connect(String mac) {
        // Accepts a MAC with or without colons. Android needs the colon form, and the maps use the
        // plain form.
        String address = withColons(mac);
        mac = plain(mac);
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // autoConnect false, over the LE transport.
        BluetoothGatt gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        if (gatt == null) {
            return false;
        }
        // A new connection replaces any earlier entry for the MAC and gets a fresh empty queue, so
        // operations still queued from an earlier connection are dropped.
        BleDevice bleDevice = new BleDevice(gatt);
        bleDevice.status = BleDevice.Status.Connecting;
        devices.put(mac, bleDevice);
        operations.put(mac, new LinkedList<Runnable>());
        return true;
    }

    /**
     * Gives null when the device, the service or the characteristic is missing.
     */
    public BluetoothGattCharacteristic characteristic(String mac, UUID service, UUID characteristic) {
        BleDevice device = devices.get(plain(mac));
        BluetoothGattService s = device == null ? null : device.gatt.getService(service);
        return s == null ? null : s.getCharacteristic(characteristic);
    }

    /** The characteristic of this UUID in any of the device's services, or null. */
    public BluetoothGattCharacteristic characteristic(String mac, String uuid) {
        BleDevice device = devices.get(plain(mac));
        // Only the canonical 36-character UUID form is looked up. A short form such as "fff1"
        // gives null. Among the services, the first that holds the characteristic wins.
        if (device == null || uuid == null || !uuid.matches("[0-9a-fA-F-]{36}")) {
            return null;
        }
        for (BluetoothGattService s : device.gatt.getServices()) {
            BluetoothGattCharacteristic c = s.getCharacteristic(UUID.fromString(uuid));
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /** Queues a GATT operation of the device; it runs when the operations before it are done. */
    public synchronized void enqueue(String mac, Runnable operation) {
        Queue<Runnable> queue = operations.get(mac);
        if (queue == null) {
            return;
        }
        queue.offer(operation);
        // A size of 1 means nothing was in progress, so the operation starts now. Otherwise it
        // waits. Example: while a read is at the head, a queued write makes the size 2 and runs
        // only after the read's callback calls next.
        if (queue.size() == 1) {
            operation.run();
        }
    }

    public synchronized void next(String mac) {
        Queue<Runnable> queue = operations.get(mac);
        if (queue == null) {
            return;
        }
        // poll removes the finished head, and peek leaves the following operation at the head
        // while it runs.
        queue.poll();
        Runnable operation = queue.peek();
        if (operation != null) {
            operation.run();
        }
    }

    public void write(final String mac, final BluetoothGattCharacteristic c, final byte[] value) {
        enqueue(mac, new Runnable() {
            @Override
            public void run() {
                c.setValue(value);
                // The default write type expects a response, so onCharacteristicWrite arrives and
                // advances the queue.
                c.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                // No callback follows a write that fails to start, so next is called here to keep
                // the queue moving.
                if (!devices.get(mac).gatt.writeCharacteristic(c)) {
                    Log.w(TAG, "write failed " + mac);
                    next(mac);
                }
            }
        });
    }

    public void read(final String mac, final BluetoothGattCharacteristic c) {
        enqueue(mac, new Runnable() {
            @Override
            public void run() {
                if (!devices.get(mac).gatt.readCharacteristic(c)) {
                    next(mac);
                }
            }
        });
    }

    public void enableNotification(final String mac, final BluetoothGattCharacteristic c, final boolean indicate) {
        enqueue(mac, new Runnable() {
            @Override
            public void run() {
                BluetoothGatt gatt = devices.get(mac).gatt;
                // This only enables delivery on this side. The descriptor write below asks the
                // device to send.
                gatt.setCharacteristicNotification(c, true);
                BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CONFIG);
                // Without the descriptor no onDescriptorWrite will come, so the owner is told, and
                // the queue advanced, right here.
                if (d == null) {
                    owner.notificationEnabled(mac, c.getUuid());
                    next(mac);
                    return;
                }
                d.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (!gatt.writeDescriptor(d)) {
                    next(mac);
                }
            }
        });
    }

    public void disconnectBluetooth(String mac) {
        BleDevice device = devices.get(plain(mac));
        if (device != null) {
            // This only starts the disconnect. The close happens after the disconnected callback.
            device.gatt.disconnect();
        }
    }

    public static void closeGatt(Ble ble, BluetoothGatt gatt) {
        BleDevice device = ble.devices.get(mac(gatt));
        // The entry is removed only if it still holds this gatt, so a newer connection to the same
        // MAC made within the 200 ms survives. The gatt itself is always closed.
        if (device != null && device.gatt == gatt) {
            ble.devices.remove(mac(gatt), device);
        }
        gatt.close();
    }
}
