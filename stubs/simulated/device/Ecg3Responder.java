package simulated.device;

/*
 * Stand-in for the physical device: a simulated ECG3 recorder on BLE.
 */

import java.util.Locale;

/**
 * An ECG3: set time (0xA1), which it keeps as its clock; battery (0xA6); start and stop of the
 * live measurement (0xA2, 0xA4), which it acknowledges. Reading keys: battery; time (its clock,
 * "yyyy-MM-dd HH:mm:ss", as the app last set it).
 */
public class Ecg3Responder implements ModelResponder {

    @Override
    public String name() {
        return "ECG3";
    }

    @Override
    public String serviceUuid() {
        return "636f6d2e-6a69-7561-6e2e-454347563130";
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
    public void onCommand(SimDevice device, int command, byte[] args) {
        switch (command) {
            case 0xA1:
                if (args.length >= 6) {
                    device.reading.put("time", String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d",
                            2000 + args[0], args[1], args[2], args[3], args[4], args[5]));
                }
                device.reply(0xA1);
                break;
            case 0xA2:
            case 0xA4:
                device.reply(command);
                break;
            case 0xA6:
                device.reply(0xA6, device.reading("battery", 100));
                break;
            default:
                break;
        }
    }
}
