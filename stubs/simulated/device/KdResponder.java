package simulated.device;

/*
 * Stand-in for the physical device: a simulated KD-723 or KD-926, a cuff of the standard Bluetooth
 * blood-pressure profile.
 */

import java.io.ByteArrayOutputStream;

/**
 * Sends the readings it stored once the app enables its measurement indications, and answers
 * reads of its battery and features. Reading keys: battery; records ("yyyy-MM-dd HH:mm:ss/sys/dia/
 * pulse/user/irregular", several joined by '|').
 */
public class KdResponder implements ModelResponder {
    public static final String MEASUREMENT = "00002a35-0000-1000-8000-00805f9b34fb";
    public static final String FEATURE = "00002a49-0000-1000-8000-00805f9b34fb";
    public static final String BATTERY = "00002a19-0000-1000-8000-00805f9b34fb";

    public final String name;

    public KdResponder(String name) {
        this.name = name;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String serviceUuid() {
        return "00001810-0000-1000-8000-00805f9b34fb";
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

    @Override
    public void onRead(SimDevice device, String characteristic) {
        if (BATTERY.equals(characteristic)) {
            device.notifyUuid(BATTERY, new byte[]{(byte) device.reading("battery", 100)});
        } else if (FEATURE.equals(characteristic)) {
            // Body movement, cuff fit and irregular pulse detection.
            device.notifyUuid(FEATURE, new byte[]{0x07, 0});
        }
    }

    @Override
    public void onEnable(SimDevice device, String characteristic) {
        String records = device.reading.get("records");
        if (!MEASUREMENT.equals(characteristic) || records == null || records.isEmpty()) {
            return;
        }
        for (String record : records.split("\\|")) {
            device.notifyUuid(MEASUREMENT, measurement(record.split("/")));
        }
    }

    /** flags (time stamp, pulse, user, status), systolic, diastolic, mean, time, pulse, user, status. */
    public static byte[] measurement(String[] record) {
        String[] time = record[0].split("[- :]");
        int sys = Integer.parseInt(record[1]);
        int dia = Integer.parseInt(record[2]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The flags never change here: units are always mmHg (bit 0 clear), and time stamp, pulse,
        // user and status are always present, whereas a standard cuff may omit any of them.
        out.write(0x1E);
        sfloat(out, sys);
        sfloat(out, dia);
        sfloat(out, (sys + 2 * dia) / 3);
        int year = Integer.parseInt(time[0]);
        out.write(year);
        out.write(year >> 8);
        for (int i = 1; i < 6; i++) {
            out.write(Integer.parseInt(time[i]));
        }
        sfloat(out, Integer.parseInt(record[3]));
        out.write(Integer.parseInt(record[4]));
        out.write("1".equals(record[5]) ? 0x04 : 0);
        out.write(0);
        return out.toByteArray();
    }

    /** A whole number as an IEEE-11073 16-bit float with exponent 0. */
    public static void sfloat(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >> 8 & 0x0F);
    }
}
