/*
 * Drives one HS4 scale through an A6InsSet that it builds along with a command cache keyed by the
 * scale's mac. init starts the identification handshake, and measureOnline and getOfflineData
 * queue their instructions through sendCommand, which lists the actions each command waits on with
 * a 4500 ms limit. The queued callback then calls the instruction set, whose replies reach
 * insCallback as actions. Once destroy has cleared insSet, every later command is answered with
 * error 101 instead of being queued.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.A6InsSet;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Control of the HS4 scale: online measurement and the stored records, through the scales'
 * instruction set. Its commands are queued; after destroy they report an invalid state.
 */
public class Hs4Control implements DeviceControl {
    public A6InsSet insSet;
    public BaseComm comm;
    public String mac;
    public String type;
    public InsCallback insCallback;
    public CommandCacheControl commandCache;

    public Hs4Control(Context context, BaseComm comm, String mac, String type, BaseCommCallback callback, InsCallback insCallback) {
        this.comm = comm;
        this.mac = mac;
        this.type = type;
        this.insCallback = insCallback;
        this.insSet = new A6InsSet(type, context, comm, mac, type, callback, insCallback);
        commandCache = new CommandCacheControl(mac, type, "error_hs");
        // The manager's map is keyed by mac, so a second control for the same scale replaces the
        // first one's cache there.
        iHealthDevicesManager.getInstance().commandCacheControlMap.put(mac, commandCache);
    }

    @Override
    public void init() {
        insSet.identify();
    }

    @Override
    public void disconnect() {
        comm.disconnect(mac);
    }

    @Override
    public void destroy() {
        // The null check makes a second destroy harmless, and the null it leaves is what
        // sendCommand tests for.
        if (insSet != null) {
            insSet.destroy();
            insSet = null;
        }
    }

    public final void notifyInvalidState() {
        JSONObject object = new JSONObject();
        try {
            object.put("error_num", 101);
            object.put("error_description", "Invalid state.");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent under error_hs, the same action the queued commands list among those they wait on.
        insCallback.onNotify(mac, type, "error_hs", object.toString());
    }

    public final void sendCommand(CommandCallback callback, String... actions) {
        if (insSet == null) {
            notifyInvalidState();
            return;
        }
        // Every command shares the 4500 ms limit and is handed the action names in the order
        // given.
        commandCache.enqueue(Arrays.asList(actions), 4500L, callback);
    }

    /** Measures for the user with the unit given (1 kg, 2 lb, 3 st). */
    public void measureOnline(final int unit, final int userId) {
        sendCommand(new CommandCallback() {
            @Override
            public void execute() {
                // The unit and user must be stored first, because stopLink reads them at the
                // moment it builds the 0x31 frame.
                insSet.setUnitAndUserId(unit, userId);
                insSet.stopLink(A6InsSet.LINK_MEASURE);
            }
        }, "ready_measure_hs", "online_result_hs", "error_hs");
    }

    /** Reads the records the scale stored while it measured without the app. */
    public void getOfflineData() {
        sendCommand(new CommandCallback() {
            @Override
            public void execute() {
                // Sends 0x40; the command ends on complete or no-data, the two outcomes A6InsSet
                // reports for the record count.
                insSet.stopLink(A6InsSet.LINK_HISTORY);
            }
        }, "action_historical_data_complete_hs", "action_no_historical_data", "error_hs");
    }
}
