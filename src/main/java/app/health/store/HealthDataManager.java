/*
 * Gives the app one shared access point to stored health records (activity, blood pressure, heart
 * rate, pressure, sleep, SpO2 and sport), each kept as daily summaries and, for all but activity,
 * as item rows. getInstance opens the database once through the nested DatabaseHelper, whose
 * upgrade path adds table groups without dropping existing ones. Every data method is synchronized
 * on the singleton and reads the current device id from PrefsStore on each call; most of them
 * scope their write or query to that id. Blood pressure, heart rate, sleep and sport summaries are
 * upserted here by device, year, month and day, while item saves stamp each row with the device id
 * and insert the list in one transaction. Most reads hand off to per-kind store singletons; the
 * condition-based loads build a greenDAO query that ANDs the device filter with the caller's
 * conditions.
 */
package app.health.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vallelia.ble.data.manage.database.HealthActivityDao;
import com.vallelia.ble.data.manage.database.HealthBloodPressedDao;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItemDao;
import com.vallelia.ble.data.manage.database.HealthHeartRateDao;
import com.vallelia.ble.data.manage.database.HealthHeartRateItemDao;
import com.vallelia.ble.data.manage.database.HealthPressureDao;
import com.vallelia.ble.data.manage.database.HealthPressureItemDao;
import com.vallelia.ble.data.manage.database.HealthSleepDao;
import com.vallelia.ble.data.manage.database.HealthSleepItemDao;
import com.vallelia.ble.data.manage.database.HealthSpO2Dao;
import com.vallelia.ble.data.manage.database.HealthSpO2ItemDao;
import com.vallelia.ble.data.manage.database.HealthSportDao;
import com.vallelia.ble.data.manage.database.HealthSportItemDao;
import com.vallelia.ble.gps.database.HealthGpsDao;
import com.vallelia.ble.gps.database.HealthGpsItemDao;

import app.health.data.db.entity.ActivityData;
import app.health.data.db.entity.BloodPressureData;
import app.health.data.db.entity.BloodPressureItem;
import app.health.data.db.entity.DaoMaster;
import app.health.data.db.entity.DaoSession;
import app.health.data.db.entity.HealthHeartRate;
import app.health.data.db.entity.HeartRateItem;
import app.health.data.db.entity.HealthPressure;
import app.health.data.db.entity.HealthPressureItem;
import app.health.data.db.entity.HealthSleep;
import app.health.data.db.entity.SleepItem;
import app.health.data.db.entity.HealthSpO2;
import app.health.data.db.entity.HealthSpO2Item;
import app.health.data.db.entity.HealthSport;
import app.health.data.db.entity.SportItem;
import d.j.a.util.AppUtil;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Health data access backed by a greenDAO session. Most queries and
 * writes are bound to the currently connected device's id.
 */
public class HealthDataManager {

    /**
     * The single shared manager, created lazily by getInstance; that method is also what opens the
     * database and sets daoSession, so an object built directly with new keeps daoSession null.
     */
    public static HealthDataManager instance;

    /**
     * Session from the DaoMaster built in getInstance; it is assigned once, when the singleton is
     * first created.
     */
    public DaoSession daoSession;

    /**
     * Database file name given to DatabaseHelper; it is read only on the first getInstance call,
     * so changing it afterwards does not affect the database already open.
     */
    public String dbName = "idoLib.db";

    /**
     * Synchronized on the class, so threads racing on the first call cannot build two helpers or
     * two sessions. This lock differs from the instance lock taken by the data methods below.
     */
    public static synchronized HealthDataManager getInstance() {
        if (instance == null) {
            instance = new HealthDataManager();

            // The factory is null, so SQLite's default cursors are used.
            DatabaseHelper mHelper = new DatabaseHelper(AppUtil.getContext(),
                    instance.dbName, null);
            // Opening the writable database is what runs DatabaseHelper.onCreate on a fresh file,
            // or onUpgrade when the stored schema version is older.
            SQLiteDatabase db = mHelper.getWritableDatabase();
            // Only one session is created, and every caller of the singleton shares it.
            DaoMaster mDaoMaster = new DaoMaster(db);
            instance.daoSession = mDaoMaster.newSession();
        }
        return instance;
    }

    /**
     * Re-read from PrefsStore on every call rather than cached, so each save or query uses
     * whichever device is current at that moment; switching devices between a save and a load
     * changes which rows the load sees.
     */
    public final long getCurrentDeviceId() {
        return PrefsStore.getInstance().getDevice().mDeviceId;
    }

