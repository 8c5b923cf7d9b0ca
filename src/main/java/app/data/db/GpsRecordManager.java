/*
 * Finds a stored GPS day record for one device through the greenDAO HealthGpsDao, which comes from
 * the inherited session, behind one lazily built shared instance.
 */
package app.data.db;

import app.data.GpsRecord;
import app.health.store.HealthStores;

import com.vallelia.ble.gps.database.HealthGpsDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class GpsRecordManager extends HealthStores.BaseStore {

    public static GpsRecordManager instance;

    public final HealthGpsDao getDao() {
        return getSession().healthGpsDao;
    }

    public GpsRecordManager() {
        super();
    }

    public static GpsRecordManager getInstance() {
        // The first call builds the instance, and every later call returns that same object.
        if (instance == null) {
            instance = new GpsRecordManager();
        }
        return instance;
    }

    /**
     * Joins the device, year, month and day conditions with AND; greenDAO's unique() returns null
     * when no row matches and throws when more than one row does.
     */
    public GpsRecord findRecord(long deviceId, int year, int month, int day) {
        QueryBuilder builder = getDao().queryBuilder();
        builder.where(builder.and(
                HealthGpsDao.Properties.DeviceId.eq(deviceId),
                HealthGpsDao.Properties.Year.eq(year),
                HealthGpsDao.Properties.Month.eq(month),
                HealthGpsDao.Properties.Day.eq(day)));
        // The query builder is raw, so the result is cast, and the DAO's entity must be a
        // GpsRecord.
        return (GpsRecord) builder.unique();
    }

}
