/*
 * Provides static helpers around the device connection. The bound flag and bound address are
 * stored in ConnectPrefs preferences, while checking and releasing the connection go through the
 * ConnectManager controller's current connection. Auto-connect checks the phone adapter, the bound
 * flag and the stored address before it uses the shared AutoConnector. Outcomes reach one shared
 * ConnectListener through CallBackManager main-thread callbacks. The class also parses
 * degrees-and-minutes coordinate strings, writes GPS and binding parameters to the device as JSON,
 * and starts GPS sync.
 */
package app.device.connect;

import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.callback.EnterDfuModeCallback;
import com.veryfit.multi.nativeprotocol.Protocol;

import app.base.util.prefs.PrefsUtil;
import d.j.a.callback.CallBackManager;
import app.ble.response.DeviceUtils;
import app.ble.connect.AutoConnector;
import app.ble.connect.BaseConnect;
import app.ble.connect.Connection;
import app.ble.connect.ConnectManager;
import app.ble.sdk.device.prefs.ConnectPrefs;
import app.command.ConfigGps;
import app.command.ConnParam;
import app.command.ControlGps;
import app.event.GpsEventDispatcher;
import app.event.NotifySyncFailedTask;
import app.event.NotifySyncStartTask;
import app.logging.Logger;
import app.ble.sdk.state.BleState;
import d.j.a.util.AppUtil;
import d.j.a.util.ByteStringUtil;
import d.j.a.util.GsonUtil;

/**
 * 连接管理中的辅助方法类
 */
public class ConnectHelper {

    /** Receive the outcomes that the notify methods below report. */
    public static final ConnectListener connectListener = new ConnectListener();
    /**
     * Both names point to the same listener object, so control-event and DFU-error notices go to
     * the same receiver as bind and connect-failed notices.
     */
    public static final ConnectListener deviceControlListener = connectListener;


    /**
     * 设置绑定状态
     *
     * @param bound true或false
     */
    public static void setBound(boolean bound) {
        // commit() writes synchronously, so a call to isBound() right after this sees the new
        // value.
        ConnectPrefs.getInstance().preferences.edit().putBoolean("is_bind", bound).commit();
    }


    /**
     * 判断是否绑定
     *
     * @return true-已绑定 false-未绑定
     */
    public static boolean isBound() {

        return ConnectPrefs.getInstance().preferences.getBoolean("is_bind", false);
    }



    /**
     * 设置已绑定设备的mac地址
     *
     * @param address macAddress
     */
    public static void saveBindDeviceAddress(String address) {
        PrefsUtil.putString(ConnectPrefs.getInstance().preferences, "bind_device_address", address);
    }



    /**
     * 获取已绑定设备的地址
     *
     * @return address
     */
    public static String getBindDeviceAddress() {
        // Returns an empty string when no address was saved, and callers treat empty as a failure.
        return ConnectPrefs.getInstance().preferences.getString("bind_device_address", "");
    }


    public static boolean isConnected() {

        // 忙碌状态下仍按当前连接返回状态
        if (BleState.getInstance().busy) {
            Logger.info("BASE_CONNECT_LOG", "[isConnected()] ble state is busy.");
        }

        // A null current connection counts as not connected.
        BaseConnect connection = ((ConnectManager) ConnectManager.getController()).connection;
        return connection == null ? false : connection.isConnected();
    }

