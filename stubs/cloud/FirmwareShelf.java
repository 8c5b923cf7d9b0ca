package cloud;

/*
 * Part of the cloud stand-in (see CloudServer): the firmware service that devices are updated
 * from. It offers what was published to it, and builds each version's index file the way the
 * app's firmware cache reads it.
 */

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Firmware by product (device type), model and hardware version: "firmware/check" answers the
 * latest version, "firmware/file" hands out its index (part 1) or its image (part 0).
 */
public class FirmwareShelf {
    public static final int BLOCK = 128;

    final Map<String, String> versions = new HashMap<>();
    final Map<String, byte[][]> files = new HashMap<>();

    /** Offers an image as the newest firmware of a product's model and hardware. */
    public synchronized void publish(String product, String model, String hardware, String version, byte[] image) {
        String key = product + "|" + model + "|" + hardware;
        versions.put(key, version);
        files.put(key + "|" + version, new byte[][]{image, index(model, hardware, version, image)});
    }

    /** The answer to a call, or null for an unknown version or call. */
    synchronized byte[] answer(String path, Map<String, String> p) {
        String key = p.get("product") + "|" + p.get("model") + "|" + p.get("hardware");
        if (path.equals("firmware/check")) {
            JsonObject answer = new JsonObject();
            answer.addProperty("LatestVersion", versions.getOrDefault(key, ""));
            answer.addProperty("Mandatory", false);
            answer.addProperty("Description", "");
            answer.addProperty("BeforeImage", "");
            answer.addProperty("AfterImage", "");
            return answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        byte[][] file = files.get(key + "|" + p.get("firmware"));
        if (!path.equals("firmware/file") || file == null) {
            return null;
        }
        return "1".equals(p.get("part")) ? file[1] : file[0];
    }

    /** The index file: name, type, image CRC, version, size, hardware, one part, block CRCs from 640. */
    static byte[] index(String model, String hardware, String version, byte[] image) {
        int blocks = (image.length + BLOCK - 1) / BLOCK;
        byte[] index = new byte[640 + 2 * blocks];
        byte[] name = model.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(name, 0, index, 0, Math.min(15, name.length));
        index[16] = 1;
        long crc = crc(image);
        put(index, 17, crc, 4);
        digits(index, 21, version);
        put(index, 24, image.length, 3);
        index[27] = 1;
        digits(index, 28, hardware);
        index[31] = 1;
        digits(index, 32, version);
        put(index, 35, image.length, 3);
        put(index, 38, crc, 4);
        put(index, 42, crc, 4);
        for (int i = 0; i < blocks; i++) {
            put(index, 640 + 2 * i, crc(Arrays.copyOfRange(image, i * BLOCK, Math.min(image.length, (i + 1) * BLOCK))), 2);
        }
        return index;
    }

    /** The check value of an image or a block: CRC-32 (the device keeps its low bytes). */
    public static long crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    static void put(byte[] to, int at, long value, int size) {
        for (int i = 0; i < size; i++) {
            to[at + i] = (byte) (value >> (8 * i));
        }
    }

    /** A version "1.0.2" as the three characters the devices report it by. */
    static void digits(byte[] to, int at, String version) {
        byte[] digits = version.replace(".", "").getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(digits, 0, to, at, 3);
    }
}
