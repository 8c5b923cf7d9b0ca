package app.cloud.firmware;

/**
 * Whether the SDK may send device data to the cloud; a licence turns it on or off.
 */
public class CloudConfig {
    /**
     * Off until set; a plain static field, not volatile.
     */
    public static boolean enabled = false;
}
