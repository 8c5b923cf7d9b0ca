/*
 * Runs a blocking receive loop on a given socket and passes each datagram, trimmed to its length,
 * to the search callback. stopThread ends the loop by closing the socket, which makes the blocked
 * receive throw. The catch then logs, and the finally releases the multicast lock taken at the
 * start of run.
 */
package com.ellelor.communication.base.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.ellelor.communication.utils.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Arrays;

/**
 * Receives the replies to the Wi-Fi search on its socket and hands each to the search callback,
 * holding a multicast lock while it listens.
 */
public class WifiCommThread extends Thread {
    public final UdpSearchCallback callback;
    public final DatagramSocket socket;
    public final WifiManager.MulticastLock lock;
    public volatile boolean running = true;

    public WifiCommThread(UdpSearchCallback callback, Context context, DatagramSocket socket, WifiManager wifiManager) {
        this.callback = callback;
        this.socket = socket;
        // Without a WifiManager there is no lock; the loop still runs, only without holding one.
        this.lock = wifiManager == null ? null : wifiManager.createMulticastLock("ihealth_udp");
    }

    @Override
    public void run() {
        if (socket == null) {
            return;
        }
        if (lock != null) {
            lock.acquire();
        }
        // receive cuts datagrams longer than 1024 bytes to this size. The buffer is reused, so the
        // copy below gives the callback its own array.
        byte[] buffer = new byte[1024];
        try {
            while (running) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                callback.searchUdpNotify(Arrays.copyOf(packet.getData(), packet.getLength()));
            }
        } catch (IOException e) {
            Log.d("WifiCommThread", "search stopped: " + e.getMessage());
        } finally {
            if (lock != null && lock.isHeld()) {
                lock.release();
            }
        }
    }

    public void stopThread() {
        running = false;
        if (socket != null) {
            socket.close();
        }
    }
}
