/*
 * Implements BleComm by handing scanning, connecting and GATT operations to a Ble engine it
 * creates, and takes Ble's GATT events back through its public event methods. getService picks a
 * transmit and a receive characteristic per device, queues the enabling of notifications and the
 * device-information reads, and keeps the number of outstanding reads in pendingReads. When that
 * number reaches zero, listeners get onServicesObtain. Notifications from the receive
 * characteristic go to the protocol from addCommNotify, and other values go to the one from
 * addCommContinueNotify. All per-device maps are keyed by the colon-less upper-case MAC from
 * Ble.plain, and a disconnect clears that device's characteristic and read state.
 */
package com.ellelor.communication.base.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.protocol.BaseCommProtocol;
import com.ellelor.communication.utils.Log;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The BLE transport on Android's Bluetooth stack. Vendor frames go to the device's transmit
 * characteristic and come back from its receive characteristic to the protocol registered for the
 * device; values of standard profiles go to the protocol registered with addCommContinueNotify.
 */
public class AndroidBle implements BleComm {
    public static final String TAG = "AndroidBle";

    public final Context context;
    public final BaseCommCallback commCallback;
    public final Ble ble;
    /**
     * The copy-on-write set lets the event methods iterate over a snapshot, so adding a listener
     * while events are being dispatched doesn't throw. A listener added twice is kept once.
     */
    public final Set<BtleCallback> callbacks = new CopyOnWriteArraySet<>();
    /**
     * One protocol per device. A later registration for the same MAC replaces the earlier one.
     */
    public final Map<String, BaseCommProtocol> protocols = new ConcurrentHashMap<>();
    public final Map<String, BaseCommProtocol> continueProtocols = new ConcurrentHashMap<>();
    /** Per device: its transmit characteristic, the receive one, and the device information left to read. */
    public final Map<String, BluetoothGattCharacteristic> transmit = new ConcurrentHashMap<>();
    public final Map<String, UUID> receive = new ConcurrentHashMap<>();
    public final Map<String, Integer> pendingReads = new ConcurrentHashMap<>();

    public AndroidBle(Context context, BaseCommCallback commCallback) {
        this.context = context;
        this.commCallback = commCallback;
        this.ble = new Ble(context, this);
    }

