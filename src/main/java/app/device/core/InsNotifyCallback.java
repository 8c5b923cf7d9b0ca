package app.device.core;

import com.ellelor.communication.ins.InsCallback;
import com.ellelor.communication.manager.iHealthDevicesManager;

/**
 * Bridges instruction-layer notifications into
 * {@link iHealthDevicesManager}'s notification queue so they're delivered on the
 * manager's handler.
 */
public class InsNotifyCallback extends InsCallback {

    public final iHealthDevicesManager manager;

    public InsNotifyCallback(iHealthDevicesManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNotify(String mac, String type,
                         String action, String message) {

        //put notification in queue, and invoke it in notification queque
        iHealthDevicesManager.EventDispatcher noti = manager.eventDispatcher;
        iHealthDevicesManager.EventDispatcher.Event e = noti.new Event();
        e.mac = mac;
        e.type = type;
        e.action = action;
        e.message = message;
        // The event must be queued before the post, or the runnable may run and find nothing.
        noti.events.offer(e);
        manager.mainHandler.post(manager.eventDispatcher);
    }
}
