package simulated.device;

/*
 * Stand-in for the physical device: a simulated glucose meter of the BG5 family (BG5S over BLE,
 * BG5 over classic Bluetooth).
 */

import com.ellelor.communication.ins.IdentifyIns2;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;

/**
 * Answers the meter's commands (0xA2 frames) from its reading. Once told to measure (and the BG5
 * also once its code is set while it holds no stored readings) it reports a strip in, blood, and
 * the result. Reading keys: battery; value (mg/dL) of the measurement, or error (its error number
 * instead); records, the readings it stored ("yyyy-MM-dd HH:mm:ss/value", several joined by '|').
 */
public class BgResponder implements ModelResponder {
    public final String name;
    public final String serviceUuid;
    public final boolean classic;

    public BgResponder(String name, String serviceUuid, boolean classic) {
        this.name = name;
        this.serviceUuid = serviceUuid;
        this.classic = classic;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String serviceUuid() {
        return serviceUuid;
    }

    @Override
    public byte header() {
        return (byte) 0xA2;
    }

    @Override
    public byte[] handshakeKey() {
        return classic ? null : new IdentifyIns2().bg5sKey;
    }

    @Override
    public boolean classic() {
        return classic;
    }

    public static String[] records(SimDevice device) {
        String records = device.reading.get("records");
        return records == null || records.trim().isEmpty() ? new String[0] : records.split("\\|");
    }

    @Override
    public void onCommand(SimDevice device, int command, byte[] args) {
        switch (command) {
            case 0x26:
                // Battery, its clock (2024-05-01 08:00:00 UTC), used strips, stored readings, code
                // versions 3 (no code upload needed), unit mg/dL.
                int count = records(device).length;
                device.reply(0x26, device.reading("battery", 90), 24, 5, 1, 8, 0, 0, 0, 0, 10,
                        count >> 8, count & 0xff, 3, 3, 1);
                break;
            case 0x25:
                device.reply(0x25, 1);
                if (classic && records(device).length == 0) {
                    measure(device);
                }
                break;
            case 0x31:
                device.reply(0x31);
                measure(device);
                break;
            case 0x4B:
                page(device, args.length > 0 ? args[0] & 0xff : 0);
                break;
            case 0x43:
                device.reading.remove("records");
                device.reply(0x43);
                break;
            case 0x23:
            case 0x45:
            case 0x47:
            case 0x49:
            case 0xA0:
            case 0xA1:
            case 0xA2:
                device.reply(command);
                break;
            default:
                // The app's acknowledgements of the meter's events.
                break;
        }
    }

    public void measure(SimDevice device) {
        if (!device.reading.containsKey("value") && !device.reading.containsKey("error")) {
            return;
        }
        device.reply(0x33);
        device.reply(0x34);
        if (device.reading.containsKey("error")) {
            device.reply(0x2C, device.reading("error", 0));
        } else {
            int value = device.reading("value", 0);
            device.reply(0x36, value >> 8, value & 0xff);
        }
    }

    /** One page of stored readings: [count, index, 7-byte records...], 19 readings a page. */
    public void page(SimDevice device, int index) {
        String[] records = records(device);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int from = index * 19;
        int n = Math.max(0, Math.min(19, records.length - from));
        out.write(n);
        out.write(index);
        for (int i = from; i < from + n; i++) {
            String[] record = records[i].split("/");
            Calendar time = Calendar.getInstance();
            String[] parts = record[0].trim().split("[- :]");
            time.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]),
                    Integer.parseInt(parts[3]), Integer.parseInt(parts[4]), Integer.parseInt(parts[5]));
            int value = Integer.parseInt(record[1].trim());
            int second = time.get(Calendar.SECOND);
            // The time was set (top bit 0), the time zone is 0.
            out.write((time.get(Calendar.YEAR) - 2000) & 0x7f);
            out.write(((second >> 2) << 4) | (time.get(Calendar.MONTH) + 1));
            out.write(time.get(Calendar.DAY_OF_MONTH) & 0x1f);
            out.write(time.get(Calendar.HOUR_OF_DAY));
            out.write(((second & 3) << 6) | time.get(Calendar.MINUTE));
            out.write((value >> 8) & 3);
            out.write(value & 0xff);
        }
        device.reply(0x4B, out.toByteArray());
    }
}
