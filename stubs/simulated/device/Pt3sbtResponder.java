package simulated.device;

/*
 * Stand-in for the physical device: a simulated PT3SBT thermometer.
 */

import com.ellelor.communication.ins.IdentifyIns2;

/**
 * A PT3SBT: set time (0x01), battery (0x02), set and get unit (0x03, 0x04), no stored records
 * (0x05, 0x07). With a temperature in its reading, the thermometer measures once its battery was
 * asked for: 0x08 [body, object, ambient, extra temperature (°C ×100), distance, voltage], each
 * big-endian. Reading keys: battery; temperature (°C, e.g. 36.8).
 */
public class Pt3sbtResponder implements ModelResponder {

    @Override
    public String name() {
        return "PT3SBT";
    }

    @Override
    public String serviceUuid() {
        return "636f6d2e-6a69-7561-6e2e-505433534254";
    }

    @Override
    public byte header() {
        return (byte) 0xAE;
    }

    @Override
    public byte[] handshakeKey() {
        return new IdentifyIns2().pt3sbtKey;
    }

    @Override
    public void onCommand(SimDevice device, int command, byte[] args) {
        switch (command) {
            case 0x01:
            case 0x03:
            case 0x07:
                device.reply(command);
                break;
            case 0x02:
                device.reply(0x02, device.reading("battery", 100));
                if (device.reading.containsKey("temperature")) {
                    int body = Math.round(Float.parseFloat(device.reading.get("temperature")) * 100);
                    device.reply(0x08, u16(body, body - 20, 2300, body - 50, 30, 3000));
                }
                break;
            case 0x04:
                device.reply(0x04, 1);
                break;
            case 0x05:
                device.reply(0x05, 0);
                break;
            default:
                break;
        }
    }

    public static byte[] u16(int... values) {
        byte[] bytes = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            bytes[2 * i] = (byte) (values[i] >> 8);
            bytes[2 * i + 1] = (byte) values[i];
        }
        return bytes;
    }
}
