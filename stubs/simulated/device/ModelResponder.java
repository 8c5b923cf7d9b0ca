package simulated.device;

/*
 * Stand-in for the physical device: part of the simulated devices that replace real hardware
 * behind the BLE transport (see SimulatedComm).
 */

/**
 * What one model of simulated device advertises and how it answers the app's commands. Each
 * model's answers live in its own class, registered in {@link Responders}.
 */
public interface ModelResponder {

    /** The name the device advertises. */
    String name();

    /** The service UUID it advertises (the one the app's discovery knows the model by). */
    String serviceUuid();

    /** The device-type byte at the head of the model's frames. */
    byte header();

    /** The model's key of the second identification handshake; null for the first one. */
    byte[] handshakeKey();

    /**
     * Answers one command of the app (after the handshake), with device.reply(...) frames built
     * from device.reading(...).
     */
    void onCommand(SimDevice device, int command, byte[] args);

    /** Whether the device is found and linked over classic Bluetooth (see SimulatedClassic). */
    default boolean classic() {
        return false;
    }

    /** Whether the device is plugged into the phone's USB port (see SimulatedUsb). */
    default boolean usb() {
        return false;
    }

    /** A device of a standard profile: the app reads one of its characteristics. */
    default void onRead(SimDevice device, String characteristic) {
    }

    /** A device of a standard profile: the app enabled the notifications of a characteristic. */
    default void onEnable(SimDevice device, String characteristic) {
    }

    /** A device of a standard profile: the app wrote one of its characteristics. */
    default void onWrite(SimDevice device, String characteristic, byte[] value) {
    }
}
