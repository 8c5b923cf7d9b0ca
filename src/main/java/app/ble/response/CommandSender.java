/*
 * Routes an outgoing command either into the PPG manager's queue, creating that shared manager on
 * first use, when PPGConfig is enabled, or straight to the connection manager otherwise; both
 * paths return 0.
 */
package app.ble.response;

import android.os.Handler;
import android.os.Looper;

import app.ble.connect.ConnectManager;
import app.logging.Logger;
import app.ble.sdk.ppg.PPGConfig;
import app.ble.sdk.ppg.manager.PPGManager;

/**
 * 指令发送器，用于区分不同形式命令的发送。
 */
public class CommandSender {
    /**
     * Public static handler bound to the main looper, created once when the class loads.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 发送指令
     *
     * @param cmdValue 指令数据
     * @return 始终为 0
     */
    public static int send(byte[] cmdValue) {
        if (PPGConfig.getInstance().enabled) {
            if (PPGManager.instance == null) {
                PPGManager.instance = new PPGManager();
            }
            PPGManager manager = PPGManager.instance;
            if (cmdValue != null && cmdValue.length != 0) {
                // The command is queued first and then sendNext is asked to send, so it waits
                // behind any commands already in the queue.
                manager.cmdQueue.add(cmdValue);
                manager.sendNext();
            } else {
                // Null or empty data is logged and dropped here, yet the caller still gets 0.
                Logger.error("custom_no_connect", "onAddCmd() ignore, data is null");
            }
            return 0;
        } else {
            ((ConnectManager) ConnectManager.getInstance()).send(cmdValue);
            return 0;
        }
    }
}
