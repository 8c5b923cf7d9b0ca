package app.ble.sdk.ppg;

/**
 * While enabled, commands to the band are queued and sent one at a time by PPGManager, so they do
 * not interleave with the band's pulse-wave stream.
 */
public class PPGConfig {
    public static PPGConfig instance;

    public boolean enabled;

    /**
     * Made lazily once, so the flag holds for the whole process.
     */
    public static synchronized PPGConfig getInstance() {
        if (instance == null) {
            instance = new PPGConfig();
        }
        return instance;
    }
}
