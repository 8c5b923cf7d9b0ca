/*
 * Stand-in for the band's native protocol library. The real class is a JNI boundary: it encodes
 * the app's JSON commands into BLE frames, decodes the band's frames and calls back with JSON.
 * That library is not here, so this plain Java class takes its place and answers each command
 * the way the native callback would, from the records of a SimulatedBand (see there for how a
 * test or the "band.records" setting gives it activity, sleep and other records). Answers are
 * posted to the main looper, through the Callback the app registers.
 */
package com.veryfit.multi.nativeprotocol;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Protocol {
    /** Set while the app syncs its configuration to the band. */
    public static boolean IS_SYNC_CONFIG;

    public static Protocol instance;

    /** What the native library calls back with. */
    public interface Callback {
        /** An encoded frame to write to the band. */
        void onSendData(byte[] frame);

        /** A decoded JSON reply or record, with its command code and status (0 = success). */
        void onJsonData(byte[] json, int code, int status);

        /** A system event, such as sync progress or the end of a sync. */
        void onSysEvt(int evtBase, int evtType, int error, int value);
    }

    public final SimulatedBand band = SimulatedBand.fromSetting();
    public Callback callback;
    public int mode;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized Protocol getInstance() {
        if (instance == null) {
            instance = new Protocol();
        }
        return instance;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public int WriteJsonData(byte[] json, int cmd) {
        String text = json == null ? "" : new String(json, StandardCharsets.UTF_8);
        byte[] frame = new byte[2 + (json == null ? 0 : json.length)];
        frame[0] = (byte) cmd;
        frame[1] = (byte) (cmd >> 8);
        if (json != null) {
            System.arraycopy(json, 0, frame, 2, json.length);
        }
        if (callback != null) {
            callback.onSendData(frame);
        }
        final String reply = band.answer(cmd, text);
        final int code = cmd;
        handler.post(() -> json(reply, code, 0));
        return 0;
    }

    public int SysEvtSet(int evtBase, int evtType, int recovery, int param) {
        if (evtBase != SimulatedBand.EVT_SYNC) {
            return 0;
        }
        if (evtType == SimulatedBand.SYNC_STOP) {
            handler.removeCallbacksAndMessages(null);
            return 0;
        }
        stream(evtType == SimulatedBand.SYNC_ACTIVITY ? SimulatedBand.ACTIVITY_KINDS : SimulatedBand.HEALTH_KINDS,
                evtType == SimulatedBand.SYNC_ACTIVITY ? SimulatedBand.SYNC_ACTIVITY_DONE : SimulatedBand.SYNC_HEALTH_DONE);
        return 0;
    }

    public void SetMode(int mode) {
        this.mode = mode;
    }

    /** Decodes a frame from the band: two bytes of command code, then the JSON. */
    public int ReceiveDatafromBle(byte[] data) {
        if (data == null || data.length < 2) {
            return 1;
        }
        int code = (data[0] & 0xFF) | (data[1] & 0xFF) << 8;
        json(new String(Arrays.copyOfRange(data, 2, data.length), StandardCharsets.UTF_8), code, 0);
        return 0;
    }

    public int startSyncGpsData() {
        stream(SimulatedBand.GPS_KINDS, SimulatedBand.SYNC_GPS_DONE);
        return 0;
    }

    /** Posts every record of the given kinds in order, each followed by its progress, then the end event. */
    public void stream(String[] kinds, final int doneEvent) {
        final java.util.List<SimulatedBand.Record> records = band.records(kinds);
        for (int i = 0; i < records.size(); i++) {
            final SimulatedBand.Record record = records.get(i);
            final int progress = (i + 1) * 100 / records.size();
            handler.post(() -> {
                json(record.json, record.code, 0);
                if (callback != null) {
                    callback.onSysEvt(SimulatedBand.EVT_SYNC, SimulatedBand.SYNC_PROGRESS, 0, progress);
                }
            });
        }
        handler.post(() -> {
            if (callback != null) {
                callback.onSysEvt(SimulatedBand.EVT_SYNC, doneEvent, 0, records.size());
            }
        });
    }

    public void json(String text, int code, int status) {
        if (callback != null) {
            callback.onJsonData(text.getBytes(StandardCharsets.UTF_8), code, status);
        }
    }
}
