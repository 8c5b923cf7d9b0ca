package simulated.device;

/*
 * Stand-in for the physical device: a simulated HS2, HS4 or HS4S scale.
 */

import java.io.ByteArrayOutputStream;

/**
 * A scale of the 0xA6 commands (see the app's A6InsSet): battery (0x20), a measurement (0x31:
 * answered at once, then two settling weights 0x32 and the result 0x33) and the stored records
 * (0x40, then 0x41). Reading keys: battery; weight (kg, e.g. 72.5); records
 * ("yyyy-MM-dd HH:mm/kg", several joined by '|').
 */
public class ScaleResponder implements ModelResponder {
    public final String name;
    public final String serviceUuid;

    public ScaleResponder(String name, String serviceUuid) {
        this.name = name;
        this.serviceUuid = serviceUuid;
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
        return (byte) 0xA6;
    }

    @Override
    public byte[] handshakeKey() {
        return null;
    }

    @Override
    public void onCommand(SimDevice device, int command, byte[] args) {
        switch (command) {
            case 0x20:
                device.reply(0x20, device.reading("battery", 100));
                break;
            case 0x31: {
                device.reply(0x31);
                int weight = Math.round(Float.parseFloat(device.reading.getOrDefault("weight", "70")) * 100);
                device.reply(0x32, weight(weight / 2));
                device.reply(0x32, weight(weight - 50));
                device.reply(0x33, weight(weight));
                break;
            }
            case 0x40: {
                String records = device.reading.getOrDefault("records", "");
                String[] list = records.isEmpty() ? new String[0] : records.split("\\|");
                device.reply(0x40, list.length);
                if (list.length > 0) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    for (String record : list) {
                        String[] parts = record.split("/");
                        String[] time = parts[0].split("[- :]");
                        out.write(Integer.parseInt(time[0]) - 2000);
                        for (int i = 1; i < 5; i++) {
                            out.write(Integer.parseInt(time[i]));
                        }
                        byte[] w = weight(Math.round(Float.parseFloat(parts[1]) * 100));
                        out.write(w, 0, 2);
                    }
                    device.reply(0x41, out.toByteArray());
                }
                break;
            }
            default:
                break;
        }
    }

    /** kg×100, big-endian. */
    public static byte[] weight(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }
}