    // ==================== ActivityData ====================

    public synchronized void saveActivity(ActivityData activityData) {
        // Null handling and insert-or-update logic are left to the store's save, which receives
        // the device id together with the row.
        HealthActivityStore.getInstance().save(getCurrentDeviceId(), activityData);
    }

    public synchronized List<ActivityData> loadActivities(WhereCondition where, WhereCondition... more) {
        HealthActivityStore store = HealthActivityStore.getInstance();
        long deviceId = getCurrentDeviceId();
        QueryBuilder<ActivityData> builder = store.getDao().queryBuilder();
        // greenDAO's and(cond1, cond2, more...) puts the device filter first and the caller's
        // where second, so where fills a required slot and more may be empty.
        builder.where(builder.and(HealthActivityDao.Properties.DId.eq(deviceId), where, more));
        return builder.list();
    }

    public synchronized List<ActivityData> loadActivitiesInRange(int year, int month) {
        HealthActivityStore store = HealthActivityStore.getInstance();
        // The device id is looked up but not used here; listByCodes receives only year and month.
        getCurrentDeviceId();
        return store.listByCodes(year, month);
    }

    /**
     * Returns rows of every device with this day type, newest first by Properties.Date.
     */
    public synchronized List<ActivityData> loadActivitiesByType(int dayType) {
        HealthActivityStore store = HealthActivityStore.getInstance();
        getCurrentDeviceId();
        // Not filtered by device
        QueryBuilder<ActivityData> builder = store.getDao().queryBuilder();
        // dayType is compared against the Year column, so the caller must pass a value expressed
        // in that column's terms.
        builder.where(HealthActivityDao.Properties.Year.eq(dayType));
        builder.orderDesc(HealthActivityDao.Properties.Date);
        return builder.list();
    }

    public synchronized List<ActivityData> loadActivitiesOnDate(int year, int month, int day) {
        // The device id, year, month and day go to listExact unchanged, and the result is a list
        // rather than a single row.
        return HealthActivityStore.getInstance().listExact(getCurrentDeviceId(), year, month, day);
    }

    /**
     * lower and upper are forwarded unchanged; the store decides whether the bounds are inclusive.
     */
    public synchronized List<ActivityData> loadActivitiesBetween(int lower, int upper) {
        return HealthActivityStore.getInstance().listInDateRange(getCurrentDeviceId(), lower, upper);
    }

    // ==================== BloodPressureData ====================

    public synchronized void saveBloodPressure(BloodPressureData bloodPressureData) {
        BloodPressedStore store = BloodPressedStore.getInstance();
        long deviceId = getCurrentDeviceId();
        // Upsert keyed on device, year, month and day. A null argument writes nothing, although
        // the device id has already been read. With no matching row, the object is stamped with
        // the device id and inserted. With a match, it takes over the existing row's primary key
        // and is updated in place, so saving the same day twice leaves one row holding the later
        // values. Both branches modify the caller's object.
        if (bloodPressureData != null) {
            BloodPressureData existing = store.findExact(deviceId, bloodPressureData.getYear(),
                    bloodPressureData.getMonth(), bloodPressureData.getDay());
            if (existing == null) {
                bloodPressureData.setDId(deviceId);
                // greenDAO's insert writes the generated key back into the entity, so the same
                // object can be passed to update later.
                store.getDao().insert(bloodPressureData);
            } else {
                // Copying the found row's key is what makes the following update overwrite that
                // row instead of adding a new one.
                bloodPressureData.setBloodPressedId(existing.getBloodPressedId());
                // The update runs only when the copied key is non-null; otherwise the method
                // returns without writing.
                if (bloodPressureData.getBloodPressedId() != null) {
                    bloodPressureData.setDId(deviceId);
                    store.getDao().update(bloodPressureData);
                }
            }
        }
    }

    public synchronized List<BloodPressureData> loadBloodPressures(WhereCondition where, WhereCondition... more) {
        BloodPressedStore store = BloodPressedStore.getInstance();
        long deviceId = getCurrentDeviceId();
        QueryBuilder<BloodPressureData> builder = store.getDao().queryBuilder();
        builder.where(builder.and(HealthBloodPressedDao.Properties.DId.eq(deviceId), where, more));
        // Results are ordered descending by Properties.Date; the other summary and item queries with
        // conditions use the same column except activities and sleeps.
        builder.orderDesc(HealthBloodPressedDao.Properties.Date);
        return builder.list();
    }

