package simulated.device;

/*
 * Stand-in for the physical devices: a BLE transport whose devices are simulated. The app's own
 * discovery, manager, protocols, handshake and instruction sets run unchanged above it; only the
 * radio and the device are replaced. The setting simulated.devices names the devices and their
 * readings, for example
 *   -Dsimulated.devices="PO1@8CDE52000001:battery=80;PO1@8CDE52000002"
 * (model@MAC, then key=value pairs of the reading). Tests may also add devices with add(...).
 */

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.ellelor.communication.base.ble.AndroidBle;
import com.ellelor.communication.base.ble.Ble;
import com.ellelor.communication.base.ble.BleComm;
import com.ellelor.communication.base.ble.BtleCallback;
import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.base.protocol.BaseCommProtocol;
import com.ellelor.communication.manager.iHealthDevicesManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The transport of the simulated devices: scanning shows them, connecting links them, and what
 * the app writes reaches them; their answers come back on one "radio" thread, as a real radio's
 * would. It is an AndroidBle, as the transport the app makes is, but its GATT engine stays unused.
 */
public class SimulatedComm extends AndroidBle {
    public static final String SETTING = iHealthDevicesManager.SETTING_SIMULATED_DEVICES;
    public static final String DEVICE_INFORMATION = "0000180a-0000-1000-8000-00805f9b34fb";

    /**
     * The manager's creation point uses this when the setting is given. The phone has one radio:
     * a new transport takes the devices out of reach of the one before.
     */
    public static class Factory implements iHealthDevicesManager.CommFactory {
        public static SimulatedComm current;

        @Override
        public BleComm createBleComm(Context context, BaseCommCallback callback) {
            if (current != null) {
                for (SimDevice device : current.devices.values()) {
                    if (device.model.usb()) {
                        SimulatedUsb.detach(device);
                    }
                }
                current.devices.clear();
            }
            current = new SimulatedComm(context, callback);
            current.addFromSetting(System.getProperty(SETTING, ""));
            return current;
        }

        /** The link to the simulated device on that USB port. */
        @Override
        public BaseComm createUsbComm(Context context, String mac, String type, UsbDevice device, BaseCommCallback callback) {
            return new SimulatedUsb(context, SimulatedUsb.at(current, device), mac, type, callback);
        }
    }

    public final Map<String, SimDevice> devices = new ConcurrentHashMap<>();
    public final Set<String> linked = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    public final ThreadPoolExecutor radio = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    /** Taken once, on the thread that makes the transport: the radio threads don't ask the host for it. */
    public final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    public SimulatedComm(Context context, BaseCommCallback callback) {
        super(context, callback);
        ble.timer.cancel(); // the GATT engine's timer: no GATT here
    }

    /** A registry of simulated devices only, without the phone's link callback. */
    public SimulatedComm(Context context) {
        this(context, null);
    }

