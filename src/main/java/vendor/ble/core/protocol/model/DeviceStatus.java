package vendor.ble.core.protocol.model;

/**
 * Whether the band shows incoming calls and new messages.
 */
public class DeviceStatus {
    /**
     * Both false by default, read as the notices being off.
     */
    public boolean callNotice;
    public boolean messageNotice;
}