    public synchronized List<BloodPressureData> loadBloodPressuresByType(int dayType) {
        // dayType is passed to listByKey as its key alongside the device id; which column it
        // matches is decided inside the store.
        return BloodPressedStore.getInstance().listByKey(getCurrentDeviceId(), dayType);
    }

    public synchronized List<BloodPressureData> loadBloodPressuresInRange(int lower, int upper) {
        return BloodPressedStore.getInstance().listInDateRange(getCurrentDeviceId(), lower, upper);
    }

    public synchronized BloodPressureData loadBloodPressureOnDate(int year, int month, int day) {
        // Uses the same findExact that saveBloodPressure relies on, so the row returned is the one
        // a save for that day would overwrite.
        return BloodPressedStore.getInstance().findExact(getCurrentDeviceId(), year, month, day);
    }

    public synchronized List<BloodPressureData> loadBloodPressuresBetween(int lower, int upper) {
        // Between uses the store's partial-key lookup, while InRange above uses its date-range
        // lookup; both receive the same device, lower and upper arguments.
        return BloodPressedStore.getInstance().listByPartialKey(getCurrentDeviceId(), lower, upper);
    }

    // ==================== BloodPressureItem ====================

    public synchronized void saveBloodPressureItems(List<BloodPressureItem> bloodPressureItems) {
        BloodPressedItemStore store = BloodPressedItemStore.getInstance();
        long deviceId = getCurrentDeviceId();
        // A null or empty list is skipped without touching the database.
        if (bloodPressureItems != null && bloodPressureItems.size() > 0) {
            Iterator<BloodPressureItem> iterator = bloodPressureItems.iterator();
            // Each item is stamped with the current device id before insertion, replacing any dId
            // the caller set, so stored rows belong to the device selected at save time.
            while (iterator.hasNext()) {
                iterator.next().dId = deviceId;
            }
            // insertInTx writes the whole list in one transaction, so a failure partway through
            // leaves none of the items stored. Items are never matched against existing rows, so
            // saving the same list twice stores it twice, unlike the summary upsert above.
            store.getDao().insertInTx(bloodPressureItems);
        }
    }

    public synchronized List<BloodPressureItem> loadBloodPressureItems(WhereCondition where, WhereCondition... more) {
        BloodPressedItemStore store = BloodPressedItemStore.getInstance();
        long deviceId = getCurrentDeviceId();
        QueryBuilder<BloodPressureItem> builder = store.getDao().queryBuilder();
        builder.where(builder.and(HealthBloodPressedItemDao.Properties.DId.eq(deviceId), where, more));
        builder.orderDesc(HealthBloodPressedItemDao.Properties.Date);
        return builder.list();
    }

    public synchronized List<BloodPressureItem> loadBloodPressureItemsByType(int dayType) {
        return BloodPressedItemStore.getInstance().listByKey(getCurrentDeviceId(), dayType);
    }

    public synchronized List<BloodPressureItem> loadBloodPressureItemsInRange(int lower, int upper) {
        return BloodPressedItemStore.getInstance().listInDateRange(getCurrentDeviceId(), lower, upper);
    }

    public synchronized List<BloodPressureItem> loadBloodPressureItemsOnDate(int year, int month, int day) {
        return BloodPressedItemStore.getInstance().listExact(getCurrentDeviceId(), year, month, day);
    }

    public synchronized List<BloodPressureItem> loadBloodPressureItemsBetween(int lower, int upper) {
        return BloodPressedItemStore.getInstance().listByPartialKey(getCurrentDeviceId(), lower, upper);
    }

    public synchronized void deleteBloodPressureItems(int year, int month, int day) {
        // Removes the device's items for one year, month and day; calling it before
        // saveBloodPressureItems for that day replaces the day's items instead of duplicating
        // them.
        BloodPressedItemStore.getInstance().deleteExact(getCurrentDeviceId(), year, month, day);
    }

    // ==================== HealthHeartRate ====================

