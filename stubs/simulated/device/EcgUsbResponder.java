package simulated.device;

/*
 * Stand-in for the physical device: a simulated ECG recorder on USB (the app's ECGUSB), which keeps
 * its recordings on an SD card. It is plugged in through SimulatedUsb.
 */

import java.io.ByteArrayOutputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Answers the recorder's commands from its reading: its IDPS (0xB0); the file info of its oldest
 * recording (0xB1, answered 0xB2: more recordings after it, card size and free space in KiB, then
 * the lengths of the recording's data file A and mark file B); the packets of file A or B asked
 * for (0xB3, each [file, index (2 bytes), up to 2048 bytes]); deleting that recording (0xB5) and
 * formatting the card (0xB8), each acknowledged and then reported by a status (0xB7: 1 deleted,
 * 3 formatted). File A holds the samples, 250 a second, 2 bytes each big-endian; file B the start
 * and end times, 7 bytes each [year (2 bytes), month, day, hour, minute, second].
 * Reading keys: records ("yyyy-MM-dd HH:mm:ss/sample sample …", the start and the samples of a
 * recording, several joined by '|'); memory (the card's size in KiB, default 2 GiB); serial;
 * firmware, hardware (e.g. 1.0.2).
 */
public class EcgUsbResponder implements ModelResponder {
    public static final int RATE = 250;
    public static final int PACKET = 2048;
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);

    @Override
    public String name() {
        return "ECG3";
    }

    @Override
    public String serviceUuid() {
        return null;
    }

    @Override
    public byte header() {
        return (byte) 0xAB;
    }

    @Override
    public byte[] handshakeKey() {
        return null;
    }

    @Override
    public boolean usb() {
        return true;
    }

    @Override
    public void onCommand(SimDevice device, int command, byte[] args) {
        List<String> records = records(device);
        switch (command) {
            case 0xB0:
                device.reply(0xB0, idps(device));
                break;
            case 0xB1:
                device.reply(0xB2, fileInfo(device, records));
                break;
            case 0xB3:
                if (!records.isEmpty() && args.length >= 5) {
                    byte[] file = args[0] == 10 ? samples(records.get(0)) : marks(records.get(0));
                    int start = ((args[1] & 0xff) << 8) + (args[2] & 0xff);
                    int count = ((args[3] & 0xff) << 8) + (args[4] & 0xff);
                    for (int i = start; i < start + count && i * PACKET < file.length; i++) {
                        ByteArrayOutputStream packet = new ByteArrayOutputStream();
                        packet.write(args[0]);
                        packet.write(i >> 8);
                        packet.write(i);
                        packet.write(file, i * PACKET, Math.min(PACKET, file.length - i * PACKET));
                        device.reply(0xB3, packet.toByteArray());
                    }
                }
                break;
            case 0xB5:
                if (!records.isEmpty()) {
                    records.remove(0);
                }
                device.reading.put("records", String.join("|", records));
                device.reply(0xB5);
                device.reply(0xB7, 1);
                break;
            case 0xB8:
                device.reading.remove("records");
                device.reply(0xB8);
                device.reply(0xB7, 3);
                break;
            default:
                break;
        }
    }

    public static List<String> records(SimDevice device) {
        String records = device.reading.get("records");
        return records == null || records.trim().isEmpty()
                ? new ArrayList<>() : new ArrayList<>(Arrays.asList(records.split("\\|")));
    }

    /** Protocol, name, manufacturer, model and serial (16 bytes each), then firmware and hardware (3 digits each). */
    public static byte[] idps(SimDevice device) {
        byte[] idps = new byte[86];
        String[] texts = {"com.jiuan.ECGUSB", "ECG3", "iHealth", "ECG3",
                device.reading.containsKey("serial") ? device.reading.get("serial") : device.mac};
        for (int i = 0; i < texts.length; i++) {
            byte[] text = texts[i].getBytes();
            System.arraycopy(text, 0, idps, 16 * i, Math.min(16, text.length));
        }
        String firmware = device.reading.containsKey("firmware") ? device.reading.get("firmware") : "1.0.0";
        String hardware = device.reading.containsKey("hardware") ? device.reading.get("hardware") : "1.0.0";
        System.arraycopy(firmware.replace(".", "").getBytes(), 0, idps, 80, 3);
        System.arraycopy(hardware.replace(".", "").getBytes(), 0, idps, 83, 3);
        return idps;
    }

    /** [more, card size (4), free (4), 2, 4 (bytes of a length), length of A (4), length of B (4)]. */
    public static byte[] fileInfo(SimDevice device, List<String> records) {
        long used = 0;
        for (String record : records) {
            used += samples(record).length + marks(record).length;
        }
        long size = device.reading.containsKey("memory") ? Long.parseLong(device.reading.get("memory")) : 2L << 20;
        long lengthA = records.isEmpty() ? 0 : samples(records.get(0)).length;
        long lengthB = records.isEmpty() ? 0 : marks(records.get(0)).length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(records.size() > 1 ? 1 : 0);
        u32(out, size);
        u32(out, size - (used + 1023) / 1024);
        out.write(2);
        out.write(4);
        u32(out, lengthA);
        u32(out, lengthB);
        return out.toByteArray();
    }

    public static byte[] samples(String record) {
        String[] values = record.split("/", 2)[1].trim().split("\\s+");
        byte[] samples = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            int value = Integer.parseInt(values[i]);
            samples[2 * i] = (byte) (value >> 8);
            samples[2 * i + 1] = (byte) value;
        }
        return samples;
    }

    /** The start, and the end after the samples' time. */
    public static byte[] marks(String record) {
        LocalDateTime start = LocalDateTime.parse(record.split("/", 2)[0].trim(), TIME);
        LocalDateTime end = start.plusSeconds(samples(record).length / 2 / RATE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (LocalDateTime time : new LocalDateTime[]{start, end}) {
            out.write(time.getYear() >> 8);
            out.write(time.getYear());
            out.write(time.getMonthValue());
            out.write(time.getDayOfMonth());
            out.write(time.getHour());
            out.write(time.getMinute());
            out.write(time.getSecond());
        }
        return out.toByteArray();
    }

    public static void u32(ByteArrayOutputStream out, long value) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            out.write((int) (value >> shift));
        }
    }
}