    @Override
    public void addCallback(BtleCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void startScan() {
        ble.startScan();
    }

    @Override
    public void stopScan() {
        ble.stopScan();
    }

    @Override
    public boolean connectDevice(String mac) {
        return ble.connect(mac);
    }

    @Override
    public void getService(String mac, String serviceUuid, String txUuid, String rxUuid, String idpsUuid, boolean indicate) {
        // Normalised so the key matches the one Ble.connect stored the device under.
        mac = Ble.plain(mac);
        BleDevice device = ble.devices.get(mac);
        // The device is null when connect never stored it, or when the gatt has already been
        // closed and removed.
        BluetoothGattService service = device == null ? null : device.gatt.getService(UUID.fromString(serviceUuid));
        if (service == null) {
            Log.w(TAG, "getService: no service " + serviceUuid + " on " + mac);
            return;
        }
        for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
            int p = c.getProperties();
            boolean writable = (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                    | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0;
            boolean notifying = (p & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                    | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0;
            // With txUuid given, the characteristic of that UUID is used. Without it, the first
            // writable one in service order is used, because containsKey stops later ones from
            // replacing it. Example: for A (write), B (notify) and C (write and notify), the
            // transmit is A and the receive is B, and C is skipped for both.
            if (txUuid != null ? c.getUuid().toString().equalsIgnoreCase(txUuid) : writable && !transmit.containsKey(mac)) {
                transmit.put(mac, c);
            }
            if (rxUuid != null ? c.getUuid().toString().equalsIgnoreCase(rxUuid) : notifying && !receive.containsKey(mac)) {
                receive.put(mac, c.getUuid());
                // Only queued on the device's operation queue, so it runs in order with the reads
                // below.
                ble.enableNotification(mac, c, indicate);
            }
        }
        // device is non-null here, because the service above came from it.
        BluetoothGattService info = idpsUuid == null ? null : device.gatt.getService(UUID.fromString(idpsUuid));
        int reads = 0;
        if (info != null) {
            for (BluetoothGattCharacteristic c : info.getCharacteristics()) {
                // Each read is queued. Its result arrives in characteristicRead, which counts it
                // off pendingReads.
                ble.read(mac, c);
                reads++;
            }
        }
        // The count is stored after queueing. characteristicRead only counts down while it is
        // above zero.
        pendingReads.put(mac, reads);
        // With no device-information service, or an empty one, listeners are told at once.
        if (reads == 0) {
            servicesObtained();
        }
    }

    @Override
    public boolean Obtain(String mac, UUID service, UUID characteristic) {
        // Gives false when the device, the service or the characteristic is missing. The value
        // arrives in characteristicRead and reaches the continue protocol only when no
        // device-information reads are pending.
        mac = Ble.plain(mac);
        BluetoothGattCharacteristic c = ble.characteristic(mac, service, characteristic);
        if (c == null) {
            return false;
        }
        ble.read(mac, c);
        return true;
    }

    @Override
    public void refresh(String mac) {
        mac = Ble.plain(mac);
        BleDevice device = ble.devices.get(mac);
        if (device == null) {
            return;
        }
        try {
            // refresh is not a public BluetoothGatt method, so it is reached by reflection, and a
            // failure is only logged.
            BluetoothGatt.class.getMethod("refresh").invoke(device.gatt);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "refresh: " + e);
        }
    }

    @Override
    public void sendData(String mac, byte[] packet) {
        mac = Ble.plain(mac);
        // The transmit characteristic is set only by getService. Before that, and after a
        // disconnect clears it, the packet is logged and dropped.
        BluetoothGattCharacteristic c = transmit.get(mac);
        if (c == null) {
            Log.w(TAG, "sendData: no transmit characteristic for " + mac);
            return;
        }
        ble.write(mac, c, packet);
    }

    /** Writes the characteristic that type names (a UUID), else the transmit characteristic. */
    @Override
    public void sendData(String mac, String type, byte[] packet) {
        // type must be a full 36-character UUID string. Anything else, for example "rx", returns
        // null and falls back to the transmit characteristic.
        BluetoothGattCharacteristic c = ble.characteristic(Ble.plain(mac), type);
        if (c == null) {
            sendData(mac, packet);
        } else {
            ble.write(Ble.plain(mac), c, packet);
        }
    }

    @Override
    public void addCommNotify(BaseCommProtocol protocol) {
    }

    @Override
    public void addCommNotify(String mac, BaseCommProtocol protocol) {
        mac = Ble.plain(mac);
        protocols.put(mac, protocol);
    }

    @Override
    public void addCommContinueNotify(String mac, BaseCommProtocol protocol) {
        mac = Ble.plain(mac);
        continueProtocols.put(mac, protocol);
    }

    @Override
    public void removeCommNotify(BaseCommProtocol protocol) {
        // values().remove drops one entry holding this protocol from each map. A protocol
        // registered under several MACs keeps its other entries.
        protocols.values().remove(protocol);
        continueProtocols.values().remove(protocol);
    }

    @Override
    public void removeCommNotify(String mac) {
        mac = Ble.plain(mac);
        protocols.remove(mac);
        continueProtocols.remove(mac);
    }

    @Override
    public void disconnect(String mac) {
        // The MAC is passed as given, because disconnectBluetooth normalises it itself.
        ble.disconnectBluetooth(mac);
    }

    @Override
    public void disconnect() {
        // This only starts each disconnect. The device leaves ble.devices later, after Ble closes
        // its gatt, and iterating the concurrent key set meanwhile doesn't throw.
        for (String mac : ble.devices.keySet()) {
            ble.disconnectBluetooth(mac);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    // Events from the GATT engine.

    public void scanResult(BluetoothDevice device, int rssi, String serviceUuid, Map<String, Object> record) {
        for (BtleCallback callback : callbacks) {
            callback.onScanResult(device, rssi, serviceUuid, record);
        }
    }

    public void scanError(String message, long code) {
        for (BtleCallback callback : callbacks) {
            callback.onScanError(message, code);
        }
    }

    public void connectionStateChange(BluetoothDevice device, int status, int newState) {
        // 0 is BluetoothProfile.STATE_DISCONNECTED. Clearing these entries lets the next
        // getService pick its characteristics afresh, since its containsKey checks would otherwise
        // keep the old ones.
        if (newState == 0) {
            String mac = Ble.plain(device.getAddress());
            transmit.remove(mac);
            receive.remove(mac);
            pendingReads.remove(mac);
        }
        for (BtleCallback callback : callbacks) {
            callback.onConnectionStateChange(device, status, newState);
        }
    }

    public void servicesDiscovered(BluetoothDevice device, List<UUID> uuids, int status) {
        for (BtleCallback callback : callbacks) {
            callback.onServicesDiscovered(device, uuids, status);
        }
    }

    public void characteristicChanged(String mac, UUID uuid, byte[] value) {
        BaseCommProtocol continueProtocol = continueProtocols.get(mac);
        BaseCommProtocol protocol = protocols.get(mac);
        // receive.get gives null for an unset device, so the equals check fails and the value goes
        // to the continue protocol. With neither protocol registered, the value is dropped.
        if (protocol != null && uuid.equals(receive.get(mac))) {
            protocol.unPackageData(value);
        } else if (continueProtocol != null) {
            continueProtocol.unPackageDataUuid(uuid.toString(), value);
        }
    }

    public void characteristicRead(String mac, UUID uuid, byte[] value, int status) {
        // While device-information reads are pending, each read goes to the listeners and counts
        // down. With 3 reads, the count goes 3, 2, 1, 0, and onServicesObtain fires on the third
        // read, when left is 1. Later reads go to the continue protocol.
        Integer left = pendingReads.get(mac);
        if (left != null && left > 0) {
            for (BtleCallback callback : callbacks) {
                callback.onCharacteristicRead(value, uuid, status);
            }
            pendingReads.put(mac, left - 1);
            if (left == 1) {
                servicesObtained();
            }
            return;
        }
        BaseCommProtocol continueProtocol = continueProtocols.get(mac);
        if (continueProtocol != null) {
            continueProtocol.unPackageDataUuid(uuid.toString(), value);
        }
    }

    public void writeFinished(String mac) {
        // Ble has already started the next queued operation by the time the protocol hears the
        // write is done.
        BaseCommProtocol protocol = protocols.get(mac);
        if (protocol != null) {
            protocol.packageDataFinish();
        }
    }

    /**
     * A null value tells the protocol a notification was enabled rather than delivering data. Ble
     * also calls this when the characteristic has no configuration descriptor.
     */
    public void notificationEnabled(String mac, UUID uuid) {
        BaseCommProtocol continueProtocol = continueProtocols.get(mac);
        if (continueProtocol != null) {
            continueProtocol.unPackageDataUuid(uuid.toString(), null);
        }
    }

    public void servicesObtained() {
        for (BtleCallback callback : callbacks) {
            callback.onServicesObtain();
        }
    }
}