    public synchronized void saveHeartRate(HealthHeartRate heartRate) {
        HeartRateStore store = HeartRateStore.getInstance();
        long deviceId = getCurrentDeviceId();
        if (heartRate != null) {
            // Same upsert as saveBloodPressure, matched on device, year, month and day, with the
            // found row's rateDataId reused as the key for the update.
            HealthHeartRate existing = store.findExact(deviceId, heartRate.getYear(),
                    heartRate.getMonth(), heartRate.getDay());
            if (existing == null) {
                heartRate.setDId(deviceId);
                store.getDao().insert(heartRate);
            } else {
                heartRate.setRateDataId(existing.getRateDataId());
                // A null copied key skips the update, so nothing is written in that case.
                if (heartRate.getRateDataId() != null) {
                    heartRate.setDId(deviceId);
                    store.getDao().update(heartRate);
                }
            }
        }
    }

    public synchronized List<HealthHeartRate> loadHeartRates(WhereCondition where, WhereCondition... more) {
        HeartRateStore store = HeartRateStore.getInstance();
        long deviceId = getCurrentDeviceId();
        QueryBuilder<HealthHeartRate> builder = store.getDao().queryBuilder();
        builder.where(builder.and(HealthHeartRateDao.Properties.DId.eq(deviceId), where, more));
        builder.orderDesc(HealthHeartRateDao.Properties.Date);
        return builder.list();
    }

    public synchronized List<HealthHeartRate> loadHeartRatesByType(int dayType) {
        return HeartRateStore.getInstance().listByKey(getCurrentDeviceId(), dayType);
    }

    public synchronized List<HealthHeartRate> loadHeartRatesInRange(int lower, int upper) {
        return HeartRateStore.getInstance().listInDateRange(getCurrentDeviceId(), lower, upper);
    }

    public synchronized HealthHeartRate loadHeartRateOnDate(int year, int month, int day) {
        // The same findExact that saveHeartRate uses to detect an existing day, so this returns
        // the row a save for that day would overwrite.
        return HeartRateStore.getInstance().findExact(getCurrentDeviceId(), year, month, day);
    }

    public synchronized List<HealthHeartRate> loadHeartRatesBetween(int lower, int upper) {
        return HeartRateStore.getInstance().listByPartialKey(getCurrentDeviceId(), lower, upper);
    }

    // ==================== HeartRateItem ====================

    public synchronized void saveHeartRateItems(List<HeartRateItem> heartRateItems) {
        HeartRateItemStore store = HeartRateItemStore.getInstance();
        long deviceId = getCurrentDeviceId();
        // Same stamp-then-batch-insert steps as the blood pressure items, with no check against
        // rows already stored.
        if (heartRateItems != null && heartRateItems.size() > 0) {
            Iterator<HeartRateItem> iterator = heartRateItems.iterator();
            while (iterator.hasNext()) {
                iterator.next().dId = deviceId;
            }
            store.getDao().insertInTx(heartRateItems);
        }
    }

    public synchronized List<HeartRateItem> loadHeartRateItems(WhereCondition where, WhereCondition... more) {
        HeartRateItemStore store = HeartRateItemStore.getInstance();
        long deviceId = getCurrentDeviceId();
        QueryBuilder<HeartRateItem> builder = store.getDao().queryBuilder();
        builder.where(builder.and(HealthHeartRateItemDao.Properties.DId.eq(deviceId), where, more));
        builder.orderDesc(HealthHeartRateItemDao.Properties.Date);
        return builder.list();
    }

    public synchronized List<HeartRateItem> loadHeartRateItemsByType(int dayType) {
        return HeartRateItemStore.getInstance().listByKey(getCurrentDeviceId(), dayType);
    }

    public synchronized List<HeartRateItem> loadHeartRateItemsInRange(int lower, int upper) {
        return HeartRateItemStore.getInstance().listInDateRange(getCurrentDeviceId(), lower, upper);
    }

    public synchronized List<HeartRateItem> loadHeartRateItemsOnDate(int year, int month, int day) {
        return HeartRateItemStore.getInstance().listExact(getCurrentDeviceId(), year, month, day);
    }

    public synchronized List<HeartRateItem> loadHeartRateItemsBetween(int lower, int upper) {
        return HeartRateItemStore.getInstance().listByPartialKey(getCurrentDeviceId(), lower, upper);
    }

    public synchronized void deleteHeartRateItems(int year, int month, int day) {
        // Deletes the device's heart rate items for one year, month and day.
        HeartRateItemStore.getInstance().deleteExact(getCurrentDeviceId(), year, month, day);
    }

    // ==================== HealthPressure ====================

    public synchronized void savePressure(HealthPressure pressure) {
        // Delegates the way saveActivity does: the store's save gets the device id and the object,
        // which may be null.
        PressureStore.getInstance().save(getCurrentDeviceId(), pressure);
    }

