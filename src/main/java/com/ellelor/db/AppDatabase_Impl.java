/*
 * Sets up the app's SQLite store through Room. It creates, drops, checks and empties 27 tables,
 * and nine accessors each build and cache one DAO. When the file is opened, RoomOpenHelper calls
 * the anonymous delegate made in createOpenHelper. On a new file it calls createAllTables and
 * onCreate. On a file at the same version it calls onValidateSchema. On every open it calls
 * onOpen, which binds the handle and starts the invalidation tracker. The table list is repeated
 * in five places: createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables. Adding or renaming a table means changing all five and the identity hash
 * strings.
 */
package com.ellelor.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ellelor.db.dao.AmDao;
import com.ellelor.db.dao.AmDao_Impl;
import com.ellelor.db.dao.BgDAao;
import com.ellelor.db.dao.BgDAao_Impl;
import com.ellelor.db.dao.BpDao;
import com.ellelor.db.dao.BpDao_Impl;
import com.ellelor.db.dao.DeviceDao;
import com.ellelor.db.dao.DeviceDao_Impl;
import com.ellelor.db.dao.HsDao;
import com.ellelor.db.dao.HsDao_Impl;
import com.ellelor.db.dao.NetTsDao;
import com.ellelor.db.dao.NetTsDao_Impl;
import com.ellelor.db.dao.PoDao;
import com.ellelor.db.dao.PoDao_Impl;
import com.ellelor.db.dao.ThDao;
import com.ellelor.db.dao.ThDao_Impl;
import com.ellelor.db.dao.UserDao;
import com.ellelor.db.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * This is the concrete Room subclass of AppDatabase. It holds the schema SQL, the checks run when
 * the file opens, the table list for change tracking and the cached DAO objects. The annotation
 * silences unchecked and deprecation warnings for the whole class, so new code added here gets no
 * such warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cache for bpDao(). It is null until the first call, then holds the single BpDao_Impl bound to
  // this database. It is volatile so that the unlocked null check in the accessor sees a fully
  // built object published by another thread, never a partly built one.
  public volatile BpDao _bpDao;

  // Holds the HsDao built on the first hsDao() call. Reads happen outside the lock, so the
  // volatile write inside the synchronized block is what lets other threads see the finished
  // object.
  public volatile HsDao _hsDao;

  // Filled lazily by poDao() and null until then. The field is public, so code elsewhere can read
  // or assign it directly without going through the accessor's lock.
  public volatile PoDao _poDao;

  // ThDao cache. It is written once under the lock on this database object, and later calls to
  // thDao() return it without taking the lock.
  public volatile ThDao _thDao;

  // UserDao cache. The accessor builds UserDao_Impl with this database object as its only
  // constructor argument, and this field keeps that instance for reuse.
  public volatile UserDao _userDao;

  // AmDao cache. It is filled on the first amDao() call and reused for as long as this database
  // object lives.
  public volatile AmDao _amDao;

  // DeviceDao cache. There is one per AppDatabase_Impl instance, so two separate database objects
  // each build their own DeviceDao_Impl.
  public volatile DeviceDao _deviceDao;

  // NetTsDao cache, set by netTsDao() through the same sequence as the other accessors: null
  // check, lock, then a second null check.
  public volatile NetTsDao _netTsDao;

  // Cache for the object that bgDao() returns. The field and its type use the name BgDAao, while
  // the accessor method is named bgDao.
  public volatile BgDAao _bgDAao;

  // Builds the SupportSQLiteOpenHelper that Room uses for this database. Creating the helper runs
  // no SQL here. The delegate's methods run later, when the helper opens the file and
  // RoomOpenHelper decides whether to create tables, migrate or validate.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 2. RoomOpenHelper compares this number with the version
    // stored in the file to choose between creating, migrating or only validating. Changing the
    // schema means raising this number, providing a migration or allowing destructive fallback,
    // and updating the two hash strings passed at the end of this constructor call.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs when the file has no schema yet. Every statement uses IF NOT EXISTS, so a table that
      // already exists is left as it is instead of causing an error. The columns created here must
      // match the expectations built in onValidateSchema in name, type, NOT NULL flag and key
      // position, because later opens read these tables back and compare them.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by the text dataID, so a second row with the same dataID conflicts instead of
        // being added. In this table sys and dia are REAL, while BPOfflineTable declares them
        // INTEGER. This table also adds dataDay and dataMonth, giving 22 columns against the
        // offline table's 20.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BPOnlineTable` (`dataID` TEXT NOT NULL, `account` TEXT, `changeType` INTEGER NOT NULL, `measureType` INTEGER NOT NULL, `measureTime` INTEGER NOT NULL, `phoneCreateTime` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `timeZone` REAL NOT NULL, `note` TEXT, `noteTS` INTEGER NOT NULL, `sys` REAL NOT NULL, `dia` REAL NOT NULL, `heart` INTEGER NOT NULL, `arrhythmia` INTEGER NOT NULL, `level` INTEGER NOT NULL, `deviceMac` TEXT, `deviceName` TEXT, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `isUpload` INTEGER NOT NULL, `dataDay` TEXT, `dataMonth` TEXT, PRIMARY KEY(`dataID`))");
        // Same layout as BPOnlineTable without dataDay and dataMonth, and with sys and dia as
        // INTEGER. The validation map for this table is sized 20, the same as its column count.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BPOfflineTable` (`dataID` TEXT NOT NULL, `account` TEXT, `changeType` INTEGER NOT NULL, `measureType` INTEGER NOT NULL, `measureTime` INTEGER NOT NULL, `phoneCreateTime` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `timeZone` REAL NOT NULL, `note` TEXT, `noteTS` INTEGER NOT NULL, `sys` INTEGER NOT NULL, `dia` INTEGER NOT NULL, `heart` INTEGER NOT NULL, `arrhythmia` INTEGER NOT NULL, `level` INTEGER NOT NULL, `deviceMac` TEXT, `deviceName` TEXT, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `isUpload` INTEGER NOT NULL, PRIMARY KEY(`dataID`))");
        // Has 23 columns: the shared record header, from dataID through noteTS plus the device
        // fields; seven REAL body values from weight to dci; visceraFatLevel as INTEGER; then lon,
        // lat and isUpload. Among the text columns only dataID is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HSOfflineTable` (`dataID` TEXT NOT NULL, `account` TEXT, `changeType` INTEGER NOT NULL, `measureType` INTEGER NOT NULL, `measureTime` INTEGER NOT NULL, `phoneCreateTime` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `timeZone` REAL NOT NULL, `note` TEXT, `noteTS` INTEGER NOT NULL, `deviceMac` TEXT, `deviceName` TEXT, `weight` REAL NOT NULL, `fat` REAL NOT NULL, `bone` REAL NOT NULL, `water` REAL NOT NULL, `muscle` REAL NOT NULL, `BMI` REAL NOT NULL, `dci` REAL NOT NULL, `visceraFatLevel` INTEGER NOT NULL, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `isUpload` INTEGER NOT NULL, PRIMARY KEY(`dataID`))");
        // Same as HSOfflineTable with dataDay and dataMonth added at the end, 25 columns in all.
        // This pair is created offline first, the reverse of the BP pair. The order of CREATE
        // statements does not matter, because no table declares a foreign key to another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HSOnlineTable` (`dataID` TEXT NOT NULL, `account` TEXT, `changeType` INTEGER NOT NULL, `measureType` INTEGER NOT NULL, `measureTime` INTEGER NOT NULL, `phoneCreateTime` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `timeZone` REAL NOT NULL, `note` TEXT, `noteTS` INTEGER NOT NULL, `deviceMac` TEXT, `deviceName` TEXT, `weight` REAL NOT NULL, `fat` REAL NOT NULL, `bone` REAL NOT NULL, `water` REAL NOT NULL, `muscle` REAL NOT NULL, `BMI` REAL NOT NULL, `dci` REAL NOT NULL, `visceraFatLevel` INTEGER NOT NULL, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `isUpload` INTEGER NOT NULL, `dataDay` TEXT, `dataMonth` TEXT, PRIMARY KEY(`dataID`))");
        // Has 20 columns, with po stored as INTEGER and pi as REAL. Like the other online tables
        // it carries nullable dataDay and dataMonth text columns, which POOfflineTable lacks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `POOnlineTable` (`dataID` TEXT NOT NULL, `account` TEXT, `changeType` INTEGER NOT NULL, `measureType` INTEGER NOT NULL, `measureTime` INTEGER NOT NULL, `phoneCreateTime` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `timeZone` REAL NOT NULL, `note` TEXT, `noteTS` INTEGER NOT NULL, `po` INTEGER NOT NULL, `pi` REAL NOT NULL, `heart` INTEGER NOT NULL, `deviceMac` TEXT, `deviceName` TEXT, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `isUpload` INTEGER NOT NULL, `dataDay` TEXT, `dataMonth` TEXT, PRIMARY KEY(`dataID`))");
        // Has 18 columns: POOnlineTable without the day and month columns. The two tables are
        // separate, so the same dataID value can exist in both without a key conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `POOfflineTable` (`dataID` TEXT NOT NULL, `account` TEXT, `changeType` INTEGER NOT NULL, `measureType` INTEGER NOT NULL, `measureTime` INTEGER NOT NULL, `phoneCreateTime` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `timeZone` REAL NOT NULL, `note` TEXT, `noteTS` INTEGER NOT NULL, `po` INTEGER NOT NULL, `pi` REAL NOT NULL, `heart` INTEGER NOT NULL, `deviceMac` TEXT, `deviceName` TEXT, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `isUpload` INTEGER NOT NULL, PRIMARY KEY(`dataID`))");
        // Has 24 columns. thUserId is a plain nullable text column with no foreign key to
        // THUserTable, so SQLite accepts a value that matches no row in THUserTable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `THOnlineTable` (`dataID` TEXT NOT NULL, `account` TEXT, `changeType` INTEGER NOT NULL, `measureType` INTEGER NOT NULL, `measureTime` INTEGER NOT NULL, `phoneCreateTime` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `timeZone` REAL NOT NULL, `note` TEXT, `noteTS` INTEGER NOT NULL, `deviceMac` TEXT, `deviceName` TEXT, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `th` REAL NOT NULL, `thUserId` TEXT, `blackBody` INTEGER NOT NULL, `thInNTC` INTEGER NOT NULL, `thOutNTC` INTEGER NOT NULL, `thDistance` INTEGER NOT NULL, `thBattery` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `dataDay` TEXT, `dataMonth` TEXT, PRIMARY KEY(`dataID`))");
        // Unlike the other offline tables, this one has the same 24 columns as its online
        // counterpart, dataDay and dataMonth included. Its validation block expects them as well.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `THOfflineTable` (`dataID` TEXT NOT NULL, `account` TEXT, `changeType` INTEGER NOT NULL, `measureType` INTEGER NOT NULL, `measureTime` INTEGER NOT NULL, `phoneCreateTime` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `timeZone` REAL NOT NULL, `note` TEXT, `noteTS` INTEGER NOT NULL, `deviceMac` TEXT, `deviceName` TEXT, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `th` REAL NOT NULL, `thUserId` TEXT, `blackBody` INTEGER NOT NULL, `thInNTC` INTEGER NOT NULL, `thOutNTC` INTEGER NOT NULL, `thDistance` INTEGER NOT NULL, `thBattery` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `dataDay` TEXT, `dataMonth` TEXT, PRIMARY KEY(`dataID`))");
        // Keyed by the text thUserId instead of dataID. thIndex, lastChangeTime and isUpload are
        // NOT NULL integers, while account and thUserName may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `THUserTable` (`thUserId` TEXT NOT NULL, `account` TEXT, `thIndex` INTEGER NOT NULL, `thUserName` TEXT, `lastChangeTime` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, PRIMARY KEY(`thUserId`))");
        // Holds one row per account, which is the text primary key. avatarTS is the only INTEGER
        // column here declared without NOT NULL, so it alone among the integers can hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserTable` (`account` TEXT NOT NULL, `passWord` TEXT, `userID` INTEGER NOT NULL, `nickName` TEXT, `gender` INTEGER NOT NULL, `birthday` INTEGER NOT NULL, `height` REAL NOT NULL, `weight` REAL NOT NULL, `userNation` TEXT, `language` TEXT, `activityLevel` INTEGER NOT NULL, `athlete` INTEGER NOT NULL, `amMac` TEXT, `loginLastTime` INTEGER NOT NULL, `bmr` INTEGER NOT NULL, `loginState` INTEGER NOT NULL, `avatar` TEXT, `avatarTS` INTEGER, PRIMARY KEY(`account`))");
        // Holds one row per account with paired unit and timestamp integers for BG, BP, length,
        // height, weight and TH: 13 columns, all NOT NULL. Validation looks columns up by the
        // exact name SQLite reports, so the quoted identifiers here and the keys in the matching
        // validation map have to stay identical.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UnitTable` (`account` TEXT NOT NULL, `BGUnit` INTEGER NOT NULL, `BGUnitTS` INTEGER NOT NULL, `BPUnit` INTEGER NOT NULL, `BPUnitTS` INTEGER NOT NULL, `LengthUnit` INTEGER NOT NULL, `LengthUnitTS;` INTEGER NOT NULL, `HeightUnit` INTEGER NOT NULL, `HeightUnitTS` INTEGER NOT NULL, `WeightUnit` INTEGER NOT NULL, `WeightUnitTS` INTEGER NOT NULL, `THUnit` INTEGER NOT NULL, `THUnitTS` INTEGER NOT NULL, PRIMARY KEY(`account`))");
        // Keyed by the integer userID rather than by account, which is nullable here, so the table
        // holds at most one row per userID. RegionFlag is the only other NOT NULL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserTokenTable` (`account` TEXT, `userID` INTEGER NOT NULL, `RegionHost` TEXT, `AccessToken` TEXT, `RefreshToken` TEXT, `RegionFlag` INTEGER NOT NULL, PRIMARY KEY(`userID`))");
        // Keyed by the integer time alone, so there is at most one row per time value whatever the
        // account or deviceMac. temperature is REAL while humidity is INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TemperatureHumidityTable` (`time` INTEGER NOT NULL, `account` TEXT, `deviceMac` TEXT, `timeZone` REAL NOT NULL, `temperature` REAL NOT NULL, `humidity` INTEGER NOT NULL, PRIMARY KEY(`time`))");
        // Has 13 columns. Unlike the BP, HS, PO and TH tables, it has no measureType, note or
        // noteTS; it has only a heart integer beside the shared header, device and location
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AMOfflineHeartTable` (`dataID` TEXT NOT NULL, `account` TEXT, `changeType` INTEGER NOT NULL, `measureTime` INTEGER NOT NULL, `phoneCreateTime` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `timeZone` REAL NOT NULL, `deviceMac` TEXT, `deviceName` TEXT, `heart` INTEGER NOT NULL, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `isUpload` INTEGER NOT NULL, PRIMARY KEY(`dataID`))");
        // Has 14 columns: a NOT NULL sleepLevel integer and a nullable timeSectionID text column.
        // AMOfflineSleepReportTable has the same text column, but no constraint links the two
        // tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AMOfflineSleepDetailTable` (`dataID` TEXT NOT NULL, `account` TEXT, `changeType` INTEGER NOT NULL, `phoneCreateTime` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `measureTime` INTEGER NOT NULL, `timeZone` REAL NOT NULL, `deviceMac` TEXT, `deviceName` TEXT, `sleepLevel` INTEGER NOT NULL, `timeSectionID` TEXT, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `isUpload` INTEGER NOT NULL, PRIMARY KEY(`dataID`))");
        // Has 21 columns: the sleep totals and counts as NOT NULL integers, plus sleepStartTime
        // and sleepEndTime. Here measureTime comes after lastChangeTime. That does not affect
        // validation, which matches columns by name through a map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AMOfflineSleepReportTable` (`dataID` TEXT NOT NULL, `account` TEXT, `changeType` INTEGER NOT NULL, `phoneCreateTime` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `measureTime` INTEGER NOT NULL, `timeZone` REAL NOT NULL, `deviceMac` TEXT, `deviceName` TEXT, `awake` INTEGER NOT NULL, `awakenTimes` INTEGER NOT NULL, `deepSleep` INTEGER NOT NULL, `fallSleep` INTEGER NOT NULL, `nap` INTEGER NOT NULL, `sleep` INTEGER NOT NULL, `sleepStartTime` INTEGER NOT NULL, `sleepEndTime` INTEGER NOT NULL, `timeSectionID` TEXT, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `isUpload` INTEGER NOT NULL, PRIMARY KEY(`dataID`))");
        // Has 20 columns, with note and noteTS at the end. noteTS is declared without NOT NULL
        // here, unlike the noteTS columns of the BP, HS, PO and TH tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AMOfflineSportReportTable` (`dataID` TEXT NOT NULL, `account` TEXT, `changeType` INTEGER NOT NULL, `phoneCreateTime` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `measureTime` INTEGER NOT NULL, `timeZone` REAL NOT NULL, `deviceMac` TEXT, `deviceName` TEXT, `calories` REAL NOT NULL, `planSteps` INTEGER NOT NULL, `stepLength` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `currentBmr` INTEGER NOT NULL, `stepCalories` INTEGER NOT NULL, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `isUpload` INTEGER NOT NULL, `note` TEXT, `noteTS` INTEGER, PRIMARY KEY(`dataID`))");
        // Has 17 columns. calories is REAL, while stepLength, steps, sumCalories and sumSteps are
        // all INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AMOfflineSportDetailTable` (`dataID` TEXT NOT NULL, `account` TEXT, `changeType` INTEGER NOT NULL, `phoneCreateTime` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `measureTime` INTEGER NOT NULL, `timeZone` REAL NOT NULL, `deviceMac` TEXT, `deviceName` TEXT, `calories` REAL NOT NULL, `stepLength` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `sumCalories` INTEGER NOT NULL, `sumSteps` INTEGER NOT NULL, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `isUpload` INTEGER NOT NULL, PRIMARY KEY(`dataID`))");
        // Has 22 columns and no measureTime column. The timing is held in swimStartTimeStamp and
        // swimEndTimeStamp, together with the cut-in and cut-out differences, all NOT NULL
        // integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AMOfflineSwimDetailTable` (`dataID` TEXT NOT NULL, `account` TEXT, `changeType` INTEGER NOT NULL, `phoneCreateTime` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `timeZone` REAL NOT NULL, `deviceMac` TEXT, `deviceName` TEXT, `swimCalories` INTEGER NOT NULL, `swimCostTime` INTEGER NOT NULL, `swimCutInTimeDiff` INTEGER NOT NULL, `swimCutOutTimeDiff` INTEGER NOT NULL, `swimEndTimeStamp` INTEGER NOT NULL, `swimPoolLength` INTEGER NOT NULL, `swimProcessFlag` INTEGER NOT NULL, `swimRoundTimes` INTEGER NOT NULL, `swimStartTimeStamp` INTEGER NOT NULL, `swimStyle` INTEGER NOT NULL, `swimThrashTimes` INTEGER NOT NULL, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `isUpload` INTEGER NOT NULL, PRIMARY KEY(`dataID`))");
        // Has 22 columns. swimSumCalories is the only REAL among the swim values, and like the
        // swim detail table this one has no measureTime column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AMOfflineSwimReportTable` (`dataID` TEXT NOT NULL, `account` TEXT, `changeType` INTEGER NOT NULL, `phoneCreateTime` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `timeZone` REAL NOT NULL, `deviceMac` TEXT, `deviceName` TEXT, `swimCostTime` INTEGER NOT NULL, `swimStartTime` INTEGER NOT NULL, `swimEndTime` INTEGER NOT NULL, `swimPoolLength` INTEGER NOT NULL, `swimSpendTimeBackStroke` INTEGER NOT NULL, `swimSpendTimeBreastStroke` INTEGER NOT NULL, `swimSpendTimeFreeStroke` INTEGER NOT NULL, `swimSpendTimeUnrecognized` INTEGER NOT NULL, `swimSumCalories` REAL NOT NULL, `swimSumThrashTimes` INTEGER NOT NULL, `swimSumTripCount` INTEGER NOT NULL, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `isUpload` INTEGER NOT NULL, PRIMARY KEY(`dataID`))");
        // Has 15 columns: calories as REAL; distance, spendMinutes and steps as INTEGER; and no
        // measureTime.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AMOfflineWorkoutTable` (`dataID` TEXT NOT NULL, `account` TEXT, `changeType` INTEGER NOT NULL, `phoneCreateTime` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `timeZone` REAL NOT NULL, `deviceMac` TEXT, `deviceName` TEXT, `calories` REAL NOT NULL, `distance` INTEGER NOT NULL, `spendMinutes` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `isUpload` INTEGER NOT NULL, PRIMARY KEY(`dataID`))");
        // Uses a composite key of deviceMac and account, both NOT NULL text. The same MAC can
        // therefore appear once for each account, and inserting the same pair again conflicts.
        // changeType and DeviceTs are the only integer columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceTable` (`deviceMac` TEXT NOT NULL, `account` TEXT NOT NULL, `deviceType` TEXT, `deviceName` TEXT, `firmwareVersion` TEXT, `hardwareVersion` TEXT, `manufacture` TEXT, `modeNumber` TEXT, `protocol` TEXT, `changeType` INTEGER NOT NULL, `DeviceTs` INTEGER NOT NULL, PRIMARY KEY(`deviceMac`, `account`))");
        // Uses a composite key of mac then account, so in validation mac has position 1 and
        // account position 2 even though account is declared first. tsKey is not part of the key,
        // so each mac and account pair can hold only one tsKey and tsValue at a time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NetTsTable` (`account` TEXT NOT NULL, `tsKey` TEXT NOT NULL, `tsValue` INTEGER NOT NULL, `mac` TEXT NOT NULL, PRIMARY KEY(`mac`, `account`))");
        // Every column name has the sleepsummary_ prefix, and sleepsummary_PhoneDataID is the text
        // primary key. All columns except the last text one are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TB_SleepSummary` (`sleepsummary_ChangeType` INTEGER NOT NULL, `sleepsummary_LastChangeTime` INTEGER NOT NULL, `sleepsummary_PhoneDataID` TEXT NOT NULL, `sleepsummary_PhoneCreateTime` INTEGER NOT NULL, `sleepsummary_Lat` REAL NOT NULL, `sleepsummary_Lon` REAL NOT NULL, `sleepsummary_TimeZone` REAL NOT NULL, `sleepsummary_SpendMinutes` INTEGER NOT NULL, `sleepsummary_SleepEffciency` INTEGER NOT NULL, `sleepsummary_Endtime` INTEGER NOT NULL, `sleepsummary_startime` INTEGER NOT NULL, `sleepsummary_is50min` INTEGER NOT NULL, `sleepsummary_iHealthCloud` TEXT, PRIMARY KEY(`sleepsummary_PhoneDataID`))");
        // Has 19 columns. isUpload is the third column rather than near the end, value is REAL and
        // mTimeType is INTEGER. mealNote, takeMedicineList and sportNote are nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BGOfflineTable` (`dataID` TEXT NOT NULL, `account` TEXT, `isUpload` INTEGER NOT NULL, `changeType` INTEGER NOT NULL, `measureType` INTEGER NOT NULL, `measureTime` INTEGER NOT NULL, `phoneCreateTime` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `timeZone` REAL NOT NULL, `note` TEXT, `deviceMac` TEXT, `deviceName` TEXT, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `value` REAL NOT NULL, `mTimeType` INTEGER NOT NULL, `mealNote` TEXT, `takeMedicineList` TEXT, `sportNote` TEXT, PRIMARY KEY(`dataID`))");
        // Has BGOfflineTable's 19 columns plus dataDay and dataMonth, 21 in total.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BGOnlineTable` (`dataID` TEXT NOT NULL, `account` TEXT, `isUpload` INTEGER NOT NULL, `changeType` INTEGER NOT NULL, `measureType` INTEGER NOT NULL, `measureTime` INTEGER NOT NULL, `phoneCreateTime` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `timeZone` REAL NOT NULL, `note` TEXT, `deviceMac` TEXT, `deviceName` TEXT, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `value` REAL NOT NULL, `mTimeType` INTEGER NOT NULL, `mealNote` TEXT, `takeMedicineList` TEXT, `sportNote` TEXT, `dataDay` TEXT, `dataMonth` TEXT, PRIMARY KEY(`dataID`))");
        // Has 14 columns keyed by dataID. price (REAL) and medicineType (INTEGER) are NOT NULL,
        // while the descriptive text columns may be null. Unlike the measurement tables, it has no
        // isUpload column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BGMedicineTable` (`dataID` TEXT NOT NULL, `account` TEXT, `phoneCreateTime` INTEGER NOT NULL, `changeType` INTEGER NOT NULL, `lastChangeTime` INTEGER NOT NULL, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `timeZone` REAL NOT NULL, `pillName` TEXT, `information` TEXT, `price` REAL NOT NULL, `buyAddress` TEXT, `company` TEXT, `medicineType` INTEGER NOT NULL, PRIMARY KEY(`dataID`))");
        // room_master_table stores the schema identity that Room checks on later opens. It is
        // absent from dropAllTables, clearAllTables and the tracker list, so clearing the app
        // tables leaves it in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, because running it again
        // overwrites that row instead of adding another. The hash literal must equal the first
        // hash string passed to RoomOpenHelper below, or the next open treats the file as not
        // matching this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b60c693139ebe83988cf953d35e63741')");
      }

      // Drops all 27 app tables, then tells registered callbacks through onDestructiveMigration.
      // When destructive fallback is allowed, RoomOpenHelper calls this and then createAllTables,
      // so every row in these tables is lost. IF EXISTS lets it run on a file that is missing some
      // of the tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `BPOnlineTable`");
        _db.execSQL("DROP TABLE IF EXISTS `BPOfflineTable`");
        _db.execSQL("DROP TABLE IF EXISTS `HSOfflineTable`");
        _db.execSQL("DROP TABLE IF EXISTS `HSOnlineTable`");
        _db.execSQL("DROP TABLE IF EXISTS `POOnlineTable`");
        _db.execSQL("DROP TABLE IF EXISTS `POOfflineTable`");
        _db.execSQL("DROP TABLE IF EXISTS `THOnlineTable`");
        _db.execSQL("DROP TABLE IF EXISTS `THOfflineTable`");
        _db.execSQL("DROP TABLE IF EXISTS `THUserTable`");
        _db.execSQL("DROP TABLE IF EXISTS `UserTable`");
        _db.execSQL("DROP TABLE IF EXISTS `UnitTable`");
        _db.execSQL("DROP TABLE IF EXISTS `UserTokenTable`");
        _db.execSQL("DROP TABLE IF EXISTS `TemperatureHumidityTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AMOfflineHeartTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AMOfflineSleepDetailTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AMOfflineSleepReportTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AMOfflineSportReportTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AMOfflineSportDetailTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AMOfflineSwimDetailTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AMOfflineSwimReportTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AMOfflineWorkoutTable`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceTable`");
        _db.execSQL("DROP TABLE IF EXISTS `NetTsTable`");
        _db.execSQL("DROP TABLE IF EXISTS `TB_SleepSummary`");
        _db.execSQL("DROP TABLE IF EXISTS `BGOfflineTable`");
        _db.execSQL("DROP TABLE IF EXISTS `BGOnlineTable`");
        _db.execSQL("DROP TABLE IF EXISTS `BGMedicineTable`");
        // mCallbacks is null when the builder registered no callbacks, hence this guard. The loop
        // reads the size once before starting, so a callback added during the loop is not called
        // in this pass.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to the registered callbacks.
      // Any seed rows a callback inserts therefore land in tables that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called on every open, after create, migration or validation. mDatabase is set before the
      // invalidation tracker is initialised with the same handle. The user callbacks run last, so
      // they see a database with tracking already in place.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations. DBUtil removes FTS sync triggers so that migrations can change
      // tables. This schema passes an empty shadow-table map to the tracker and has no FTS tables,
      // so the call has no FTS triggers of this schema to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds, table by table, the expected description of columns, foreign keys and indices, and
      // compares it with what TableInfo.read finds in the live file. It returns at the first
      // mismatch, with a message naming the table, its entity class and both descriptions.
      // RoomOpenHelper treats a false result as a failed open, so that table blocks use of the
      // database until a migration makes it match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column records the name, declared type, NOT NULL flag, a 1-based position in the
        // primary key (0 if not in the key) and a null default, because the DDL has no DEFAULT
        // clauses. The capacity of 22 equals the number of columns in this table. Only dataID is
        // at position 1.
        final HashMap<String, TableInfo.Column> _columnsBPOnlineTable = new HashMap<String, TableInfo.Column>(22);
        _columnsBPOnlineTable.put("dataID", new TableInfo.Column("dataID", "TEXT", true, 1, null, 1));
        _columnsBPOnlineTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsBPOnlineTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsBPOnlineTable.put("measureType", new TableInfo.Column("measureType", "INTEGER", true, 0, null, 1));
        _columnsBPOnlineTable.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, 1));
        _columnsBPOnlineTable.put("phoneCreateTime", new TableInfo.Column("phoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsBPOnlineTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsBPOnlineTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsBPOnlineTable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsBPOnlineTable.put("noteTS", new TableInfo.Column("noteTS", "INTEGER", true, 0, null, 1));
        _columnsBPOnlineTable.put("sys", new TableInfo.Column("sys", "REAL", true, 0, null, 1));
        _columnsBPOnlineTable.put("dia", new TableInfo.Column("dia", "REAL", true, 0, null, 1));
        _columnsBPOnlineTable.put("heart", new TableInfo.Column("heart", "INTEGER", true, 0, null, 1));
        _columnsBPOnlineTable.put("arrhythmia", new TableInfo.Column("arrhythmia", "INTEGER", true, 0, null, 1));
        _columnsBPOnlineTable.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsBPOnlineTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", false, 0, null, 1));
        _columnsBPOnlineTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsBPOnlineTable.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsBPOnlineTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsBPOnlineTable.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        _columnsBPOnlineTable.put("dataDay", new TableInfo.Column("dataDay", "TEXT", false, 0, null, 1));
        _columnsBPOnlineTable.put("dataMonth", new TableInfo.Column("dataMonth", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBPOnlineTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBPOnlineTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBPOnlineTable = new TableInfo("BPOnlineTable", _columnsBPOnlineTable, _foreignKeysBPOnlineTable, _indicesBPOnlineTable);
        // Reads the live schema of the open file. A table built by an older schema, with a
        // different column set, type or nullability, is caught here, when the database opens,
        // rather than at its first query.
        final TableInfo _existingBPOnlineTable = TableInfo.read(_db, "BPOnlineTable");
        // The two descriptions are compared as whole objects. A single column that differs in
        // type, NOT NULL flag or key position, or a column that is missing or extra, makes them
        // unequal and returns this message.
        if (!_infoBPOnlineTable.equals(_existingBPOnlineTable)) {
          return new RoomOpenHelper.ValidationResult(false, "BPOnlineTable(com.ellelor.db.entity.bp.BPOnlineEntity).\n"
                  + " Expected:\n" + _infoBPOnlineTable + "\n"
                  + " Found:\n" + _existingBPOnlineTable);
        }
        // Expects sys and dia as INTEGER, where the BPOnlineTable block expects REAL. Moving
        // either type between the two blocks without changing the CREATE statements would make
        // every existing file fail this check.
        final HashMap<String, TableInfo.Column> _columnsBPOfflineTable = new HashMap<String, TableInfo.Column>(20);
        _columnsBPOfflineTable.put("dataID", new TableInfo.Column("dataID", "TEXT", true, 1, null, 1));
        _columnsBPOfflineTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsBPOfflineTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsBPOfflineTable.put("measureType", new TableInfo.Column("measureType", "INTEGER", true, 0, null, 1));
        _columnsBPOfflineTable.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, 1));
        _columnsBPOfflineTable.put("phoneCreateTime", new TableInfo.Column("phoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsBPOfflineTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsBPOfflineTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsBPOfflineTable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsBPOfflineTable.put("noteTS", new TableInfo.Column("noteTS", "INTEGER", true, 0, null, 1));
        _columnsBPOfflineTable.put("sys", new TableInfo.Column("sys", "INTEGER", true, 0, null, 1));
        _columnsBPOfflineTable.put("dia", new TableInfo.Column("dia", "INTEGER", true, 0, null, 1));
        _columnsBPOfflineTable.put("heart", new TableInfo.Column("heart", "INTEGER", true, 0, null, 1));
        _columnsBPOfflineTable.put("arrhythmia", new TableInfo.Column("arrhythmia", "INTEGER", true, 0, null, 1));
        _columnsBPOfflineTable.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsBPOfflineTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", false, 0, null, 1));
        _columnsBPOfflineTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsBPOfflineTable.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsBPOfflineTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsBPOfflineTable.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBPOfflineTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBPOfflineTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBPOfflineTable = new TableInfo("BPOfflineTable", _columnsBPOfflineTable, _foreignKeysBPOfflineTable, _indicesBPOfflineTable);
        final TableInfo _existingBPOfflineTable = TableInfo.read(_db, "BPOfflineTable");
        if (!_infoBPOfflineTable.equals(_existingBPOfflineTable)) {
          return new RoomOpenHelper.ValidationResult(false, "BPOfflineTable(com.ellelor.db.entity.bp.BPOfflineEntity).\n"
                  + " Expected:\n" + _infoBPOfflineTable + "\n"
                  + " Found:\n" + _existingBPOfflineTable);
        }
        // Expects 23 columns: weight through dci as REAL and visceraFatLevel as INTEGER, the same
        // as the CREATE statement for HSOfflineTable.
        final HashMap<String, TableInfo.Column> _columnsHSOfflineTable = new HashMap<String, TableInfo.Column>(23);
        _columnsHSOfflineTable.put("dataID", new TableInfo.Column("dataID", "TEXT", true, 1, null, 1));
        _columnsHSOfflineTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsHSOfflineTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsHSOfflineTable.put("measureType", new TableInfo.Column("measureType", "INTEGER", true, 0, null, 1));
        _columnsHSOfflineTable.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, 1));
        _columnsHSOfflineTable.put("phoneCreateTime", new TableInfo.Column("phoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsHSOfflineTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsHSOfflineTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsHSOfflineTable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsHSOfflineTable.put("noteTS", new TableInfo.Column("noteTS", "INTEGER", true, 0, null, 1));
        _columnsHSOfflineTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", false, 0, null, 1));
        _columnsHSOfflineTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsHSOfflineTable.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
        _columnsHSOfflineTable.put("fat", new TableInfo.Column("fat", "REAL", true, 0, null, 1));
        _columnsHSOfflineTable.put("bone", new TableInfo.Column("bone", "REAL", true, 0, null, 1));
        _columnsHSOfflineTable.put("water", new TableInfo.Column("water", "REAL", true, 0, null, 1));
        _columnsHSOfflineTable.put("muscle", new TableInfo.Column("muscle", "REAL", true, 0, null, 1));
        _columnsHSOfflineTable.put("BMI", new TableInfo.Column("BMI", "REAL", true, 0, null, 1));
        _columnsHSOfflineTable.put("dci", new TableInfo.Column("dci", "REAL", true, 0, null, 1));
        _columnsHSOfflineTable.put("visceraFatLevel", new TableInfo.Column("visceraFatLevel", "INTEGER", true, 0, null, 1));
        _columnsHSOfflineTable.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsHSOfflineTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsHSOfflineTable.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHSOfflineTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHSOfflineTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHSOfflineTable = new TableInfo("HSOfflineTable", _columnsHSOfflineTable, _foreignKeysHSOfflineTable, _indicesHSOfflineTable);
        final TableInfo _existingHSOfflineTable = TableInfo.read(_db, "HSOfflineTable");
        if (!_infoHSOfflineTable.equals(_existingHSOfflineTable)) {
          return new RoomOpenHelper.ValidationResult(false, "HSOfflineTable(com.ellelor.db.entity.hs.HSOfflineEntity).\n"
                  + " Expected:\n" + _infoHSOfflineTable + "\n"
                  + " Found:\n" + _existingHSOfflineTable);
        }
        // Expects the same columns as HSOfflineTable plus nullable dataDay and dataMonth, 25
        // entries in all.
        final HashMap<String, TableInfo.Column> _columnsHSOnlineTable = new HashMap<String, TableInfo.Column>(25);
        _columnsHSOnlineTable.put("dataID", new TableInfo.Column("dataID", "TEXT", true, 1, null, 1));
        _columnsHSOnlineTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsHSOnlineTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsHSOnlineTable.put("measureType", new TableInfo.Column("measureType", "INTEGER", true, 0, null, 1));
        _columnsHSOnlineTable.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, 1));
        _columnsHSOnlineTable.put("phoneCreateTime", new TableInfo.Column("phoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsHSOnlineTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsHSOnlineTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsHSOnlineTable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsHSOnlineTable.put("noteTS", new TableInfo.Column("noteTS", "INTEGER", true, 0, null, 1));
        _columnsHSOnlineTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", false, 0, null, 1));
        _columnsHSOnlineTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsHSOnlineTable.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
        _columnsHSOnlineTable.put("fat", new TableInfo.Column("fat", "REAL", true, 0, null, 1));
        _columnsHSOnlineTable.put("bone", new TableInfo.Column("bone", "REAL", true, 0, null, 1));
        _columnsHSOnlineTable.put("water", new TableInfo.Column("water", "REAL", true, 0, null, 1));
        _columnsHSOnlineTable.put("muscle", new TableInfo.Column("muscle", "REAL", true, 0, null, 1));
        _columnsHSOnlineTable.put("BMI", new TableInfo.Column("BMI", "REAL", true, 0, null, 1));
        _columnsHSOnlineTable.put("dci", new TableInfo.Column("dci", "REAL", true, 0, null, 1));
        _columnsHSOnlineTable.put("visceraFatLevel", new TableInfo.Column("visceraFatLevel", "INTEGER", true, 0, null, 1));
        _columnsHSOnlineTable.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsHSOnlineTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsHSOnlineTable.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        _columnsHSOnlineTable.put("dataDay", new TableInfo.Column("dataDay", "TEXT", false, 0, null, 1));
        _columnsHSOnlineTable.put("dataMonth", new TableInfo.Column("dataMonth", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHSOnlineTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHSOnlineTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHSOnlineTable = new TableInfo("HSOnlineTable", _columnsHSOnlineTable, _foreignKeysHSOnlineTable, _indicesHSOnlineTable);
        final TableInfo _existingHSOnlineTable = TableInfo.read(_db, "HSOnlineTable");
        if (!_infoHSOnlineTable.equals(_existingHSOnlineTable)) {
          return new RoomOpenHelper.ValidationResult(false, "HSOnlineTable(com.ellelor.db.entity.hs.HSOnlineEntity).\n"
                  + " Expected:\n" + _infoHSOnlineTable + "\n"
                  + " Found:\n" + _existingHSOnlineTable);
        }
        // Expects 20 columns: po as a NOT NULL INTEGER and pi as a NOT NULL REAL, with the two
        // nullable date-text columns at the end.
        final HashMap<String, TableInfo.Column> _columnsPOOnlineTable = new HashMap<String, TableInfo.Column>(20);
        _columnsPOOnlineTable.put("dataID", new TableInfo.Column("dataID", "TEXT", true, 1, null, 1));
        _columnsPOOnlineTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsPOOnlineTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsPOOnlineTable.put("measureType", new TableInfo.Column("measureType", "INTEGER", true, 0, null, 1));
        _columnsPOOnlineTable.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, 1));
        _columnsPOOnlineTable.put("phoneCreateTime", new TableInfo.Column("phoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsPOOnlineTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsPOOnlineTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsPOOnlineTable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsPOOnlineTable.put("noteTS", new TableInfo.Column("noteTS", "INTEGER", true, 0, null, 1));
        _columnsPOOnlineTable.put("po", new TableInfo.Column("po", "INTEGER", true, 0, null, 1));
        _columnsPOOnlineTable.put("pi", new TableInfo.Column("pi", "REAL", true, 0, null, 1));
        _columnsPOOnlineTable.put("heart", new TableInfo.Column("heart", "INTEGER", true, 0, null, 1));
        _columnsPOOnlineTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", false, 0, null, 1));
        _columnsPOOnlineTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsPOOnlineTable.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsPOOnlineTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsPOOnlineTable.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        _columnsPOOnlineTable.put("dataDay", new TableInfo.Column("dataDay", "TEXT", false, 0, null, 1));
        _columnsPOOnlineTable.put("dataMonth", new TableInfo.Column("dataMonth", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPOOnlineTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPOOnlineTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPOOnlineTable = new TableInfo("POOnlineTable", _columnsPOOnlineTable, _foreignKeysPOOnlineTable, _indicesPOOnlineTable);
        final TableInfo _existingPOOnlineTable = TableInfo.read(_db, "POOnlineTable");
        if (!_infoPOOnlineTable.equals(_existingPOOnlineTable)) {
          return new RoomOpenHelper.ValidationResult(false, "POOnlineTable(com.ellelor.db.entity.po.POOnlineEntity).\n"
                  + " Expected:\n" + _infoPOOnlineTable + "\n"
                  + " Found:\n" + _existingPOOnlineTable);
        }
        // Expects 18 columns, the online set without dataDay and dataMonth. Adding those two
        // columns here without adding them to the CREATE statement would fail on every open.
        final HashMap<String, TableInfo.Column> _columnsPOOfflineTable = new HashMap<String, TableInfo.Column>(18);
        _columnsPOOfflineTable.put("dataID", new TableInfo.Column("dataID", "TEXT", true, 1, null, 1));
        _columnsPOOfflineTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsPOOfflineTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsPOOfflineTable.put("measureType", new TableInfo.Column("measureType", "INTEGER", true, 0, null, 1));
        _columnsPOOfflineTable.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, 1));
        _columnsPOOfflineTable.put("phoneCreateTime", new TableInfo.Column("phoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsPOOfflineTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsPOOfflineTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsPOOfflineTable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsPOOfflineTable.put("noteTS", new TableInfo.Column("noteTS", "INTEGER", true, 0, null, 1));
        _columnsPOOfflineTable.put("po", new TableInfo.Column("po", "INTEGER", true, 0, null, 1));
        _columnsPOOfflineTable.put("pi", new TableInfo.Column("pi", "REAL", true, 0, null, 1));
        _columnsPOOfflineTable.put("heart", new TableInfo.Column("heart", "INTEGER", true, 0, null, 1));
        _columnsPOOfflineTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", false, 0, null, 1));
        _columnsPOOfflineTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsPOOfflineTable.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsPOOfflineTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsPOOfflineTable.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPOOfflineTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPOOfflineTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPOOfflineTable = new TableInfo("POOfflineTable", _columnsPOOfflineTable, _foreignKeysPOOfflineTable, _indicesPOOfflineTable);
        final TableInfo _existingPOOfflineTable = TableInfo.read(_db, "POOfflineTable");
        if (!_infoPOOfflineTable.equals(_existingPOOfflineTable)) {
          return new RoomOpenHelper.ValidationResult(false, "POOfflineTable(com.ellelor.db.entity.po.POOfflineEntity).\n"
                  + " Expected:\n" + _infoPOOfflineTable + "\n"
                  + " Found:\n" + _existingPOOfflineTable);
        }
        // Expects 24 entries. thUserId is expected nullable at key position 0, which confirms it
        // is an ordinary column and not part of any key.
        final HashMap<String, TableInfo.Column> _columnsTHOnlineTable = new HashMap<String, TableInfo.Column>(24);
        _columnsTHOnlineTable.put("dataID", new TableInfo.Column("dataID", "TEXT", true, 1, null, 1));
        _columnsTHOnlineTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsTHOnlineTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsTHOnlineTable.put("measureType", new TableInfo.Column("measureType", "INTEGER", true, 0, null, 1));
        _columnsTHOnlineTable.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, 1));
        _columnsTHOnlineTable.put("phoneCreateTime", new TableInfo.Column("phoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsTHOnlineTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsTHOnlineTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsTHOnlineTable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsTHOnlineTable.put("noteTS", new TableInfo.Column("noteTS", "INTEGER", true, 0, null, 1));
        _columnsTHOnlineTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", false, 0, null, 1));
        _columnsTHOnlineTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsTHOnlineTable.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsTHOnlineTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsTHOnlineTable.put("th", new TableInfo.Column("th", "REAL", true, 0, null, 1));
        _columnsTHOnlineTable.put("thUserId", new TableInfo.Column("thUserId", "TEXT", false, 0, null, 1));
        _columnsTHOnlineTable.put("blackBody", new TableInfo.Column("blackBody", "INTEGER", true, 0, null, 1));
        _columnsTHOnlineTable.put("thInNTC", new TableInfo.Column("thInNTC", "INTEGER", true, 0, null, 1));
        _columnsTHOnlineTable.put("thOutNTC", new TableInfo.Column("thOutNTC", "INTEGER", true, 0, null, 1));
        _columnsTHOnlineTable.put("thDistance", new TableInfo.Column("thDistance", "INTEGER", true, 0, null, 1));
        _columnsTHOnlineTable.put("thBattery", new TableInfo.Column("thBattery", "INTEGER", true, 0, null, 1));
        _columnsTHOnlineTable.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        _columnsTHOnlineTable.put("dataDay", new TableInfo.Column("dataDay", "TEXT", false, 0, null, 1));
        _columnsTHOnlineTable.put("dataMonth", new TableInfo.Column("dataMonth", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTHOnlineTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTHOnlineTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTHOnlineTable = new TableInfo("THOnlineTable", _columnsTHOnlineTable, _foreignKeysTHOnlineTable, _indicesTHOnlineTable);
        final TableInfo _existingTHOnlineTable = TableInfo.read(_db, "THOnlineTable");
        if (!_infoTHOnlineTable.equals(_existingTHOnlineTable)) {
          return new RoomOpenHelper.ValidationResult(false, "THOnlineTable(com.ellelor.db.entity.th.THOnlineEntity).\n"
                  + " Expected:\n" + _infoTHOnlineTable + "\n"
                  + " Found:\n" + _existingTHOnlineTable);
        }
        // Expects dataDay and dataMonth just as the THOnlineTable block does. If they were removed
        // from only one place, either the CREATE statement or this map, every newly created file
        // would fail this check the first time it opened.
        final HashMap<String, TableInfo.Column> _columnsTHOfflineTable = new HashMap<String, TableInfo.Column>(24);
        _columnsTHOfflineTable.put("dataID", new TableInfo.Column("dataID", "TEXT", true, 1, null, 1));
        _columnsTHOfflineTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsTHOfflineTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsTHOfflineTable.put("measureType", new TableInfo.Column("measureType", "INTEGER", true, 0, null, 1));
        _columnsTHOfflineTable.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, 1));
        _columnsTHOfflineTable.put("phoneCreateTime", new TableInfo.Column("phoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsTHOfflineTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsTHOfflineTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsTHOfflineTable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsTHOfflineTable.put("noteTS", new TableInfo.Column("noteTS", "INTEGER", true, 0, null, 1));
        _columnsTHOfflineTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", false, 0, null, 1));
        _columnsTHOfflineTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsTHOfflineTable.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsTHOfflineTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsTHOfflineTable.put("th", new TableInfo.Column("th", "REAL", true, 0, null, 1));
        _columnsTHOfflineTable.put("thUserId", new TableInfo.Column("thUserId", "TEXT", false, 0, null, 1));
        _columnsTHOfflineTable.put("blackBody", new TableInfo.Column("blackBody", "INTEGER", true, 0, null, 1));
        _columnsTHOfflineTable.put("thInNTC", new TableInfo.Column("thInNTC", "INTEGER", true, 0, null, 1));
        _columnsTHOfflineTable.put("thOutNTC", new TableInfo.Column("thOutNTC", "INTEGER", true, 0, null, 1));
        _columnsTHOfflineTable.put("thDistance", new TableInfo.Column("thDistance", "INTEGER", true, 0, null, 1));
        _columnsTHOfflineTable.put("thBattery", new TableInfo.Column("thBattery", "INTEGER", true, 0, null, 1));
        _columnsTHOfflineTable.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        _columnsTHOfflineTable.put("dataDay", new TableInfo.Column("dataDay", "TEXT", false, 0, null, 1));
        _columnsTHOfflineTable.put("dataMonth", new TableInfo.Column("dataMonth", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTHOfflineTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTHOfflineTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTHOfflineTable = new TableInfo("THOfflineTable", _columnsTHOfflineTable, _foreignKeysTHOfflineTable, _indicesTHOfflineTable);
        final TableInfo _existingTHOfflineTable = TableInfo.read(_db, "THOfflineTable");
        if (!_infoTHOfflineTable.equals(_existingTHOfflineTable)) {
          return new RoomOpenHelper.ValidationResult(false, "THOfflineTable(com.ellelor.db.entity.th.THOfflineEntity).\n"
                  + " Expected:\n" + _infoTHOfflineTable + "\n"
                  + " Found:\n" + _existingTHOfflineTable);
        }
        // Expects six entries, with thUserId at key position 1. The foreign-key and index sets
        // below are empty, matching the DDL, which declares neither.
        final HashMap<String, TableInfo.Column> _columnsTHUserTable = new HashMap<String, TableInfo.Column>(6);
        _columnsTHUserTable.put("thUserId", new TableInfo.Column("thUserId", "TEXT", true, 1, null, 1));
        _columnsTHUserTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsTHUserTable.put("thIndex", new TableInfo.Column("thIndex", "INTEGER", true, 0, null, 1));
        _columnsTHUserTable.put("thUserName", new TableInfo.Column("thUserName", "TEXT", false, 0, null, 1));
        _columnsTHUserTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsTHUserTable.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTHUserTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTHUserTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTHUserTable = new TableInfo("THUserTable", _columnsTHUserTable, _foreignKeysTHUserTable, _indicesTHUserTable);
        final TableInfo _existingTHUserTable = TableInfo.read(_db, "THUserTable");
        if (!_infoTHUserTable.equals(_existingTHUserTable)) {
          return new RoomOpenHelper.ValidationResult(false, "THUserTable(com.ellelor.db.entity.th.THUserEntity).\n"
                  + " Expected:\n" + _infoTHUserTable + "\n"
                  + " Found:\n" + _existingTHUserTable);
        }
        // account is the key at position 1. avatarTS is the one INTEGER expected with notNull
        // false, matching the CREATE statement, which gives it no NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUserTable = new HashMap<String, TableInfo.Column>(18);
        _columnsUserTable.put("account", new TableInfo.Column("account", "TEXT", true, 1, null, 1));
        _columnsUserTable.put("passWord", new TableInfo.Column("passWord", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("userID", new TableInfo.Column("userID", "INTEGER", true, 0, null, 1));
        _columnsUserTable.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
        _columnsUserTable.put("birthday", new TableInfo.Column("birthday", "INTEGER", true, 0, null, 1));
        _columnsUserTable.put("height", new TableInfo.Column("height", "REAL", true, 0, null, 1));
        _columnsUserTable.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
        _columnsUserTable.put("userNation", new TableInfo.Column("userNation", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("activityLevel", new TableInfo.Column("activityLevel", "INTEGER", true, 0, null, 1));
        _columnsUserTable.put("athlete", new TableInfo.Column("athlete", "INTEGER", true, 0, null, 1));
        _columnsUserTable.put("amMac", new TableInfo.Column("amMac", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("loginLastTime", new TableInfo.Column("loginLastTime", "INTEGER", true, 0, null, 1));
        _columnsUserTable.put("bmr", new TableInfo.Column("bmr", "INTEGER", true, 0, null, 1));
        _columnsUserTable.put("loginState", new TableInfo.Column("loginState", "INTEGER", true, 0, null, 1));
        _columnsUserTable.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsUserTable.put("avatarTS", new TableInfo.Column("avatarTS", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTable = new TableInfo("UserTable", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
        final TableInfo _existingUserTable = TableInfo.read(_db, "UserTable");
        if (!_infoUserTable.equals(_existingUserTable)) {
          return new RoomOpenHelper.ValidationResult(false, "UserTable(com.ellelor.db.entity.user.UserTableEntity).\n"
                  + " Expected:\n" + _infoUserTable + "\n"
                  + " Found:\n" + _existingUserTable);
        }
        // Expects 13 entries, and every one is NOT NULL. The names must match the CREATE text
        // exactly, because any difference in a quoted name shows up as one missing column and one
        // extra column.
        final HashMap<String, TableInfo.Column> _columnsUnitTable = new HashMap<String, TableInfo.Column>(13);
        _columnsUnitTable.put("account", new TableInfo.Column("account", "TEXT", true, 1, null, 1));
        _columnsUnitTable.put("BGUnit", new TableInfo.Column("BGUnit", "INTEGER", true, 0, null, 1));
        _columnsUnitTable.put("BGUnitTS", new TableInfo.Column("BGUnitTS", "INTEGER", true, 0, null, 1));
        _columnsUnitTable.put("BPUnit", new TableInfo.Column("BPUnit", "INTEGER", true, 0, null, 1));
        _columnsUnitTable.put("BPUnitTS", new TableInfo.Column("BPUnitTS", "INTEGER", true, 0, null, 1));
        _columnsUnitTable.put("LengthUnit", new TableInfo.Column("LengthUnit", "INTEGER", true, 0, null, 1));
        _columnsUnitTable.put("LengthUnitTS;", new TableInfo.Column("LengthUnitTS;", "INTEGER", true, 0, null, 1));
        _columnsUnitTable.put("HeightUnit", new TableInfo.Column("HeightUnit", "INTEGER", true, 0, null, 1));
        _columnsUnitTable.put("HeightUnitTS", new TableInfo.Column("HeightUnitTS", "INTEGER", true, 0, null, 1));
        _columnsUnitTable.put("WeightUnit", new TableInfo.Column("WeightUnit", "INTEGER", true, 0, null, 1));
        _columnsUnitTable.put("WeightUnitTS", new TableInfo.Column("WeightUnitTS", "INTEGER", true, 0, null, 1));
        _columnsUnitTable.put("THUnit", new TableInfo.Column("THUnit", "INTEGER", true, 0, null, 1));
        _columnsUnitTable.put("THUnitTS", new TableInfo.Column("THUnitTS", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnitTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnitTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnitTable = new TableInfo("UnitTable", _columnsUnitTable, _foreignKeysUnitTable, _indicesUnitTable);
        final TableInfo _existingUnitTable = TableInfo.read(_db, "UnitTable");
        if (!_infoUnitTable.equals(_existingUnitTable)) {
          return new RoomOpenHelper.ValidationResult(false, "UnitTable(com.ellelor.db.entity.user.UnitTableEntity).\n"
                  + " Expected:\n" + _infoUnitTable + "\n"
                  + " Found:\n" + _existingUnitTable);
        }
        // userID has key position 1 and account is expected nullable at position 0. This is the
        // reverse of UserTable, where account is the key.
        final HashMap<String, TableInfo.Column> _columnsUserTokenTable = new HashMap<String, TableInfo.Column>(6);
        _columnsUserTokenTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsUserTokenTable.put("userID", new TableInfo.Column("userID", "INTEGER", true, 1, null, 1));
        _columnsUserTokenTable.put("RegionHost", new TableInfo.Column("RegionHost", "TEXT", false, 0, null, 1));
        _columnsUserTokenTable.put("AccessToken", new TableInfo.Column("AccessToken", "TEXT", false, 0, null, 1));
        _columnsUserTokenTable.put("RefreshToken", new TableInfo.Column("RefreshToken", "TEXT", false, 0, null, 1));
        _columnsUserTokenTable.put("RegionFlag", new TableInfo.Column("RegionFlag", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTokenTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTokenTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTokenTable = new TableInfo("UserTokenTable", _columnsUserTokenTable, _foreignKeysUserTokenTable, _indicesUserTokenTable);
        final TableInfo _existingUserTokenTable = TableInfo.read(_db, "UserTokenTable");
        if (!_infoUserTokenTable.equals(_existingUserTokenTable)) {
          return new RoomOpenHelper.ValidationResult(false, "UserTokenTable(com.ellelor.db.entity.user.UserTokenEntity).\n"
                  + " Expected:\n" + _infoUserTokenTable + "\n"
                  + " Found:\n" + _existingUserTokenTable);
        }
        // time is the only key column. account and deviceMac are expected nullable, so no
        // constraint ties a row to an account or a device.
        final HashMap<String, TableInfo.Column> _columnsTemperatureHumidityTable = new HashMap<String, TableInfo.Column>(6);
        _columnsTemperatureHumidityTable.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, 1));
        _columnsTemperatureHumidityTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsTemperatureHumidityTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", false, 0, null, 1));
        _columnsTemperatureHumidityTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsTemperatureHumidityTable.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0, null, 1));
        _columnsTemperatureHumidityTable.put("humidity", new TableInfo.Column("humidity", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemperatureHumidityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemperatureHumidityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemperatureHumidityTable = new TableInfo("TemperatureHumidityTable", _columnsTemperatureHumidityTable, _foreignKeysTemperatureHumidityTable, _indicesTemperatureHumidityTable);
        final TableInfo _existingTemperatureHumidityTable = TableInfo.read(_db, "TemperatureHumidityTable");
        if (!_infoTemperatureHumidityTable.equals(_existingTemperatureHumidityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "TemperatureHumidityTable(com.ellelor.db.entity.device.TemperatureHumidityEntity).\n"
                  + " Expected:\n" + _infoTemperatureHumidityTable + "\n"
                  + " Found:\n" + _existingTemperatureHumidityTable);
        }
        // Expects 13 columns, matching the heart table's DDL. There is no measureType entry,
        // unlike the BP-style blocks above.
        final HashMap<String, TableInfo.Column> _columnsAMOfflineHeartTable = new HashMap<String, TableInfo.Column>(13);
        _columnsAMOfflineHeartTable.put("dataID", new TableInfo.Column("dataID", "TEXT", true, 1, null, 1));
        _columnsAMOfflineHeartTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsAMOfflineHeartTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineHeartTable.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineHeartTable.put("phoneCreateTime", new TableInfo.Column("phoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineHeartTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineHeartTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsAMOfflineHeartTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", false, 0, null, 1));
        _columnsAMOfflineHeartTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsAMOfflineHeartTable.put("heart", new TableInfo.Column("heart", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineHeartTable.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsAMOfflineHeartTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsAMOfflineHeartTable.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAMOfflineHeartTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAMOfflineHeartTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAMOfflineHeartTable = new TableInfo("AMOfflineHeartTable", _columnsAMOfflineHeartTable, _foreignKeysAMOfflineHeartTable, _indicesAMOfflineHeartTable);
        final TableInfo _existingAMOfflineHeartTable = TableInfo.read(_db, "AMOfflineHeartTable");
        if (!_infoAMOfflineHeartTable.equals(_existingAMOfflineHeartTable)) {
          return new RoomOpenHelper.ValidationResult(false, "AMOfflineHeartTable(com.ellelor.db.entity.am.AMOfflineHeartEntity).\n"
                  + " Expected:\n" + _infoAMOfflineHeartTable + "\n"
                  + " Found:\n" + _existingAMOfflineHeartTable);
        }
        // Expects 14 columns, including a NOT NULL sleepLevel and a nullable timeSectionID.
        final HashMap<String, TableInfo.Column> _columnsAMOfflineSleepDetailTable = new HashMap<String, TableInfo.Column>(14);
        _columnsAMOfflineSleepDetailTable.put("dataID", new TableInfo.Column("dataID", "TEXT", true, 1, null, 1));
        _columnsAMOfflineSleepDetailTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSleepDetailTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSleepDetailTable.put("phoneCreateTime", new TableInfo.Column("phoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSleepDetailTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSleepDetailTable.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSleepDetailTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsAMOfflineSleepDetailTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSleepDetailTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSleepDetailTable.put("sleepLevel", new TableInfo.Column("sleepLevel", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSleepDetailTable.put("timeSectionID", new TableInfo.Column("timeSectionID", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSleepDetailTable.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsAMOfflineSleepDetailTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsAMOfflineSleepDetailTable.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAMOfflineSleepDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAMOfflineSleepDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAMOfflineSleepDetailTable = new TableInfo("AMOfflineSleepDetailTable", _columnsAMOfflineSleepDetailTable, _foreignKeysAMOfflineSleepDetailTable, _indicesAMOfflineSleepDetailTable);
        final TableInfo _existingAMOfflineSleepDetailTable = TableInfo.read(_db, "AMOfflineSleepDetailTable");
        if (!_infoAMOfflineSleepDetailTable.equals(_existingAMOfflineSleepDetailTable)) {
          return new RoomOpenHelper.ValidationResult(false, "AMOfflineSleepDetailTable(com.ellelor.db.entity.am.AMOfflineSleepDetailEntity).\n"
                  + " Expected:\n" + _infoAMOfflineSleepDetailTable + "\n"
                  + " Found:\n" + _existingAMOfflineSleepDetailTable);
        }
        // Expects 21 columns. The map's put order follows the CREATE statement, but order does not
        // matter for the comparison because lookup is by name.
        final HashMap<String, TableInfo.Column> _columnsAMOfflineSleepReportTable = new HashMap<String, TableInfo.Column>(21);
        _columnsAMOfflineSleepReportTable.put("dataID", new TableInfo.Column("dataID", "TEXT", true, 1, null, 1));
        _columnsAMOfflineSleepReportTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSleepReportTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSleepReportTable.put("phoneCreateTime", new TableInfo.Column("phoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSleepReportTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSleepReportTable.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSleepReportTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsAMOfflineSleepReportTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSleepReportTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSleepReportTable.put("awake", new TableInfo.Column("awake", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSleepReportTable.put("awakenTimes", new TableInfo.Column("awakenTimes", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSleepReportTable.put("deepSleep", new TableInfo.Column("deepSleep", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSleepReportTable.put("fallSleep", new TableInfo.Column("fallSleep", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSleepReportTable.put("nap", new TableInfo.Column("nap", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSleepReportTable.put("sleep", new TableInfo.Column("sleep", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSleepReportTable.put("sleepStartTime", new TableInfo.Column("sleepStartTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSleepReportTable.put("sleepEndTime", new TableInfo.Column("sleepEndTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSleepReportTable.put("timeSectionID", new TableInfo.Column("timeSectionID", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSleepReportTable.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsAMOfflineSleepReportTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsAMOfflineSleepReportTable.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAMOfflineSleepReportTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAMOfflineSleepReportTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAMOfflineSleepReportTable = new TableInfo("AMOfflineSleepReportTable", _columnsAMOfflineSleepReportTable, _foreignKeysAMOfflineSleepReportTable, _indicesAMOfflineSleepReportTable);
        final TableInfo _existingAMOfflineSleepReportTable = TableInfo.read(_db, "AMOfflineSleepReportTable");
        if (!_infoAMOfflineSleepReportTable.equals(_existingAMOfflineSleepReportTable)) {
          return new RoomOpenHelper.ValidationResult(false, "AMOfflineSleepReportTable(com.ellelor.db.entity.am.AMOfflineSleepReportEntity).\n"
                  + " Expected:\n" + _infoAMOfflineSleepReportTable + "\n"
                  + " Found:\n" + _existingAMOfflineSleepReportTable);
        }
        // Expects 20 columns, with noteTS marked notNull false to match its declaration without
        // NOT NULL. Making it NOT NULL here alone would fail validation on every file.
        final HashMap<String, TableInfo.Column> _columnsAMOfflineSportReportTable = new HashMap<String, TableInfo.Column>(20);
        _columnsAMOfflineSportReportTable.put("dataID", new TableInfo.Column("dataID", "TEXT", true, 1, null, 1));
        _columnsAMOfflineSportReportTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSportReportTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSportReportTable.put("phoneCreateTime", new TableInfo.Column("phoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSportReportTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSportReportTable.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSportReportTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsAMOfflineSportReportTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSportReportTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSportReportTable.put("calories", new TableInfo.Column("calories", "REAL", true, 0, null, 1));
        _columnsAMOfflineSportReportTable.put("planSteps", new TableInfo.Column("planSteps", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSportReportTable.put("stepLength", new TableInfo.Column("stepLength", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSportReportTable.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSportReportTable.put("currentBmr", new TableInfo.Column("currentBmr", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSportReportTable.put("stepCalories", new TableInfo.Column("stepCalories", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSportReportTable.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsAMOfflineSportReportTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsAMOfflineSportReportTable.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSportReportTable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSportReportTable.put("noteTS", new TableInfo.Column("noteTS", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAMOfflineSportReportTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAMOfflineSportReportTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAMOfflineSportReportTable = new TableInfo("AMOfflineSportReportTable", _columnsAMOfflineSportReportTable, _foreignKeysAMOfflineSportReportTable, _indicesAMOfflineSportReportTable);
        final TableInfo _existingAMOfflineSportReportTable = TableInfo.read(_db, "AMOfflineSportReportTable");
        if (!_infoAMOfflineSportReportTable.equals(_existingAMOfflineSportReportTable)) {
          return new RoomOpenHelper.ValidationResult(false, "AMOfflineSportReportTable(com.ellelor.db.entity.am.AMOfflineSportReportEntity).\n"
                  + " Expected:\n" + _infoAMOfflineSportReportTable + "\n"
                  + " Found:\n" + _existingAMOfflineSportReportTable);
        }
        // Expects 17 columns, with calories as REAL and sumCalories as INTEGER, exactly as
        // declared.
        final HashMap<String, TableInfo.Column> _columnsAMOfflineSportDetailTable = new HashMap<String, TableInfo.Column>(17);
        _columnsAMOfflineSportDetailTable.put("dataID", new TableInfo.Column("dataID", "TEXT", true, 1, null, 1));
        _columnsAMOfflineSportDetailTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSportDetailTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSportDetailTable.put("phoneCreateTime", new TableInfo.Column("phoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSportDetailTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSportDetailTable.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSportDetailTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsAMOfflineSportDetailTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSportDetailTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSportDetailTable.put("calories", new TableInfo.Column("calories", "REAL", true, 0, null, 1));
        _columnsAMOfflineSportDetailTable.put("stepLength", new TableInfo.Column("stepLength", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSportDetailTable.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSportDetailTable.put("sumCalories", new TableInfo.Column("sumCalories", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSportDetailTable.put("sumSteps", new TableInfo.Column("sumSteps", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSportDetailTable.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsAMOfflineSportDetailTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsAMOfflineSportDetailTable.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAMOfflineSportDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAMOfflineSportDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAMOfflineSportDetailTable = new TableInfo("AMOfflineSportDetailTable", _columnsAMOfflineSportDetailTable, _foreignKeysAMOfflineSportDetailTable, _indicesAMOfflineSportDetailTable);
        final TableInfo _existingAMOfflineSportDetailTable = TableInfo.read(_db, "AMOfflineSportDetailTable");
        if (!_infoAMOfflineSportDetailTable.equals(_existingAMOfflineSportDetailTable)) {
          return new RoomOpenHelper.ValidationResult(false, "AMOfflineSportDetailTable(com.ellelor.db.entity.am.AMOfflineSportDetailEntity).\n"
                  + " Expected:\n" + _infoAMOfflineSportDetailTable + "\n"
                  + " Found:\n" + _existingAMOfflineSportDetailTable);
        }
        // Expects 22 columns, and none of them is measureTime. Adding one here would require the
        // same change in the CREATE statement and a migration for existing files.
        final HashMap<String, TableInfo.Column> _columnsAMOfflineSwimDetailTable = new HashMap<String, TableInfo.Column>(22);
        _columnsAMOfflineSwimDetailTable.put("dataID", new TableInfo.Column("dataID", "TEXT", true, 1, null, 1));
        _columnsAMOfflineSwimDetailTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("phoneCreateTime", new TableInfo.Column("phoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("swimCalories", new TableInfo.Column("swimCalories", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("swimCostTime", new TableInfo.Column("swimCostTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("swimCutInTimeDiff", new TableInfo.Column("swimCutInTimeDiff", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("swimCutOutTimeDiff", new TableInfo.Column("swimCutOutTimeDiff", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("swimEndTimeStamp", new TableInfo.Column("swimEndTimeStamp", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("swimPoolLength", new TableInfo.Column("swimPoolLength", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("swimProcessFlag", new TableInfo.Column("swimProcessFlag", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("swimRoundTimes", new TableInfo.Column("swimRoundTimes", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("swimStartTimeStamp", new TableInfo.Column("swimStartTimeStamp", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("swimStyle", new TableInfo.Column("swimStyle", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("swimThrashTimes", new TableInfo.Column("swimThrashTimes", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsAMOfflineSwimDetailTable.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAMOfflineSwimDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAMOfflineSwimDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAMOfflineSwimDetailTable = new TableInfo("AMOfflineSwimDetailTable", _columnsAMOfflineSwimDetailTable, _foreignKeysAMOfflineSwimDetailTable, _indicesAMOfflineSwimDetailTable);
        final TableInfo _existingAMOfflineSwimDetailTable = TableInfo.read(_db, "AMOfflineSwimDetailTable");
        if (!_infoAMOfflineSwimDetailTable.equals(_existingAMOfflineSwimDetailTable)) {
          return new RoomOpenHelper.ValidationResult(false, "AMOfflineSwimDetailTable(com.ellelor.db.entity.am.AMOfflineSwimDetailEntity).\n"
                  + " Expected:\n" + _infoAMOfflineSwimDetailTable + "\n"
                  + " Found:\n" + _existingAMOfflineSwimDetailTable);
        }
        // Expects 22 columns, with swimSumCalories as the only REAL among the swim fields.
        final HashMap<String, TableInfo.Column> _columnsAMOfflineSwimReportTable = new HashMap<String, TableInfo.Column>(22);
        _columnsAMOfflineSwimReportTable.put("dataID", new TableInfo.Column("dataID", "TEXT", true, 1, null, 1));
        _columnsAMOfflineSwimReportTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("phoneCreateTime", new TableInfo.Column("phoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("swimCostTime", new TableInfo.Column("swimCostTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("swimStartTime", new TableInfo.Column("swimStartTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("swimEndTime", new TableInfo.Column("swimEndTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("swimPoolLength", new TableInfo.Column("swimPoolLength", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("swimSpendTimeBackStroke", new TableInfo.Column("swimSpendTimeBackStroke", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("swimSpendTimeBreastStroke", new TableInfo.Column("swimSpendTimeBreastStroke", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("swimSpendTimeFreeStroke", new TableInfo.Column("swimSpendTimeFreeStroke", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("swimSpendTimeUnrecognized", new TableInfo.Column("swimSpendTimeUnrecognized", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("swimSumCalories", new TableInfo.Column("swimSumCalories", "REAL", true, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("swimSumThrashTimes", new TableInfo.Column("swimSumThrashTimes", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("swimSumTripCount", new TableInfo.Column("swimSumTripCount", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsAMOfflineSwimReportTable.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAMOfflineSwimReportTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAMOfflineSwimReportTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAMOfflineSwimReportTable = new TableInfo("AMOfflineSwimReportTable", _columnsAMOfflineSwimReportTable, _foreignKeysAMOfflineSwimReportTable, _indicesAMOfflineSwimReportTable);
        final TableInfo _existingAMOfflineSwimReportTable = TableInfo.read(_db, "AMOfflineSwimReportTable");
        if (!_infoAMOfflineSwimReportTable.equals(_existingAMOfflineSwimReportTable)) {
          return new RoomOpenHelper.ValidationResult(false, "AMOfflineSwimReportTable(com.ellelor.db.entity.am.AMOfflineSwimReportEntity).\n"
                  + " Expected:\n" + _infoAMOfflineSwimReportTable + "\n"
                  + " Found:\n" + _existingAMOfflineSwimReportTable);
        }
        // Expects 15 columns. The failure message names the entity class
        // AMOfflineWorkoutDetailEntity for the table AMOfflineWorkoutTable.
        final HashMap<String, TableInfo.Column> _columnsAMOfflineWorkoutTable = new HashMap<String, TableInfo.Column>(15);
        _columnsAMOfflineWorkoutTable.put("dataID", new TableInfo.Column("dataID", "TEXT", true, 1, null, 1));
        _columnsAMOfflineWorkoutTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsAMOfflineWorkoutTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineWorkoutTable.put("phoneCreateTime", new TableInfo.Column("phoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineWorkoutTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineWorkoutTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsAMOfflineWorkoutTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", false, 0, null, 1));
        _columnsAMOfflineWorkoutTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsAMOfflineWorkoutTable.put("calories", new TableInfo.Column("calories", "REAL", true, 0, null, 1));
        _columnsAMOfflineWorkoutTable.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineWorkoutTable.put("spendMinutes", new TableInfo.Column("spendMinutes", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineWorkoutTable.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, 1));
        _columnsAMOfflineWorkoutTable.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsAMOfflineWorkoutTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsAMOfflineWorkoutTable.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAMOfflineWorkoutTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAMOfflineWorkoutTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAMOfflineWorkoutTable = new TableInfo("AMOfflineWorkoutTable", _columnsAMOfflineWorkoutTable, _foreignKeysAMOfflineWorkoutTable, _indicesAMOfflineWorkoutTable);
        final TableInfo _existingAMOfflineWorkoutTable = TableInfo.read(_db, "AMOfflineWorkoutTable");
        if (!_infoAMOfflineWorkoutTable.equals(_existingAMOfflineWorkoutTable)) {
          return new RoomOpenHelper.ValidationResult(false, "AMOfflineWorkoutTable(com.ellelor.db.entity.am.AMOfflineWorkoutDetailEntity).\n"
                  + " Expected:\n" + _infoAMOfflineWorkoutTable + "\n"
                  + " Found:\n" + _existingAMOfflineWorkoutTable);
        }
        // This is a composite key. deviceMac gets position 1 and account position 2, matching
        // PRIMARY KEY(`deviceMac`, `account`). Swapping the numbers would describe a key of
        // account then deviceMac, and the check against the real file would fail.
        final HashMap<String, TableInfo.Column> _columnsDeviceTable = new HashMap<String, TableInfo.Column>(11);
        _columnsDeviceTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", true, 1, null, 1));
        _columnsDeviceTable.put("account", new TableInfo.Column("account", "TEXT", true, 2, null, 1));
        _columnsDeviceTable.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, 1));
        _columnsDeviceTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsDeviceTable.put("firmwareVersion", new TableInfo.Column("firmwareVersion", "TEXT", false, 0, null, 1));
        _columnsDeviceTable.put("hardwareVersion", new TableInfo.Column("hardwareVersion", "TEXT", false, 0, null, 1));
        _columnsDeviceTable.put("manufacture", new TableInfo.Column("manufacture", "TEXT", false, 0, null, 1));
        _columnsDeviceTable.put("modeNumber", new TableInfo.Column("modeNumber", "TEXT", false, 0, null, 1));
        _columnsDeviceTable.put("protocol", new TableInfo.Column("protocol", "TEXT", false, 0, null, 1));
        _columnsDeviceTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsDeviceTable.put("DeviceTs", new TableInfo.Column("DeviceTs", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceTable = new TableInfo("DeviceTable", _columnsDeviceTable, _foreignKeysDeviceTable, _indicesDeviceTable);
        final TableInfo _existingDeviceTable = TableInfo.read(_db, "DeviceTable");
        if (!_infoDeviceTable.equals(_existingDeviceTable)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceTable(com.ellelor.db.entity.device.DeviceEntity).\n"
                  + " Expected:\n" + _infoDeviceTable + "\n"
                  + " Found:\n" + _existingDeviceTable);
        }
        // Capacity 4 for four columns. mac has position 1 and account position 2, following the
        // order in the PRIMARY KEY clause rather than the order the columns are declared. tsKey is
        // NOT NULL but has position 0.
        final HashMap<String, TableInfo.Column> _columnsNetTsTable = new HashMap<String, TableInfo.Column>(4);
        _columnsNetTsTable.put("account", new TableInfo.Column("account", "TEXT", true, 2, null, 1));
        _columnsNetTsTable.put("tsKey", new TableInfo.Column("tsKey", "TEXT", true, 0, null, 1));
        _columnsNetTsTable.put("tsValue", new TableInfo.Column("tsValue", "INTEGER", true, 0, null, 1));
        _columnsNetTsTable.put("mac", new TableInfo.Column("mac", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetTsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetTsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetTsTable = new TableInfo("NetTsTable", _columnsNetTsTable, _foreignKeysNetTsTable, _indicesNetTsTable);
        final TableInfo _existingNetTsTable = TableInfo.read(_db, "NetTsTable");
        if (!_infoNetTsTable.equals(_existingNetTsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "NetTsTable(com.ellelor.db.entity.NetTsEntity).\n"
                  + " Expected:\n" + _infoNetTsTable + "\n"
                  + " Found:\n" + _existingNetTsTable);
        }
        // The key is sleepsummary_PhoneDataID at position 1, even though it is the third column
        // declared. Twelve entries are expected NOT NULL and the last text entry nullable.
        final HashMap<String, TableInfo.Column> _columnsTBSleepSummary = new HashMap<String, TableInfo.Column>(13);
        _columnsTBSleepSummary.put("sleepsummary_ChangeType", new TableInfo.Column("sleepsummary_ChangeType", "INTEGER", true, 0, null, 1));
        _columnsTBSleepSummary.put("sleepsummary_LastChangeTime", new TableInfo.Column("sleepsummary_LastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsTBSleepSummary.put("sleepsummary_PhoneDataID", new TableInfo.Column("sleepsummary_PhoneDataID", "TEXT", true, 1, null, 1));
        _columnsTBSleepSummary.put("sleepsummary_PhoneCreateTime", new TableInfo.Column("sleepsummary_PhoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsTBSleepSummary.put("sleepsummary_Lat", new TableInfo.Column("sleepsummary_Lat", "REAL", true, 0, null, 1));
        _columnsTBSleepSummary.put("sleepsummary_Lon", new TableInfo.Column("sleepsummary_Lon", "REAL", true, 0, null, 1));
        _columnsTBSleepSummary.put("sleepsummary_TimeZone", new TableInfo.Column("sleepsummary_TimeZone", "REAL", true, 0, null, 1));
        _columnsTBSleepSummary.put("sleepsummary_SpendMinutes", new TableInfo.Column("sleepsummary_SpendMinutes", "INTEGER", true, 0, null, 1));
        _columnsTBSleepSummary.put("sleepsummary_SleepEffciency", new TableInfo.Column("sleepsummary_SleepEffciency", "INTEGER", true, 0, null, 1));
        _columnsTBSleepSummary.put("sleepsummary_Endtime", new TableInfo.Column("sleepsummary_Endtime", "INTEGER", true, 0, null, 1));
        _columnsTBSleepSummary.put("sleepsummary_startime", new TableInfo.Column("sleepsummary_startime", "INTEGER", true, 0, null, 1));
        _columnsTBSleepSummary.put("sleepsummary_is50min", new TableInfo.Column("sleepsummary_is50min", "INTEGER", true, 0, null, 1));
        _columnsTBSleepSummary.put("sleepsummary_iHealthCloud", new TableInfo.Column("sleepsummary_iHealthCloud", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTBSleepSummary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTBSleepSummary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTBSleepSummary = new TableInfo("TB_SleepSummary", _columnsTBSleepSummary, _foreignKeysTBSleepSummary, _indicesTBSleepSummary);
        final TableInfo _existingTBSleepSummary = TableInfo.read(_db, "TB_SleepSummary");
        if (!_infoTBSleepSummary.equals(_existingTBSleepSummary)) {
          return new RoomOpenHelper.ValidationResult(false, "TB_SleepSummary(com.ellelor.db.entity.am.AmSleepSummaryEntity).\n"
                  + " Expected:\n" + _infoTBSleepSummary + "\n"
                  + " Found:\n" + _existingTBSleepSummary);
        }
        // Expects 19 columns, with value as REAL and the three note-style text columns nullable.
        final HashMap<String, TableInfo.Column> _columnsBGOfflineTable = new HashMap<String, TableInfo.Column>(19);
        _columnsBGOfflineTable.put("dataID", new TableInfo.Column("dataID", "TEXT", true, 1, null, 1));
        _columnsBGOfflineTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsBGOfflineTable.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        _columnsBGOfflineTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsBGOfflineTable.put("measureType", new TableInfo.Column("measureType", "INTEGER", true, 0, null, 1));
        _columnsBGOfflineTable.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, 1));
        _columnsBGOfflineTable.put("phoneCreateTime", new TableInfo.Column("phoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsBGOfflineTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsBGOfflineTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsBGOfflineTable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsBGOfflineTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", false, 0, null, 1));
        _columnsBGOfflineTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsBGOfflineTable.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsBGOfflineTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsBGOfflineTable.put("value", new TableInfo.Column("value", "REAL", true, 0, null, 1));
        _columnsBGOfflineTable.put("mTimeType", new TableInfo.Column("mTimeType", "INTEGER", true, 0, null, 1));
        _columnsBGOfflineTable.put("mealNote", new TableInfo.Column("mealNote", "TEXT", false, 0, null, 1));
        _columnsBGOfflineTable.put("takeMedicineList", new TableInfo.Column("takeMedicineList", "TEXT", false, 0, null, 1));
        _columnsBGOfflineTable.put("sportNote", new TableInfo.Column("sportNote", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBGOfflineTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBGOfflineTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBGOfflineTable = new TableInfo("BGOfflineTable", _columnsBGOfflineTable, _foreignKeysBGOfflineTable, _indicesBGOfflineTable);
        final TableInfo _existingBGOfflineTable = TableInfo.read(_db, "BGOfflineTable");
        if (!_infoBGOfflineTable.equals(_existingBGOfflineTable)) {
          return new RoomOpenHelper.ValidationResult(false, "BGOfflineTable(com.ellelor.db.entity.bg.BGOfflineEntity).\n"
                  + " Expected:\n" + _infoBGOfflineTable + "\n"
                  + " Found:\n" + _existingBGOfflineTable);
        }
        // Expects the 19 offline columns plus dataDay and dataMonth, 21 entries.
        final HashMap<String, TableInfo.Column> _columnsBGOnlineTable = new HashMap<String, TableInfo.Column>(21);
        _columnsBGOnlineTable.put("dataID", new TableInfo.Column("dataID", "TEXT", true, 1, null, 1));
        _columnsBGOnlineTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsBGOnlineTable.put("isUpload", new TableInfo.Column("isUpload", "INTEGER", true, 0, null, 1));
        _columnsBGOnlineTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsBGOnlineTable.put("measureType", new TableInfo.Column("measureType", "INTEGER", true, 0, null, 1));
        _columnsBGOnlineTable.put("measureTime", new TableInfo.Column("measureTime", "INTEGER", true, 0, null, 1));
        _columnsBGOnlineTable.put("phoneCreateTime", new TableInfo.Column("phoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsBGOnlineTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsBGOnlineTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsBGOnlineTable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsBGOnlineTable.put("deviceMac", new TableInfo.Column("deviceMac", "TEXT", false, 0, null, 1));
        _columnsBGOnlineTable.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
        _columnsBGOnlineTable.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsBGOnlineTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsBGOnlineTable.put("value", new TableInfo.Column("value", "REAL", true, 0, null, 1));
        _columnsBGOnlineTable.put("mTimeType", new TableInfo.Column("mTimeType", "INTEGER", true, 0, null, 1));
        _columnsBGOnlineTable.put("mealNote", new TableInfo.Column("mealNote", "TEXT", false, 0, null, 1));
        _columnsBGOnlineTable.put("takeMedicineList", new TableInfo.Column("takeMedicineList", "TEXT", false, 0, null, 1));
        _columnsBGOnlineTable.put("sportNote", new TableInfo.Column("sportNote", "TEXT", false, 0, null, 1));
        _columnsBGOnlineTable.put("dataDay", new TableInfo.Column("dataDay", "TEXT", false, 0, null, 1));
        _columnsBGOnlineTable.put("dataMonth", new TableInfo.Column("dataMonth", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBGOnlineTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBGOnlineTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBGOnlineTable = new TableInfo("BGOnlineTable", _columnsBGOnlineTable, _foreignKeysBGOnlineTable, _indicesBGOnlineTable);
        final TableInfo _existingBGOnlineTable = TableInfo.read(_db, "BGOnlineTable");
        if (!_infoBGOnlineTable.equals(_existingBGOnlineTable)) {
          return new RoomOpenHelper.ValidationResult(false, "BGOnlineTable(com.ellelor.db.entity.bg.BGOnlineEntity).\n"
                  + " Expected:\n" + _infoBGOnlineTable + "\n"
                  + " Found:\n" + _existingBGOnlineTable);
        }
        // Expects 14 columns with price as REAL. No isUpload entry is expected, which matches this
        // table's DDL.
        final HashMap<String, TableInfo.Column> _columnsBGMedicineTable = new HashMap<String, TableInfo.Column>(14);
        _columnsBGMedicineTable.put("dataID", new TableInfo.Column("dataID", "TEXT", true, 1, null, 1));
        _columnsBGMedicineTable.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
        _columnsBGMedicineTable.put("phoneCreateTime", new TableInfo.Column("phoneCreateTime", "INTEGER", true, 0, null, 1));
        _columnsBGMedicineTable.put("changeType", new TableInfo.Column("changeType", "INTEGER", true, 0, null, 1));
        _columnsBGMedicineTable.put("lastChangeTime", new TableInfo.Column("lastChangeTime", "INTEGER", true, 0, null, 1));
        _columnsBGMedicineTable.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsBGMedicineTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsBGMedicineTable.put("timeZone", new TableInfo.Column("timeZone", "REAL", true, 0, null, 1));
        _columnsBGMedicineTable.put("pillName", new TableInfo.Column("pillName", "TEXT", false, 0, null, 1));
        _columnsBGMedicineTable.put("information", new TableInfo.Column("information", "TEXT", false, 0, null, 1));
        _columnsBGMedicineTable.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        _columnsBGMedicineTable.put("buyAddress", new TableInfo.Column("buyAddress", "TEXT", false, 0, null, 1));
        _columnsBGMedicineTable.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, 1));
        _columnsBGMedicineTable.put("medicineType", new TableInfo.Column("medicineType", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBGMedicineTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBGMedicineTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBGMedicineTable = new TableInfo("BGMedicineTable", _columnsBGMedicineTable, _foreignKeysBGMedicineTable, _indicesBGMedicineTable);
        final TableInfo _existingBGMedicineTable = TableInfo.read(_db, "BGMedicineTable");
        if (!_infoBGMedicineTable.equals(_existingBGMedicineTable)) {
          return new RoomOpenHelper.ValidationResult(false, "BGMedicineTable(com.ellelor.db.entity.bg.BGMedicineEntity).\n"
                  + " Expected:\n" + _infoBGMedicineTable + "\n"
                  + " Found:\n" + _existingBGMedicineTable);
        }
        // Reached only when all 27 comparisons have matched. The message is null because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty, so nothing runs after migrations here. Any follow-up work has to live in the
      // migrations themselves or in a registered callback.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "b60c693139ebe83988cf953d35e63741", "0e31613940a97ebd83872f04fc292dc8");
    // The configuration takes the context and file name from Room's configuration and attaches the
    // callback, so the delegate's hooks run when this helper opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room builder. Replacing it changes the SQLite layer underneath
    // without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches only the 27 table names passed here. Observers are told about writes only
  // to listed tables, so a table left out of this list would never cause a refresh.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty because no FTS tables exist, so no shadow table has to be mapped to a content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so there is no view to resolve into its base tables.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BPOnlineTable","BPOfflineTable","HSOfflineTable","HSOnlineTable","POOnlineTable","POOfflineTable","THOnlineTable","THOfflineTable","THUserTable","UserTable","UnitTable","UserTokenTable","TemperatureHumidityTable","AMOfflineHeartTable","AMOfflineSleepDetailTable","AMOfflineSleepReportTable","AMOfflineSportReportTable","AMOfflineSportDetailTable","AMOfflineSwimDetailTable","AMOfflineSwimReportTable","AMOfflineWorkoutTable","DeviceTable","NetTsTable","TB_SleepSummary","BGOfflineTable","BGOnlineTable","BGMedicineTable");
  }

  // Deletes every row from the 27 app tables in one transaction and keeps the schema and
  // room_master_table. It then checkpoints the write-ahead log and compacts the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and the VACUUM can take a long time.
    super.assertNotMainThread();
    // Getting the writable handle can itself trigger create, migrate or validate through the
    // delegate above if this is the first access to the database.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through the RoomDatabase methods rather than on _db, so Room's
      // invalidation tracker takes part and can notify observers of the cleared tables once the
      // transaction ends.
      super.beginTransaction();
      // A DELETE with no WHERE clause empties the table but keeps it, so validation on the next
      // open still passes.
      _db.execSQL("DELETE FROM `BPOnlineTable`");
      _db.execSQL("DELETE FROM `BPOfflineTable`");
      _db.execSQL("DELETE FROM `HSOfflineTable`");
      _db.execSQL("DELETE FROM `HSOnlineTable`");
      _db.execSQL("DELETE FROM `POOnlineTable`");
      _db.execSQL("DELETE FROM `POOfflineTable`");
      _db.execSQL("DELETE FROM `THOnlineTable`");
      _db.execSQL("DELETE FROM `THOfflineTable`");
      _db.execSQL("DELETE FROM `THUserTable`");
      _db.execSQL("DELETE FROM `UserTable`");
      _db.execSQL("DELETE FROM `UnitTable`");
      _db.execSQL("DELETE FROM `UserTokenTable`");
      _db.execSQL("DELETE FROM `TemperatureHumidityTable`");
      _db.execSQL("DELETE FROM `AMOfflineHeartTable`");
      _db.execSQL("DELETE FROM `AMOfflineSleepDetailTable`");
      _db.execSQL("DELETE FROM `AMOfflineSleepReportTable`");
      _db.execSQL("DELETE FROM `AMOfflineSportReportTable`");
      _db.execSQL("DELETE FROM `AMOfflineSportDetailTable`");
      _db.execSQL("DELETE FROM `AMOfflineSwimDetailTable`");
      _db.execSQL("DELETE FROM `AMOfflineSwimReportTable`");
      _db.execSQL("DELETE FROM `AMOfflineWorkoutTable`");
      _db.execSQL("DELETE FROM `DeviceTable`");
      _db.execSQL("DELETE FROM `NetTsTable`");
      _db.execSQL("DELETE FROM `TB_SleepSummary`");
      _db.execSQL("DELETE FROM `BGOfflineTable`");
      _db.execSQL("DELETE FROM `BGOnlineTable`");
      _db.execSQL("DELETE FROM `BGMedicineTable`");
      // The transaction is marked successful only after all 27 deletes. If any execSQL throws,
      // endTransaction rolls back, and no table is left half cleared.
      super.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is closed even after a failure, and before the
      // checkpoint below.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file. The returned cursor
      // is closed at once because its rows are not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM inside a transaction. If clearAllTables was called inside an
      // outer transaction, the endTransaction above ends only the nested level, inTransaction
      // stays true, and VACUUM is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is given back instead of being kept
        // as free pages.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lazy creation with a double check. A fast unlocked read of the volatile field comes first.
  // Then, under the lock on this object, a second null check ensures that two threads racing past
  // the first check build only one BpDao_Impl. Every later call returns the cached object without
  // locking.
  @Override
  public BpDao bpDao() {
    if (_bpDao != null) {
      return _bpDao;
    } else {
      // Locks on the database object itself, which all nine accessors share, so concurrent first
      // calls to different DAO getters briefly wait for one another.
      synchronized(this) {
        // Checked again inside the lock, because another thread may have filled the field between
        // the unlocked read and getting the lock.
        if(_bpDao == null) {
          _bpDao = new BpDao_Impl(this);
        }
        return _bpDao;
      }
    }
  }

  // Returns the single HsDao_Impl for this database, built on first use with this object as its
  // argument. It uses the same lock and second check as bpDao.
  @Override
  public HsDao hsDao() {
    if (_hsDao != null) {
      return _hsDao;
    } else {
      synchronized(this) {
        if(_hsDao == null) {
          _hsDao = new HsDao_Impl(this);
        }
        return _hsDao;
      }
    }
  }

  // Returns the cached PoDao, building PoDao_Impl under the lock on this object the first time.
  // Concurrent first calls still produce only one instance.
  @Override
  public PoDao poDao() {
    if (_poDao != null) {
      return _poDao;
    } else {
      synchronized(this) {
        if(_poDao == null) {
          _poDao = new PoDao_Impl(this);
        }
        return _poDao;
      }
    }
  }

  // Returns the cached ThDao. The field is assigned only while the lock is held, and the second
  // null check keeps it from being built twice.
  @Override
  public ThDao thDao() {
    if (_thDao != null) {
      return _thDao;
    } else {
      synchronized(this) {
        if(_thDao == null) {
          _thDao = new ThDao_Impl(this);
        }
        return _thDao;
      }
    }
  }

  // Returns the cached UserDao. After the first call the volatile read in the opening if returns
  // it without synchronizing.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Returns the cached AmDao, building AmDao_Impl under the lock on this object only when the
  // field is still null inside that lock.
  @Override
  public AmDao amDao() {
    if (_amDao != null) {
      return _amDao;
    } else {
      synchronized(this) {
        if(_amDao == null) {
          _amDao = new AmDao_Impl(this);
        }
        return _amDao;
      }
    }
  }

  // Returns the cached DeviceDao. Like the other getters, it returns the field's value from inside
  // the synchronized block, so a caller never receives null.
  @Override
  public DeviceDao deviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  // Returns the cached NetTsDao, creating NetTsDao_Impl on first use with this database object as
  // its argument.
  @Override
  public NetTsDao netTsDao() {
    if (_netTsDao != null) {
      return _netTsDao;
    } else {
      synchronized(this) {
        if(_netTsDao == null) {
          _netTsDao = new NetTsDao_Impl(this);
        }
        return _netTsDao;
      }
    }
  }

  // Overrides bgDao and returns the BgDAao cached in _bgDAao, building BgDAao_Impl under the lock
  // the first time the field is found null.
  @Override
  public BgDAao bgDao() {
    if (_bgDAao != null) {
      return _bgDAao;
    } else {
      synchronized(this) {
        if(_bgDAao == null) {
          _bgDAao = new BgDAao_Impl(this);
        }
        return _bgDAao;
      }
    }
  }
}
