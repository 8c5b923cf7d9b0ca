/*
 * Runs one GATT link to the band on the main-thread handler. connectDevice records the target,
 * tells connect listeners and calls startConnect, which arms a 20 s timeout and opens GATT.
 * Callbacks are posted to the handler: connected leads to service discovery, then the reply and
 * health notifications are enabled, and onReady marks the link usable. A failed attempt goes
 * through failureHandler, whose onConnectFailed hook subclasses may override. Frames sent through
 * send are queued, with at most one GATT write outstanding until onCharacteristicWrite frees the
 * next.
 */
package app.ble.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.ConnectCallBack;

import app.ble.profile.BLE;
import app.ble.response.DeviceUtils;
import app.health.store.PrefsStore;
import app.logging.Logger;
import common.ble.BLEUtil;
import d.j.a.callback.CallBackManager;
import d.j.a.callback.GattCallBack;
import d.j.a.util.AppUtil;

import java.util.LinkedList;

/**
 * One GATT link to the band. Connecting runs: connect, discover services, enable notification of
 * command replies, then of health data; then the link is ready. Frames from the band go to the
 * protocol; frames to the band are written one at a time.
 */
public abstract class BaseConnect implements Connection {
    /**
     * Time in milliseconds that an attempt has to reach onReady; once it runs out, timeoutTask
     * reports a failure.
     */
    public static final long CONNECT_TIMEOUT = 20000L;

    public final ConnectManager manager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built with this connector, so a subclass's onConnectFailed override, such as AutoConnector's
     * retry, runs on each failure.
     */
    public final ConnectFailureHandler failureHandler = new ConnectFailureHandler(this);
    /** The band this connector connects to. */
    public BLEDevice device;
    /** The band whose link is up; null while not connected. */
    public BLEDevice bleDevice;
    public BluetoothGatt gatt;
    /**
     * Set only in onReady and cleared in onBreak; writes and release depend on it.
     */
    public boolean connected;
    public final LinkedList<byte[]> writeQueue = new LinkedList<>();
    /**
     * True while a write waits for onCharacteristicWrite; frames sent meanwhile wait in
     * writeQueue.
     */
    public boolean writing;