    public synchronized List<HealthPressure> loadPressures(WhereCondition where, WhereCondition... more) {
        PressureStore store = PressureStore.getInstance();
        long deviceId = getCurrentDeviceId();
        QueryBuilder<HealthPressure> builder = store.getDao().queryBuilder();
        builder.where(builder.and(HealthPressureDao.Properties.DId.eq(deviceId), where, more));
        builder.orderDesc(HealthPressureDao.Properties.Date);
        return builder.list();
    }

    public synchronized List<HealthPressure> loadPressuresByType(int dayType) {
        return PressureStore.getInstance().listByKey(getCurrentDeviceId(), dayType);
    }

    public synchronized HealthPressure loadPressureOnDate(int year, int month, int day) {
        return PressureStore.getInstance().findExact(getCurrentDeviceId(), year, month, day);
    }

    public synchronized List<HealthPressure> loadPressuresInRange(int lower, int upper) {
        return PressureStore.getInstance().listInDateRange(getCurrentDeviceId(), lower, upper);
    }

    public synchronized List<HealthPressure> loadPressuresBetween(int lower, int upper) {
        return PressureStore.getInstance().listByPartialKey(getCurrentDeviceId(), lower, upper);
    }

    // ==================== HealthPressureItem ====================

    public synchronized void savePressureItems(List<HealthPressureItem> pressureItems) {
        PressureItemStore store = PressureItemStore.getInstance();
        long deviceId = getCurrentDeviceId();
        if (pressureItems != null && pressureItems.size() > 0) {
            Iterator<HealthPressureItem> iterator = pressureItems.iterator();
            while (iterator.hasNext()) {
                iterator.next().dId = deviceId;
            }
            store.getDao().insertInTx(pressureItems);
        }
    }

    public synchronized List<HealthPressureItem> loadPressureItems(WhereCondition where, WhereCondition... more) {
        PressureItemStore store = PressureItemStore.getInstance();
        long deviceId = getCurrentDeviceId();
        QueryBuilder<HealthPressureItem> builder = store.getDao().queryBuilder();
        builder.where(builder.and(HealthPressureItemDao.Properties.DId.eq(deviceId), where, more));
        builder.orderDesc(HealthPressureItemDao.Properties.Date);
        return builder.list();
    }

    public synchronized List<HealthPressureItem> loadPressureItemsByType(int dayType) {
        return PressureItemStore.getInstance().listByKey(getCurrentDeviceId(), dayType);
    }

    public synchronized List<HealthPressureItem> loadPressureItemsOnDate(int code, int unitType, int segmentIndex) {
        // The three ints are forwarded in order after the device id; listExact decides which
        // columns they match.
        return PressureItemStore.getInstance().listExact(getCurrentDeviceId(), code, unitType, segmentIndex);
    }

    public synchronized List<HealthPressureItem> loadPressureItemsInRange(int lower, int upper) {
        return PressureItemStore.getInstance().listInDateRange(getCurrentDeviceId(), lower, upper);
    }

    public synchronized List<HealthPressureItem> loadPressureItemsBetween(int lower, int upper) {
        return PressureItemStore.getInstance().listByPartialKey(getCurrentDeviceId(), lower, upper);
    }

    public synchronized void deletePressureItems(int code, int unitType, int segmentIndex) {
        // Takes the same three-int key as loadPressureItemsOnDate and forwards it, after the
        // device id, to deleteExact.
        PressureItemStore.getInstance().deleteExact(getCurrentDeviceId(), code, unitType, segmentIndex);
    }

    // ==================== HealthSleep ====================

    public synchronized void saveSleep(HealthSleep sleep) {
        SleepStore store = SleepStore.getInstance();
        long deviceId = getCurrentDeviceId();
        // Upsert as in saveHeartRate, keyed on sleepDataId: an existing sleep summary for the day
        // is overwritten, not appended.
        if (sleep != null) {
            HealthSleep existing = store.findExact(deviceId, sleep.getYear(),
                    sleep.getMonth(), sleep.getDay());
            if (existing == null) {
                sleep.setDId(deviceId);
                store.getDao().insert(sleep);
            } else {
                sleep.setSleepDataId(existing.getSleepDataId());
                // The update is skipped when the found row gives no key.
                if (sleep.getSleepDataId() != null) {
                    sleep.setDId(deviceId);
                    store.getDao().update(sleep);
                }
            }
        }
    }

