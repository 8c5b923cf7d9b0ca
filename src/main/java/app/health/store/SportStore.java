/*
 * Reads HealthSport rows through the DAO taken from the base store's session. findExact returns
 * the single row for a did and calendar day. The list methods return rows for a year, for a month
 * of stored columns, or for a Date range, newest Date first. getInstance supplies one lazily
 * created store.
 */
package app.health.store;

import com.vallelia.ble.data.manage.database.HealthSportDao;

import app.health.data.db.entity.HealthSport;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SportStore extends HealthStores.BaseStore {

    /**
     * Shared store, null until first requested.
     */
    public static SportStore instance;

    /**
     * Synchronized lazy creation of the single store.
     */
    public static synchronized SportStore getInstance() {
        if (instance == null) {
            instance = new SportStore();
        }
        return instance;
    }

    /**
     * Obtained from the session every call.
     */
    public final HealthSportDao getDao() {
        return getSession().healthSportDao;
    }

    /**
     * unique() returns null when nothing matches and throws a DaoException when several rows share
     * this did and day.
     */
    public HealthSport findExact(long did, int year, int month, int day) {
        QueryBuilder<HealthSport> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSportDao.Properties.DId.eq(did),
                HealthSportDao.Properties.Year.eq(year),
                HealthSportDao.Properties.Month.eq(month),
                HealthSportDao.Properties.Day.eq(day)
        ));
        return queryBuilder.unique();
    }

    /**
     * did and Year only, so all months of the year come back, newest first.
     */
    public List<HealthSport> listByKey(long did, int year) {
        QueryBuilder<HealthSport> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSportDao.Properties.DId.eq(did),
                HealthSportDao.Properties.Year.eq(year)
        ));
        queryBuilder.orderDesc(HealthSportDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Both bounds from the base store are inclusive and tested against the Date column.
     */
    public List<HealthSport> listInDateRange(long did, int year, int month) {
        Date start = getRangeStart(year, month);
        Date end = getRangeEnd(year, month);

        QueryBuilder<HealthSport> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSportDao.Properties.DId.eq(did),
                HealthSportDao.Properties.Date.ge(start),
                HealthSportDao.Properties.Date.le(end)
        ));
        queryBuilder.orderDesc(HealthSportDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Compares the stored Year and Month columns for the did.
     */
    public List<HealthSport> listByPartialKey(long did, int year, int month) {
        QueryBuilder<HealthSport> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSportDao.Properties.DId.eq(did),
                HealthSportDao.Properties.Year.eq(year),
                HealthSportDao.Properties.Month.eq(month)
        ));
        queryBuilder.orderDesc(HealthSportDao.Properties.Date);
        return queryBuilder.list();
    }
}
