package simulated.device;

/*
 * Stand-in for the physical device: a simulated PO1 pulse oximeter.
 */

import com.ellelor.communication.ins.IdentifyIns2;

/**
 * PO1: battery (0xE2) and buzzer (0xE1) answers. With a finger in (reading key spo2), the answer
 * to the battery is followed by a stream of readings (0xE0) for a while, as the oximeter measures.
 * Reading keys: battery; spo2, pulse, pi (×10, default 25); frames (default 20, one per 100 ms).
 */
public class Po1Responder implements ModelResponder {

    @Override
    public String name() {
        return "PO1";
    }

    @Override
    public String serviceUuid() {
        return "636f6d2e-6a69-7561-6e2e-504f31000000";
    }

    @Override
    public byte header() {
        return (byte) 0xAC;
    }

    @Override
    public byte[] handshakeKey() {
        return new IdentifyIns2().po1Key;
    }

    @Override
    public void onCommand(SimDevice device, int command, byte[] args) {
        switch (command) {
            case 0xE2:
                device.reply(0xE2, device.reading("battery", 100));
                if (device.reading.containsKey("spo2")) {
                    measure(device);
                }
                break;
            case 0xE1:
                device.reply(0xE1);
                break;
            default:
                break;
        }
    }

    /** [SpO2, pulse, pulse strength ×10, PI ×10, five wave points], every 100 ms. */
    public static void measure(final SimDevice device) {
        final int frames = device.reading("frames", 20);
        Thread finger = new Thread(() -> {
            for (int i = 0; i < frames && !device.comm.radio.isShutdown(); i++) { // until the phone lets go of the radio
                int wave = 20 + (i % 5) * 10;
                device.reply(0xE0, device.reading("spo2", 98), device.reading("pulse", 72), 60,
                        device.reading("pi", 25), wave, wave + 5, wave + 10, wave + 5, wave);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        finger.setDaemon(true);
        finger.start();
    }
}
