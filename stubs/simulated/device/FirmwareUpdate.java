package simulated.device;

/*
 * Stand-in for the physical device: the firmware update side of a simulated device (commands
 * 0xD0-0xD6 of the update exchange the app's identification instruction sets drive).
 */

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

/**
 * Tells the app its model and versions, takes the update information and then the image block by
 * block, checking each block and the whole image, and runs the new version. Reading keys:
 * hardware and firmware ("1.0.0"); image, the hex of the last image it took.
 */
public class FirmwareUpdate {
    /** Types whose update information carries the image's CRC (and no block count first). */
    public static final List<String> WITH_CRC = Arrays.asList("BG5S", "BP5S", "HS2S", "BG1S", "PT3SBT");

    public static final int BLOCK = 128;
    public static final Map<String, FirmwareUpdate> UPDATES = new ConcurrentHashMap<>();

    public byte[] information = new byte[0];
    public final ByteArrayOutputStream image = new ByteArrayOutputStream();

    public static void onCommand(SimDevice device, int command, byte[] args) {
        FirmwareUpdate update = UPDATES.computeIfAbsent(device.mac, mac -> new FirmwareUpdate());
        switch (command) {
            case 0xD0:
                device.reply(0xD0, update.information(device));
                break;
            case 0xD1:
                device.reply(0xD1, 0);
                device.reply(0xD2);
                break;
            case 0xD2:
                update.information = args;
                update.image.reset();
                device.reply(0xD3, 0, 0);
                break;
            case 0xD3:
                update.block(device, args);
                break;
            case 0xD6:
                UPDATES.remove(device.mac);
                device.reply(0xD6);
                break;
            default:
                // 0xD5: the app saw the end.
                break;
        }
    }

    /** Block count, SDK version, model name, hardware and firmware version, size, status, mode "100". */
    public byte[] information(SimDevice device) {
        byte[] info = new byte[32];
        byte[] name = device.model.name().getBytes(StandardCharsets.UTF_8);
        info[2] = 1;
        System.arraycopy(name, 0, info, 3, Math.min(15, name.length));
        version(info, 19, device.reading.getOrDefault("hardware", "1.0.0"));
        version(info, 22, device.reading.getOrDefault("firmware", "1.0.0"));
        version(info, 29, "1.0.0");
        return info;
    }

    static void version(byte[] to, int at, String version) {
        System.arraycopy(version.replace(".", "").getBytes(StandardCharsets.US_ASCII), 0, to, at, 3);
    }

    /** A block [index, CRC (2), data]: checked and kept, then the next one is asked for, or the end told. */
    public void block(SimDevice device, byte[] args) {
        int index = (args[0] & 0xff) | (args[1] & 0xff) << 8;
        byte[] data = Arrays.copyOfRange(args, 4, args.length);
        long crc = crc(data);
        if (index * BLOCK < image.size()) {
            return; // a block sent again
        }
        if (args[2] != (byte) crc || args[3] != (byte) (crc >> 8) || index * BLOCK > image.size()) {
            finish(device, 1);
            return;
        }
        image.write(data, 0, data.length);
        boolean withCrc = WITH_CRC.contains(device.type);
        int at = withCrc ? 0 : 2;
        int size = (information[at + 3] & 0xff) | (information[at + 4] & 0xff) << 8 | (information[at + 5] & 0xff) << 16;
        if (image.size() < size) {
            writeTime();
            device.reply(0xD3, index + 1, (index + 1) >> 8);
            return;
        }
        byte[] whole = image.toByteArray();
        long imageCrc = crc(whole);
        if (withCrc && !Arrays.equals(Arrays.copyOfRange(information, 6, 10),
                new byte[]{(byte) imageCrc, (byte) (imageCrc >> 8), (byte) (imageCrc >> 16), (byte) (imageCrc >> 24)})) {
            finish(device, 1);
            return;
        }
        String version = new String(information, at, 3, StandardCharsets.US_ASCII);
        device.reading.put("firmware", version.charAt(0) + "." + version.charAt(1) + "." + version.charAt(2));
        StringBuilder hex = new StringBuilder();
        for (byte b : whole) {
            hex.append(String.format("%02x", b));
        }
        device.reading.put("image", hex.toString());
        finish(device, 0);
    }

    /** Writing a block to its memory takes the device a while, as a real one's flash does. */
    public static void writeTime() {
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The end: 0 done (with the burn rate, 100 %), 1 failed. */
    public void finish(SimDevice device, int result) {
        UPDATES.remove(device.mac);
        device.reply(0xD5, result, result == 0 ? 100 : 0, 0, 0);
    }

    /** The check value of a block or the image (CRC-32, of which a block keeps the low two bytes). */
    public static long crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }
}
