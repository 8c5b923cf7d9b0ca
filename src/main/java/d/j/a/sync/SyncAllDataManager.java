/*
 * Gatekeeper for starting a full data sync. startSync refuses a null config, or a run already
 * flagged as syncing, by logging the reason under SYNC_ALL_PROGRESS_LOG and returning false;
 * otherwise it stores the config.
 */
package d.j.a.sync;

import app.logging.Logger;

import java.util.LinkedList;

public class SyncAllDataManager {
    public static SyncAllDataManager instance;

    public LinkedList<Object> pendingQueue = new LinkedList<>();

    public boolean syncing = false;
    public int progress = 0;
    public int total = 0;
    public int errorCount = 0;
    public int currentIndex = -1;

    public SyncConfig syncConfig;

    public boolean startSync(SyncConfig syncConfig) {
        // Locking on the instance makes the syncing check and the config store a single step with
        // respect to other startSync calls on this object.
        synchronized (this) {
            if (syncConfig == null) {
                Logger.log("SYNC_ALL_PROGRESS_LOG", "[SyncAllDataManager] syncConfig is null!");
                return false;
            } else if (this.syncing) {
                Logger.log("SYNC_ALL_PROGRESS_LOG", "[SyncAllDataManager] is in doing state, ignore this action!");
                return false;
            } else {
                this.syncConfig = syncConfig;
                // Always ends in a NullPointerException.
                throw null;
            }
        }
    }

}
