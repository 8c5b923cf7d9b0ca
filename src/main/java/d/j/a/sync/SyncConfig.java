/*
 * Configuration object with no fields; startSync rejects null but otherwise only stores it.
 */
package d.j.a.sync;

public class SyncConfig {

    public SyncConfig() {
    }
}
