/*
 * Gives one shared, lazily built access point to the HealthGpsItemDao, which it takes from the
 * session that the inherited base store supplies.
 */
package app.data.db;

import app.health.store.HealthStores;

import com.vallelia.ble.gps.database.HealthGpsItemDao;

public class GpsItemManager extends HealthStores.BaseStore {

    public static GpsItemManager instance;

    public final HealthGpsItemDao getDao() {
        return getSession().healthGpsItemDao;
    }

    public GpsItemManager() {
        super();
    }

    public static GpsItemManager getInstance() {
        // The first call builds the instance, and every later call returns that same object.
        if (instance == null) {
            instance = new GpsItemManager();
        }
        return instance;
    }

}
