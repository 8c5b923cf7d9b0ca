package d.ble.sdk.data.model;

/**
 * A switch the band reports; enabled true when it is on.
 */
public class StatusInfo {
    /**
     * False by default, read as the switch being off.
     */
    public boolean enabled;
}