    public synchronized List<HealthSleep> loadSleeps(WhereCondition where, WhereCondition... more) {
        SleepStore store = SleepStore.getInstance();
        long deviceId = getCurrentDeviceId();
        QueryBuilder<HealthSleep> builder = store.getDao().queryBuilder();
        builder.where(builder.and(HealthSleepDao.Properties.DId.eq(deviceId), where, more));
        return builder.list();
    }

    public synchronized List<HealthSleep> loadSleepsByType(int dayType) {
        SleepStore store = SleepStore.getInstance();
        long deviceId = getCurrentDeviceId();
        QueryBuilder<HealthSleep> builder = store.getDao().queryBuilder();
        // Built here rather than through a store, with both the device filter and Year = dayType,
        // so this type query is limited to the current device. No ordering is applied.
        builder.where(builder.and(HealthSleepDao.Properties.DId.eq(deviceId), HealthSleepDao.Properties.Year.eq(dayType)));
        return builder.list();
    }

    public synchronized HealthSleep loadSleepOnDate(int year, int month, int day) {
        // Returns the row saveSleep would overwrite for the same day, because both use findExact.
        return SleepStore.getInstance().findExact(getCurrentDeviceId(), year, month, day);
    }

    public synchronized List<HealthSleep> loadSleepsInRange(int lower, int upper) {
        return SleepStore.getInstance().listInDateRange(getCurrentDeviceId(), lower, upper);
    }

    public synchronized List<HealthSleep> loadSleepsBetween(int lower, int upper) {
        return SleepStore.getInstance().listByPartialKey(getCurrentDeviceId(), lower, upper);
    }

    // ==================== SleepItem ====================

    public synchronized void saveSleepItems(List<SleepItem> sleepItems) {
        SleepItemStore store = SleepItemStore.getInstance();
        long deviceId = getCurrentDeviceId();
        // Null or empty lists are ignored; otherwise every item is given the current device id and
        // the list is inserted in one transaction.
        if (sleepItems != null && sleepItems.size() > 0) {
            Iterator<SleepItem> iterator = sleepItems.iterator();
            while (iterator.hasNext()) {
                iterator.next().dId = deviceId;
            }
            store.getDao().insertInTx(sleepItems);
        }
    }

    public synchronized List<SleepItem> loadSleepItems(WhereCondition where, WhereCondition... more) {
        SleepItemStore store = SleepItemStore.getInstance();
        long deviceId = getCurrentDeviceId();
        QueryBuilder<SleepItem> builder = store.getDao().queryBuilder();
        builder.where(builder.and(HealthSleepItemDao.Properties.DId.eq(deviceId), where, more));
        builder.orderDesc(HealthSleepItemDao.Properties.Date);
        return builder.list();
    }

    public synchronized List<SleepItem> loadSleepItemsByType(int dayType) {
        return SleepItemStore.getInstance().listByKey(getCurrentDeviceId(), dayType);
    }

    public synchronized List<SleepItem> loadSleepItemsOnDate(int year, int month, int day) {
        return SleepItemStore.getInstance().listExact(getCurrentDeviceId(), year, month, day);
    }

    public synchronized List<SleepItem> loadSleepItemsBetween(int lower, int upper) {
        return SleepItemStore.getInstance().listByPartialKey(getCurrentDeviceId(), lower, upper);
    }

    // ==================== HealthSpO2 ====================

    public synchronized void saveSpO2(HealthSpO2 spo2) {
        // Delegates to the store's save with the device id; whether the object is inserted or
        // updated is decided there.
        SpO2Store.getInstance().save(getCurrentDeviceId(), spo2);
    }

    public synchronized List<HealthSpO2> loadSpO2s(WhereCondition where, WhereCondition... more) {
        SpO2Store store = SpO2Store.getInstance();
        long deviceId = getCurrentDeviceId();
        QueryBuilder<HealthSpO2> builder = store.getDao().queryBuilder();
        builder.where(builder.and(HealthSpO2Dao.Properties.DId.eq(deviceId), where, more));
        builder.orderDesc(HealthSpO2Dao.Properties.Date);
        return builder.list();
    }

    public synchronized List<HealthSpO2> loadSpO2sByType(int dayType) {
        return SpO2Store.getInstance().listByKey(getCurrentDeviceId(), dayType);
    }

    public synchronized HealthSpO2 loadSpO2OnDate(int year, int month, int day) {
        return SpO2Store.getInstance().findExact(getCurrentDeviceId(), year, month, day);
    }

