/*
 * Reads and deletes SportItem rows through the DAO taken from the base store's session. The
 * parameters id, code and index are matched against the Year, Month and Day columns, together with
 * the did value. Every list result is sorted newest Date first.
 */
package app.health.store;

import com.vallelia.ble.data.manage.database.HealthSportItemDao;

import app.health.data.db.entity.SportItem;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SportItemStore extends HealthStores.BaseStore {

    /**
     * Shared store, null until getInstance first runs.
     */
    public static SportItemStore instance;

    /**
     * Synchronized, so concurrent first calls still create only one store.
     */
    public static synchronized SportItemStore getInstance() {
        if (instance == null) {
            instance = new SportItemStore();
        }
        return instance;
    }

    /**
     * Fetched from the session every call.
     */
    public final HealthSportItemDao getDao() {
        return getSession().healthSportItemDao;
    }

    /**
     * id is compared with the Year column, so this returns every item of that year for the did.
     */
    public List<SportItem> listByKey(long did, int id) {
        QueryBuilder<SportItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSportItemDao.Properties.DId.eq(did),
                HealthSportItemDao.Properties.Year.eq(id)
        ));
        queryBuilder.orderDesc(HealthSportItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * id is compared with Year and code with Month; rows are chosen by stored columns, not by a
     * Date range.
     */
    public List<SportItem> listByPartialKey(long did, int id, int code) {
        QueryBuilder<SportItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSportItemDao.Properties.DId.eq(did),
                HealthSportItemDao.Properties.Year.eq(id),
                HealthSportItemDao.Properties.Month.eq(code)
        ));
        queryBuilder.orderDesc(HealthSportItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * index is compared with the Day column, narrowing the result to one calendar day, newest
     * first.
     */
    public List<SportItem> listExact(long did, int id, int code, int index) {
        QueryBuilder<SportItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSportItemDao.Properties.DId.eq(did),
                HealthSportItemDao.Properties.Year.eq(id),
                HealthSportItemDao.Properties.Month.eq(code),
                HealthSportItemDao.Properties.Day.eq(index)
        ));
        queryBuilder.orderDesc(HealthSportItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Deletes all items matching did, Year, Month and Day in SQL without loading them. Already
     * loaded entities are not detached from the session's identity scope.
     */
    public void deleteExact(long did, int id, int code, int index) {
        QueryBuilder<SportItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthSportItemDao.Properties.DId.eq(did),
                HealthSportItemDao.Properties.Year.eq(id),
                HealthSportItemDao.Properties.Month.eq(code),
                HealthSportItemDao.Properties.Day.eq(index)
        ));
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
