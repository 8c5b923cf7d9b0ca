package com.ellelor.communication.control;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.ellelor.communication.base.audio.BG1_Command_Interface;
import com.ellelor.communication.base.audio.CommSound_new;
import com.ellelor.communication.utils.ByteBufferUtil;
import com.ellelor.communication.utils.Log;

import app.device.command.Bg1DelayedInitThread;
import app.device.command.Bg1DelayedStartThread;
import app.device.command.Bg1HeartbeatTask;
import app.device.command.Bg1SoundTask;
import app.helpers.AppHelper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Controls the BG1, the glucose meter on the phone's audio jack. It talks to the meter through
 * CommSound_new and tells the app what happens by broadcasts ("action_..._for_bg1"), which
 * Bg1Devices receives.
 * <p>
 * A message is [header, command, length, data..., checksum]: the header is 0xA5 from the phone and
 * 0x5A from the meter, the checksum the low byte of the sum of command, length and data. The phone
 * sends IDENTIFY (answered with the meter's id and versions), CODE [strip type, mode, code...]
 * (answered with [result], 0 = set) and HEARTBEAT (keeps the meter awake, no answer). The meter
 * reports STRIP_IN, BLOOD, RESULT [value high, low] (mg/dL), STRIP_OUT, STANDBY and ERROR [number].
 */
public class Bg1Control implements BG1_Command_Interface {
    public static final String TAG = "Bg1Control";
    public static final byte FROM_PHONE = (byte) 0xA5;
    public static final byte FROM_METER = 0x5A;
    public static final int IDENTIFY = 0x01;
    public static final int CODE = 0x02;
    public static final int HEARTBEAT = 0x03;
    public static final int STRIP_IN = 0x10;
    public static final int BLOOD = 0x11;
    public static final int RESULT = 0x12;
    public static final int STRIP_OUT = 0x13;
    public static final int STANDBY = 0x14;
    public static final int ERROR = 0x15;
    public static final long HEARTBEAT_PERIOD = 2000L;
    public static final long ANSWER_TIMEOUT = 3000L;

    public static Bg1Control instance;

    public Context context;
    public String userName;
    public int retries;
    /** The line to the meter. */
    public CommSound_new c;
    /** Plays the current command (the heartbeat) on the line. */
    public final Runnable C = new Bg1SoundTask(this);
    /** The thread playing the last heartbeat, until the line is free again. */
    public Thread h;
    /** The meter answered the handshake. */
    public volatile boolean v;
    /** A connect is under way. */
    public volatile boolean z;
    public Timer heartbeat;
    public String deviceId = "";
    /**
     * Each handshake try needs a fresh latch, because one already counted down would return at
     * once. It is volatile because c() swaps it while msgBytes counts it down.
     */
    public volatile CountDownLatch identified = new CountDownLatch(1);

    /**
     * There is one control for the audio jack, created on first use.
     */
    public static synchronized Bg1Control getInstance() {
        if (instance == null) {
            instance = new Bg1Control();
        }
        return instance;
    }

    /**
     * Sets up the line for this user; the handshake is tried once and then retries times more.
     * When the meter is already plugged in and connectIfPlugged is set, it connects at once.
     */
    public void init(Context context, String userName, int retries, boolean connectIfPlugged) {
        this.context = context;
        this.userName = userName;
        this.retries = retries;
        // The line is made once and kept across init calls. Its command is the heartbeat, the
        // message the heartbeat task replays.
        if (c == null) {
            c = CommSound_new.create(context);
            c.setCommand(message(HEARTBEAT));
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // z is set before the thread starts, so a second init or connect does not start another
        // connect while this one runs.
        if (connectIfPlugged && !z && audio != null && audio.isWiredHeadsetOn()) {
            z = true;
            new Bg1DelayedInitThread(this).start();
        }
    }

    public boolean isReady() {
        return c != null;
    }

    /** Connects the plugged meter, after it had two seconds to power up from the line. */
    public void connect() {
        // Without init there is no line. While a connect is under way, a further call does
        // nothing.
        if (c == null || z) {
            return;
        }
        z = true;
        new Bg1DelayedStartThread(this).start();
    }

    public void disconnect() {
        v = false;
        if (heartbeat != null) {
            heartbeat.cancel();
            heartbeat = null;
        }
        if (c != null) {
            c.subject.detach(this);
            c.stop();
        }
        h = null;
    }

    /** Opens the line to the meter and keeps the meter awake. */
    public static void a(Bg1Control control) {
        // Detaching first keeps repeated calls from attaching the control to the line twice.
        control.c.subject.detach(control);
        control.c.subject.attach(control);
        control.c.start();
        // Only one heartbeat timer exists, so reopening the line does not add a second. Its first
        // beat comes one period after the line opens.
        if (control.heartbeat == null) {
            control.heartbeat = new Timer();
            control.heartbeat.schedule(new Bg1HeartbeatTask(control), HEARTBEAT_PERIOD, HEARTBEAT_PERIOD);
        }
    }

    /** Tells the app how the connect went (0: connected). */
    public static void b(Bg1Control control) {
        // 1 when the handshake did not succeed.
        control.broadcast(new Intent("action_connect_result_for_bg1")
                .putExtra("connect_result_for_bg1", control.v ? 0 : 1));
    }

    /** Frees the line once the last heartbeat has been played. */
    public static void c(Bg1Control control) {
        Thread last = control.h;
        // The line is freed only once that thread has ended; a thread still running keeps it busy.
        if (last != null && !last.isAlive()) {
            control.h = null;
        }
    }

    /** The handshake: asks the meter who it is, and waits for the answer. */
    public boolean c() {
        // The handshake makes retries + 1 tries in all. For example, retries 2 gives three
        // IDENTIFY sends and at most 9 s of waiting.
        for (int i = 0; i <= retries; i++) {
            identified = new CountDownLatch(1);
            c.send(message(IDENTIFY));
            try {
                if (identified.await(ANSWER_TIMEOUT, TimeUnit.MILLISECONDS)) {
                    return true;
                }
            } catch (InterruptedException e) {
                // An interrupt ends the handshake as failed, with no further tries.
                return false;
            }
        }
        return false;
    }

    /**
     * Sets the strip code. An empty code takes the meter's own table for the strip type; mode 1 is
     * a blood measurement, 0 a control-solution test.
     */
    public void sendCode(String code, int stripType, int mode) {
        if (c == null) {
            return;
        }
        // A null code is sent like an empty one: only the strip type and mode bytes.
        byte[] qr = code == null ? new byte[0] : code.getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[qr.length + 2];
        // Only the low byte of the strip type and of the mode is kept.
        data[0] = (byte) stripType;
        data[1] = (byte) mode;
        System.arraycopy(qr, 0, data, 2, qr.length);
        c.send(message(CODE, data));
    }

    public static byte[] message(int command, byte... data) {
        // The message is the data plus four bytes: header, command, length and checksum.
        byte[] message = new byte[data.length + 4];
        message[0] = FROM_PHONE;
        message[1] = (byte) command;
        // The length field holds one byte, so the data must stay within 255 bytes.
        message[2] = (byte) data.length;
        System.arraycopy(data, 0, message, 3, data.length);
        // The checksum is taken last, over bytes 1 to length-2. For example, message(HEARTBEAT) is
        // A5 03 00 03.
        message[message.length - 1] = checksum(message);
        return message;
    }

    public static byte checksum(byte[] message) {
        int sum = 0;
        // The sum skips the header and the checksum byte. Summing signed bytes gives the same low
        // byte: 0x02, 0x02, 0x01, 0xFF sums to 2+2+1-1 = 4, the low byte of 260 (0x104).
        for (int i = 1; i < message.length - 1; i++) {
            sum += message[i];
        }
        return (byte) sum;
    }

    /** A message from the meter. */
    @Override
    public void msgBytes(byte[] value) {
        // The checks run in this order: minimum size, meter header, length byte against the real
        // data size, then checksum. Anything else is logged and dropped.
        if (value.length < 4 || value[0] != FROM_METER || (value[2] & 0xff) != value.length - 4
                || checksum(value) != value[value.length - 1]) {
            Log.w(TAG, "not a meter message: " + ByteBufferUtil.Bytes2HexString(value));
            return;
        }
        byte[] data = Arrays.copyOfRange(value, 3, value.length - 1);
        switch (value[1] & 0xff) {
            case IDENTIFY:
                // The answer needs six id bytes and two three-byte versions. A shorter one is
                // ignored, and the handshake keeps waiting.
                if (data.length < 12) {
                    return;
                }
                // The first six bytes, in hex, become the id that result dataIDs are built from.
                deviceId = ByteBufferUtil.Bytes2HexString(Arrays.copyOf(data, 6));
                try {
                    JSONObject idps = new JSONObject()
                            .put("DeviceName", "BG1")
                            .put("DeviceId", deviceId)
                            .put("FirmWare", data[6] + "." + data[7] + "." + data[8])
                            .put("HardWare", data[9] + "." + data[10] + "." + data[11]);
                    String json = new JSONObject().put("IDPS", new JSONArray().put(idps)).toString();
                    broadcast(new Intent("action_idps_for_bg1").putExtra("idps_for_bg1", json));
                } catch (JSONException e) {
                    Log.w(TAG, e.toString());
                }
                // v is set before the latch is released, so c() returning true already sees the
                // meter as connected.
                v = true;
                identified.countDown();
                break;
            case CODE:
                // -1 when the answer carries no result byte.
                broadcast(new Intent("action_sendcode_result_for_bg1")
                        .putExtra("sendcode_result_for_bg1", data.length > 0 ? data[0] & 0xff : -1));
                break;
            case STRIP_IN:
                broadcast(new Intent("action_measure_strip_in_for_bg1"));
                break;
            case BLOOD:
                broadcast(new Intent("action_measure_get_blood_for_bg1"));
                break;
            case RESULT:
                // The value is high byte first: 0x00 0x78 gives 120 mg/dL.
                int result = (data[0] & 0xff) * 256 + (data[1] & 0xff);
                // The dataID is built from the meter's id, the current time and the value.
                broadcast(new Intent("action_measure_result_for_bg1")
                        .putExtra("measure_result_for_bg1", result)
                        .putExtra("dataID", ByteBufferUtil.getBgDataId(deviceId, ByteBufferUtil.getTs(), result)));
                break;
            case STRIP_OUT:
                broadcast(new Intent("action_measure_strip_out_for_bg1"));
                break;
            case STANDBY:
                // The meter went to standby, so it no longer counts as connected.
                v = false;
                broadcast(new Intent("action_measure_standby_for_bg1"));
                break;
            case ERROR:
                int error = data[0] & 0xff;
                broadcast(new Intent("action_measure_error_for_bg1")
                        .putExtra("error_num_for_bg1", error)
                        .putExtra("error_description_for_bg1", "BG1 error " + error));
                break;
            default:
                break;
        }
    }

    public void broadcast(Intent intent) {
        // The broadcast goes out only when AppHelper allows this intent for this control.
        if (AppHelper.isIntentForControl(context, intent, this)) {
            context.sendBroadcast(intent);
        }
    }
}
