/*
 * Reads HealthHeartRate rows through the DAO that getDao takes from the base store's session.
 * findExact returns the single row for a did and calendar day. The list methods return rows for a
 * year, a month of stored columns, or a Date range, newest Date first. One shared store is created
 * lazily by getInstance.
 */
package app.health.store;

import com.vallelia.ble.data.manage.database.HealthHeartRateDao;

import app.health.data.db.entity.HealthHeartRate;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class HeartRateStore extends HealthStores.BaseStore {

    /**
     * Shared store, null until getInstance first runs.
     */
    public static HeartRateStore instance;

    /**
     * Synchronized lazy creation; every caller gets the same store.
     */
    public static synchronized HeartRateStore getInstance() {
        if (instance == null) {
            instance = new HeartRateStore();
        }
        return instance;
    }

    /**
     * Fetched from the session each call; no field holds it.
     */
    public final HealthHeartRateDao getDao() {
        return getSession().healthHeartRateDao;
    }

    /**
     * unique() gives null when no row matches and throws a DaoException when several rows do, so
     * callers must handle the null for a day with no data.
     */
    public HealthHeartRate findExact(long did, int year, int month, int day) {
        QueryBuilder<HealthHeartRate> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateDao.Properties.DId.eq(did),
                HealthHeartRateDao.Properties.Year.eq(year),
                HealthHeartRateDao.Properties.Month.eq(month),
                HealthHeartRateDao.Properties.Day.eq(day)
        ));
        queryBuilder.orderDesc(HealthHeartRateDao.Properties.Date);
        return queryBuilder.unique();
    }

    /**
     * did and Year only; all months of the year come back newest first, or an empty list.
     */
    public List<HealthHeartRate> listByKey(long did, int year) {
        QueryBuilder<HealthHeartRate> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateDao.Properties.DId.eq(did),
                HealthHeartRateDao.Properties.Year.eq(year)
        ));
        queryBuilder.orderDesc(HealthHeartRateDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Date column between the base store's bounds, both inclusive.
     */
    public List<HealthHeartRate> listInDateRange(long did, int year, int month) {
        Date start = getRangeStart(year, month);
        Date end = getRangeEnd(year, month);

        QueryBuilder<HealthHeartRate> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateDao.Properties.DId.eq(did),
                HealthHeartRateDao.Properties.Date.ge(start),
                HealthHeartRateDao.Properties.Date.le(end)
        ));
        queryBuilder.orderDesc(HealthHeartRateDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Uses the stored Year and Month columns rather than the Date column.
     */
    public List<HealthHeartRate> listByPartialKey(long did, int year, int month) {
        QueryBuilder<HealthHeartRate> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateDao.Properties.DId.eq(did),
                HealthHeartRateDao.Properties.Year.eq(year),
                HealthHeartRateDao.Properties.Month.eq(month)
        ));
        queryBuilder.orderDesc(HealthHeartRateDao.Properties.Date);
        return queryBuilder.list();
    }
}
