/*
 * Reads and deletes HealthPressureItem rows through the DAO taken from the base store's session.
 * Lookups pair the did value with Year, Month and Day columns or with a Date range. Every list
 * result is ordered newest Date first. deleteExact clears all items of one did and day in one
 * statement. The store is a lazily created singleton from getInstance.
 */
package app.health.store;

import com.vallelia.ble.data.manage.database.HealthPressureItemDao;

import app.health.data.db.entity.HealthPressureItem;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class PressureItemStore extends HealthStores.BaseStore {

    /**
     * Shared store, null until the first getInstance call.
     */
    public static PressureItemStore instance;

    /**
     * Synchronized, so one store is created even when first calls race.
     */
    public static synchronized PressureItemStore getInstance() {
        if (instance == null) {
            instance = new PressureItemStore();
        }
        return instance;
    }

    /**
     * Obtained from the session every time; the store holds no DAO.
     */
    public final HealthPressureItemDao getDao() {
        return getSession().healthPressureItemDao;
    }

    /**
     * Filters by did and Year only, so a whole year of items comes back; an empty list when none
     * match.
     */
    public List<HealthPressureItem> listByKey(long did, int year) {
        QueryBuilder<HealthPressureItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthPressureItemDao.Properties.DId.eq(did),
                HealthPressureItemDao.Properties.Year.eq(year)
        ));
        queryBuilder.orderDesc(HealthPressureItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Selection is by the Date column between the base store's bounds, inclusive at both ends, not
     * by the stored Year and Month.
     */
    public List<HealthPressureItem> listInDateRange(long did, int year, int month) {
        Date start = getRangeStart(year, month);
        Date end = getRangeEnd(year, month);

        QueryBuilder<HealthPressureItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthPressureItemDao.Properties.DId.eq(did),
                HealthPressureItemDao.Properties.Date.ge(start),
                HealthPressureItemDao.Properties.Date.le(end)
        ));
        queryBuilder.orderDesc(HealthPressureItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * All items of one calendar day for the did, newest first.
     */
    public List<HealthPressureItem> listExact(long did, int year, int month, int day) {
        QueryBuilder<HealthPressureItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthPressureItemDao.Properties.DId.eq(did),
                HealthPressureItemDao.Properties.Year.eq(year),
                HealthPressureItemDao.Properties.Month.eq(month),
                HealthPressureItemDao.Properties.Day.eq(day)
        ));
        queryBuilder.orderDesc(HealthPressureItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Matches the stored Year and Month columns for the did.
     */
    public List<HealthPressureItem> listByPartialKey(long did, int year, int month) {
        QueryBuilder<HealthPressureItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthPressureItemDao.Properties.DId.eq(did),
                HealthPressureItemDao.Properties.Year.eq(year),
                HealthPressureItemDao.Properties.Month.eq(month)
        ));
        queryBuilder.orderDesc(HealthPressureItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * SQL delete over one did and day without loading the rows first. Loaded entities for deleted
     * rows are not detached from the session's identity scope.
     */
    public void deleteExact(long did, int year, int month, int day) {
        QueryBuilder<HealthPressureItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthPressureItemDao.Properties.DId.eq(did),
                HealthPressureItemDao.Properties.Year.eq(year),
                HealthPressureItemDao.Properties.Month.eq(month),
                HealthPressureItemDao.Properties.Day.eq(day)
        ));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
