/*
 * Wraps a Po1Prot built in the constructor and sends device requests through a CommandCacheControl
 * that is registered in iHealthDevicesManager under the device's mac. Each request method wraps
 * one protocol call in a CommandCallback and queues it with the event that completes it and the
 * error event that can end it instead. When no protocol object exists, the caller gets an
 * invalid-state notification on the same error event the cache was created with. init starts the
 * exchange by asking the protocol to identify the device.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.ins.Po1Prot;
import com.ellelor.communication.manager.iHealthDevicesManager;

import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;
import app.helpers.AppHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class Po1Control implements DeviceControl {
    public BaseComm comm;
    public Po1Prot protocol;
    public String mac;
    public final String clientId;
    public CommandCacheControl commandCache;
    public InsCallback callback;


    public Po1Control(String deviceType, Context context, String userName, BaseComm comm, String mac, String clientId,
                      BaseCommCallback bccallback, InsCallback callback) {
        this.comm = comm;
        this.mac = mac;
        this.clientId = clientId;
        this.callback = callback;
        this.protocol = new Po1Prot(deviceType, context, this.comm, mac, userName, clientId,bccallback, callback);
        // action_error_po1 is also the event notifyInvalidState reports, so cache errors and
        // invalid-state errors reach listeners under one name.
        commandCache = new CommandCacheControl(mac, clientId, "action_error_po1");
        // Registering by mac lets the manager find this cache from the device address; a later
        // control built for the same mac replaces this entry.
        iHealthDevicesManager.getInstance().commandCacheControlMap.put(mac, commandCache);
    }

    /**
     * Builds the list the cache waits on with event first, then each errorEvent in the given
     * order. For example, getBattery queues [action_get_battery, action_error_po1] with 4500L.
     */
    public final void sendCommand(CommandCallback commandCallback, String event, String... errorEvent) {
        ArrayList list = AppHelper.newListWithCapacity(1, event);
        list.addAll(Arrays.asList(errorEvent));
        commandCache.enqueue(list, 4500L, commandCallback);
    }

    public final void notifyInvalidState() {
        JSONObject json = new JSONObject();
        try {
            // This class uses the keys error_id and error_description, while the other controls
            // use different key names, so listeners must read the payload by device type.
            json.put("error_id", 101);
            json.put("error_description", "Invalid state.");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onNotify(mac, clientId, "action_error_po1", json.toString());
    }

    @Override
    public void init() {
        protocol.identify();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void disconnect() {
        comm.disconnect(mac);
    }

    // open or close buzzer
    // buzzer: true is open, false is close.
    public void openBuzzer(final boolean buzzer) {
        if (protocol != null) {
            sendCommand(new CommandCallback() {
                @Override
                public void execute() {
                    // Maps the flag to the protocol's integer argument: true becomes 1 and false
                    // becomes 0.
                    if (buzzer) {
                        protocol.openBuzzer(1);
                    } else {
                        protocol.openBuzzer(0);
                    }
                }
            }, "action_set_buzzer", "action_error_po1");
        } else {
            notifyInvalidState();
        }
    }

    // get the battery of device
    public void getBattery() {
        if (protocol != null) {
            sendCommand(new CommandCallback() {
                @Override
                public void execute() {
                    protocol.getBattery();
                }
            }, "action_get_battery", "action_error_po1");
        } else {
            notifyInvalidState();
        }
    }
}
