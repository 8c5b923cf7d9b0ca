package app.ble.sdk.ppg.manager;

import app.ble.connect.ConnectManager;

import java.util.LinkedList;
import java.util.Queue;

/**
 * The command queue used while pulse-wave streaming is on: sendNext writes the oldest command.
 */
public class PPGManager {
    public static PPGManager instance;

    public final Queue<byte[]> cmdQueue = new LinkedList<>();

    /**
     * Sends one command per call; an empty queue does nothing.
     */
    public synchronized void sendNext() {
        byte[] next = cmdQueue.poll();
        if (next != null) {
            ((ConnectManager) ConnectManager.getInstance()).send(next);
        }
    }
}
