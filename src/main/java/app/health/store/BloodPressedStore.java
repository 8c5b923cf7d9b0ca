/*
 * Looks up BloodPressureData rows through the DAO taken from the base store's session. findExact
 * returns at most one row for a did and calendar day, and the list methods return rows for a year,
 * a month, or a Date range, newest Date first. The store is a lazily created singleton reached
 * through getInstance.
 */
package app.health.store;

import com.vallelia.ble.data.manage.database.HealthBloodPressedDao;

import app.health.data.db.entity.BloodPressureData;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 健康_BloodPressed
 */
public class BloodPressedStore extends HealthStores.BaseStore {

    /**
     * Shared store, null until getInstance first runs.
     */
    public static BloodPressedStore instance;

    /**
     * Synchronized, so concurrent first calls cannot create two stores.
     */
    public static synchronized BloodPressedStore getInstance() {
        if (instance == null) {
            instance = new BloodPressedStore();
        }
        return instance;
    }

    /**
     * The DAO is read from the session each time rather than held in a field.
     */
    public final HealthBloodPressedDao getDao() {
        return getSession().healthBloodPressedDao;
    }

    /**
     * unique() returns null when no row matches and throws a DaoException when more than one row
     * matches. The method therefore depends on there being at most one row per did and day. No
     * ordering is set, because only one row can be returned.
     */
    public BloodPressureData findExact(long did, int year, int month, int day) {
        QueryBuilder<BloodPressureData> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthBloodPressedDao.Properties.DId.eq(did),
                HealthBloodPressedDao.Properties.Year.eq(year),
                HealthBloodPressedDao.Properties.Month.eq(month),
                HealthBloodPressedDao.Properties.Day.eq(day)
        ));
        return queryBuilder.unique();
    }

    /**
     * Matches on did and Year only, so all months of that year come back; an empty list means no
     * rows.
     */
    public List<BloodPressureData> listByKey(long did, int year) {
        QueryBuilder<BloodPressureData> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthBloodPressedDao.Properties.DId.eq(did),
                HealthBloodPressedDao.Properties.Year.eq(year)
        ));
        queryBuilder.orderDesc(HealthBloodPressedDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Bounds come from the base store's getRangeStart and getRangeEnd, and both are inclusive.
     * Selection uses the Date column, not the stored Year and Month.
     */
    public List<BloodPressureData> listInDateRange(long did, int year, int month) {
        Date start = getRangeStart(year, month);
        Date end = getRangeEnd(year, month);

        QueryBuilder<BloodPressureData> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthBloodPressedDao.Properties.DId.eq(did),
                HealthBloodPressedDao.Properties.Date.ge(start),
                HealthBloodPressedDao.Properties.Date.le(end)
        ));
        queryBuilder.orderDesc(HealthBloodPressedDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Matches the stored Year and Month columns for the did, newest Date first.
     */
    public List<BloodPressureData> listByPartialKey(long did, int year, int month) {
        QueryBuilder<BloodPressureData> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthBloodPressedDao.Properties.DId.eq(did),
                HealthBloodPressedDao.Properties.Year.eq(year),
                HealthBloodPressedDao.Properties.Month.eq(month)
        ));
        queryBuilder.orderDesc(HealthBloodPressedDao.Properties.Date);
        return queryBuilder.list();
    }
}
