/*
 * Reads and deletes BloodPressureItem rows through the greenDAO DAO that getDao takes from the
 * base store's session. Each query narrows rows by the did value plus calendar columns (Year,
 * Month, Day) or by a Date range. Every list method returns rows with the newest Date first. The
 * store is one shared instance from getInstance, and every method goes through getDao, so each
 * call uses whatever session getSession returns at that moment.
 */
package app.health.store;

import com.vallelia.ble.data.manage.database.HealthBloodPressedItemDao;

import app.health.data.db.entity.BloodPressureItem;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class BloodPressedItemStore extends HealthStores.BaseStore {

    /**
     * Shared store, null until the first getInstance call creates it.
     */
    public static BloodPressedItemStore instance;

    /**
     * Synchronized so that two threads making the first call at the same time still end up sharing
     * one store.
     */
    public static synchronized BloodPressedItemStore getInstance() {
        if (instance == null) {
            instance = new BloodPressedItemStore();
        }
        return instance;
    }

    /**
     * Fetched from the session on every call; the store keeps no DAO reference of its own.
     */
    public final HealthBloodPressedItemDao getDao() {
        return getSession().healthBloodPressedItemDao;
    }

    /**
     * Matches on did and Year only, so it returns every item of every month and day in that year
     * for the did; the list is empty, not null, when nothing matches.
     */
    public List<BloodPressureItem> listByKey(long did, int year) {
        QueryBuilder<BloodPressureItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthBloodPressedItemDao.Properties.DId.eq(did),
                HealthBloodPressedItemDao.Properties.Year.eq(year)
        ));
        queryBuilder.orderDesc(HealthBloodPressedItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Filters on the Date column between the two bounds built by the base store, with both ends
     * inclusive (ge and le). Rows are therefore picked by their timestamp, unlike
     * listByPartialKey, which compares the stored Year and Month columns.
     */
    public List<BloodPressureItem> listInDateRange(long did, int year, int month) {
        Date start = getRangeStart(year, month);
        Date end = getRangeEnd(year, month);

        QueryBuilder<BloodPressureItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthBloodPressedItemDao.Properties.DId.eq(did),
                HealthBloodPressedItemDao.Properties.Date.ge(start),
                HealthBloodPressedItemDao.Properties.Date.le(end)
        ));
        queryBuilder.orderDesc(HealthBloodPressedItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Adding Day to the key narrows the result to one calendar day; every matching item of that
     * day is returned, newest first.
     */
    public List<BloodPressureItem> listExact(long did, int year, int month, int day) {
        QueryBuilder<BloodPressureItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthBloodPressedItemDao.Properties.DId.eq(did),
                HealthBloodPressedItemDao.Properties.Year.eq(year),
                HealthBloodPressedItemDao.Properties.Month.eq(month),
                HealthBloodPressedItemDao.Properties.Day.eq(day)
        ));
        queryBuilder.orderDesc(HealthBloodPressedItemDao.Properties.Date);
        return queryBuilder.list();
    }

    public List<BloodPressureItem> listByPartialKey(long did, int year, int month) {
        QueryBuilder<BloodPressureItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthBloodPressedItemDao.Properties.DId.eq(did),
                HealthBloodPressedItemDao.Properties.Year.eq(year),
                HealthBloodPressedItemDao.Properties.Month.eq(month)
        ));
        queryBuilder.orderDesc(HealthBloodPressedItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Runs one SQL delete for the did and day without loading the rows; items of other days or
     * other did values stay. Entities already loaded for the removed rows are not detached from
     * the session's identity scope.
     */
    public void deleteExact(long did, int year, int month, int day) {
        QueryBuilder<BloodPressureItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthBloodPressedItemDao.Properties.DId.eq(did),
                HealthBloodPressedItemDao.Properties.Year.eq(year),
                HealthBloodPressedItemDao.Properties.Month.eq(month),
                HealthBloodPressedItemDao.Properties.Day.eq(day)
        ));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
