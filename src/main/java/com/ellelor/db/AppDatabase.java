/*
 * Room database singleton for the health-record, user, device and timestamp tables, at schema
 * version 2. init must run once with a Context; until then getInstance returns null. init builds
 * the database through buildDB, which registers the 1→2 migration and allows queries on the main
 * thread. Callers then reach each group of tables through the abstract DAO accessors on that one
 * instance. The Migration objects hold raw SQL that rewrites an existing file's schema from one
 * version number to the next.
 */
package com.ellelor.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ellelor.db.converter.Converters;
import com.ellelor.db.dao.AmDao;
import com.ellelor.db.dao.BgDAao;
import com.ellelor.db.dao.BpDao;
import com.ellelor.db.dao.DeviceDao;
import com.ellelor.db.dao.HsDao;
import com.ellelor.db.dao.NetTsDao;
import com.ellelor.db.dao.PoDao;
import com.ellelor.db.dao.ThDao;
import com.ellelor.db.dao.UserDao;
import com.ellelor.db.entity.NetTsEntity;
import com.ellelor.db.entity.am.AMOfflineHeartEntity;
import com.ellelor.db.entity.am.AMOfflineSleepDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.db.entity.am.AMOfflineSportDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.entity.am.AMOfflineSwimDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSwimReportEntity;
import com.ellelor.db.entity.am.AMOfflineWorkoutDetailEntity;
import com.ellelor.db.entity.am.AmSleepSummaryEntity;
import com.ellelor.db.entity.bg.BGMedicineEntity;
import com.ellelor.db.entity.bg.BGOfflineEntity;
import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bp.BPOfflineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.device.DeviceEntity;
import com.ellelor.db.entity.device.TemperatureHumidityEntity;
import com.ellelor.db.entity.hs.HSOfflineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.po.POOfflineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.entity.th.THOfflineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ellelor.db.entity.th.THUserEntity;
import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.entity.user.UserTokenEntity;

/**
 *AppDatabase app数据库的父类
 * 定义数据库版本规则，定义数据版本的修改规则，定义dao的返回值
 */
@Database(entities = {

        /**血压**/
        BPOnlineEntity.class, BPOfflineEntity.class,

        HSOfflineEntity.class, HSOnlineEntity.class,

        /**心率**/
        POOnlineEntity.class, POOfflineEntity.class,

        /**耳温枪**/
        THOnlineEntity.class, THOfflineEntity.class,THUserEntity.class,

        /**用户**/
        UserTableEntity.class,

        /**单位**/
        UnitTableEntity.class,

        /**用户token**/
        UserTokenEntity.class,

        /**温湿度存储**/
        TemperatureHumidityEntity.class,

        /**AM**/
        AMOfflineHeartEntity.class,
        AMOfflineSleepDetailEntity.class,
        AMOfflineSleepReportEntity.class,
        AMOfflineSportReportEntity.class,
        AMOfflineSportDetailEntity.class,
        AMOfflineSwimDetailEntity.class,
        AMOfflineSwimReportEntity.class,
        AMOfflineWorkoutDetailEntity.class,

/**device**/
        DeviceEntity.class,
        NetTsEntity.class,
        AmSleepSummaryEntity.class,

        BGOfflineEntity.class,
        BGOnlineEntity.class,
        BGMedicineEntity.class}, version = 2) //数据库版本的作用：跟升级逻辑相关
@TypeConverters({Converters.class})//在有需要将数据类转为Room可用的数据类型时使用。数据类--》Room：ENTITY所在类
public abstract class AppDatabase extends RoomDatabase {
    // Name of the file Room opens; a different name would open a separate, empty file and leave
    // existing records in the old one.
    public static final String DATABASE_NAME = "MyVitalsDB.db"; // 数据库名称
    // Null until init runs; it is public, so code can also read it directly instead of going
    // through getInstance.
    public static AppDatabase sInstance; // 全局本类变量（单例）

    public static Context mContext;