    public static void disconnect() {

        // Release is posted to the main thread, so the connection is looked up when the runnable
        // runs, not when this is called.
        AppUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {

                Connection connection = ((ConnectManager) ConnectManager.getController()).connection;

                if (connection != null) {

                    connection.release();
                }
            }
        });
    }


    /**
     * 自动重连ble设备
     */
    public static void autoConnect2() {

        // Each failed precondition reports connect-failed to the listener and returns without
        // touching any connection.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {

            Logger.warn("BASE_CONNECT_LOG", "[autoConnect()] phone bluetooth switch is closed.");

            notifyConnectFailed();

            return;
        }

        if (!isBound()) {

            Logger.warn("BASE_CONNECT_LOG", "[autoConnect()] failed, is not bind!");

            notifyConnectFailed();

            return;
        }

        String macAddress = getBindDeviceAddress();

        if (TextUtils.isEmpty(macAddress)) {

            notifyConnectFailed();

            Logger.warn("BASE_CONNECT_LOG", "[autoConnect()] failed, mac address is empty");

            return;
        }

        AppUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {

                ConnectManager manager = (ConnectManager) ConnectManager.getController();
                // The address is read again on the main thread rather than captured, so a value
                // saved in between is the one used.
                String address = getBindDeviceAddress();

                // The AutoConnector is made the manager's current connection before connect runs,
                // so isConnected and disconnect act on it.
                if (AutoConnector.instance == null) {
                    AutoConnector.instance = new AutoConnector(manager);
                }

                manager.connection = AutoConnector.instance;
                AutoConnector.instance.connect(address, false);
            }
        });

    }

    public static final void notifyBind() {

        CallBackManager.getInstance().runOnMainThread(new BindCallBack() {

            @Override
            protected void execute() {

                connectListener.onBind();
            }
        });
    }

    public static final void notifyConnectFailed() {
        CallBackManager.getInstance().runOnMainThread(new ConnectCallBack() {

            protected void execute() {
                connectListener.onConnectFailed();
            }
        });
    }

    public static final void notifyControlEvent(final DeviceControlAppCallBack.DeviceControlEventType eventType) {
        CallBackManager.getInstance().runOnMainThread(new DeviceControlAppCallBack() {
            @Override
            protected void execute() {
                deviceControlListener.onBluetoothControlEvent(eventType);
            }
        });
    }

    public static void sendData(byte[] data) {

        ((ConnectManager) ConnectManager.getController()).sendData(data);
    }



    /**
     * Converts a degrees-and-minutes string whose last character is a direction letter into
     * decimal degrees. The strings 0.0E and 0.0N give 0.
     */
    public static double parseCoordinate(String coordinate, String direction) {
        if (coordinate.equalsIgnoreCase("0.0E")
                || coordinate.equalsIgnoreCase("0.0N")) {

            return 0;
        } else {
            //截取度
            int index1 = coordinate.indexOf(".") - 2;
            // When there is no dot (indexOf gives -1), or fewer than three characters come before
            // it, index1 is zero or negative and the method returns 0.
            if (index1 <= 0) {
                return 0;
            }

            double result = 0;

            result = Integer.parseInt(coordinate.substring(0, index1));

            //截取分
            String s0 = coordinate.substring(index1, coordinate.length() - 1);
            result += (Double.parseDouble(s0) / 60);

            //方向与指定方向不一致时取负值
            String s1 = coordinate.substring(coordinate.length() - 1);
            if (!s1.equalsIgnoreCase(direction)) {
                result = - result;
            }
            return result;
        }
    }




    public static void postBindStatus(ConnParam param) {
        // Serialises the object with Gson, encodes it as UTF-8 and writes it with a type code.
        // Each post method uses its own code.
        DeviceUtils.writeJsonData(ByteStringUtil.getUtf8Bytes(GsonUtil.toJson(param)), 157);
    }

    public static void postDataStatus(ControlGps gps) {
        DeviceUtils.writeJsonData(ByteStringUtil.getUtf8Bytes(GsonUtil.toJson(gps)), 156);
    }

    public static void startSyncGps() {
        Logger.info("IDO_GPS", "start sync gps data...");

        GpsEventDispatcher.getInstance().post(new NotifySyncStartTask());

        // A non-zero result from the native protocol is treated as a failure, so a failure event
        // follows the start event already posted.
        int result = Protocol.getInstance().startSyncGpsData();

        if (result != 0) {
            GpsEventDispatcher.getInstance().post(new NotifySyncFailedTask());
        }
    }

    public static void postSyncStatus(ConfigGps status) {
        DeviceUtils.writeJsonData(ByteStringUtil.getUtf8Bytes(GsonUtil.toJson(status)), 155);
    }

    public static void notifyDfuError(final EnterDfuModeCallback.DfuError dfuError) {
        CallBackManager.getInstance().runOnMainThread(new EnterDfuModeCallback() {
            @Override
            protected void execute() {
                deviceControlListener.onEnterDfuError(dfuError);
            }
        });
    }
}
