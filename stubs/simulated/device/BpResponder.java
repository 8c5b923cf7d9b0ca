package simulated.device;

/*
 * Stand-in for the physical device: a simulated blood-pressure cuff of the A1 family (BP3L, BP5,
 * BP5S, BP7, BP7S, KN-550BT).
 */

import com.ellelor.communication.ins.IdentifyIns2;

import java.io.ByteArrayOutputStream;

/**
 * Answers the A1 commands from its reading, and keeps what the app sets in it. Reading keys:
 * battery; sys, dia, pulse, arrhythmia and pressure (the cuff pressure it reports while it
 * inflates, mmHg) of the measurement it takes; angle (BP7); records, the readings it stored
 * ("yy-MM-dd HH:mm/sys/dia/pulse", several joined by '|'); offline (1 when it keeps readings
 * taken without the app).
 */
public class BpResponder implements ModelResponder {
    public final String name;
    public final String serviceUuid;
    public final boolean classic;

    public BpResponder(String name, String serviceUuid, boolean classic) {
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
        return (byte) 0xA1;
    }

    @Override
    public byte[] handshakeKey() {
        return "KN-550BT".equals(name) ? new IdentifyIns2().kn550btKey : null;
    }

    @Override
    public boolean classic() {
        return classic;
    }

    @Override
    public void onCommand(SimDevice device, int command, byte[] args) {
        switch (command) {
            case 0x20:
                device.reply(0x20, device.reading("battery", 100));
                break;
            case 0x21:
                // Arm measurement, offline readings; a memory of 60 readings.
                device.reply(0x21, 0, 0x12, 1, 60, 0, 0, 0, 0, 0);
                break;
            case 0x22:
                if (args.length > 0) {
                    device.reading.put("offline", String.valueOf(args[0]));
                }
                device.reply(0x22, device.reading("offline", 0));
                break;
            case 0x23:
                device.reading.put("unit", String.valueOf(args.length > 0 ? args[0] : 0));
                device.reply(0x23, device.reading("unit", 0));
                break;
            case 0x24:
                device.reply(0x24, device.reading("angle", 0));
                break;
            case 0x31:
                if ("BP7".equals(name)) {
                    // The wrist cuff first reports its angle, until the app confirms it.
                    device.reply(0x24, device.reading("angle", 0));
                } else {
                    measure(device);
                }
                break;
            case 0x25:
                device.reply(0x25);
                measure(device);
                break;
            case 0x37:
                device.reply(0x37);
                break;
            case 0x40:
                device.reply(0x40, 0, records(device).length);
                break;
            case 0x41:
                device.reading.remove("records");
                device.reply(0x41);
                break;
            case 0x46:
            case 0x4A:
                device.reply(command, recordsPacket(device, command == 0x4A));
                break;
            case 0x47:
                device.reply(0x47);
                break;
            case 0x60:
                device.reply(0x60, device.reading("display", 3));
                break;
            case 0x61:
                device.reading.put("display", String.valueOf(args.length > 0 ? args[0] : 0));
                device.reply(0x61);
                break;
            default:
                // The app echoes some events back (0x32, 0x38); nothing to answer.
                break;
        }
    }

    /** A measurement: zeroing, zero reached, the cuff's pressure, then the result. */
    public void measure(SimDevice device) {
        device.reply(0x30);
        device.reply(0x32);
        int raw = (device.reading("pressure", 150) * 4096 - 150) / 300;
        device.reply(0x3E, raw >> 8, raw);
        int dia = device.reading("dia", 80);
        device.reply(0x36, device.reading("sys", 120) - dia, dia, device.reading("pulse", 70), device.reading("arrhythmia", 0), 0);
    }

    public String[] records(SimDevice device) {
        String records = device.reading.get("records");
        return records == null || records.isEmpty() ? new String[0] : records.split("\\|");
    }

    /**
     * The stored readings in one packet: [0, 0 (the last packet), records…, 0]; a record is 10
     * bytes [yy, MM, dd, hh, mm, sys - dia, dia, pulse, 0, 0], or 11 with the seconds after the
     * minutes and a flags byte at the end.
     */
    public byte[] recordsPacket(SimDevice device, boolean withSeconds) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(0);
        for (String record : records(device)) {
            String[] parts = record.split("/");
            String[] time = parts[0].split("[- :]");
            int dia = Integer.parseInt(parts[2]);
            for (String field : time) {
                out.write(Integer.parseInt(field));
            }
            if (withSeconds) {
                out.write(0);
            }
            out.write(Integer.parseInt(parts[1]) - dia);
            out.write(dia);
            out.write(Integer.parseInt(parts[3]));
            out.write(0);
            out.write(0);
        }
        out.write(0);
        return out.toByteArray();
    }
}
