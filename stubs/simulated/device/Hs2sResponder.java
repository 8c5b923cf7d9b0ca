package simulated.device;

/*
 * Stand-in for the physical device: a simulated HS2S body-composition scale.
 */

import com.ellelor.communication.ins.IdentifyIns2;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An HS2S of the app's 0xA9 commands (see Hs2sInsSet). It keeps up to 8 users (id, weight,
 * gender, age, height, impedance and body-building flags), which the app reads (0x20), creates
 * or updates (0x21) and deletes (0x22). Once told who stands on it (0x23), it weighs: two
 * settling weights (0x40), the result (0x41) and, for a user with impedance on, the body-fat
 * measurement (0x42). It holds no stored readings (0x31). Reading keys: battery; weight (kg,
 * e.g. 72.5); users, the users it holds ("id/kg", several joined by '|').
 */
public class Hs2sResponder implements ModelResponder {

    @Override
    public String name() {
        return "HS2S";
    }

    @Override
    public String serviceUuid() {
        return "636f6d2e-6a69-7561-6e2e-424653563232";
    }

    @Override
    public byte header() {
        return (byte) 0xA9;
    }

    @Override
    public byte[] handshakeKey() {
        return new IdentifyIns2().hs2Key;
    }

    @Override
    public void onCommand(SimDevice device, int command, byte[] args) {
        switch (command) {
            case 0x10:
                device.reply(0x10, deviceInfo(device));
                break;
            case 0x11:
                device.reply(0x11, device.reading("battery", 90));
                break;
            case 0x12:
                device.reply(0x12);
                break;
            case 0x20:
                device.reply(0x20, userList(device));
                break;
            case 0x21:
                device.reply(0x21, saveUser(device, args));
                break;
            case 0x22:
                device.reply(0x22, deleteUser(device, id(args, 0)) ? 0 : 2);
                break;
            case 0x23:
                device.reply(0x23, 0);
                weigh(device, args);
                break;
            case 0x31:
                device.reply(0x31, 0, 0, 0, 0);
                break;
            case 0x32:
                device.reply(0x32, 0);
                break;
            default:
                // The app's acknowledgements of the scale's reports.
                break;
        }
    }

    public static List<String> users(SimDevice device) {
        String users = device.reading.getOrDefault("users", "");
        return users.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(users.split("\\|")));
    }

    public static String id(byte[] args, int offset) {
        int end = offset;
        while (end < offset + 16 && end < args.length && args[end] != 0) {
            end++;
        }
        return new String(args, offset, end - offset, StandardCharsets.UTF_8);
    }

    public static byte[] deviceInfo(SimDevice device) {
        byte[] info = new byte[89];
        put(info, 0, "com.jiuan.HS2S");
        put(info, 16, "HS2S");
        put(info, 32, "100");
        put(info, 35, "100");
        put(info, 38, "iHealth");
        put(info, 54, "HS2S 11070");
        put(info, 70, device.mac);
        info[86] = (byte) users(device).size();
        info[87] = 1;
        info[88] = (byte) device.reading("battery", 90);
        return info;
    }

    public static void put(byte[] to, int offset, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, to, offset, Math.min(bytes.length, 16));
    }

    /** [count], then 27 bytes a user: id (16), created (4), kg×100 (2), gender, age, height, impedance, body building. */
    public static byte[] userList(SimDevice device) {
        List<String> users = users(device);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(users.size());
        for (String user : users) {
            String[] parts = user.split("/");
            byte[] block = new byte[27];
            put(block, 0, parts[0]);
            int weight = Math.round(Float.parseFloat(parts[1]) * 100);
            block[20] = (byte) (weight >> 8);
            block[21] = (byte) weight;
            block[23] = 30;
            block[24] = (byte) 175;
            block[25] = 1;
            out.write(block, 0, block.length);
        }
        return out.toByteArray();
    }

    /** The user of a create or update: id (16), time (4), kg×100 (2), ... Status 0, or 2 when 8 are held. */
    public static int saveUser(SimDevice device, byte[] args) {
        String id = id(args, 0);
        float weight = ((args[20] & 0xff) << 8 | (args[21] & 0xff)) / 100f;
        boolean known = deleteUser(device, id);
        List<String> users = users(device);
        if (!known && users.size() >= 8) {
            return 2;
        }
        users.add(id + "/" + weight);
        device.reading.put("users", String.join("|", users));
        return 0;
    }

    public static boolean deleteUser(SimDevice device, String id) {
        List<String> users = users(device);
        boolean removed = users.removeIf(user -> user.split("/")[0].equals(id));
        device.reading.put("users", String.join("|", users));
        return removed;
    }

    /** The user on the scale: [1, id (16), time (4), kg×100 (2), gender, age, height, impedance, body building]. */
    public static void weigh(SimDevice device, byte[] args) {
        int weight = Math.round(Float.parseFloat(device.reading.getOrDefault("weight", "70")) * 100);
        device.reply(0x40, weight / 2 >> 8, weight / 2);
        device.reply(0x40, weight >> 8, weight);
        device.reply(0x41, 0, weight >> 8, weight);
        if (args.length > 26 && args[26] != 0) {
            byte[] fat = new byte[26];
            fat[2] = (byte) (weight >> 8);
            fat[3] = (byte) weight;
            for (int i = 0; i < 6; i++) {
                fat[4 + i * 2] = (byte) (500 >> 8);
                fat[5 + i * 2] = (byte) 500;
            }
            fat[17] = args[23];
            fat[18] = args[24];
            fat[19] = args[25];
            System.arraycopy(args, 17, fat, 20, 4);
            fat[24] = 1;
            fat[25] = args[27];
            device.reply(0x42, fat);
        }
    }
}
