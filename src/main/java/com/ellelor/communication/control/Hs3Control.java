/*
 * Wraps Hs3InsSet for one device MAC. The constructor builds the instruction set and a
 * CommandCacheControl whose third argument is error_hs, and registers that queue in
 * iHealthDevicesManager under the MAC. Offline data requests go through the queue. After destroy
 * releases the instruction set, those requests report an error instead of being queued.
 */
package com.ellelor.communication.control;

import android.content.Context;

import com.ellelor.communication.base.comm.BaseComm;
import com.ellelor.communication.base.comm.BaseCommCallback;
import com.ellelor.communication.ins.Hs3InsSet;
import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

import app.command.cache.CommandCacheControl;
import app.command.cache.CommandCallback;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class Hs3Control implements DeviceControl {

    public String clientId;
    public BaseComm comm;
    public InsCallback insCallback;
    public Hs3InsSet insSet;
    public String mac;

    public CommandCacheControl cacheControl;

    public Hs3Control(String serverIp, BaseComm comm, Context context, String mac, String clientId, BaseCommCallback commCallback, InsCallback insCallback) {
        super();
        this.comm = comm;
        this.mac = mac;
        this.clientId = clientId;
        this.insCallback = insCallback;
        insSet = new Hs3InsSet(serverIp, comm, context, mac, clientId, commCallback, insCallback);
        // Unlike Hs2sControl, which passes null, this queue is given error_hs, the same action the
        // error path below sends.
        cacheControl = new CommandCacheControl(mac, clientId, "error_hs");
        iHealthDevicesManager.getInstance().commandCacheControlMap.put(mac, cacheControl);
    }

    /**
     * Destroys the instruction set and drops the reference to it.
     */
    @Override
    @Deprecated
    public void destroy() {
        // Nulling the reference is what switches getOfflineData to its error branch on later
        // calls.
        if (this.insSet != null) {
            this.insSet.destroy();
            this.insSet = null;
        }
    }

    @Override
    public void disconnect() {
        comm.disconnect();
    }

    @Override
    public void init() {
        insSet.createChannel();
    }

    /**
     * 获取离线数据
     */
    public void getOfflineData() {
        if (insSet != null) {
            // This command waits on a 50000 timeout value, far longer than the 4500 used by
            // Hs2sControl. It ends on a historical-data action, a no-historical-data action or
            // error_hs.
            cacheControl.enqueue(Arrays.asList("historical_data_hs", "action_no_historical_data", "error_hs"), 50000, new CommandCallback() {
                @Override
                public void execute() {
                    insSet.getOffLineDataNum();
                }
            });
        } else {
            // Reached after destroy. It reports error_num 101 through InsCallback under error_hs
            // and queues nothing.
            JSONObject object = new JSONObject();
            try {
                object.put("error_num", 101);
                object.put("error_description", "Invalid state.");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            insCallback.onNotify(mac, clientId, "error_hs", object.toString());
        }
    }

}
