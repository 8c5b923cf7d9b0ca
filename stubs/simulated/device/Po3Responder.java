package simulated.device;

/*
 * Stand-in for the physical device: a simulated PO3 pulse oximeter.
 */

/**
 * A PO3 of the app's 0xAC commands (see AcInsSet): battery (0xC1); a measurement (0xA5: answered
 * at once, then live values 0xA6 every 100 ms and the result 0xA7); stored records (0xA9: none);
 * stop (0xC4) and Bluetooth off (0xC5). Reading keys: battery; spo2, pulse, pi (×10); frames
 * (default 20).
 */
public class Po3Responder implements ModelResponder {

    @Override
    public String name() {
        return "PO3";
    }

    @Override
    public String serviceUuid() {
        return "636f6d2e-6a69-7561-6e2e-504f56313100";
    }

    @Override
    public byte header() {
        return (byte) 0xAC;
    }

    @Override
    public byte[] handshakeKey() {
        return null;
    }

    @Override
    public void onCommand(final SimDevice device, int command, byte[] args) {
        switch (command) {
            case 0xC1:
                device.reply(0xC1, device.reading("battery", 100));
                break;
            case 0xA5: {
                device.reply(0xA5);
                final int frames = device.reading("frames", 20);
                Thread finger = new Thread(() -> {
                    int spo2 = device.reading("spo2", 98);
                    int pulse = device.reading("pulse", 72);
                    int pi = device.reading("pi", 25);
                    for (int i = 0; i < frames && !device.comm.radio.isShutdown(); i++) { // until the phone lets go of the radio
                        device.reply(0xA6, spo2, pulse, 6, pi, 20 + i % 5 * 10, 30, 40);
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    device.reply(0xA7, spo2, pulse, pi);
                });
                finger.setDaemon(true);
                finger.start();
                break;
            }
            case 0xA9:
                device.reply(0xA9, 0);
                break;
            case 0xC4:
            case 0xC5:
                device.reply(command);
                break;
            default:
                break;
        }
    }
}