    /**
     * Reports the failure before finishConnect, so a retry is scheduled even though the attempt's
     * GATT is then closed.
     */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            Logger.warn("BASE_CONNECT_LOG", "[BaseConnect] connect timeout");
            failureHandler.onFailure();
            finishConnect(BaseConnect.this);
        }
    };

    public BaseConnect(ConnectManager manager) {
        this.manager = manager;
    }

    public void connectDevice(final BLEDevice device) {
        // Stored first because startConnect reads device for the address.
        this.device = device;
        CallBackManager.getInstance().runOnMainThread(new ConnectCallBack() {
            @Override
            protected void execute() {
                for (ConnectCallBack.ICallBack callBack : CallBackManager.getInstance().getConnectCallBacks()) {
                    callBack.onConnectStart(device.mDeviceAddress);
                }
            }
        });
        startConnect();
    }

    public void startConnect() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Fails at once, with no timeout armed, when Bluetooth is off or missing or no target is
        // set.
        if (adapter == null || !adapter.isEnabled() || device == null) {
            failureHandler.onFailure();
            return;
        }
        // Armed before connectGatt so an attempt that never calls back still ends.
        resetTimeout(CONNECT_TIMEOUT);
        // autoConnect false asks for a direct connection attempt rather than waiting in the
        // background.
        gatt = adapter.getRemoteDevice(device.mDeviceAddress).connectGatt(AppUtil.getContext(), false, gattCallback);
    }

    public void reconnect() {
        startConnect();
    }

    /** Re-arms the connect timeout; 0 only clears it. */
    public void resetTimeout(long delay) {
        // Removing first keeps at most one timeout pending, so calling resetTimeout(20000) twice
        // leaves one run 20 s after the second call.
        handler.removeCallbacks(timeoutTask);
        if (delay > 0) {
            handler.postDelayed(timeoutTask, delay);
        }
    }

    public void closeGatt() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            // Nulled so a second closeGatt does nothing to GATT.
            gatt = null;
        }
        // Unsent frames of the old link are dropped, and writing is reset so a new link is not
        // blocked.
        writeQueue.clear();
        writing = false;
    }

    /** Ends an attempt that has not reached the ready state; a ready link is left as it is. */
    public static void finishConnect(BaseConnect connect) {
        connect.resetTimeout(0L);
        // A ready link is kept, so a late timeout or failure path can't close it.
        if (!connect.connected) {
            connect.closeGatt();
        }
    }

    /** Follow-up of a failed attempt; none by default. */
    public void onConnectFailed() {
    }

    /** The link is up and the band's notifications are on. */
    public void onReady() {
        // A second call, for example from a fallback after the descriptor write already made it
        // ready, does nothing.
        if (connected) {
            return;
        }
        resetTimeout(0L);
        connected = true;
        bleDevice = device;
        // ConnectManager.send routes frames only to currentConnect, so frames reach this link only
        // from here on.
        manager.currentConnect = this;
        PrefsStore.getInstance().save(PrefsStore.KEY_DEVICE, device);
        // The link is up, so any pending reconnect retries stop.
        ReconnectTask.stopTask2();
        final String mac = device.mDeviceAddress;
        CallBackManager.getInstance().runOnMainThread(new ConnectCallBack() {
            @Override
            protected void execute() {
                for (ConnectCallBack.ICallBack callBack : CallBackManager.getInstance().getConnectCallBacks()) {
                    callBack.onConnectSuccess(mac);
                }
            }
        });
    }

    public void onBreak() {
        final String mac = device.mDeviceAddress;
        connected = false;
        bleDevice = null;
        // Cleared only when this connector is current, so another connector's link stays
        // registered.
        if (manager.currentConnect == this) {
            manager.currentConnect = null;
        }
        closeGatt();
        CallBackManager.getInstance().runOnMainThread(new ConnectCallBack() {
            @Override
            protected void execute() {
                for (ConnectCallBack.ICallBack callBack : CallBackManager.getInstance().getConnectCallBacks()) {
                    callBack.onConnectBreak(mac);
                }
            }
        });
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void release() {
        // A live link goes through onBreak so listeners hear of the break; an attempt is just
        // cancelled without a failure report.
        if (connected) {
            onBreak();
        } else {
            resetTimeout(0L);
            closeGatt();
        }
    }

    public void send(byte[] data) {
        writeQueue.add(data);
        writeNext();
    }

    public void writeNext() {
        // One write in flight at a time; writing takes the write's result, so a write that did not
        // start does not block the queue waiting for a callback.
        if (!writing && connected && !writeQueue.isEmpty()) {
            writing = BLEUtil.write(gatt, BLE.WRITE_NORMAL, writeQueue.poll());
        }
    }

    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            // Posted to the main looper so connection fields change on the same thread as the rest
            // of this class.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                        if (!g.discoverServices()) {
                            // Discovery that could not start is retried after 500 ms.
                            handler.postDelayed(new ServiceDiscoveryRetry(BaseConnect.this, g), 500L);
                        }
                    } else if (connected) {
                        onBreak();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        failureHandler.onFailure();
                        finishConnect(BaseConnect.this);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                handler.post(new NotifyEnableRetry(BaseConnect.this, g));
            } else {
                // Failed discovery ends the attempt through ConnectFinisher.
                handler.post(new ConnectFinisher(BaseConnect.this));
            }
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, final BluetoothGattDescriptor descriptor, int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Reply notifications are enabled first; their descriptor write starts the
                    // health notification, and its write makes the link ready. If that cannot
                    // start, NotifyReenableHealth runs after 50 ms.
                    if (BLE.DESCRIPTOR_PUSH_MESSAGES.equals(descriptor.getCharacteristic().getUuid())) {
                        if (!BLEUtil.enableNotify(g, BLE.DESCRIPTOR_NOTIFY_STATUS, true)) {
                            handler.postDelayed(new NotifyReenableHealth(BaseConnect.this, g), 50L);
                        }
                    } else if (BLE.DESCRIPTOR_NOTIFY_STATUS.equals(descriptor.getCharacteristic().getUuid())) {
                        onReady();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Not posted to the handler: the frame reaches the protocol, then the GATT listeners,
            // on the callback's own thread.
            DeviceUtils.receiveBleData(characteristic.getValue());
            for (GattCallBack callBack : CallBackManager.getInstance().gattCallBacks) {
                callBack.onCharacteristicChanged(g, characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, final BluetoothGattCharacteristic characteristic, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Cleared before writeNext so the next queued frame can be written.
                    writing = false;
                    for (GattCallBack callBack : CallBackManager.getInstance().gattCallBacks) {
                        callBack.onCharacteristicWrite(g, characteristic, status);
                    }
                    writeNext();
                }
            });
        }
    };
}
