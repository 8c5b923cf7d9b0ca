package app.device.core;

import java.util.TimerTask;

/**
 * Tiny periodic {@link TimerTask} that emits a UDP discovery broadcast for {@link WifiUtil}:
 * each scheduled run simply calls {@link WifiUtil#sendUdpBroadcast(WifiUtil)}.
 */
public class UdpBroadcastTask extends TimerTask {
    public final WifiUtil util;

    public UdpBroadcastTask(WifiUtil util) { this.util = util; }

    @Override
    public void run() { WifiUtil.sendUdpBroadcast(util); }
}
