package com.vallelia.ble;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.veryfit.multi.nativeprotocol.Protocol;
import com.veryfit.multi.nativeprotocol.SimulatedBand;

import org.robolectric.RuntimeEnvironment;

import app.ble.sdk.device.prefs.ConnectPrefs;
import app.health.store.HealthDataManager;
import app.health.store.PrefsStore;
import d.j.a.callback.CallBackManager;

/** A fresh band SDK on a fresh app, with a simulated band whose link is up. */
public class BandTestSupport {
    public static final String MAC = "AA:BB:CC:DD:EE:01";

    public static SimulatedBand startBand() {
        Protocol.instance = null;
        CallBackManager.instance = null;
        HealthDataManager.instance = null;
        PrefsStore.instance = null;
        ConnectPrefs.instance = null;
        BLEManager.init(RuntimeEnvironment.getApplication());
        PrefsStore.getInstance().save(PrefsStore.KEY_DEVICE, new BLEDevice("AM5", MAC, -60));
        Protocol.getInstance().band.mac = MAC;
        return Protocol.getInstance().band;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