    /**
     *创建数据库
     */
    public static AppDatabase buildDB(Context context) {
        // Each call builds a new database object, and only init stores the result. When Room meets
        // a version-1 file it runs MIGRATION_1_2 before use. A file at a version with no
        // registered migration path fails to open.
        return Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME)
                .addMigrations(MIGRATION_1_2) //升级版本规则
                .allowMainThreadQueries() //允许在主线程访问
                .build();
    }

    // Returns whatever init stored, so it is null if init has not run yet; it never builds the
    // database itself.
    public static AppDatabase getInstance() { //获取数据库实例
        return sInstance;
    }

    // The first null test skips locking once the instance exists. The second test inside the lock
    // stops two threads that both passed the first test from building two databases. A later call
    // with another Context replaces mContext but keeps the first database.
    public static void init(Context context){
        mContext = context;
        if (sInstance == null) { //如果数据库为空
            synchronized (AppDatabase.class) { //保证线程安全
                if (sInstance == null) { //如果数据库仍然为空
                    sInstance = buildDB(context); //创建数据库
                }
            }
        }
    }

    /**
     * 各表的Dao
     */
    public abstract UserDao userDao();
    // Each accessor returns the DAO for one group of tables; call them on the instance returned by
    // getInstance.
    public abstract BpDao bpDao();
    public abstract HsDao hsDao();
    public abstract PoDao poDao();
    public abstract ThDao thDao();
    public abstract NetTsDao netTsDao();
    public abstract AmDao amDao();
    public abstract DeviceDao deviceDao();
    public abstract BgDAao bgDao();

    /************************************规定Database的升级规则***********************************/
    /*
    当用户的app升级了，但数据库结构没有改变，则不用定义升级规则。
    当数据库升级然后需要将旧数据库的数据转移到新数据库中时，则需要定义升级规则。
     */

    //(数据库的升级规则中，括号里第一个参数为之前数据库的版本号，第二个参数为新版本的版本号)
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        // Runs when Room opens a version-1 file. It only creates the three blood-glucose tables,
        // so existing tables and rows stay untouched. IF NOT EXISTS turns a table that is already
        // present into a no-op rather than an error.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Column names, types, NOT NULL flags and the primary key must match the entity stored
            // in this table exactly. Room compares the migrated schema with the entity definitions
            // and refuses to open the database on any difference.
            database.execSQL("CREATE TABLE IF NOT EXISTS `BGOfflineTable` " +
                    "(`dataID` TEXT NOT NULL, " +
                    "`account` TEXT, " +
                    "`isUpload` INTEGER NOT NULL, " +
                    "`changeType` INTEGER NOT NULL, " +
                    "`measureType` INTEGER NOT NULL, " +
                    "`measureTime` INTEGER NOT NULL, " +
                    "`phoneCreateTime` INTEGER NOT NULL, " +
                    "`lastChangeTime` INTEGER NOT NULL, " +
                    "`timeZone` REAL NOT NULL, " +
                    "`note` TEXT, " +
                    "`deviceMac` TEXT, " +
                    "`deviceName` TEXT, " +
                    "`lon` REAL NOT NULL, " +
                    "`lat` REAL NOT NULL, " +
                    "`value` REAL NOT NULL, " +
                    "`mTimeType` INTEGER NOT NULL, " +
                    "`mealNote` TEXT, " +
                    "`takeMedicineList` TEXT, " +
                    "`sportNote` TEXT, PRIMARY KEY(`dataID`))");

            // Same columns as BGOfflineTable plus dataDay and dataMonth at the end, also keyed by
            // the text column dataID.
            database.execSQL("CREATE TABLE IF NOT EXISTS `BGOnlineTable` " +
                    "(`dataID` TEXT NOT NULL, " +
                    "`account` TEXT, " +
                    "`isUpload` INTEGER NOT NULL, " +
                    "`changeType` INTEGER NOT NULL, " +
                    "`measureType` INTEGER NOT NULL, " +
                    "`measureTime` INTEGER NOT NULL, " +
                    "`phoneCreateTime` INTEGER NOT NULL, " +
                    "`lastChangeTime` INTEGER NOT NULL, " +
                    "`timeZone` REAL NOT NULL, " +
                    "`note` TEXT, " +
                    "`deviceMac` TEXT, " +
                    "`deviceName` TEXT, " +
                    "`lon` REAL NOT NULL, " +
                    "`lat` REAL NOT NULL, " +
                    "`value` REAL NOT NULL, " +
                    "`mTimeType` INTEGER NOT NULL, " +
                    "`mealNote` TEXT, " +
                    "`takeMedicineList` TEXT, " +
                    "`sportNote` TEXT, " +
                    "`dataDay` TEXT, " +
                    "`dataMonth` TEXT, PRIMARY KEY(`dataID`))");

            // Medicine rows share the dataID key and the account, time and location columns with
            // the readings, but hold drug fields in place of a measured value.
            database.execSQL("CREATE TABLE IF NOT EXISTS `BGMedicineTable` " +
                    "(`dataID` TEXT NOT NULL, " +
                    "`account` TEXT, " +
                    "`phoneCreateTime` INTEGER NOT NULL, " +
                    "`changeType` INTEGER NOT NULL, " +
                    "`lastChangeTime` INTEGER NOT NULL, " +
                    "`lon` REAL NOT NULL, " +
                    "`lat` REAL NOT NULL, " +
                    "`timeZone` REAL NOT NULL, " +
                    "`pillName` TEXT, " +
                    "`information` TEXT, " +
                    "`price` REAL NOT NULL, " +
                    "`buyAddress` TEXT, " +
                    "`company` TEXT, " +
                    "`medicineType` INTEGER NOT NULL, PRIMARY KEY(`dataID`))");

        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        // Moves version 2 to 3 by adding one column to each of the two PO tables.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // SQLite requires a default when a NOT NULL column is added, so DEFAULT 0 gives every
            // existing row a flowRate of 0; the offline and online tables each need their own
            // statement.
            database.execSQL("ALTER TABLE POOfflineTable ADD `flowRate` INTEGER NOT NULL DEFAULT 0");

            database.execSQL("ALTER TABLE POOnlineTable  ADD `flowRate` INTEGER NOT NULL DEFAULT 0");

        }
    };
}
