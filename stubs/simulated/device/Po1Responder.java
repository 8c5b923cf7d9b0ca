package simulated.device;

/*
 * Stand-in for the physical device: a simulated PO1 pulse oximeter.
 */

import com.ellelor.communication.ins.IdentifyIns2;

/**
 * PO1: battery (0xE2) and buzzer (0xE1) answers. Reading keys: battery.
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
                break;
            case 0xE1:
                device.reply(0xE1);
                break;
            default:
                break;
        }
    }
}
