package app.ble.profile;

import java.util.UUID;

/**
 * The band's GATT profile: one service with a write and a notify characteristic for commands,
 * and a second pair for health data.
 */
public class BLE {
    /**
     * 16-bit UUIDs on the Bluetooth base UUID: ffd0 is the service and ffd1 to ffd4 its
     * characteristics.
     */
    public static final UUID SERVICE = UUID.fromString("0000ffd0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_NORMAL = UUID.fromString("0000ffd1-0000-1000-8000-00805f9b34fb");
    /** Notify characteristic of command replies and band events. */
    public static final UUID DESCRIPTOR_PUSH_MESSAGES = UUID.fromString("0000ffd2-0000-1000-8000-00805f9b34fb");
    /**
     * BaseConnect writes commands only to WRITE_NORMAL.
     */
    public static final UUID WRITE_HEALTH = UUID.fromString("0000ffd3-0000-1000-8000-00805f9b34fb");
    /** Notify characteristic of health data. */
    public static final UUID DESCRIPTOR_NOTIFY_STATUS = UUID.fromString("0000ffd4-0000-1000-8000-00805f9b34fb");
    /** Client characteristic configuration descriptor. */
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
