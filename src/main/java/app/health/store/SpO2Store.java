/*
 * Saves and reads HealthSpO2 rows, at most one per did and calendar day, through the DAO taken
 * from the base store's session. save uses findExact to find the day's stored row and then inserts
 * the record or updates it under that row's id. The list methods return a year, a month, or a Date
 * range of rows, newest Date first.
 */
package app.health.store;

import com.vallelia.ble.data.manage.database.HealthSpO2Dao;

import app.health.data.db.entity.HealthSpO2;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 健康_SpO2
 */
public class SpO2Store extends HealthStores.BaseStore {

    /**
     * Shared store, null until the first getInstance call.
     */
    public static SpO2Store instance;

    /**
     * Synchronized lazy creation, so all callers share one store.
     */
    public static synchronized SpO2Store getInstance() {
        if (instance == null) {
            instance = new SpO2Store();
        }
        return instance;
    }

    /**
     * Taken from the session on every call; nothing is cached.
     */
    public final HealthSpO2Dao getDao() {
        return getSession().healthSpO2Dao;
    }

    /**
     * Inserts the record, or updates the stored one for the same day.
     */
    public void save(long did, HealthSpO2 healthSpO2) {
        // A null record is ignored without any write.
        if (healthSpO2 == null) {
            return;
        }
        // Keyed by did and the record's own year, month and day, so saving twice for one day
        // leaves one row. If several rows already exist for that day, findExact throws and the
        // save stops there.
        HealthSpO2 healthSpO2_2 = findExact(did, healthSpO2.getYear(), healthSpO2.getMonth(), healthSpO2.getDay());

        // Example: a stored row with id 12 makes the incoming record take id 12, and update
        // replaces row 12's fields. No stored row means a fresh insert.
        boolean cond = healthSpO2_2 == null;
        if (cond) {
            // did is written onto the record before insert, replacing any dId it held.
            healthSpO2.setDId(did);
            getDao().insert(healthSpO2);
        } else {
            healthSpO2.setId(healthSpO2_2.getId());
            // When the stored row's id is null, no insert or update happens for this record.
            if (healthSpO2.getId() != null) {
                healthSpO2.setDId(did);
                getDao().update(healthSpO2);
            }
        }
    }

    /**
     * unique() returns null on no match and throws a DaoException on more than one; save depends
     * on that null.
     */
    public HealthSpO2 findExact(long did, int year, int month, int day) {
        QueryBuilder<HealthSpO2> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSpO2Dao.Properties.DId.eq(did),
                HealthSpO2Dao.Properties.Year.eq(year),
                HealthSpO2Dao.Properties.Month.eq(month),
                HealthSpO2Dao.Properties.Day.eq(day)
        ));
        queryBuilder.orderDesc(HealthSpO2Dao.Properties.Date);
        return queryBuilder.unique();
    }

    /**
     * did and Year only; every month of that year, newest first.
     */
    public List<HealthSpO2> listByKey(long did, int year) {
        QueryBuilder<HealthSpO2> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSpO2Dao.Properties.DId.eq(did),
                HealthSpO2Dao.Properties.Year.eq(year)
        ));
        queryBuilder.orderDesc(HealthSpO2Dao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Inclusive Date bounds from the base store; stored Year and Month are not consulted.
     */
    public List<HealthSpO2> listInDateRange(long did, int year, int month) {
        Date start = getRangeStart(year, month);
        Date end = getRangeEnd(year, month);

        QueryBuilder<HealthSpO2> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSpO2Dao.Properties.DId.eq(did),
                HealthSpO2Dao.Properties.Date.ge(start),
                HealthSpO2Dao.Properties.Date.le(end)
        ));
        queryBuilder.orderDesc(HealthSpO2Dao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Matches the stored Year and Month columns.
     */
    public List<HealthSpO2> listByPartialKey(long did, int year, int month) {
        QueryBuilder<HealthSpO2> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSpO2Dao.Properties.DId.eq(did),
                HealthSpO2Dao.Properties.Year.eq(year),
                HealthSpO2Dao.Properties.Month.eq(month)
        ));
        queryBuilder.orderDesc(HealthSpO2Dao.Properties.Date);
        return queryBuilder.list();
    }
}
