/*
 * Reads and deletes HeartRateItem rows through the DAO that getDao pulls from the base store's
 * session. Queries combine the did value with Year, Month and Day columns or with a Date range,
 * and all list results are sorted newest Date first. deleteExact removes one calendar day of items
 * for a did in a single SQL statement. Callers obtain the shared store through getInstance.
 */
package app.health.store;

import com.vallelia.ble.data.manage.database.HealthHeartRateItemDao;

import app.health.data.db.entity.HeartRateItem;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class HeartRateItemStore extends HealthStores.BaseStore {

    /**
     * Shared store, null until first requested.
     */
    public static HeartRateItemStore instance;

    /**
     * Synchronized, so the first concurrent callers still get one store.
     */
    public static synchronized HeartRateItemStore getInstance() {
        if (instance == null) {
            instance = new HeartRateItemStore();
        }
        return instance;
    }

    /**
     * Looked up through the session on every call.
     */
    public final HealthHeartRateItemDao getDao() {
        return getSession().healthHeartRateItemDao;
    }

    /**
     * did plus Year only: items of every month and day of that year are returned, or an empty
     * list.
     */
    public List<HeartRateItem> listByKey(long did, int year) {
        QueryBuilder<HeartRateItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateItemDao.Properties.DId.eq(did),
                HealthHeartRateItemDao.Properties.Year.eq(year)
        ));
        queryBuilder.orderDesc(HealthHeartRateItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Inclusive bounds from the base store, applied to the Date column rather than to the stored
     * Year and Month.
     */
    public List<HeartRateItem> listInDateRange(long did, int year, int month) {
        Date start = getRangeStart(year, month);
        Date end = getRangeEnd(year, month);

        QueryBuilder<HeartRateItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateItemDao.Properties.DId.eq(did),
                HealthHeartRateItemDao.Properties.Date.ge(start),
                HealthHeartRateItemDao.Properties.Date.le(end)
        ));
        queryBuilder.orderDesc(HealthHeartRateItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Every item stored for that did on that calendar day, newest first.
     */
    public List<HeartRateItem> listExact(long did, int year, int month, int day) {
        QueryBuilder<HeartRateItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateItemDao.Properties.DId.eq(did),
                HealthHeartRateItemDao.Properties.Year.eq(year),
                HealthHeartRateItemDao.Properties.Month.eq(month),
                HealthHeartRateItemDao.Properties.Day.eq(day)
        ));
        queryBuilder.orderDesc(HealthHeartRateItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Matches the stored Year and Month columns, so the result depends on those columns even if a
     * row's Date disagrees with them.
     */
    public List<HeartRateItem> listByPartialKey(long did, int year, int month) {
        QueryBuilder<HeartRateItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateItemDao.Properties.DId.eq(did),
                HealthHeartRateItemDao.Properties.Year.eq(year),
                HealthHeartRateItemDao.Properties.Month.eq(month)
        ));
        queryBuilder.orderDesc(HealthHeartRateItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Deletes every item of that did and day directly in SQL; other days are untouched. Entities
     * already loaded for those rows stay in the session's identity scope, because they are not
     * detached.
     */
    public void deleteExact(long did, int year, int month, int day) {
        QueryBuilder<HeartRateItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateItemDao.Properties.DId.eq(did),
                HealthHeartRateItemDao.Properties.Year.eq(year),
                HealthHeartRateItemDao.Properties.Month.eq(month),
                HealthHeartRateItemDao.Properties.Day.eq(day)
        ));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