    public synchronized List<HealthSpO2> loadSpO2sInRange(int lower, int upper) {
        return SpO2Store.getInstance().listInDateRange(getCurrentDeviceId(), lower, upper);
    }

    public synchronized List<HealthSpO2> loadSpO2sBetween(int lower, int upper) {
        return SpO2Store.getInstance().listByPartialKey(getCurrentDeviceId(), lower, upper);
    }

    // ==================== HealthSpO2Item ====================

    public synchronized void saveSpO2Items(List<HealthSpO2Item> spo2Items) {
        SpO2ItemStore store = SpO2ItemStore.getInstance();
        long deviceId = getCurrentDeviceId();
        // Same batch insert as the other item kinds: items are stamped with the device id and
        // never de-duplicated against stored rows.
        if (spo2Items != null && spo2Items.size() > 0) {
            Iterator<HealthSpO2Item> iterator = spo2Items.iterator();
            while (iterator.hasNext()) {
                iterator.next().dId = deviceId;
            }
            store.getDao().insertInTx(spo2Items);
        }
    }

    public synchronized List<HealthSpO2Item> loadSpO2Items(WhereCondition where, WhereCondition... more) {
        SpO2ItemStore store = SpO2ItemStore.getInstance();
        long deviceId = getCurrentDeviceId();
        QueryBuilder<HealthSpO2Item> builder = store.getDao().queryBuilder();
        builder.where(builder.and(HealthSpO2ItemDao.Properties.DId.eq(deviceId), where, more));
        builder.orderDesc(HealthSpO2ItemDao.Properties.Date);
        return builder.list();
    }

    public synchronized List<HealthSpO2Item> loadSpO2ItemsByType(int dayType) {
        return SpO2ItemStore.getInstance().listByKey(getCurrentDeviceId(), dayType);
    }

    public synchronized List<HealthSpO2Item> loadSpO2ItemsOnDate(int year, int month, int day) {
        // Takes year, month and day, whereas deleteSpO2Items below takes code, unitType and
        // segmentIndex; both forward their three ints in order after the device id.
        return SpO2ItemStore.getInstance().listExact(getCurrentDeviceId(), year, month, day);
    }

    public synchronized List<HealthSpO2Item> loadSpO2ItemsInRange(int lower, int upper) {
        return SpO2ItemStore.getInstance().listInDateRange(getCurrentDeviceId(), lower, upper);
    }

    public synchronized List<HealthSpO2Item> loadSpO2ItemsBetween(int lower, int upper) {
        return SpO2ItemStore.getInstance().listByPartialKey(getCurrentDeviceId(), lower, upper);
    }

    public synchronized void deleteSpO2Items(int code, int unitType, int segmentIndex) {
        // Removes the SpO2 items matching the device and the three ints, using the store's
        // deleteExact.
        SpO2ItemStore.getInstance().deleteExact(getCurrentDeviceId(), code, unitType, segmentIndex);
    }

    // ==================== HealthSport ====================

    public synchronized void saveSport(HealthSport sport) {
        SportStore store = SportStore.getInstance();
        long deviceId = getCurrentDeviceId();
        // Upsert keyed on device, year, month and day, like the other summaries that are saved
        // here.
        if (sport != null) {
            HealthSport existing = store.findExact(deviceId, sport.getYear(),
                    sport.getMonth(), sport.getDay());
            if (existing == null) {
                sport.setDId(deviceId);
                store.getDao().insert(sport);
            } else {
                // For example, if the day already has a sport row with id 7, a new HealthSport for
                // that day takes sportDataId 7, and the update replaces row 7's columns, so the
                // row count stays the same.
                sport.setSportDataId(existing.getSportDataId());
                if (sport.getSportDataId() != null) {
                    sport.setDId(deviceId);
                    store.getDao().update(sport);
                }
            }
        }
    }

    public synchronized List<HealthSport> loadSports(WhereCondition where, WhereCondition... more) {
        SportStore store = SportStore.getInstance();
        long deviceId = getCurrentDeviceId();
        QueryBuilder<HealthSport> builder = store.getDao().queryBuilder();
        builder.where(builder.and(HealthSportDao.Properties.DId.eq(deviceId), where, more));
        builder.orderDesc(HealthSportDao.Properties.Date);
        return builder.list();
    }

