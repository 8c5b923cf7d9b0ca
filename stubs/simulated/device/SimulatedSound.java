package simulated.device;

/*
 * Stand-in for the physical device: the BG1 glucose meter on the phone's audio jack. It takes the
 * place of the headset line under the app's own modem (CommSound_new): it hears the phone's tones
 * through the modem's decoder, answers as the meter does, and speaks its answers as tones that
 * the app's decoder reads back. A second after it is made it is plugged in (the system's sticky
 * headset broadcast). The setting names it like the other simulated devices, e.g.
 *   -Dsimulated.devices="BG1@8CDE52000020:value=128"
 * Reading keys: value (mg/dL, measured once the phone has set the code), error (reported instead
 * of a value), firmware and hardware (three numbers, "1.2.3").
 */

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ellelor.communication.base.audio.BG1_Command_Interface_Subject;
import com.ellelor.communication.base.audio.CommSound_new;
import com.ellelor.communication.control.Bg1Control;
import com.ellelor.communication.utils.ByteBufferUtil;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SimulatedSound extends CommSound_new {
    public static final long PLUG_DELAY = 1000L;

    /** The BG1 in the registry of simulated models: on the audio jack, so no scan finds it. */
    public static class Jack implements ModelResponder {
        @Override
        public String name() {
            return "BG1";
        }

        @Override
        public String serviceUuid() {
            return null;
        }

        @Override
        public byte header() {
            return 0;
        }

        @Override
        public byte[] handshakeKey() {
            return null;
        }

        @Override
        public void onCommand(SimDevice device, int command, byte[] args) {
        }
    }

    public final SimDevice meter;
    public final Decoder hears;
    public final BlockingQueue<short[]> speaks = new LinkedBlockingQueue<>();
    public short[] speaking = new short[0];
    public int spoken;
    public boolean measured;

    public SimulatedSound(final Context context, String setting) {
        super(context);
        SimulatedComm devices = new SimulatedComm(context);
        for (String entry : setting.split(";")) {
            if (entry.trim().startsWith("BG1@")) {
                devices.addFromSetting(entry);
            }
        }
        meter = devices.devices.values().iterator().next();
        hears = new Decoder(new BG1_Command_Interface_Subject() {
            @Override
            public void notifyBytes(byte[] value) {
                answer(value);
            }
        });
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                context.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
            }
        }, PLUG_DELAY);
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    /** The phone's tones reach the meter. */
    @Override
    public void play(short[] pcm) {
        hears.feed(pcm, pcm.length);
    }

    /** What the meter says reaches the phone's microphone; silence when it says nothing. */
    @Override
    public int read(short[] buffer) {
        if (spoken >= speaking.length) {
            short[] next;
            try {
                next = speaks.poll(10, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                return 0;
            }
            if (next == null) {
                int n = Math.min(buffer.length, 256);
                Arrays.fill(buffer, 0, n, (short) 0);
                return n;
            }
            speaking = next;
            spoken = 0;
        }
        int n = Math.min(buffer.length, speaking.length - spoken);
        System.arraycopy(speaking, spoken, buffer, 0, n);
        spoken += n;
        return n;
    }

    /** One message of the phone. */
    public void answer(byte[] message) {
        if (message.length < 4 || message[0] != Bg1Control.FROM_PHONE) {
            return;
        }
        switch (message[1] & 0xff) {
            case Bg1Control.IDENTIFY:
                byte[] id = Arrays.copyOf(ByteBufferUtil.hexStringToByte(meter.mac), 12);
                version(meter.reading.get("firmware"), id, 6);
                version(meter.reading.get("hardware"), id, 9);
                say(Bg1Control.IDENTIFY, id);
                break;
            case Bg1Control.CODE:
                say(Bg1Control.CODE, new byte[]{0});
                if (!measured && (meter.reading.containsKey("value") || meter.reading.containsKey("error"))) {
                    measured = true;
                    say(Bg1Control.STRIP_IN, new byte[0]);
                    say(Bg1Control.BLOOD, new byte[0]);
                    if (meter.reading.containsKey("error")) {
                        say(Bg1Control.ERROR, new byte[]{(byte) meter.reading("error", 0)});
                    } else {
                        int value = meter.reading("value", 0);
                        say(Bg1Control.RESULT, new byte[]{(byte) (value >> 8), (byte) value});
                    }
                }
                break;
            default:
                break;
        }
    }

    public static void version(String text, byte[] into, int at) {
        String[] parts = (text == null ? "1.0.0" : text).split("\\.");
        for (int i = 0; i < 3 && i < parts.length; i++) {
            into[at + i] = (byte) Integer.parseInt(parts[i].trim());
        }
    }

    public void say(int command, byte[] data) {
        byte[] message = new byte[data.length + 4];
        message[0] = Bg1Control.FROM_METER;
        message[1] = (byte) command;
        message[2] = (byte) data.length;
        System.arraycopy(data, 0, message, 3, data.length);
        message[message.length - 1] = Bg1Control.checksum(message);
        speaks.add(encode(message));
    }
}
