/*
 * Reads HealthSleep rows through the DAO taken from the base store's session. findExact returns
 * the one row for a did and calendar day. The two list methods return a month's rows, either by
 * Date range or by stored Year and Month. Neither list method sets an order. getInstance provides
 * the lazily created shared store.
 */
package app.health.store;

import com.vallelia.ble.data.manage.database.HealthSleepDao;

import app.health.data.db.entity.HealthSleep;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SleepStore extends HealthStores.BaseStore {

    /**
     * Shared store, null until the first getInstance call.
     */
    public static SleepStore instance;

    /**
     * Synchronized lazy creation of the single store.
     */
    public static synchronized SleepStore getInstance() {
        if (instance == null) {
            instance = new SleepStore();
        }
        return instance;
    }

    /**
     * Fetched from the session every call.
     */
    public final HealthSleepDao getDao() {
        return getSession().healthSleepDao;
    }

    /**
     * unique() returns null when the day has no row and throws a DaoException when it has several.
     */
    public HealthSleep findExact(long did, int year, int month, int day) {
        QueryBuilder<HealthSleep> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSleepDao.Properties.DId.eq(did),
                HealthSleepDao.Properties.Year.eq(year),
                HealthSleepDao.Properties.Month.eq(month),
                HealthSleepDao.Properties.Day.eq(day)
        ));
        return queryBuilder.unique();
    }

    /**
     * Inclusive bounds from the base store on the Date column. No ordering is set, so rows come
     * back in database order.
     */
    public List<HealthSleep> listInDateRange(long did, int year, int month) {
        Date start = getRangeStart(year, month);
        Date end = getRangeEnd(year, month);

        QueryBuilder<HealthSleep> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSleepDao.Properties.DId.eq(did),
                HealthSleepDao.Properties.Date.ge(start),
                HealthSleepDao.Properties.Date.le(end)
        ));
        return queryBuilder.list();
    }

    /**
     * Uses the stored Year and Month columns, and, like listInDateRange, returns rows unsorted.
     */
    public List<HealthSleep> listByPartialKey(long did, int year, int month) {
        QueryBuilder<HealthSleep> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSleepDao.Properties.DId.eq(did),
                HealthSleepDao.Properties.Year.eq(year),
                HealthSleepDao.Properties.Month.eq(month)
        ));
        return queryBuilder.list();
    }
}
