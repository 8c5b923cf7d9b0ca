/*
 * Reads and deletes HealthSpO2Item rows through the DAO that getDao takes from the base store's
 * session. Queries combine the did value with Year, Month and Day columns or with a Date range.
 * Every list is returned newest Date first. deleteExact removes one day of items for a did in a
 * single statement. The store is one shared instance from getInstance.
 */
package app.health.store;

import com.vallelia.ble.data.manage.database.HealthSpO2ItemDao;

import app.health.data.db.entity.HealthSpO2Item;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SpO2ItemStore extends HealthStores.BaseStore {

    /**
     * Shared store, null until first requested.
     */
    public static SpO2ItemStore instance;

    /**
     * Synchronized, so a race on the first call still yields one store.
     */
    public static synchronized SpO2ItemStore getInstance() {
        if (instance == null) {
            instance = new SpO2ItemStore();
        }
        return instance;
    }

    /**
     * Looked up through the session each call.
     */
    public final HealthSpO2ItemDao getDao() {
        return getSession().healthSpO2ItemDao;
    }

    /**
     * did plus Year only, so a full year of items is returned, or an empty list.
     */
    public List<HealthSpO2Item> listByKey(long did, int year) {
        QueryBuilder<HealthSpO2Item> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSpO2ItemDao.Properties.DId.eq(did),
                HealthSpO2ItemDao.Properties.Year.eq(year)
        ));
        queryBuilder.orderDesc(HealthSpO2ItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Rows are selected by their Date column between the base store's bounds, inclusive at both
     * ends.
     */
    public List<HealthSpO2Item> listInDateRange(long did, int year, int month) {
        Date start = getRangeStart(year, month);
        Date end = getRangeEnd(year, month);

        QueryBuilder<HealthSpO2Item> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSpO2ItemDao.Properties.DId.eq(did),
                HealthSpO2ItemDao.Properties.Date.ge(start),
                HealthSpO2ItemDao.Properties.Date.le(end)
        ));
        queryBuilder.orderDesc(HealthSpO2ItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Every item of that did and calendar day, newest first.
     */
    public List<HealthSpO2Item> listExact(long did, int year, int month, int day) {
        QueryBuilder<HealthSpO2Item> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSpO2ItemDao.Properties.DId.eq(did),
                HealthSpO2ItemDao.Properties.Year.eq(year),
                HealthSpO2ItemDao.Properties.Month.eq(month),
                HealthSpO2ItemDao.Properties.Day.eq(day)
        ));
        queryBuilder.orderDesc(HealthSpO2ItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Matches the stored Year and Month columns for the did.
     */
    public List<HealthSpO2Item> listByPartialKey(long did, int year, int month) {
        QueryBuilder<HealthSpO2Item> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSpO2ItemDao.Properties.DId.eq(did),
                HealthSpO2ItemDao.Properties.Year.eq(year),
                HealthSpO2ItemDao.Properties.Month.eq(month)
        ));
        queryBuilder.orderDesc(HealthSpO2ItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Deletes in SQL without loading rows; entities already loaded for them stay in the session's
     * identity scope. Only that did's items for that day are removed.
     */
    public void deleteExact(long did, int year, int month, int day) {
        QueryBuilder<HealthSpO2Item> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSpO2ItemDao.Properties.DId.eq(did),
                HealthSpO2ItemDao.Properties.Year.eq(year),
                HealthSpO2ItemDao.Properties.Month.eq(month),
                HealthSpO2ItemDao.Properties.Day.eq(day)
        ));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
