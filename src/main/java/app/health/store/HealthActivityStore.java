/*
 * Stores and reads ActivityData rows through the DAO taken from the base store's session. save
 * works as an upsert keyed on did, year, month, day, hour, minute and data source. It first looks
 * the key up, then either inserts the incoming object or gives it the stored row's id and updates.
 * The list methods filter by did and a Date range or a calendar day. listByCodes filters by Year
 * and Month alone.
 */
package app.health.store;

import com.vallelia.ble.data.manage.database.HealthActivityDao;

import app.health.data.db.entity.ActivityData;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 健康_Activity
 */
public class HealthActivityStore extends HealthStores.BaseStore {

    /**
     * Shared store, null until the first getInstance call.
     */
    public static HealthActivityStore instance;

    /**
     * Synchronized lazy creation, so all callers share one store.
     */
    public static synchronized HealthActivityStore getInstance() {
        if (instance == null) {
            instance = new HealthActivityStore();
        }
        return instance;
    }

    /**
     * Taken from the session on every call; nothing is cached here.
     */
    public final HealthActivityDao getDao() {
        return getSession().healthActivityDao;
    }

    /**
     * Inserts the record, or updates the stored one with the same key.
     */
    public void save(long did, ActivityData activityData) {
        // A null record is ignored without any write.
        if (activityData == null) {
            return;
        }
        int year = activityData.year;
        int month = activityData.month;
        int day = activityData.day;
        int hour = activityData.hour;
        int minute = activityData.minute;
        int dataSource = activityData.dataSource;

        // The key goes down to the minute and includes dataSource, so two sources reporting the
        // same minute keep separate rows. unique() throws a DaoException if more than one stored
        // row already has this key.
        QueryBuilder<ActivityData> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthActivityDao.Properties.DId.eq(did),
                HealthActivityDao.Properties.Year.eq(year),
                HealthActivityDao.Properties.Month.eq(month),
                HealthActivityDao.Properties.Day.eq(day),
                HealthActivityDao.Properties.Hour.eq(hour),
                HealthActivityDao.Properties.Minute.eq(minute),
                HealthActivityDao.Properties.DataSource.eq(dataSource)
        ));
        ActivityData entity = queryBuilder.unique();

        // Example: if the stored row for this key has id 42, the incoming object takes id 42 and
        // update rewrites row 42 with all of the incoming fields. With no stored row, insert adds
        // a new one.
        boolean cond = entity == null;
        if (cond) {
            // did is written onto the record before insert, replacing any dId it carried.
            activityData.dId = did;
            getDao().insert(activityData);
        } else {
            activityData.id = entity.id;
            // When the stored row's id is null, neither insert nor update runs, so nothing is
            // written for this record.
            if (activityData.id != null) {
                activityData.dId = did;
                getDao().update(activityData);
            }
        }
    }

    /**
     * Both bounds come from the base store and are inclusive; rows are chosen by their Date
     * column.
     */
    public List<ActivityData> listInDateRange(long did, int year, int month) {
        Date start = getRangeStart(year, month);
        Date end = getRangeEnd(year, month);

        QueryBuilder<ActivityData> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthActivityDao.Properties.DId.eq(did),
                HealthActivityDao.Properties.Date.ge(start),
                HealthActivityDao.Properties.Date.le(end)
        ));
        queryBuilder.orderDesc(HealthActivityDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * No ordering is set, so rows of the day come back in whatever order the database returns
     * them.
     */
    public List<ActivityData> listExact(long did, int year, int month, int day) {
        QueryBuilder<ActivityData> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthActivityDao.Properties.DId.eq(did),
                HealthActivityDao.Properties.Year.eq(year),
                HealthActivityDao.Properties.Month.eq(month),
                HealthActivityDao.Properties.Day.eq(day)
        ));
        return queryBuilder.list();
    }

    /**
     * Compares Year with id0 and Month with id1 without any did condition, so rows of every did
     * are returned, newest Date first.
     */
    public List listByCodes(int id0, int id1) {
        QueryBuilder<ActivityData> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthActivityDao.Properties.Year.eq(id0),
                HealthActivityDao.Properties.Month.eq(id1)
        ));
        queryBuilder.orderDesc(HealthActivityDao.Properties.Date);
        return queryBuilder.list();
    }
}
