/*
 * Saves and reads HealthPressure rows, at most one per did and calendar day, through the DAO from
 * the base store's session. save calls findExact to decide between insert and update, so the day
 * lookup and the upsert share the same key. The list methods return rows for a year, a month, or a
 * Date range, newest Date first. One store instance is created lazily by getInstance.
 */
package app.health.store;

import com.vallelia.ble.data.manage.database.HealthPressureDao;

import app.health.data.db.entity.HealthPressure;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class PressureStore extends HealthStores.BaseStore {

    /**
     * Shared store, null until first requested.
     */
    public static PressureStore instance;

    /**
     * Synchronized lazy creation of the one store.
     */
    public static synchronized PressureStore getInstance() {
        if (instance == null) {
            instance = new PressureStore();
        }
        return instance;
    }

    /**
     * Read from the session on each call.
     */
    public final HealthPressureDao getDao() {
        return getSession().healthPressureDao;
    }

    /**
     * Inserts the record, or updates the stored one for the same day.
     */
    public void save(long did, HealthPressure healthPressure) {
        // A null record is skipped without writing anything.
        if (healthPressure == null) {
            return;
        }
        // The key is did plus the record's year, month and day, so a second save for the same day
        // replaces the first. If more than one row already exists for that day, findExact throws
        // and nothing is saved.
        HealthPressure healthPressure2 = findExact(did, healthPressure.getYear(), healthPressure.getMonth(), healthPressure.getDay());

        // Example: if findExact returns a stored row with id 7, the incoming record takes id 7 and
        // update overwrites row 7. If nothing is found, the record is inserted as a new row.
        boolean cond = healthPressure2 == null;
        if (cond) {
            // did is set on the record before insert, replacing any dId it carried.
            healthPressure.setDId(did);
            getDao().insert(healthPressure);
        } else {
            healthPressure.setId(healthPressure2.getId());
            // If the stored row's id is null, neither branch writes, and the record is not saved.
            if (healthPressure.getId() != null) {
                healthPressure.setDId(did);
                getDao().update(healthPressure);
            }
        }
    }

    /**
     * unique() returns null for no match and throws a DaoException for more than one match; save
     * relies on this null result to choose insert.
     */
    public HealthPressure findExact(long did, int year, int month, int day) {
        QueryBuilder<HealthPressure> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthPressureDao.Properties.DId.eq(did),
                HealthPressureDao.Properties.Year.eq(year),
                HealthPressureDao.Properties.Month.eq(month),
                HealthPressureDao.Properties.Day.eq(day)
        ));
        queryBuilder.orderDesc(HealthPressureDao.Properties.Date);
        return queryBuilder.unique();
    }

    /**
     * did and Year only, so all months of that year are returned newest first.
     */
    public List<HealthPressure> listByKey(long did, int year) {
        QueryBuilder<HealthPressure> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthPressureDao.Properties.DId.eq(did),
                HealthPressureDao.Properties.Year.eq(year)
        ));
        queryBuilder.orderDesc(HealthPressureDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Both bounds from the base store are inclusive and compared with the Date column.
     */
    public List<HealthPressure> listInDateRange(long did, int year, int month) {
        Date start = getRangeStart(year, month);
        Date end = getRangeEnd(year, month);

        QueryBuilder<HealthPressure> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthPressureDao.Properties.DId.eq(did),
                HealthPressureDao.Properties.Date.ge(start),
                HealthPressureDao.Properties.Date.le(end)
        ));
        queryBuilder.orderDesc(HealthPressureDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Compares the stored Year and Month columns.
     */
    public List<HealthPressure> listByPartialKey(long did, int year, int month) {
        QueryBuilder<HealthPressure> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthPressureDao.Properties.DId.eq(did),
                HealthPressureDao.Properties.Year.eq(year),
                HealthPressureDao.Properties.Month.eq(month)
        ));
        queryBuilder.orderDesc(HealthPressureDao.Properties.Date);
        return queryBuilder.list();
    }
}
