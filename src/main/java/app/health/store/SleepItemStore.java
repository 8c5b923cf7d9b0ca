/*
 * Reads SleepItem rows through the DAO that getDao pulls from the base store's session. Queries
 * narrow by the did value with Year, then Month, then Day columns. Each query returns rows ordered
 * newest Date first. The shared store comes from getInstance.
 */
package app.health.store;

import com.vallelia.ble.data.manage.database.HealthSleepItemDao;

import app.health.data.db.entity.SleepItem;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SleepItemStore extends HealthStores.BaseStore {

    /**
     * Shared store, null until getInstance first runs.
     */
    public static SleepItemStore instance;

    /**
     * Synchronized, so concurrent first calls still share one store.
     */
    public static synchronized SleepItemStore getInstance() {
        if (instance == null) {
            instance = new SleepItemStore();
        }
        return instance;
    }

    /**
     * Taken from the session on every call.
     */
    public final HealthSleepItemDao getDao() {
        return getSession().healthSleepItemDao;
    }

    /**
     * did and Year only: every sleep item of that year, or an empty list.
     */
    public List<SleepItem> listByKey(long did, int year) {
        QueryBuilder<SleepItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSleepItemDao.Properties.DId.eq(did),
                HealthSleepItemDao.Properties.Year.eq(year)
        ));
        queryBuilder.orderDesc(HealthSleepItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Matches the stored Year and Month columns, not a Date range.
     */
    public List<SleepItem> listByPartialKey(long did, int year, int month) {
        QueryBuilder<SleepItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSleepItemDao.Properties.DId.eq(did),
                HealthSleepItemDao.Properties.Year.eq(year),
                HealthSleepItemDao.Properties.Month.eq(month)
        ));
        queryBuilder.orderDesc(HealthSleepItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * All items of one calendar day for the did, newest Date first.
     */
    public List<SleepItem> listExact(long did, int year, int month, int day) {
        QueryBuilder<SleepItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSleepItemDao.Properties.DId.eq(did),
                HealthSleepItemDao.Properties.Year.eq(year),
                HealthSleepItemDao.Properties.Month.eq(month),
                HealthSleepItemDao.Properties.Day.eq(day)
        ));
        queryBuilder.orderDesc(HealthSleepItemDao.Properties.Date);
        return queryBuilder.list();
    }
}
