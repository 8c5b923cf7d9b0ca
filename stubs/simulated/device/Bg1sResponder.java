package simulated.device;

/*
 * Stand-in for the physical device: a simulated BG1S glucose meter.
 */

import com.ellelor.communication.ins.IdentifyIns2;

/**
 * Answers the BG1S's commands (0xA2 frames) from its reading: its status, its mode, and, once a
 * mode is set, a measurement: strip in, blood (counted down three times) and the result. Reading
 * keys: battery; value (mg/dL), or error (its error number instead).
 */
public class Bg1sResponder implements ModelResponder {

    @Override
    public String name() {
        return "BG1S";
    }

    @Override
    public String serviceUuid() {
        return "636f6d2e-6a69-7561-6e2e-424756343300";
    }

    @Override
    public byte header() {
        return (byte) 0xA2;
    }

    @Override
    public byte[] handshakeKey() {
        return new IdentifyIns2().bg1sKey;
    }

    @Override
    public void onCommand(SimDevice device, int command, byte[] args) {
        switch (command) {
            case 0xA0:
                // Battery, then the blood and control code versions.
                device.reply(0xA0, device.reading("battery", 90), 1, 1);
                break;
            case 0xA1:
                int mode = args.length > 0 ? args[0] : 0;
                device.reply(0xA1, mode);
                if (device.reading.containsKey("error")) {
                    device.reply(0xA2, device.reading("error", 0));
                } else if (device.reading.containsKey("value")) {
                    int value = device.reading("value", 0);
                    device.reply(0xA4, 1);
                    device.reply(0xA3);
                    device.reply(0xA3);
                    device.reply(0xA3);
                    device.reply(0xA5, mode, value >> 8, value & 0xff);
                }
                break;
            case 0xA8:
                // Blood and control codes, both checked (0), with their CRCs.
                device.reply(0xA8, 0, 1, 2, 0x12, 0x34, 0, 3, 4, 0x56, 0x78);
                break;
            case 0xA9:
                device.reply(0xA9, 0);
                break;
            default:
                // The app's acknowledgements of the meter's events.
                break;
        }
    }
}
