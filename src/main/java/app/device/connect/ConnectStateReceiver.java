/*
 * Listens for changes in the phone's Bluetooth adapter state. When the adapter turns off, it
 * releases the current connection if that connection is connected. When the adapter turns on, it
 * posts a reconnect to the main thread, unless the current connection is an AutoReconnectState or
 * the bound-device data is missing. register must be called with a Context for broadcasts to
 * arrive.
 */
package app.device.connect;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import app.ble.connect.AutoReconnectState;
import app.ble.connect.BaseConnect;
import app.ble.connect.ConnectManager;
import app.ble.connect.ReconnectOnBluetoothOn;
import app.logging.Logger;
import d.j.a.util.AppUtil;

/**
 *手机端蓝牙开关监听广播
 */
public class ConnectStateReceiver {



    public static BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // Intents without an action are ignored.
            if (TextUtils.isEmpty(action)) {
                return;
            }

            if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {

                // A missing state extra defaults to STATE_OFF and is handled as the adapter
                // turning off.
                int phoneBluetoothState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", BluetoothAdapter.STATE_OFF);

                if (phoneBluetoothState == BluetoothAdapter.STATE_OFF) {

                    Logger.info("BASE_CONNECT_LOG", "bluetooth switch is turn off");

                    ConnectManager manager = (ConnectManager) ConnectManager.getController();

                    // release is called only when a connection exists and reports that it is
                    // connected.
                    if (manager.connection != null && manager.connection.isConnected()) {

                        manager.connection.release();
                    }

                } else if (phoneBluetoothState == BluetoothAdapter.STATE_ON) {

                    Logger.info("BASE_CONNECT_LOG", "bluetooth switch is turn on");

                    ConnectManager manager = (ConnectManager) ConnectManager.getController();

                    BaseConnect connection = manager.connection;

                    // When the current connection is an AutoReconnectState, the method returns
                    // here and no ReconnectOnBluetoothOn is posted.
                    if (connection instanceof AutoReconnectState) {

                        return;
                    }

                    // These checks match the ones in ConnectHelper.autoConnect2, but here they
                    // only log and never notify connect-failed.
                    if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {

                        Logger.warn("ConnectStateHelper", "[onPhoneBlueToothSwitchOpen()] phone bluetooth switch is closed.");

                    } else if (!ConnectHelper.isBound()) {

                        Logger.warn("ConnectStateHelper", "[onPhoneBlueToothSwitchOpen()] failed, is not bind!");

                    } else if (TextUtils.isEmpty(ConnectHelper.getBindDeviceAddress())){

                        Logger.warn("ConnectStateHelper", "[onPhoneBlueToothSwitchOpen()] failed, mac address is empty");

                    } else {

                        AppUtil.runOnMainThread(new ReconnectOnBluetoothOn(manager));
                    }
                }
            }
        }
    };


    public static void register(Context context) {

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        // The filter admits only adapter state-change broadcasts, the one action the receiver
        // handles.
        context.registerReceiver(stateReceiver, filter);
    }
}
