package app.data.db;

import app.data.GpsRecord;
import app.health.store.HealthStores;

import com.vallelia.ble.gps.database.HealthGpsDao;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Lazily created singleton store for GPS records, with no locking around creation.
 */
public class GpsRecordManager extends HealthStores.BaseStore {

    public static GpsRecordManager instance;

    public final HealthGpsDao getGpsDao() {
        return getDaoSession().healthGpsDao;
    }

    public GpsRecordManager() {
        super();
    }

    public static GpsRecordManager getInstance() {
        if (instance == null) {
            instance = new GpsRecordManager();
        }
        return instance;
    }

    /**
     * Matches one record on all four keys together; unique() throws if more than one row matches
     * and returns null if none do.
     */
    public GpsRecord queryRecord(long timestamp, int seqNo, int packetCount, int index) {
        QueryBuilder builder = getGpsDao().queryBuilder();
        builder.where(builder.and(
                HealthGpsDao.Properties.Timestamp.eq(timestamp),
                HealthGpsDao.Properties.SeqNo.eq(seqNo),
                HealthGpsDao.Properties.PacketCount.eq(packetCount),
                HealthGpsDao.Properties.Index.eq(index)));
        return (GpsRecord) builder.unique();
    }

}