    /** Adds the devices a setting names: "MODEL@MAC[:key=value,...]" separated by ';'. */
    public void addFromSetting(String setting) {
        for (String entry : setting.split(";")) {
            if (entry.trim().isEmpty()) {
                continue;
            }
            String[] device = entry.trim().split(":", 2);
            String[] typeMac = device[0].split("@", 2);
            Map<String, String> reading = new HashMap<>();
            if (device.length > 1) {
                for (String pair : device[1].split(",")) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2) {
                        reading.put(kv[0].trim(), kv[1].trim());
                    }
                }
            }
            add(typeMac[0].trim(), typeMac[1].trim(), reading);
        }
    }

    public SimDevice add(String type, String mac, Map<String, String> reading) {
        ModelResponder model = Responders.get(type);
        if (model == null) {
            throw new IllegalArgumentException("no simulated model " + type);
        }
        SimDevice device = new SimDevice(this, type, Ble.plain(mac), model);
        device.reading.putAll(reading);
        devices.put(device.mac, device);
        if (model.classic()) {
            SimulatedClassic.attach(this, device);
        }
        if (model.usb()) {
            SimulatedUsb.attach(device);
        }
        return device;
    }

    public BluetoothDevice bluetoothDevice(SimDevice sim) {
        BluetoothDevice device = adapter.getRemoteDevice(Ble.withColons(sim.mac));
        HostBluetooth.setName(device, sim.model.name());
        return device;
    }

    public void deliver(final BaseCommProtocol protocol, final byte[] frame) {
        onRadio(new Runnable() {
            @Override
            public void run() {
                protocol.unPackageData(frame);
            }
        });
    }

    /** Runs on the radio thread; a closed radio carries nothing more. */
    public void onRadio(Runnable task) {
        try {
            radio.execute(task);
        } catch (RejectedExecutionException closed) {
            // the phone let go of this radio
        }
    }

    /** Whether the radio has carried all it was given: waits for what is on its way now. */
    public boolean quiet() throws Exception {
        if (radio.isShutdown()) {
            return true;
        }
        radio.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get(10, TimeUnit.SECONDS);
        return radio.getQueue().isEmpty();
    }

    /**
     * The phone lets go of this radio, as a later start of the app does: the radio carries what
     * it was given and stops, and the devices go out of reach, so their threads end too.
     */
    public void close() throws InterruptedException {
        radio.shutdown();
        if (!radio.awaitTermination(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("the simulated radio does not stop");
        }
        Map<String, SimDevice> gone = new HashMap<>(devices);
        devices.clear();
        linked.clear();
        for (SimDevice sim : gone.values()) {
            if (sim.link != null) {
                sim.link.end();
            }
            if (sim.model.usb()) {
                SimulatedUsb.detach(sim);
            }
            if (sim.usb != null) {
                sim.usb.end();
            }
        }
    }

    @Override
    public void addCallback(BtleCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void startScan() {
        for (final SimDevice sim : devices.values()) {
            if (sim.model.classic() || sim.model.usb()) {
                continue;
            }
            onRadio(new Runnable() {
                @Override
                public void run() {
                    BluetoothDevice device = bluetoothDevice(sim);
                    Map<String, Object> record = new HashMap<>();
                    for (BtleCallback callback : callbacks) {
                        callback.onScanResult(device, -50, sim.model.serviceUuid(), record);
                    }
                }
            });
        }
    }

    @Override
    public void stopScan() {
    }

    @Override
    public boolean connectDevice(String mac) {
        final SimDevice sim = devices.get(Ble.plain(mac));
        if (sim == null) {
            return false;
        }
        onRadio(new Runnable() {
            @Override
            public void run() {
                linked.add(sim.mac);
                BluetoothDevice device = bluetoothDevice(sim);
                for (BtleCallback callback : callbacks) {
                    callback.onConnectionStateChange(device, 0, 2);
                }
                for (BtleCallback callback : callbacks) {
                    callback.onServicesDiscovered(device, Collections.singletonList(
                            UUID.fromString(sim.model.serviceUuid())), 0);
                }
            }
        });
        return true;
    }

    @Override
    public void getService(final String mac, String serviceUuid, String txUuid, final String rxUuid,
                           final String idpsUuid, boolean indicate) {
        final SimDevice sim = devices.get(Ble.plain(mac));
        if (sim == null) {
            return;
        }
        onRadio(new Runnable() {
            @Override
            public void run() {
                if (idpsUuid != null) {
                    info("2a29", "iHealth");
                    info("2a24", sim.type);
                    info("2a25", sim.mac);
                    info("2a26", sim.reading.containsKey("firmware") ? sim.reading.get("firmware") : "1.0.0");
                    info("2a27", sim.reading.containsKey("hardware") ? sim.reading.get("hardware") : "1.0.0");
                    info("2a28", "com.jiuan." + sim.type);
                }
                BaseCommProtocol continueProtocol = continueProtocols.get(sim.mac);
                if (continueProtocol != null && rxUuid != null) {
                    continueProtocol.unPackageDataUuid(rxUuid, null);
                    sim.model.onEnable(sim, rxUuid);
                }
                for (BtleCallback callback : callbacks) {
                    callback.onServicesObtain();
                }
            }
        });
    }

    public void info(String shortUuid, String value) {
        UUID uuid = UUID.fromString("0000" + shortUuid + "-0000-1000-8000-00805f9b34fb");
        for (BtleCallback callback : callbacks) {
            callback.onCharacteristicRead(value.getBytes(), uuid, 0);
        }
    }

    @Override
    public boolean Obtain(String mac, UUID service, final UUID characteristic) {
        final SimDevice sim = devices.get(Ble.plain(mac));
        if (sim == null) {
            return false;
        }
        onRadio(new Runnable() {
            @Override
            public void run() {
                sim.model.onRead(sim, characteristic.toString());
            }
        });
        return true;
    }

    @Override
    public void refresh(String mac) {
    }

    @Override
    public void sendData(String mac, final byte[] packet) {
        final String key = Ble.plain(mac);
        final SimDevice sim = devices.get(key);
        if (sim == null || !linked.contains(key)) {
            return;
        }
        onRadio(new Runnable() {
            @Override
            public void run() {
                sim.receive(packet);
                BaseCommProtocol protocol = protocols.get(key);
                if (protocol != null) {
                    protocol.packageDataFinish();
                }
            }
        });
    }

    @Override
    public void sendData(String mac, final String type, final byte[] packet) {
        final SimDevice sim = devices.get(Ble.plain(mac));
        if (sim == null || type == null) {
            sendData(mac, packet);
            return;
        }
        onRadio(new Runnable() {
            @Override
            public void run() {
                sim.model.onWrite(sim, type, packet);
            }
        });
    }

    @Override
    public void addCommNotify(BaseCommProtocol protocol) {
    }

    @Override
    public void addCommNotify(String mac, BaseCommProtocol protocol) {
        protocols.put(Ble.plain(mac), protocol);
    }

    @Override
    public void addCommContinueNotify(String mac, BaseCommProtocol protocol) {
        continueProtocols.put(Ble.plain(mac), protocol);
    }

    @Override
    public void removeCommNotify(BaseCommProtocol protocol) {
        protocols.values().remove(protocol);
        continueProtocols.values().remove(protocol);
    }

    @Override
    public void removeCommNotify(String mac) {
        protocols.remove(Ble.plain(mac));
        continueProtocols.remove(Ble.plain(mac));
    }

    @Override
    public void disconnect(String mac) {
        final SimDevice sim = devices.get(Ble.plain(mac));
        if (sim == null || !linked.remove(sim.mac)) {
            return;
        }
        onRadio(new Runnable() {
            @Override
            public void run() {
                BluetoothDevice device = bluetoothDevice(sim);
                for (BtleCallback callback : callbacks) {
                    callback.onConnectionStateChange(device, 0, 0);
                }
            }
        });
    }

    @Override
    public void disconnect() {
        for (String mac : linked) {
            disconnect(mac);
        }
    }
}
