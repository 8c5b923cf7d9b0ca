package app.device.core;

import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;

/**
 * Periodic task that both broadcasts a UDP discovery packet (via {@link WifiUtil#sendUdpBroadcast})
 * and ages out Wi-Fi devices that have not answered a broadcast recently.
 * <p>
 * Each run broadcasts, then decrements the per-device TTL; when a device's TTL reaches zero the
 * callback is told about the connection state change and the device is purged from the tracking map.
 */
public class UdpExpiryTask extends TimerTask {
    public final WifiUtil util;

    public UdpExpiryTask(WifiUtil util) { this.util = util; }

    @Override
    public void run() {
        // Broadcast happens before aging, so a device gets this round's chance to reply before the
        // next decrement.
        WifiUtil.sendUdpBroadcast(util);

        Iterator<Map.Entry<String, Integer>> it = util.deviceTtl.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> entry = it.next();
            // Each run costs one round of TTL; a reply resets it to 6, so a silent device is
            // dropped after six runs without a reply.
            int ttl = entry.getValue() - 1;
            if (ttl <= 0) {
                if (util.callback != null) {
                    util.callback.onConnectionStateChange(entry.getKey(), "HS5",
                            2,
                            0, null);
                }
                // Removing through the iterator keeps the scan going while the map shrinks;
                // replies may re-add the MAC later.
                it.remove();
            } else {
                entry.setValue(ttl);
            }
        }
    }
}