    public synchronized List<HealthSport> loadSportsByType(int dayType) {
        return SportStore.getInstance().listByKey(getCurrentDeviceId(), dayType);
    }

    public synchronized HealthSport loadSportOnDate(int year, int month, int day) {
        // Returns the row saveSport would overwrite for that day, because both use findExact.
        return SportStore.getInstance().findExact(getCurrentDeviceId(), year, month, day);
    }

    public synchronized List<HealthSport> loadSportsInRange(int lower, int upper) {
        return SportStore.getInstance().listInDateRange(getCurrentDeviceId(), lower, upper);
    }

    public synchronized List<HealthSport> loadSportsBetween(int lower, int upper) {
        return SportStore.getInstance().listByPartialKey(getCurrentDeviceId(), lower, upper);
    }

    // ==================== SportItem ====================

    public synchronized void saveSportItems(List<SportItem> sportItems) {
        SportItemStore store = SportItemStore.getInstance();
        long deviceId = getCurrentDeviceId();
        // Each item is stamped with the current device id, and the list is inserted in one
        // transaction; a null or empty list writes nothing.
        if (sportItems != null && sportItems.size() > 0) {
            Iterator<SportItem> iterator = sportItems.iterator();
            while (iterator.hasNext()) {
                iterator.next().dId = deviceId;
            }
            store.getDao().insertInTx(sportItems);
        }
    }

    public synchronized List<SportItem> loadSportItems(WhereCondition where, WhereCondition... more) {
        SportItemStore store = SportItemStore.getInstance();
        long deviceId = getCurrentDeviceId();
        QueryBuilder<SportItem> builder = store.getDao().queryBuilder();
        builder.where(builder.and(HealthSportItemDao.Properties.DId.eq(deviceId), where, more));
        builder.orderDesc(HealthSportItemDao.Properties.Date);
        return builder.list();
    }

    public synchronized List<SportItem> loadSportItemsByType(int dayType) {
        return SportItemStore.getInstance().listByKey(getCurrentDeviceId(), dayType);
    }

    public synchronized List<SportItem> loadSportItemsOnDate(int year, int month, int day) {
        return SportItemStore.getInstance().listExact(getCurrentDeviceId(), year, month, day);
    }

    public synchronized List<SportItem> loadSportItemsBetween(int lower, int upper) {
        return SportItemStore.getInstance().listByPartialKey(getCurrentDeviceId(), lower, upper);
    }

    public synchronized void deleteSportItems(int code, int unitType, int segmentIndex) {
        // Deletes by the same three-int form as the pressure and SpO2 item deletes, while
        // loadSportItemsOnDate takes year, month and day.
        SportItemStore.getInstance().deleteExact(getCurrentDeviceId(), code, unitType, segmentIndex);
    }

    /** Open helper that creates the tables added in later schema versions. */
    public static class DatabaseHelper extends DaoMaster.DevOpenHelper {

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Passes straight through to DevOpenHelper, which supplies the schema version that
            // onUpgrade later compares.
            super(context, name, factory);
        }

        @Override
        public void onCreate(Database db) {
            // A fresh install gets every table DaoMaster defines from the parent, so
            // createGpsTables and createPressureTables are called only from onUpgrade.
            super.onCreate(db);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            switch (oldVersion) {
                case 1:
                    if (newVersion == 2) {
                        createGpsTables(db);
                    } else if (newVersion == 3) {
                        createGpsTables(db);
                        createPressureTables(db);
                    }
                    // The break stops case 1 from falling into case 2; without it, an upgrade from
                    // 1 to 3 would call createPressureTables a second time.
                    break;
                case 2:
                    if (newVersion == 3) {
                        createPressureTables(db);
                    }
                    break;
            }
        }

        /**
         * Adds the GPS summary and item tables; TableCreator builds each one from its DAO class.
         */
        public final void createGpsTables(Database db) {
            TableCreator creator = new TableCreator();
            creator.createTable(db, HealthGpsDao.class);
            creator.createTable(db, HealthGpsItemDao.class);
        }

        /**
         * Adds four tables, SpO2 summary and items and then pressure summary and items, for
         * upgrades that reach version 3.
         */
        public final void createPressureTables(Database db) {
            TableCreator creator = new TableCreator();
            creator.createTable(db, HealthSpO2Dao.class);
            creator.createTable(db, HealthSpO2ItemDao.class);
            creator.createTable(db, HealthPressureDao.class);
            creator.createTable(db, HealthPressureItemDao.class);
        }
    }
}
