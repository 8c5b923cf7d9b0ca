/*
 * Stores and reads offline activity records through one Room database: workout, heart, sleep
 * detail, sleep report, sport report, sport detail, swim detail and swim report rows, plus a
 * separate sleep summary table. The constructor compiles nine insertion adapters, eight key-based
 * update adapters, one delete-by-dataID adapter for heart rows, and eight shared DELETE statements
 * that purge changeType 2 rows by account and upload flag. Each write method wraps one adapter or
 * shared statement in a transaction, so an exception partway through a batch rolls back every row
 * of that call. Each read binds its arguments to a pooled query, maps cursor rows by column name
 * onto new entities, and closes the cursor and returns the query to the pool in a finally block.
 */
package com.ellelor.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellelor.db.entity.am.AMOfflineHeartEntity;
import com.ellelor.db.entity.am.AMOfflineSleepDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSleepReportEntity;
import com.ellelor.db.entity.am.AMOfflineSportDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSportReportEntity;
import com.ellelor.db.entity.am.AMOfflineSwimDetailEntity;
import com.ellelor.db.entity.am.AMOfflineSwimReportEntity;
import com.ellelor.db.entity.am.AMOfflineWorkoutDetailEntity;
import com.ellelor.db.entity.am.AmSleepSummaryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every SQL string in this class is a fixed literal. Caller values reach SQLite only through bind
 * calls with 1-based indexes, so each bind index must match the position of its ? placeholder in
 * the corresponding query text. Moving a column in any list below without moving its bind call
 * silently writes values into the wrong column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AmDao_Impl implements AmDao {
  /**
   * This is the Room database that every query runs against.
   */
  // Every method runs its reads and writes through this database. Each write method opens and ends
  // its own transaction on it.
  // Every adapter and prepared statement in this class is bound to this database. They are only
  // valid while it stays open.
  public final RoomDatabase __db;

  // Writes workout rows with INSERT OR REPLACE. When an entity collides with a stored row on a
  // unique column such as dataID, SQLite deletes the old row and writes the new one. Re-saving a
  // workout therefore overwrites every column, isUpload included, and never fails on the
  // duplicate.
  public final EntityInsertionAdapter<AMOfflineWorkoutDetailEntity> __insertionAdapterOfAMOfflineWorkoutDetailEntity;

  // Writes heart rows with INSERT OR REPLACE. Its column order puts measureTime before
  // phoneCreateTime, which differs from the sleep and sport tables. Bind indexes therefore cannot
  // be copied between adapters without checking each column list.
  public final EntityInsertionAdapter<AMOfflineHeartEntity> __insertionAdapterOfAMOfflineHeartEntity;

  // Writes sleep detail rows. The dataID column is filled from the entity's phone data ID getter
  // rather than a getDataID getter. Reads put the value back through the matching setter, so the
  // two sides must be renamed together.
  public final EntityInsertionAdapter<AMOfflineSleepDetailEntity> __insertionAdapterOfAMOfflineSleepDetailEntity;

  // This is the only insertion adapter that uses INSERT OR IGNORE. A sleep report that collides
  // with a stored row is dropped without an error. Re-inserting a changed report therefore keeps
  // the old values, and any change must go through the update adapter instead.
  public final EntityInsertionAdapter<AMOfflineSleepReportEntity> __insertionAdapterOfAMOfflineSleepReportEntity;

  // Writes sport report rows and flattens the entity's optional comment object into the trailing
  // note and noteTS columns. The read methods rebuild the comment from those two columns.
  public final EntityInsertionAdapter<AMOfflineSportReportEntity> __insertionAdapterOfAMOfflineSportReportEntity;

  // Writes sport detail rows with INSERT OR REPLACE, including the sumCalories and sumSteps
  // totals, which are stored as integers.
  public final EntityInsertionAdapter<AMOfflineSportDetailEntity> __insertionAdapterOfAMOfflineSportDetailEntity;

  // Writes TB_SleepSummary rows, whose column names all carry a sleepsummary_ prefix. This is the
  // one entity type here with an insertion adapter but no update adapter. A stored summary changes
  // only when an insert replaces it.
  public final EntityInsertionAdapter<AmSleepSummaryEntity> __insertionAdapterOfAmSleepSummaryEntity;

  // Writes swim detail rows with INSERT OR REPLACE. Its 22 columns have no measureTime; time is
  // carried by the swim start and end timestamp columns instead.
  public final EntityInsertionAdapter<AMOfflineSwimDetailEntity> __insertionAdapterOfAMOfflineSwimDetailEntity;

  // Writes swim report rows with INSERT OR REPLACE. Like swim detail it has no measureTime column,
  // so its time-range read filters and orders on swimEndTime.
  public final EntityInsertionAdapter<AMOfflineSwimReportEntity> __insertionAdapterOfAMOfflineSwimReportEntity;

  // Deletes heart rows that match each entity's dataID alone. No other table here has a
  // delete-by-entity adapter. The account column plays no part in the match.
  public final EntityDeletionOrUpdateAdapter<AMOfflineHeartEntity> __deletionAdapterOfAMOfflineHeartEntity;

  // Update adapters write back whole entities keyed by their primary key. Insertion adapters add
  // new rows. Each entity type has one of each.
  // Update adapters locate the existing row from each entity's primary key. An entity whose key
  // matches no row changes nothing.
  public final EntityDeletionOrUpdateAdapter<AMOfflineWorkoutDetailEntity> __updateAdapterOfAMOfflineWorkoutDetailEntity;

  // Rewrites every heart column of the row whose dataID matches. It is used only by
  // updateAmHeartRateResults.
  public final EntityDeletionOrUpdateAdapter<AMOfflineHeartEntity> __updateAdapterOfAMOfflineHeartEntity;

  // Keys sleep detail updates on the phone data ID getter. This is the same value the insertion
  // adapter writes into the dataID column, so an entity finds its own row.
  public final EntityDeletionOrUpdateAdapter<AMOfflineSleepDetailEntity> __updateAdapterOfAMOfflineSleepDetailEntity;

  // Rewrites all 21 sleep report columns. Because the insert for this table ignores conflicts,
  // this adapter is the only write path in this class that changes a stored report.
  public final EntityDeletionOrUpdateAdapter<AMOfflineSleepReportEntity> __updateAdapterOfAMOfflineSleepReportEntity;

  // Rewrites sport report rows, including note and noteTS. Updating an entity whose comment is
  // null therefore clears both stored comment columns.
  public final EntityDeletionOrUpdateAdapter<AMOfflineSportReportEntity> __updateAdapterOfAMOfflineSportReportEntity;

  // Rewrites sport detail rows by dataID, including the sumCalories and sumSteps totals.
  public final EntityDeletionOrUpdateAdapter<AMOfflineSportDetailEntity> __updateAdapterOfAMOfflineSportDetailEntity;

  // Rewrites swim report rows by dataID. All 22 columns are reset from the entity, not just those
  // that changed.
  public final EntityDeletionOrUpdateAdapter<AMOfflineSwimReportEntity> __updateAdapterOfAMOfflineSwimReportEntity;

  // Rewrites swim detail rows by dataID. All 22 columns are reset from the entity, not just those
  // that changed.
  public final EntityDeletionOrUpdateAdapter<AMOfflineSwimDetailEntity> __updateAdapterOfAMOfflineSwimDetailEntity;

  /**
   * Each of these statements is reused between calls and must be released after use.
   */
  // A SharedSQLiteStatement is compiled once and handed out repeatedly. Callers must bind fresh
  // arguments for each use and release the statement afterwards, or later calls will block or
  // reuse stale bindings.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAmWorkoutToChangeType;

  // Purges heart rows that have changeType 2 and belong to the given account and upload flag.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAmHeartRatToChangeType;

  // Purges sleep detail rows that have changeType 2 and belong to the given account and upload
  // flag.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAmSleepDetailToChangeType;

  // Despite its period name, this statement purges rows from AMOfflineSleepReportTable, the table
  // the sleep report adapters write.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAmSleepPeriodToChangeType;

  // Purges sport report rows that have changeType 2 and belong to the given account and upload
  // flag.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAmSportReportToChangeType;

  // Purges sport detail rows that have changeType 2 and belong to the given account and upload
  // flag.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAmSportDetailsToChangeType;

  // Purges swim report rows that have changeType 2 and belong to the given account and upload
  // flag.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAmSwimReportToChangeType;

  // Purges swim detail rows that have changeType 2 and belong to the given account and upload
  // flag.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAmSwimDetailToChangeType;

  /**
   * Room implementation of AmDao. The constructor builds the insert, delete-or-update and
   * prepared-statement helpers for the offline activity tables.
   */
  public AmDao_Impl(RoomDatabase __db) {
    // The field is set first, and every adapter below receives the same database from the
    // constructor parameter. Adapters and DAO methods therefore always share a single database
    // instance and its transactions.
    this.__db = __db;
    // Room calls createQuery lazily, compiling this INSERT only when the adapter first acquires
    // its statement. It then reuses the compiled statement for later inserts while no other caller
    // holds it.
    this.__insertionAdapterOfAMOfflineWorkoutDetailEntity = new EntityInsertionAdapter<AMOfflineWorkoutDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // Fifteen columns and fifteen placeholders. bind must fill indexes 1 to 15 in exactly this
        // column order. Adding a column means extending the column list, the placeholders and bind
        // together.
        return "INSERT OR REPLACE INTO `AMOfflineWorkoutTable` (`dataID`,`account`,`changeType`,`phoneCreateTime`,`lastChangeTime`,`timeZone`,`deviceMac`,`deviceName`,`calories`,`distance`,`spendMinutes`,`steps`,`lon`,`lat`,`isUpload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AMOfflineWorkoutDetailEntity value) {
        // A null dataID is bound as SQL NULL instead of calling bindString, which rejects a null
        // value with an exception. Whether NULL is then accepted depends on the table's
        // constraints.
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
        // The account is read from a public field rather than a getter, here and in every other
        // adapter that writes this column.
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        // changeType is written as given. Rows holding 2 are the ones the shared delete statements
        // remove and that many of the reads filter out.
        stmt.bindLong(3, value.getChangeType());
        stmt.bindLong(4, value.getPhoneCreateTime());
        stmt.bindLong(5, value.getLastChangeTime());
        // timeZone is widened to double here, but every read narrows it again with getFloat. It
        // can therefore carry no more precision than a float.
        stmt.bindDouble(6, value.getTimeZone());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceMac());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceName());
        }
        // calories also travels as a double on write and as a float on read. Distance, minutes and
        // steps are written as integers with bindLong.
        stmt.bindDouble(9, value.getCalories());
        stmt.bindLong(10, value.getDistance());
        stmt.bindLong(11, value.getSpendMinutes());
        stmt.bindLong(12, value.getSteps());
        stmt.bindDouble(13, value.getLon());
        stmt.bindDouble(14, value.getLat());
        // SQLite has no boolean type, so isUpload is stored as 1 for true and 0 for false. Reads
        // turn any nonzero value back into true, and the upload-filtered queries bind the same 1
        // or 0.
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(15, _tmp);
      }
    };
    // Heart adapter. It handles nullable strings like the workout adapter, but it has 13 columns
    // and no calories or distance.
    this.__insertionAdapterOfAMOfflineHeartEntity = new EntityInsertionAdapter<AMOfflineHeartEntity>(__db) {
      @Override
      public String createQuery() {
        // Thirteen columns. measureTime sits at index 4, ahead of phoneCreateTime, unlike the
        // sleep and sport tables, where it follows lastChangeTime.
        return "INSERT OR REPLACE INTO `AMOfflineHeartTable` (`dataID`,`account`,`changeType`,`measureTime`,`phoneCreateTime`,`lastChangeTime`,`timeZone`,`deviceMac`,`deviceName`,`heart`,`lon`,`lat`,`isUpload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AMOfflineHeartEntity value) {
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        stmt.bindLong(3, value.getChangeType());
        // measureTime is the column getAmHeartRateByTime filters on, so this value decides which
        // time windows return the row.
        stmt.bindLong(4, value.getMeasureTime());
        stmt.bindLong(5, value.getPhoneCreateTime());
        stmt.bindLong(6, value.getLastChangeTime());
        stmt.bindDouble(7, value.getTimeZone());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceMac());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceName());
        }
        // The heart value is bound with bindLong, widening the integer from the getter. Reads
        // narrow it back with getInt.
        stmt.bindLong(10, value.getHeart());
        stmt.bindDouble(11, value.getLon());
        stmt.bindDouble(12, value.getLat());
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(13, _tmp);
      }
    };
    // Sleep detail adapter. Besides account, MAC and device name, its nullable strings are the key
    // and the time section ID.
    this.__insertionAdapterOfAMOfflineSleepDetailEntity = new EntityInsertionAdapter<AMOfflineSleepDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // Fourteen columns. timeSectionID at index 11 is a string that may be NULL, and
        // measureTime comes sixth, after lastChangeTime.
        return "INSERT OR REPLACE INTO `AMOfflineSleepDetailTable` (`dataID`,`account`,`changeType`,`phoneCreateTime`,`lastChangeTime`,`measureTime`,`timeZone`,`deviceMac`,`deviceName`,`sleepLevel`,`timeSectionID`,`lon`,`lat`,`isUpload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AMOfflineSleepDetailEntity value) {
        // The dataID column takes getPhoneDataID(). The read path calls setPhoneDataID with the
        // dataID column, so renaming either side must keep both in step.
        if (value.getPhoneDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPhoneDataID());
        }
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        stmt.bindLong(3, value.getChangeType());
        stmt.bindLong(4, value.getPhoneCreateTime());
        stmt.bindLong(5, value.getLastChangeTime());
        stmt.bindLong(6, value.getMeasureTime());
        stmt.bindDouble(7, value.getTimeZone());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceMac());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceName());
        }
        stmt.bindLong(10, value.getSleepLevel());
        // A null timeSectionID is stored as NULL and reads return it as a null string.
        if (value.getTimeSectionID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTimeSectionID());
        }
        stmt.bindDouble(12, value.getLon());
        stmt.bindDouble(13, value.getLat());
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(14, _tmp);
      }
    };
    // Sleep report adapter. With 21 columns, it is the widest of the sleep tables.
    this.__insertionAdapterOfAMOfflineSleepReportEntity = new EntityInsertionAdapter<AMOfflineSleepReportEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a conflicting insert changes nothing and raises no error. For example,
        // saving a report twice with an already-stored dataID but a different sleep value leaves
        // the first sleep value in the table.
        return "INSERT OR IGNORE INTO `AMOfflineSleepReportTable` (`dataID`,`account`,`changeType`,`phoneCreateTime`,`lastChangeTime`,`measureTime`,`timeZone`,`deviceMac`,`deviceName`,`awake`,`awakenTimes`,`deepSleep`,`fallSleep`,`nap`,`sleep`,`sleepStartTime`,`sleepEndTime`,`timeSectionID`,`lon`,`lat`,`isUpload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AMOfflineSleepReportEntity value) {
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        stmt.bindLong(3, value.getChangeType());
        stmt.bindLong(4, value.getPhoneCreateTime());
        stmt.bindLong(5, value.getLastChangeTime());
        stmt.bindLong(6, value.getMeasureTime());
        stmt.bindDouble(7, value.getTimeZone());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceMac());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceName());
        }
        // The sleep durations and counts are written with bindLong in the order awake,
        // awakenTimes, deepSleep, fallSleep, nap, sleep, matching the column list at indexes 10 to
        // 15.
        stmt.bindLong(10, value.getAwake());
        stmt.bindLong(11, value.getAwakenTimes());
        stmt.bindLong(12, value.getDeepSleep());
        stmt.bindLong(13, value.getFallSleep());
        stmt.bindLong(14, value.getNap());
        stmt.bindLong(15, value.getSleep());
        // Start and end times follow at indexes 16 and 17. getAmSleepPeriodByTime later filters on
        // the end time column written here.
        stmt.bindLong(16, value.getSleepStartTime());
        stmt.bindLong(17, value.getSleepEndTime());
        // timeSectionID is the last nullable string of this adapter and lands at index 18.
        if (value.getTimeSectionID() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTimeSectionID());
        }
        stmt.bindDouble(19, value.getLon());
        stmt.bindDouble(20, value.getLat());
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(21, _tmp);
      }
    };
    // Sport report adapter. Besides its scalar columns, it unpacks the nested comment object.
    this.__insertionAdapterOfAMOfflineSportReportEntity = new EntityInsertionAdapter<AMOfflineSportReportEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty columns. note and noteTS come last because they belong to the nested comment
        // rather than to the report itself.
        return "INSERT OR REPLACE INTO `AMOfflineSportReportTable` (`dataID`,`account`,`changeType`,`phoneCreateTime`,`lastChangeTime`,`measureTime`,`timeZone`,`deviceMac`,`deviceName`,`calories`,`planSteps`,`stepLength`,`steps`,`currentBmr`,`stepCalories`,`lon`,`lat`,`isUpload`,`note`,`noteTS`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AMOfflineSportReportEntity value) {
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        stmt.bindLong(3, value.getChangeType());
        stmt.bindLong(4, value.getPhoneCreateTime());
        stmt.bindLong(5, value.getLastChangeTime());
        stmt.bindLong(6, value.getMeasureTime());
        stmt.bindDouble(7, value.getTimeZone());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceMac());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceName());
        }
        stmt.bindDouble(10, value.getCalories());
        stmt.bindLong(11, value.getPlanSteps());
        stmt.bindLong(12, value.getStepLength());
        stmt.bindLong(13, value.getSteps());
        stmt.bindLong(14, value.getCurrentBmr());
        stmt.bindLong(15, value.getStepCalories());
        stmt.bindDouble(16, value.getLon());
        stmt.bindDouble(17, value.getLat());
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        // The comment is fetched once into a local so that both of its fields come from the same
        // object.
        final AMOfflineSportReportEntity.CommentBean _tmpComment = value.getComment();
        // A present comment writes its note, which may be NULL, and its noteTS as a number. A
        // missing comment writes NULL into both columns, which is the one state the reads turn
        // back into a null comment.
        if (_tmpComment != null) {
          if (_tmpComment.getNote() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpComment.getNote());
          }
          // noteTS is always written as a number when a comment exists, even if its note is null.
          // Such a row reads back with a comment whose note is null.
          stmt.bindLong(20, _tmpComment.getNoteTS());
        } else {
          // Both columns must be NULL for the reads to restore a null comment, so this branch
          // writes NULL into noteTS as well as note.
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    // Sport detail adapter with 17 columns, covering both per-record values and running totals.
    this.__insertionAdapterOfAMOfflineSportDetailEntity = new EntityInsertionAdapter<AMOfflineSportDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // Seventeen columns. sumCalories is an integer column, while calories is written as a
        // double.
        return "INSERT OR REPLACE INTO `AMOfflineSportDetailTable` (`dataID`,`account`,`changeType`,`phoneCreateTime`,`lastChangeTime`,`measureTime`,`timeZone`,`deviceMac`,`deviceName`,`calories`,`stepLength`,`steps`,`sumCalories`,`sumSteps`,`lon`,`lat`,`isUpload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AMOfflineSportDetailEntity value) {
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        stmt.bindLong(3, value.getChangeType());
        stmt.bindLong(4, value.getPhoneCreateTime());
        stmt.bindLong(5, value.getLastChangeTime());
        stmt.bindLong(6, value.getMeasureTime());
        stmt.bindDouble(7, value.getTimeZone());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceMac());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceName());
        }
        stmt.bindDouble(10, value.getCalories());
        stmt.bindLong(11, value.getStepLength());
        stmt.bindLong(12, value.getSteps());
        // sumCalories and sumSteps are bound as longs and read back with getInt.
        stmt.bindLong(13, value.getSumCalories());
        stmt.bindLong(14, value.getSumSteps());
        stmt.bindDouble(15, value.getLon());
        stmt.bindDouble(16, value.getLat());
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(17, _tmp);
      }
    };
    // Sleep summary adapter. Its entity exposes public fields, so bind reads them directly instead
    // of through getters.
    this.__insertionAdapterOfAmSleepSummaryEntity = new EntityInsertionAdapter<AmSleepSummaryEntity>(__db) {
      @Override
      public String createQuery() {
        // Thirteen columns with prefixed names. The spellings sleepsummary_SleepEffciency and
        // sleepsummary_startime must stay exactly as written, because the read maps columns by
        // these same strings.
        return "INSERT OR REPLACE INTO `TB_SleepSummary` (`sleepsummary_ChangeType`,`sleepsummary_LastChangeTime`,`sleepsummary_PhoneDataID`,`sleepsummary_PhoneCreateTime`,`sleepsummary_Lat`,`sleepsummary_Lon`,`sleepsummary_TimeZone`,`sleepsummary_SpendMinutes`,`sleepsummary_SleepEffciency`,`sleepsummary_Endtime`,`sleepsummary_startime`,`sleepsummary_is50min`,`sleepsummary_iHealthCloud`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AmSleepSummaryEntity value) {
        // Unlike the other adapters, changeType and lastChangeTime come first here and the data ID
        // only third.
        stmt.bindLong(1, value.changeType);
        stmt.bindLong(2, value.lastChangeTime);
        if (value.phoneDataId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.phoneDataId);
        }
        stmt.bindLong(4, value.phoneCreateTime);
        // lat is bound before lon here, the reverse of every other adapter. The read maps each by
        // name, so the order matters only against this column list.
        stmt.bindDouble(5, value.lat);
        stmt.bindDouble(6, value.lon);
        stmt.bindDouble(7, value.timezone);
        stmt.bindLong(8, value.spendMinutes);
        stmt.bindLong(9, value.sleepEfficiency);
        stmt.bindLong(10, value.endTime);
        stmt.bindLong(11, value.starTime);
        // is50Min is written as a plain integer, not converted from a boolean.
        stmt.bindLong(12, value.is50Min);
        // getAmSleepSummaryByTime matches its first argument against this iHealthCloud column. A
        // null here stores NULL, which that query can never match.
        if (value.iHealthCloud == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.iHealthCloud);
        }
      }
    };
    // Swim detail adapter with 22 bound values.
    this.__insertionAdapterOfAMOfflineSwimDetailEntity = new EntityInsertionAdapter<AMOfflineSwimDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty-two columns. The swim fields run from index 9 to 19, and lon, lat and isUpload
        // come last.
        return "INSERT OR REPLACE INTO `AMOfflineSwimDetailTable` (`dataID`,`account`,`changeType`,`phoneCreateTime`,`lastChangeTime`,`timeZone`,`deviceMac`,`deviceName`,`swimCalories`,`swimCostTime`,`swimCutInTimeDiff`,`swimCutOutTimeDiff`,`swimEndTimeStamp`,`swimPoolLength`,`swimProcessFlag`,`swimRoundTimes`,`swimStartTimeStamp`,`swimStyle`,`swimThrashTimes`,`lon`,`lat`,`isUpload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AMOfflineSwimDetailEntity value) {
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        stmt.bindLong(3, value.getChangeType());
        stmt.bindLong(4, value.getPhoneCreateTime());
        stmt.bindLong(5, value.getLastChangeTime());
        stmt.bindDouble(6, value.getTimeZone());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceMac());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceName());
        }
        // Swim calories, cost time and the cut-in and cut-out differences are all written as
        // integers.
        stmt.bindLong(9, value.getSwimCalories());
        stmt.bindLong(10, value.getSwimCostTime());
        stmt.bindLong(11, value.getSwimCutInTimeDiff());
        stmt.bindLong(12, value.getSwimCutOutTimeDiff());
        // The end timestamp at index 13 comes before the start timestamp at 17 in this column
        // list. Both are bound as longs.
        stmt.bindLong(13, value.getSwimEndTimeStamp());
        stmt.bindLong(14, value.getSwimPoolLength());
        stmt.bindLong(15, value.getSwimProcessFlag());
        stmt.bindLong(16, value.getSwimRoundTimes());
        stmt.bindLong(17, value.getSwimStartTimeStamp());
        stmt.bindLong(18, value.getSwimStyle());
        stmt.bindLong(19, value.getSwimThrashTimes());
        stmt.bindDouble(20, value.getLon());
        stmt.bindDouble(21, value.getLat());
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(22, _tmp);
      }
    };
    // Swim report adapter, which stores per-stroke time totals alongside session totals.
    this.__insertionAdapterOfAMOfflineSwimReportEntity = new EntityInsertionAdapter<AMOfflineSwimReportEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty-two columns. Unlike swim detail, the report's times are swimStartTime and
        // swimEndTime, and its calorie total is a real number.
        return "INSERT OR REPLACE INTO `AMOfflineSwimReportTable` (`dataID`,`account`,`changeType`,`phoneCreateTime`,`lastChangeTime`,`timeZone`,`deviceMac`,`deviceName`,`swimCostTime`,`swimStartTime`,`swimEndTime`,`swimPoolLength`,`swimSpendTimeBackStroke`,`swimSpendTimeBreastStroke`,`swimSpendTimeFreeStroke`,`swimSpendTimeUnrecognized`,`swimSumCalories`,`swimSumThrashTimes`,`swimSumTripCount`,`lon`,`lat`,`isUpload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AMOfflineSwimReportEntity value) {
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        stmt.bindLong(3, value.getChangeType());
        stmt.bindLong(4, value.getPhoneCreateTime());
        stmt.bindLong(5, value.getLastChangeTime());
        stmt.bindDouble(6, value.getTimeZone());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceMac());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceName());
        }
        stmt.bindLong(9, value.getSwimCostTime());
        stmt.bindLong(10, value.getSwimStartTime());
        stmt.bindLong(11, value.getSwimEndTime());
        stmt.bindLong(12, value.getSwimPoolLength());
        stmt.bindLong(13, value.getSwimSpendTimeBackStroke());
        stmt.bindLong(14, value.getSwimSpendTimeBreastStroke());
        stmt.bindLong(15, value.getSwimSpendTimeFreeStroke());
        stmt.bindLong(16, value.getSwimSpendTimeUnrecognized());
        // swimSumCalories is the one fractional swim report value. It is written with bindDouble
        // and read with getFloat.
        stmt.bindDouble(17, value.getSwimSumCalories());
        stmt.bindLong(18, value.getSwimSumThrashTimes());
        stmt.bindLong(19, value.getSwimSumTripCount());
        stmt.bindDouble(20, value.getLon());
        stmt.bindDouble(21, value.getLat());
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(22, _tmp);
      }
    };
    // Delete adapter keyed only by dataID.
    this.__deletionAdapterOfAMOfflineHeartEntity = new EntityDeletionOrUpdateAdapter<AMOfflineHeartEntity>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses dataID alone. Deleting an entity removes the stored row with that
        // ID even if the entity's other fields differ from what is stored.
        return "DELETE FROM `AMOfflineHeartTable` WHERE `dataID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AMOfflineHeartEntity value) {
        // A null dataID binds NULL, and dataID = NULL is never true in SQL, so that entity deletes
        // nothing.
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
      }
    };
    // Workout update adapter. Room binds each entity, executes the statement, and sums the
    // changed-row counts.
    this.__updateAdapterOfAMOfflineWorkoutDetailEntity = new EntityDeletionOrUpdateAdapter<AMOfflineWorkoutDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: if the new values break a constraint, SQLite aborts this statement and
        // throws. The exception escapes before the calling method marks its transaction
        // successful, so the whole batch rolls back.
        return "UPDATE OR ABORT `AMOfflineWorkoutTable` SET `dataID` = ?,`account` = ?,`changeType` = ?,`phoneCreateTime` = ?,`lastChangeTime` = ?,`timeZone` = ?,`deviceMac` = ?,`deviceName` = ?,`calories` = ?,`distance` = ?,`spendMinutes` = ?,`steps` = ?,`lon` = ?,`lat` = ?,`isUpload` = ? WHERE `dataID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AMOfflineWorkoutDetailEntity value) {
        // Indexes 1 to 15 set every column, including dataID itself. Index 16 repeats the dataID
        // for the WHERE clause.
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        stmt.bindLong(3, value.getChangeType());
        stmt.bindLong(4, value.getPhoneCreateTime());
        stmt.bindLong(5, value.getLastChangeTime());
        stmt.bindDouble(6, value.getTimeZone());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceMac());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceName());
        }
        stmt.bindDouble(9, value.getCalories());
        stmt.bindLong(10, value.getDistance());
        stmt.bindLong(11, value.getSpendMinutes());
        stmt.bindLong(12, value.getSteps());
        stmt.bindDouble(13, value.getLon());
        stmt.bindDouble(14, value.getLat());
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        // The WHERE key comes from the same getter as the SET value at index 1, so this update can
        // never move a row to a new dataID. A null dataID binds NULL here and matches nothing.
        if (value.getDataID() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDataID());
        }
      }
    };
    // Heart update adapter with 14 bound values.
    this.__updateAdapterOfAMOfflineHeartEntity = new EntityDeletionOrUpdateAdapter<AMOfflineHeartEntity>(__db) {
      @Override
      public String createQuery() {
        // Thirteen SET values, then the key. The SET order mirrors the heart insert column order,
        // with measureTime at index 4.
        return "UPDATE OR ABORT `AMOfflineHeartTable` SET `dataID` = ?,`account` = ?,`changeType` = ?,`measureTime` = ?,`phoneCreateTime` = ?,`lastChangeTime` = ?,`timeZone` = ?,`deviceMac` = ?,`deviceName` = ?,`heart` = ?,`lon` = ?,`lat` = ?,`isUpload` = ? WHERE `dataID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AMOfflineHeartEntity value) {
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        stmt.bindLong(3, value.getChangeType());
        stmt.bindLong(4, value.getMeasureTime());
        stmt.bindLong(5, value.getPhoneCreateTime());
        stmt.bindLong(6, value.getLastChangeTime());
        stmt.bindDouble(7, value.getTimeZone());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceMac());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceName());
        }
        stmt.bindLong(10, value.getHeart());
        stmt.bindDouble(11, value.getLon());
        stmt.bindDouble(12, value.getLat());
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        // The key at index 14 repeats the dataID bound at index 1.
        if (value.getDataID() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDataID());
        }
      }
    };
    // Sleep detail update adapter.
    this.__updateAdapterOfAMOfflineSleepDetailEntity = new EntityDeletionOrUpdateAdapter<AMOfflineSleepDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: fourteen columns, then the key.
        return "UPDATE OR ABORT `AMOfflineSleepDetailTable` SET `dataID` = ?,`account` = ?,`changeType` = ?,`phoneCreateTime` = ?,`lastChangeTime` = ?,`measureTime` = ?,`timeZone` = ?,`deviceMac` = ?,`deviceName` = ?,`sleepLevel` = ?,`timeSectionID` = ?,`lon` = ?,`lat` = ?,`isUpload` = ? WHERE `dataID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AMOfflineSleepDetailEntity value) {
        // As on insert, the dataID column is set from the phone data ID getter.
        if (value.getPhoneDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPhoneDataID());
        }
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        stmt.bindLong(3, value.getChangeType());
        stmt.bindLong(4, value.getPhoneCreateTime());
        stmt.bindLong(5, value.getLastChangeTime());
        stmt.bindLong(6, value.getMeasureTime());
        stmt.bindDouble(7, value.getTimeZone());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceMac());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceName());
        }
        stmt.bindLong(10, value.getSleepLevel());
        if (value.getTimeSectionID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTimeSectionID());
        }
        stmt.bindDouble(12, value.getLon());
        stmt.bindDouble(13, value.getLat());
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        // The WHERE key also comes from the phone data ID getter, so this adapter targets exactly
        // the row the insertion adapter wrote for the same entity.
        if (value.getPhoneDataID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPhoneDataID());
        }
      }
    };
    // Sleep report update adapter. It is the only write path here that changes a stored report,
    // because the report insert ignores conflicts.
    this.__updateAdapterOfAMOfflineSleepReportEntity = new EntityDeletionOrUpdateAdapter<AMOfflineSleepReportEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty-two placeholders: 21 columns, then the key.
        return "UPDATE OR ABORT `AMOfflineSleepReportTable` SET `dataID` = ?,`account` = ?,`changeType` = ?,`phoneCreateTime` = ?,`lastChangeTime` = ?,`measureTime` = ?,`timeZone` = ?,`deviceMac` = ?,`deviceName` = ?,`awake` = ?,`awakenTimes` = ?,`deepSleep` = ?,`fallSleep` = ?,`nap` = ?,`sleep` = ?,`sleepStartTime` = ?,`sleepEndTime` = ?,`timeSectionID` = ?,`lon` = ?,`lat` = ?,`isUpload` = ? WHERE `dataID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AMOfflineSleepReportEntity value) {
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        stmt.bindLong(3, value.getChangeType());
        stmt.bindLong(4, value.getPhoneCreateTime());
        stmt.bindLong(5, value.getLastChangeTime());
        stmt.bindLong(6, value.getMeasureTime());
        stmt.bindDouble(7, value.getTimeZone());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceMac());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceName());
        }
        stmt.bindLong(10, value.getAwake());
        stmt.bindLong(11, value.getAwakenTimes());
        stmt.bindLong(12, value.getDeepSleep());
        stmt.bindLong(13, value.getFallSleep());
        stmt.bindLong(14, value.getNap());
        stmt.bindLong(15, value.getSleep());
        stmt.bindLong(16, value.getSleepStartTime());
        stmt.bindLong(17, value.getSleepEndTime());
        if (value.getTimeSectionID() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTimeSectionID());
        }
        stmt.bindDouble(19, value.getLon());
        stmt.bindDouble(20, value.getLat());
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(21, _tmp);
        // The key at index 22 repeats the dataID bound at index 1.
        if (value.getDataID() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDataID());
        }
      }
    };
    // Sport report update adapter.
    this.__updateAdapterOfAMOfflineSportReportEntity = new EntityDeletionOrUpdateAdapter<AMOfflineSportReportEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty-one placeholders: 20 columns, including note and noteTS, then the key.
        return "UPDATE OR ABORT `AMOfflineSportReportTable` SET `dataID` = ?,`account` = ?,`changeType` = ?,`phoneCreateTime` = ?,`lastChangeTime` = ?,`measureTime` = ?,`timeZone` = ?,`deviceMac` = ?,`deviceName` = ?,`calories` = ?,`planSteps` = ?,`stepLength` = ?,`steps` = ?,`currentBmr` = ?,`stepCalories` = ?,`lon` = ?,`lat` = ?,`isUpload` = ?,`note` = ?,`noteTS` = ? WHERE `dataID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AMOfflineSportReportEntity value) {
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        stmt.bindLong(3, value.getChangeType());
        stmt.bindLong(4, value.getPhoneCreateTime());
        stmt.bindLong(5, value.getLastChangeTime());
        stmt.bindLong(6, value.getMeasureTime());
        stmt.bindDouble(7, value.getTimeZone());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceMac());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceName());
        }
        stmt.bindDouble(10, value.getCalories());
        stmt.bindLong(11, value.getPlanSteps());
        stmt.bindLong(12, value.getStepLength());
        stmt.bindLong(13, value.getSteps());
        stmt.bindLong(14, value.getCurrentBmr());
        stmt.bindLong(15, value.getStepCalories());
        stmt.bindDouble(16, value.getLon());
        stmt.bindDouble(17, value.getLat());
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        // The comment is flattened as on insert. A null comment writes NULL into both note
        // columns, erasing any note already stored for the row.
        final AMOfflineSportReportEntity.CommentBean _tmpComment = value.getComment();
        if (_tmpComment != null) {
          if (_tmpComment.getNote() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpComment.getNote());
          }
          stmt.bindLong(20, _tmpComment.getNoteTS());
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // The key goes at index 21, after the comment columns.
        if (value.getDataID() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDataID());
        }
      }
    };
    // Sport detail update adapter.
    this.__updateAdapterOfAMOfflineSportDetailEntity = new EntityDeletionOrUpdateAdapter<AMOfflineSportDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // Eighteen placeholders: 17 columns, then the key.
        return "UPDATE OR ABORT `AMOfflineSportDetailTable` SET `dataID` = ?,`account` = ?,`changeType` = ?,`phoneCreateTime` = ?,`lastChangeTime` = ?,`measureTime` = ?,`timeZone` = ?,`deviceMac` = ?,`deviceName` = ?,`calories` = ?,`stepLength` = ?,`steps` = ?,`sumCalories` = ?,`sumSteps` = ?,`lon` = ?,`lat` = ?,`isUpload` = ? WHERE `dataID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AMOfflineSportDetailEntity value) {
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        stmt.bindLong(3, value.getChangeType());
        stmt.bindLong(4, value.getPhoneCreateTime());
        stmt.bindLong(5, value.getLastChangeTime());
        stmt.bindLong(6, value.getMeasureTime());
        stmt.bindDouble(7, value.getTimeZone());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceMac());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceName());
        }
        stmt.bindDouble(10, value.getCalories());
        stmt.bindLong(11, value.getStepLength());
        stmt.bindLong(12, value.getSteps());
        stmt.bindLong(13, value.getSumCalories());
        stmt.bindLong(14, value.getSumSteps());
        stmt.bindDouble(15, value.getLon());
        stmt.bindDouble(16, value.getLat());
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        // The key at index 18 repeats the dataID bound at index 1.
        if (value.getDataID() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDataID());
        }
      }
    };
    // Swim report update adapter.
    this.__updateAdapterOfAMOfflineSwimReportEntity = new EntityDeletionOrUpdateAdapter<AMOfflineSwimReportEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty-three placeholders: 22 columns, then the key.
        return "UPDATE OR ABORT `AMOfflineSwimReportTable` SET `dataID` = ?,`account` = ?,`changeType` = ?,`phoneCreateTime` = ?,`lastChangeTime` = ?,`timeZone` = ?,`deviceMac` = ?,`deviceName` = ?,`swimCostTime` = ?,`swimStartTime` = ?,`swimEndTime` = ?,`swimPoolLength` = ?,`swimSpendTimeBackStroke` = ?,`swimSpendTimeBreastStroke` = ?,`swimSpendTimeFreeStroke` = ?,`swimSpendTimeUnrecognized` = ?,`swimSumCalories` = ?,`swimSumThrashTimes` = ?,`swimSumTripCount` = ?,`lon` = ?,`lat` = ?,`isUpload` = ? WHERE `dataID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AMOfflineSwimReportEntity value) {
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        stmt.bindLong(3, value.getChangeType());
        stmt.bindLong(4, value.getPhoneCreateTime());
        stmt.bindLong(5, value.getLastChangeTime());
        stmt.bindDouble(6, value.getTimeZone());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceMac());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceName());
        }
        stmt.bindLong(9, value.getSwimCostTime());
        stmt.bindLong(10, value.getSwimStartTime());
        stmt.bindLong(11, value.getSwimEndTime());
        stmt.bindLong(12, value.getSwimPoolLength());
        stmt.bindLong(13, value.getSwimSpendTimeBackStroke());
        stmt.bindLong(14, value.getSwimSpendTimeBreastStroke());
        stmt.bindLong(15, value.getSwimSpendTimeFreeStroke());
        stmt.bindLong(16, value.getSwimSpendTimeUnrecognized());
        stmt.bindDouble(17, value.getSwimSumCalories());
        stmt.bindLong(18, value.getSwimSumThrashTimes());
        stmt.bindLong(19, value.getSwimSumTripCount());
        stmt.bindDouble(20, value.getLon());
        stmt.bindDouble(21, value.getLat());
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        // The key at index 23 repeats the dataID bound at index 1.
        if (value.getDataID() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDataID());
        }
      }
    };
    // Swim detail update adapter. Its field order matches the swim detail insert.
    this.__updateAdapterOfAMOfflineSwimDetailEntity = new EntityDeletionOrUpdateAdapter<AMOfflineSwimDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty-three placeholders: 22 columns, then the key.
        return "UPDATE OR ABORT `AMOfflineSwimDetailTable` SET `dataID` = ?,`account` = ?,`changeType` = ?,`phoneCreateTime` = ?,`lastChangeTime` = ?,`timeZone` = ?,`deviceMac` = ?,`deviceName` = ?,`swimCalories` = ?,`swimCostTime` = ?,`swimCutInTimeDiff` = ?,`swimCutOutTimeDiff` = ?,`swimEndTimeStamp` = ?,`swimPoolLength` = ?,`swimProcessFlag` = ?,`swimRoundTimes` = ?,`swimStartTimeStamp` = ?,`swimStyle` = ?,`swimThrashTimes` = ?,`lon` = ?,`lat` = ?,`isUpload` = ? WHERE `dataID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AMOfflineSwimDetailEntity value) {
        if (value.getDataID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDataID());
        }
        if (value.account == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.account);
        }
        stmt.bindLong(3, value.getChangeType());
        stmt.bindLong(4, value.getPhoneCreateTime());
        stmt.bindLong(5, value.getLastChangeTime());
        stmt.bindDouble(6, value.getTimeZone());
        if (value.getDeviceMac() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceMac());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceName());
        }
        stmt.bindLong(9, value.getSwimCalories());
        stmt.bindLong(10, value.getSwimCostTime());
        stmt.bindLong(11, value.getSwimCutInTimeDiff());
        stmt.bindLong(12, value.getSwimCutOutTimeDiff());
        stmt.bindLong(13, value.getSwimEndTimeStamp());
        stmt.bindLong(14, value.getSwimPoolLength());
        stmt.bindLong(15, value.getSwimProcessFlag());
        stmt.bindLong(16, value.getSwimRoundTimes());
        stmt.bindLong(17, value.getSwimStartTimeStamp());
        stmt.bindLong(18, value.getSwimStyle());
        stmt.bindLong(19, value.getSwimThrashTimes());
        stmt.bindDouble(20, value.getLon());
        stmt.bindDouble(21, value.getLat());
        final int _tmp;
        _tmp = value.isUpload() ? 1 : 0;
        stmt.bindLong(22, _tmp);
        // The key at index 23 repeats the dataID bound at index 1.
        if (value.getDataID() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDataID());
        }
      }
    };
    // Room compiles each of these DELETE statements once. While no other caller holds it, the same
    // compiled statement is handed out again.
    this.__preparedStmtOfDeleteAmWorkoutToChangeType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All three conditions must hold: the account equals the first argument, changeType is 2
        // (SQLite treats == as =), and isUpload equals the second argument as 1 or 0. For example,
        // account "a" with isUpload false deletes only that account's changeType 2 rows still
        // flagged 0.
        final String _query = "DELETE FROM AMOfflineWorkoutTable WHERE account = ? and changeType == 2 and isUpload = ?";
        return _query;
      }
    };
    // Same three-part condition, applied to the heart table.
    this.__preparedStmtOfDeleteAmHeartRatToChangeType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AMOfflineHeartTable WHERE account = ? and changeType == 2 and isUpload = ?";
        return _query;
      }
    };
    // Same three-part condition, applied to the sleep detail table.
    this.__preparedStmtOfDeleteAmSleepDetailToChangeType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AMOfflineSleepDetailTable WHERE account = ? and changeType == 2 and isUpload = ?";
        return _query;
      }
    };
    // The sleep period statement targets AMOfflineSleepReportTable, the table the sleep report
    // adapters use, with the same three-part condition.
    this.__preparedStmtOfDeleteAmSleepPeriodToChangeType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AMOfflineSleepReportTable WHERE account = ? and changeType == 2 and isUpload = ?";
        return _query;
      }
    };
    // Same three-part condition, applied to the sport report table.
    this.__preparedStmtOfDeleteAmSportReportToChangeType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AMOfflineSportReportTable WHERE account = ? and changeType == 2 and isUpload = ?";
        return _query;
      }
    };
    // Same three-part condition, applied to the sport detail table.
    this.__preparedStmtOfDeleteAmSportDetailsToChangeType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AMOfflineSportDetailTable WHERE account = ? and changeType == 2 and isUpload = ?";
        return _query;
      }
    };
    // Same three-part condition, applied to the swim report table.
    this.__preparedStmtOfDeleteAmSwimReportToChangeType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AMOfflineSwimReportTable WHERE account = ? and changeType == 2 and isUpload = ?";
        return _query;
      }
    };
    // Same three-part condition, applied to the swim detail table.
    this.__preparedStmtOfDeleteAmSwimDetailToChangeType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AMOfflineSwimDetailTable WHERE account = ? and changeType == 2 and isUpload = ?";
        return _query;
      }
    };
  }

  // Deletes the account's workout rows that have changeType 2 and the given upload flag, using the
  // shared statement compiled in the constructor. Nothing is returned, so callers cannot tell how
  // many rows went.
  @Override
  public void deleteAmWorkoutToChangeType(String account, boolean isUpload) {
    // This is Room's check that throws when a blocking call comes from a coroutine context that
    // does not own the current suspending transaction, so such a call fails instead of proceeding.
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a new one when another caller holds it.
    // Room also rejects this call on the main thread unless the database allows it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAmWorkoutToChangeType.acquire();
    int _argIndex = 1;
    // A null account binds NULL, and account = NULL is never true in SQL. A null account therefore
    // deletes nothing rather than every account's rows.
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    // The flag becomes 1 or 0 to match how isUpload is stored. Passing true removes only
    // changeType 2 rows whose stored flag is 1.
    _tmp = isUpload ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // The delete runs inside its own transaction, so its effect becomes permanent only if
    // executeUpdateDelete returns normally.
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of deleted rows, but the count is discarded. Zero
      // matches and many matches look the same to the caller.
      _stmt.executeUpdateDelete();
      // Marking success before endTransaction is what commits the delete. If executeUpdateDelete
      // throws, this line is skipped and endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, so the statement returns to the shared slot only after
      // the transaction has committed or rolled back.
      __db.endTransaction();
      __preparedStmtOfDeleteAmWorkoutToChangeType.release(_stmt);
    }
  }

  // Heart counterpart of the workout purge: deletes changeType 2 rows of AMOfflineHeartTable for
  // the account and flag.
  @Override
  public void deleteAmHeartRatToChangeType(String account, boolean isUpload) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAmHeartRatToChangeType.acquire();
    int _argIndex = 1;
    // A null account matches nothing here either, so no heart rows are removed.
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isUpload ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // The single-statement delete is wrapped in a transaction so it either applies completely or
    // not at all.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing frees the shared statement so the next heart purge can reuse it without
      // compiling again.
      __preparedStmtOfDeleteAmHeartRatToChangeType.release(_stmt);
    }
  }

  // Deletes each given heart entity by its dataID within one transaction. An empty argument list
  // opens and commits a transaction that changes nothing.
  @Override
  public void deleteAmHeartRateResults(AMOfflineHeartEntity... ampDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per entity and sums the affected counts,
      // which this method drops. If any delete throws, the earlier deletes of this call roll back
      // as well.
      __deletionAdapterOfAMOfflineHeartEntity.handleMultiple(ampDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Purges the account's sleep detail rows with changeType 2 and the given upload flag.
  @Override
  public void deleteAmSleepDetailToChangeType(String account, boolean isUpload) {
    __db.assertNotSuspendingTransaction();
    // The sleep detail statement is acquired here and released in the finally block once the
    // transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAmSleepDetailToChangeType.acquire();
    int _argIndex = 1;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isUpload ? 1 : 0;
    // With isUpload false, only rows still flagged 0 are removed; rows already flagged 1 stay.
    _stmt.bindLong(_argIndex, _tmp);
    // The transaction begins only after both arguments are bound.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAmSleepDetailToChangeType.release(_stmt);
    }
  }

  // Purges sleep report rows despite the period name, using the same account, changeType 2 and
  // flag rule as the other purges.
  @Override
  public void deleteAmSleepPeriodToChangeType(String account, boolean isUpload) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAmSleepPeriodToChangeType.acquire();
    int _argIndex = 1;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isUpload ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      // Runs the sleep report delete; the affected count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared sleep report statement to its slot after the transaction ends.
      __preparedStmtOfDeleteAmSleepPeriodToChangeType.release(_stmt);
    }
  }

  // Purges the account's sport report rows with changeType 2 and the given upload flag.
  @Override
  public void deleteAmSportReportToChangeType(String account, boolean isUpload) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAmSportReportToChangeType.acquire();
    int _argIndex = 1;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isUpload ? 1 : 0;
    // The flag is bound at index 2, matching the second placeholder of the sport report delete.
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared sport report statement after the transaction ends.
      __preparedStmtOfDeleteAmSportReportToChangeType.release(_stmt);
    }
  }

  // Purges the account's sport detail rows with changeType 2 and the given upload flag.
  @Override
  public void deleteAmSportDetailsToChangeType(String account, boolean isUpload) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAmSportDetailsToChangeType.acquire();
    int _argIndex = 1;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isUpload ? 1 : 0;
    // The flag is bound as 1 or 0 at index 2 of the sport detail delete.
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared sport detail statement after commit or rollback.
      __preparedStmtOfDeleteAmSportDetailsToChangeType.release(_stmt);
    }
  }

  // Purges the account's swim report rows with changeType 2 and the given upload flag.
  @Override
  public void deleteAmSwimReportToChangeType(String account, boolean isUpload) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAmSwimReportToChangeType.acquire();
    int _argIndex = 1;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isUpload ? 1 : 0;
    // The flag is bound as 1 or 0 at index 2 of the swim report delete.
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared swim report statement after commit or rollback.
      __preparedStmtOfDeleteAmSwimReportToChangeType.release(_stmt);
    }
  }

  // Purges the account's swim detail rows with changeType 2 and the given upload flag.
  @Override
  public void deleteAmSwimDetailToChangeType(String account, boolean isUpload) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAmSwimDetailToChangeType.acquire();
    int _argIndex = 1;
    if (account == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isUpload ? 1 : 0;
    // The flag is bound as 1 or 0 at index 2 of the swim detail delete.
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared swim detail statement after commit or rollback.
      __preparedStmtOfDeleteAmSwimDetailToChangeType.release(_stmt);
    }
  }

  // Returns every heart row of the account, including changeType 2 rows. The query has no ORDER
  // BY, so no particular order is guaranteed.
  @Override
  public List<AMOfflineHeartEntity> getAmHeartRate(String account) {
    // The query has no time, changeType or upload filter. An account with no heart rows yields an
    // empty list, not null.
    final String _sql = "SELECT * FROM AMOfflineHeartTable WHERE account =? ";
    // Takes a pooled query sized for one argument. It must be returned once the cursor is
    // finished, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    // The check runs before any cursor is opened, so a misplaced call fails without touching the
    // database.
    __db.assertNotSuspendingTransaction();
    // Runs the query directly. false tells Room not to copy the cursor into memory first, and the
    // null signal means the query cannot be cancelled. Room also rejects this call on the main
    // thread unless the database allows it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks a column, so a schema mismatch fails here instead of reading the wrong
      // column.
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      // The list is presized to the cursor's row count. For zero rows the loop never runs and the
      // empty list is returned.
      final List<AMOfflineHeartEntity> _result = new ArrayList<AMOfflineHeartEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one, and the
      // loop ends after the last row.
      while(_cursor.moveToNext()) {
        final AMOfflineHeartEntity _item;
        _item = new AMOfflineHeartEntity();
        final String _tmpDataID;
        // getString returns null for a NULL column, so a row stored with a null dataID comes back
        // with a null ID.
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        // account is assigned to the public field, mirroring how the adapters read it.
        _item.account = _tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _item.setMeasureTime(_tmpMeasureTime);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final float _tmpTimeZone;
        // timeZone is read as a float even though it was bound as a double.
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        _item.setHeart(_tmpHeart);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        // Any nonzero stored value counts as uploaded; 1 and 2 would both read as true.
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
        _result.add(_item);
      }
      // The list is returned inside try, but the finally block still closes the cursor and
      // releases the query before the caller receives it.
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the account's heart rows whose measure time lies strictly between the two bounds. The
  // result is unordered and includes changeType 2 rows.
  @Override
  public List<AMOfflineHeartEntity> getAmHeartRateByTime(String account, long startTime,
      long endTime) {
    // MeasureTime matches the measureTime column because SQLite column names are case-insensitive.
    // Both bounds are exclusive: with bounds 100 and 200, rows at 100 or 200 are left out while
    // rows at 101 and 199 are kept.
    final String _sql = "SELECT * FROM AMOfflineHeartTable WHERE account =? AND MeasureTime > ? AND MeasureTime < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // startTime is the lower bound at index 2 and endTime the upper bound at index 3. Swapping
    // them matches nothing, since no value is both above 200 and below 100.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      // The list capacity follows the number of rows inside the window.
      final List<AMOfflineHeartEntity> _result = new ArrayList<AMOfflineHeartEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineHeartEntity _item;
        _item = new AMOfflineHeartEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _item.setMeasureTime(_tmpMeasureTime);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        _item.setHeart(_tmpHeart);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at most requestCount sleep detail rows of the account whose upload flag equals
  // isUpload. changeType 2 rows are included.
  @Override
  public List<AMOfflineSleepDetailEntity> getAmSleepDetailUp(String account, boolean isUpload,
      int requestCount) {
    // "limit?" without a space still parses as LIMIT followed by a parameter. With no ORDER BY,
    // the query does not fix which rows fill the limit.
    final String _sql = "SELECT * FROM AMOfflineSleepDetailTable WHERE account =? and isUpload = ? limit?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // The limit is bound like any other argument: 50 returns at most 50 rows, 0 returns none, and
    // a negative value means no upper bound in SQLite.
    _statement.bindLong(_argIndex, requestCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSleepLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepLevel");
      final int _cursorIndexOfTimeSectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSectionID");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineSleepDetailEntity> _result = new ArrayList<AMOfflineSleepDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSleepDetailEntity _item;
        _item = new AMOfflineSleepDetailEntity();
        final String _tmpPhoneDataID;
        // The dataID column goes back through setPhoneDataID, the inverse of the adapters that
        // write it from getPhoneDataID.
        _tmpPhoneDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setPhoneDataID(_tmpPhoneDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _item.setMeasureTime(_tmpMeasureTime);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpSleepLevel;
        _tmpSleepLevel = _cursor.getInt(_cursorIndexOfSleepLevel);
        _item.setSleepLevel(_tmpSleepLevel);
        final String _tmpTimeSectionID;
        _tmpTimeSectionID = _cursor.getString(_cursorIndexOfTimeSectionID);
        // timeSectionID comes back null when it was stored as NULL.
        _item.setTimeSectionID(_tmpTimeSectionID);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        final int _tmp_1;
        // A second temporary is needed because _tmp already holds the bound upload flag in this
        // method.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp_1 != 0;
        _item.setUpload(_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to requestCount heart rows of the account matching the upload flag. The rows are
  // unordered and changeType is not filtered.
  @Override
  public List<AMOfflineHeartEntity> getAmHeartRateUp(String account, boolean isUpload,
      int requestCount) {
    // Same LIMIT rules as the sleep detail batch read: there is no ORDER BY, and a negative count
    // returns every match.
    final String _sql = "SELECT * FROM AMOfflineHeartTable WHERE account =? and isUpload = ? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // requestCount 0 returns an empty list.
    _statement.bindLong(_argIndex, requestCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfHeart = CursorUtil.getColumnIndexOrThrow(_cursor, "heart");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineHeartEntity> _result = new ArrayList<AMOfflineHeartEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineHeartEntity _item;
        _item = new AMOfflineHeartEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _item.setMeasureTime(_tmpMeasureTime);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpHeart;
        _tmpHeart = _cursor.getInt(_cursorIndexOfHeart);
        _item.setHeart(_tmpHeart);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp_1 != 0;
        _item.setUpload(_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the account's sleep report with the largest measureTime among rows whose changeType is
  // not 2, or null when no such row exists.
  @Override
  public AMOfflineSleepReportEntity getAmSleepLastPeriod(final String account) {
    // ORDER BY measureTime DESC with limit 1 picks the newest measurement. If two rows share the
    // top measureTime, the query does not fix which one comes back.
    final String _sql = "SELECT * FROM AMOfflineSleepReportTable WHERE account =? AND changeType !=2 ORDER BY measureTime DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
      final int _cursorIndexOfAwakenTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "awakenTimes");
      final int _cursorIndexOfDeepSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleep");
      final int _cursorIndexOfFallSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleep");
      final int _cursorIndexOfNap = CursorUtil.getColumnIndexOrThrow(_cursor, "nap");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfSleepStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepStartTime");
      final int _cursorIndexOfSleepEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepEndTime");
      final int _cursorIndexOfTimeSectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSectionID");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final AMOfflineSleepReportEntity _result;
      // moveToFirst is false when the query found no row, which yields a null result rather than
      // an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new AMOfflineSleepReportEntity();
        // Fields are set directly from the cursor calls, without the temporaries used elsewhere;
        // the mapping is the same.
        _result.setDataID(_cursor.getString(_cursorIndexOfDataID));
        _result.account = _cursor.getString(_cursorIndexOfAccount);
        _result.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
        _result.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
        _result.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
        _result.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
        _result.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
        _result.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
        _result.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
        _result.setAwake(_cursor.getInt(_cursorIndexOfAwake));
        _result.setAwakenTimes(_cursor.getInt(_cursorIndexOfAwakenTimes));
        _result.setDeepSleep(_cursor.getInt(_cursorIndexOfDeepSleep));
        _result.setFallSleep(_cursor.getInt(_cursorIndexOfFallSleep));
        _result.setNap(_cursor.getInt(_cursorIndexOfNap));
        _result.setSleep(_cursor.getInt(_cursorIndexOfSleep));
        _result.setSleepStartTime(_cursor.getLong(_cursorIndexOfSleepStartTime));
        _result.setSleepEndTime(_cursor.getLong(_cursorIndexOfSleepEndTime));
        _result.setTimeSectionID(_cursor.getString(_cursorIndexOfTimeSectionID));
        _result.setLon(_cursor.getDouble(_cursorIndexOfLon));
        _result.setLat(_cursor.getDouble(_cursorIndexOfLat));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        // The stored flag becomes true for any nonzero value.
        _result.setUpload(_tmp != 0);
      } else {
        // Callers must handle null: an account with no sleep reports, or with only changeType 2
        // reports, ends up here.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all of the account's sleep reports except changeType 2, in no particular order.
  // getAmSleepReport uses the same filter but orders by measureTime.
  @Override
  public List<AMOfflineSleepReportEntity> getAmSleepPeriod(final String account) {
    // With no ORDER BY and no LIMIT, every matching row is loaded into memory at once.
    final String _sql = "SELECT * FROM AMOfflineSleepReportTable WHERE account =? AND changeType !=2 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
      final int _cursorIndexOfAwakenTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "awakenTimes");
      final int _cursorIndexOfDeepSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleep");
      final int _cursorIndexOfFallSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleep");
      final int _cursorIndexOfNap = CursorUtil.getColumnIndexOrThrow(_cursor, "nap");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfSleepStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepStartTime");
      final int _cursorIndexOfSleepEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepEndTime");
      final int _cursorIndexOfTimeSectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSectionID");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      // An account with no qualifying reports gets an empty list.
      final List<AMOfflineSleepReportEntity> _result = new ArrayList<AMOfflineSleepReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSleepReportEntity _item;
        _item = new AMOfflineSleepReportEntity();
        _item.setDataID(_cursor.getString(_cursorIndexOfDataID));
        _item.account = _cursor.getString(_cursorIndexOfAccount);
        _item.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
        _item.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
        _item.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
        _item.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
        _item.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
        _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
        _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
        _item.setAwake(_cursor.getInt(_cursorIndexOfAwake));
        _item.setAwakenTimes(_cursor.getInt(_cursorIndexOfAwakenTimes));
        _item.setDeepSleep(_cursor.getInt(_cursorIndexOfDeepSleep));
        _item.setFallSleep(_cursor.getInt(_cursorIndexOfFallSleep));
        _item.setNap(_cursor.getInt(_cursorIndexOfNap));
        _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
        _item.setSleepStartTime(_cursor.getLong(_cursorIndexOfSleepStartTime));
        _item.setSleepEndTime(_cursor.getLong(_cursorIndexOfSleepEndTime));
        _item.setTimeSectionID(_cursor.getString(_cursorIndexOfTimeSectionID));
        _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _item.setUpload(_tmp != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the account's sleep reports, other than changeType 2, whose sleepEndTime lies strictly
  // between the bounds, newest measureTime first.
  @Override
  public List<AMOfflineSleepReportEntity> getAmSleepPeriodByTime(final String account,
      final long startTime, final long endTime) {
    // The filter uses sleepEndTime while the ordering uses measureTime. A report that ended inside
    // the window is kept even if its measureTime lies outside it: with bounds 100 and 200,
    // sleepEndTime 150 qualifies whatever its measureTime.
    final String _sql = "SELECT * FROM AMOfflineSleepReportTable WHERE account =? AND changeType !=2 AND sleepEndTime > ? AND sleepEndTime < ? ORDER BY measureTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // startTime is the exclusive lower bound on sleepEndTime, and endTime the exclusive upper
    // bound.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
      final int _cursorIndexOfAwakenTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "awakenTimes");
      final int _cursorIndexOfDeepSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleep");
      final int _cursorIndexOfFallSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleep");
      final int _cursorIndexOfNap = CursorUtil.getColumnIndexOrThrow(_cursor, "nap");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfSleepStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepStartTime");
      final int _cursorIndexOfSleepEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepEndTime");
      final int _cursorIndexOfTimeSectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSectionID");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineSleepReportEntity> _result = new ArrayList<AMOfflineSleepReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSleepReportEntity _item;
        _item = new AMOfflineSleepReportEntity();
        _item.setDataID(_cursor.getString(_cursorIndexOfDataID));
        _item.account = _cursor.getString(_cursorIndexOfAccount);
        _item.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
        _item.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
        _item.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
        _item.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
        _item.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
        _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
        _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
        _item.setAwake(_cursor.getInt(_cursorIndexOfAwake));
        _item.setAwakenTimes(_cursor.getInt(_cursorIndexOfAwakenTimes));
        _item.setDeepSleep(_cursor.getInt(_cursorIndexOfDeepSleep));
        _item.setFallSleep(_cursor.getInt(_cursorIndexOfFallSleep));
        _item.setNap(_cursor.getInt(_cursorIndexOfNap));
        _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
        _item.setSleepStartTime(_cursor.getLong(_cursorIndexOfSleepStartTime));
        _item.setSleepEndTime(_cursor.getLong(_cursorIndexOfSleepEndTime));
        _item.setTimeSectionID(_cursor.getString(_cursorIndexOfTimeSectionID));
        _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _item.setUpload(_tmp != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to limit sleep reports of the account with the given upload flag. Unlike the other
  // sleep report reads, this one includes changeType 2 reports.
  @Override
  public List<AMOfflineSleepReportEntity> getAmSleepPeriodUp(final String account,
      final boolean isUpload, final int limit) {
    // There is no ORDER BY, so the query does not fix which rows make up the batch; a negative
    // limit returns every match.
    final String _sql = "SELECT * FROM AMOfflineSleepReportTable WHERE account =? and isUpload = ? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // For example, limit 10 with 25 matching rows returns 10 of them.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
      final int _cursorIndexOfAwakenTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "awakenTimes");
      final int _cursorIndexOfDeepSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleep");
      final int _cursorIndexOfFallSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleep");
      final int _cursorIndexOfNap = CursorUtil.getColumnIndexOrThrow(_cursor, "nap");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfSleepStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepStartTime");
      final int _cursorIndexOfSleepEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepEndTime");
      final int _cursorIndexOfTimeSectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSectionID");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineSleepReportEntity> _result = new ArrayList<AMOfflineSleepReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSleepReportEntity _item;
        _item = new AMOfflineSleepReportEntity();
        _item.setDataID(_cursor.getString(_cursorIndexOfDataID));
        _item.account = _cursor.getString(_cursorIndexOfAccount);
        _item.setChangeType(_cursor.getInt(_cursorIndexOfChangeType));
        _item.setPhoneCreateTime(_cursor.getLong(_cursorIndexOfPhoneCreateTime));
        _item.setLastChangeTime(_cursor.getLong(_cursorIndexOfLastChangeTime));
        _item.setMeasureTime(_cursor.getLong(_cursorIndexOfMeasureTime));
        _item.setTimeZone(_cursor.getFloat(_cursorIndexOfTimeZone));
        _item.setDeviceMac(_cursor.getString(_cursorIndexOfDeviceMac));
        _item.setDeviceName(_cursor.getString(_cursorIndexOfDeviceName));
        _item.setAwake(_cursor.getInt(_cursorIndexOfAwake));
        _item.setAwakenTimes(_cursor.getInt(_cursorIndexOfAwakenTimes));
        _item.setDeepSleep(_cursor.getInt(_cursorIndexOfDeepSleep));
        _item.setFallSleep(_cursor.getInt(_cursorIndexOfFallSleep));
        _item.setNap(_cursor.getInt(_cursorIndexOfNap));
        _item.setSleep(_cursor.getInt(_cursorIndexOfSleep));
        _item.setSleepStartTime(_cursor.getLong(_cursorIndexOfSleepStartTime));
        _item.setSleepEndTime(_cursor.getLong(_cursorIndexOfSleepEndTime));
        _item.setTimeSectionID(_cursor.getString(_cursorIndexOfTimeSectionID));
        _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        // A second temporary is used because _tmp holds the bound flag.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
        _item.setUpload(_tmp_1 != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every non-changeType-2 sleep report of the account identified by uid, newest
  // measureTime first. uid is bound to the account column.
  @Override
  public List<AMOfflineSleepReportEntity> getAmSleepReport(String uid) {
    // Same filter as getAmSleepPeriod, with a descending measureTime order and no limit.
    final String _sql = "SELECT * FROM AMOfflineSleepReportTable WHERE account =? AND changeType !=2 ORDER BY measureTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      // Despite its name, this index points at the account column, and the value read through it
      // is stored in the account field.
      final int _cursorIndexOfIHealthCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
      final int _cursorIndexOfAwakenTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "awakenTimes");
      final int _cursorIndexOfDeepSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleep");
      final int _cursorIndexOfFallSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleep");
      final int _cursorIndexOfNap = CursorUtil.getColumnIndexOrThrow(_cursor, "nap");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfSleepStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepStartTime");
      final int _cursorIndexOfSleepEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepEndTime");
      final int _cursorIndexOfTimeSectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSectionID");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineSleepReportEntity> _result = new ArrayList<AMOfflineSleepReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSleepReportEntity _item;
        _item = new AMOfflineSleepReportEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setDataID(_tmpId);
        final String _tmpIHealthCloud;
        _tmpIHealthCloud = _cursor.getString(_cursorIndexOfIHealthCloud);
        _item.account = _tmpIHealthCloud;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        // The numbered temporaries each carry one column into one setter; the numbers only keep
        // the names distinct.
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmp_1);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _item.setMeasureTime(_tmpMeasureTime);
        final float _tmp_2;
        _tmp_2 = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAwake);
        _item.setAwake(_tmp_5);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAwakenTimes);
        _item.setAwakenTimes(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDeepSleep);
        _item.setDeepSleep(_tmp_7);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfFallSleep);
        _item.setFallSleep(_tmp_8);
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfNap);
        _item.setNap(_tmp_9);
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfSleep);
        _item.setSleep(_tmp_10);
        final long _tmp_11;
        _tmp_11 = _cursor.getLong(_cursorIndexOfSleepStartTime);
        _item.setSleepStartTime(_tmp_11);
        final long _tmp_12;
        _tmp_12 = _cursor.getLong(_cursorIndexOfSleepEndTime);
        _item.setSleepEndTime(_tmp_12);
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfTimeSectionID);
        _item.setTimeSectionID(_tmp_13);
        final double _tmp_14;
        _tmp_14 = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmp_14);
        final double _tmp_15;
        _tmp_15 = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmp_15);
        final boolean _tmp_16;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsUpload);
        // Any nonzero stored flag becomes true.
        _tmp_16 = _tmp_17 != 0;
        _item.setUpload(_tmp_16);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the account's non-changeType-2 sleep reports whose measureTime lies strictly between
  // timeBegin and nowDate, newest first.
  @Override
  public List<AMOfflineSleepReportEntity> getAmSleepReportByTime(String mHId, long timeBegin,
      long nowDate) {
    // Unlike getAmSleepPeriodByTime, this range is on measureTime. With bounds 1000 and 2000, a
    // report measured at 1500 is returned even if its sleepEndTime is 2500.
    final String _sql = "SELECT * FROM AMOfflineSleepReportTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ? ORDER BY measureTime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (mHId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mHId);
    }
    _argIndex = 2;
    // mHId binds the account, timeBegin the exclusive lower bound, and nowDate the exclusive upper
    // bound. A row measured exactly at nowDate is excluded.
    _statement.bindLong(_argIndex, timeBegin);
    _argIndex = 3;
    _statement.bindLong(_argIndex, nowDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfIHealthCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
      final int _cursorIndexOfAwakenTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "awakenTimes");
      final int _cursorIndexOfDeepSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleep");
      final int _cursorIndexOfFallSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleep");
      final int _cursorIndexOfNap = CursorUtil.getColumnIndexOrThrow(_cursor, "nap");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfSleepStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepStartTime");
      final int _cursorIndexOfSleepEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepEndTime");
      final int _cursorIndexOfTimeSectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSectionID");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineSleepReportEntity> _result = new ArrayList<AMOfflineSleepReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSleepReportEntity _item;
        _item = new AMOfflineSleepReportEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setDataID(_tmpId);
        final String _tmpIHealthCloud;
        _tmpIHealthCloud = _cursor.getString(_cursorIndexOfIHealthCloud);
        _item.account = _tmpIHealthCloud;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmp_1);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _item.setMeasureTime(_tmpMeasureTime);
        final float _tmp_2;
        _tmp_2 = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAwake);
        _item.setAwake(_tmp_5);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAwakenTimes);
        _item.setAwakenTimes(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDeepSleep);
        _item.setDeepSleep(_tmp_7);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfFallSleep);
        _item.setFallSleep(_tmp_8);
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfNap);
        _item.setNap(_tmp_9);
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfSleep);
        _item.setSleep(_tmp_10);
        final long _tmp_11;
        _tmp_11 = _cursor.getLong(_cursorIndexOfSleepStartTime);
        _item.setSleepStartTime(_tmp_11);
        final long _tmp_12;
        _tmp_12 = _cursor.getLong(_cursorIndexOfSleepEndTime);
        _item.setSleepEndTime(_tmp_12);
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfTimeSectionID);
        _item.setTimeSectionID(_tmp_13);
        final double _tmp_14;
        _tmp_14 = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmp_14);
        final double _tmp_15;
        _tmp_15 = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmp_15);
        final boolean _tmp_16;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmp_16 = _tmp_17 != 0;
        _item.setUpload(_tmp_16);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at most seven of the account's non-changeType-2 sleep reports, newest measureTime
  // first, or fewer when fewer exist.
  @Override
  public List<AMOfflineSleepReportEntity> getAmSleepReportLimit(String uId) {
    // The 7 is a literal in the SQL, not a bound argument, so changing the count means editing
    // this string.
    final String _sql = "SELECT * FROM AMOfflineSleepReportTable WHERE account =?  and changeType !=2 ORDER BY measureTime DESC limit 7 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // uId binds the account; a null value matches no row and gives an empty list.
    int _argIndex = 1;
    if (uId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfIHealthCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
      final int _cursorIndexOfAwakenTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "awakenTimes");
      final int _cursorIndexOfDeepSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "deepSleep");
      final int _cursorIndexOfFallSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "fallSleep");
      final int _cursorIndexOfNap = CursorUtil.getColumnIndexOrThrow(_cursor, "nap");
      final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
      final int _cursorIndexOfSleepStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepStartTime");
      final int _cursorIndexOfSleepEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepEndTime");
      final int _cursorIndexOfTimeSectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSectionID");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineSleepReportEntity> _result = new ArrayList<AMOfflineSleepReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSleepReportEntity _item;
        _item = new AMOfflineSleepReportEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setDataID(_tmpId);
        final String _tmpIHealthCloud;
        _tmpIHealthCloud = _cursor.getString(_cursorIndexOfIHealthCloud);
        _item.account = _tmpIHealthCloud;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmp);
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmp_1);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _item.setMeasureTime(_tmpMeasureTime);
        final float _tmp_2;
        _tmp_2 = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmp_2);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmp_3);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfAwake);
        _item.setAwake(_tmp_5);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAwakenTimes);
        _item.setAwakenTimes(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfDeepSleep);
        _item.setDeepSleep(_tmp_7);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfFallSleep);
        _item.setFallSleep(_tmp_8);
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfNap);
        _item.setNap(_tmp_9);
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfSleep);
        _item.setSleep(_tmp_10);
        final long _tmp_11;
        _tmp_11 = _cursor.getLong(_cursorIndexOfSleepStartTime);
        _item.setSleepStartTime(_tmp_11);
        final long _tmp_12;
        _tmp_12 = _cursor.getLong(_cursorIndexOfSleepEndTime);
        _item.setSleepEndTime(_tmp_12);
        final String _tmp_13;
        _tmp_13 = _cursor.getString(_cursorIndexOfTimeSectionID);
        _item.setTimeSectionID(_tmp_13);
        final double _tmp_14;
        _tmp_14 = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmp_14);
        final double _tmp_15;
        _tmp_15 = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmp_15);
        final boolean _tmp_16;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmp_16 = _tmp_17 != 0;
        _item.setUpload(_tmp_16);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns sleep summaries whose iHealthCloud column equals mHId and whose end time lies strictly
  // between the bounds. The result has no fixed order and no changeType filter.
  @Override
  public List<AmSleepSummaryEntity> getAmSleepSummaryByTime(String mHId, long timeBegin,
      long nowDate) {
    // Both bounds are exclusive: with timeBegin 1000 and nowDate 2000, a summary ending at 2000 is
    // left out and one ending at 1999 is kept.
    final String _sql = "SELECT * FROM TB_SleepSummary WHERE sleepsummary_iHealthCloud =? AND sleepsummary_Endtime > ? AND sleepsummary_Endtime < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (mHId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mHId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timeBegin);
    _argIndex = 3;
    _statement.bindLong(_argIndex, nowDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every lookup uses the prefixed names, including the spellings sleepsummary_SleepEffciency
      // and sleepsummary_startime. A column renamed in the table but not here makes every call
      // throw at these lines.
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_ChangeType");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_LastChangeTime");
      final int _cursorIndexOfPhoneDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_PhoneDataID");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_PhoneCreateTime");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_Lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_Lon");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_TimeZone");
      final int _cursorIndexOfSpendMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_SpendMinutes");
      final int _cursorIndexOfSleepEfficiency = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_SleepEffciency");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_Endtime");
      final int _cursorIndexOfStarTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_startime");
      final int _cursorIndexOfIs50Min = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_is50min");
      final int _cursorIndexOfIHealthCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepsummary_iHealthCloud");
      final List<AmSleepSummaryEntity> _result = new ArrayList<AmSleepSummaryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AmSleepSummaryEntity _item;
        _item = new AmSleepSummaryEntity();
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        // Values go straight into public fields, mirroring the adapter, which reads the same
        // fields.
        _item.changeType = _tmpChangeType;
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.lastChangeTime = _tmpLastChangeTime;
        final String _tmpPhoneDataId;
        _tmpPhoneDataId = _cursor.getString(_cursorIndexOfPhoneDataId);
        _item.phoneDataId = _tmpPhoneDataId;
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.phoneCreateTime = _tmpPhoneCreateTime;
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.lat = _tmpLat;
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.lon = _tmpLon;
        final float _tmpTimezone;
        _tmpTimezone = _cursor.getFloat(_cursorIndexOfTimezone);
        _item.timezone = _tmpTimezone;
        final int _tmpSpendMinutes;
        _tmpSpendMinutes = _cursor.getInt(_cursorIndexOfSpendMinutes);
        _item.spendMinutes = _tmpSpendMinutes;
        final int _tmpSleepEfficiency;
        _tmpSleepEfficiency = _cursor.getInt(_cursorIndexOfSleepEfficiency);
        _item.sleepEfficiency = _tmpSleepEfficiency;
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.endTime = _tmpEndTime;
        final long _tmpStarTime;
        _tmpStarTime = _cursor.getLong(_cursorIndexOfStarTime);
        _item.starTime = _tmpStarTime;
        final int _tmpIs50Min;
        _tmpIs50Min = _cursor.getInt(_cursorIndexOfIs50Min);
        // is50Min comes back as the raw stored integer, without conversion.
        _item.is50Min = _tmpIs50Min;
        final String _tmpIHealthCloud;
        _tmpIHealthCloud = _cursor.getString(_cursorIndexOfIHealthCloud);
        _item.iHealthCloud = _tmpIHealthCloud;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Room-generated implementation of AmDao.
  // Queries here read offline sport detail and sport report rows for an account.
  @Override
  public List<AMOfflineSportDetailEntity> getAmSportDetailsByTime(String account, long startTime,
      long endTime) {
    // Both bounds exclude equal values: with startTime 1000 and endTime 2000, rows with
    // measureTime 1001 through 1999 are kept. No limit applies, so every matching row is loaded.
    final String _sql = "SELECT * FROM AMOfflineSportDetailTable WHERE account =? AND changeType !=2 AND measureTime > ? AND measureTime < ? ORDER BY measureTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // startTime is bound at index 2 and endTime at index 3, matching the order of the two
    // comparisons in the SQL.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfStepLength = CursorUtil.getColumnIndexOrThrow(_cursor, "stepLength");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfSumCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "sumCalories");
      final int _cursorIndexOfSumSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "sumSteps");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineSportDetailEntity> _result = new ArrayList<AMOfflineSportDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSportDetailEntity _item;
        _item = new AMOfflineSportDetailEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _item.setMeasureTime(_tmpMeasureTime);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final float _tmpCalories;
        _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
        // calories is read as a float although it was written with bindDouble.
        _item.setCalories(_tmpCalories);
        final int _tmpStepLength;
        _tmpStepLength = _cursor.getInt(_cursorIndexOfStepLength);
        _item.setStepLength(_tmpStepLength);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _item.setSteps(_tmpSteps);
        final int _tmpSumCalories;
        _tmpSumCalories = _cursor.getInt(_cursorIndexOfSumCalories);
        _item.setSumCalories(_tmpSumCalories);
        final int _tmpSumSteps;
        _tmpSumSteps = _cursor.getInt(_cursorIndexOfSumSteps);
        _item.setSumSteps(_tmpSumSteps);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one sport detail entity: the non-changeType-2 row with the largest measureTime inside
  // the exclusive window, or null.
  @Override
  public AMOfflineSportDetailEntity getAmSportDetailsByTimeLimit(String account, long startTime,
      long endTime, int limit) {
    // The LIMIT only caps how many rows the cursor holds; the code below maps just the first.
    // Limit 1 and limit 5 return the same entity, while limit 0 returns null.
    final String _sql = "SELECT * FROM AMOfflineSportDetailTable WHERE account =? AND changeType !=2 AND measureTime > ? AND measureTime < ? ORDER BY measureTime DESC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 4;
    // limit is the fourth argument. A negative value removes the cap, but only the first row is
    // still returned.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfStepLength = CursorUtil.getColumnIndexOrThrow(_cursor, "stepLength");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfSumCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "sumCalories");
      final int _cursorIndexOfSumSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "sumSteps");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final AMOfflineSportDetailEntity _result;
      // Only the first row is read; any further rows the limit allowed are ignored.
      if(_cursor.moveToFirst()) {
        _result = new AMOfflineSportDetailEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _result.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _result.account = _tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _result.setChangeType(_tmpChangeType);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _result.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _result.setLastChangeTime(_tmpLastChangeTime);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _result.setMeasureTime(_tmpMeasureTime);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _result.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _result.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _result.setDeviceName(_tmpDeviceName);
        final float _tmpCalories;
        _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
        _result.setCalories(_tmpCalories);
        final int _tmpStepLength;
        _tmpStepLength = _cursor.getInt(_cursorIndexOfStepLength);
        _result.setStepLength(_tmpStepLength);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _result.setSteps(_tmpSteps);
        final int _tmpSumCalories;
        _tmpSumCalories = _cursor.getInt(_cursorIndexOfSumCalories);
        _result.setSumCalories(_tmpSumCalories);
        final int _tmpSumSteps;
        _tmpSumSteps = _cursor.getInt(_cursorIndexOfSumSteps);
        _result.setSumSteps(_tmpSumSteps);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _result.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _result.setUpload(_tmpIsUpload);
      } else {
        // The result is null when no row falls in the window or when the limit is 0.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to limit sport detail rows of the account with the given upload flag. The rows are
  // unordered and changeType is not filtered.
  @Override
  public List<AMOfflineSportDetailEntity> getAmSportDetailsUp(String account, boolean isUpload,
      int limit) {
    // There is no ORDER BY, so rows come back in whatever order SQLite produces them.
    final String _sql = "SELECT * FROM AMOfflineSportDetailTable WHERE account =? and isUpload = ? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfStepLength = CursorUtil.getColumnIndexOrThrow(_cursor, "stepLength");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfSumCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "sumCalories");
      final int _cursorIndexOfSumSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "sumSteps");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineSportDetailEntity> _result = new ArrayList<AMOfflineSportDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSportDetailEntity _item;
        _item = new AMOfflineSportDetailEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _item.setMeasureTime(_tmpMeasureTime);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final float _tmpCalories;
        _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
        _item.setCalories(_tmpCalories);
        final int _tmpStepLength;
        _tmpStepLength = _cursor.getInt(_cursorIndexOfStepLength);
        _item.setStepLength(_tmpStepLength);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _item.setSteps(_tmpSteps);
        final int _tmpSumCalories;
        _tmpSumCalories = _cursor.getInt(_cursorIndexOfSumCalories);
        _item.setSumCalories(_tmpSumCalories);
        final int _tmpSumSteps;
        _tmpSumSteps = _cursor.getInt(_cursorIndexOfSumSteps);
        _item.setSumSteps(_tmpSumSteps);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp_1 != 0;
        // Any nonzero stored flag becomes true.
        _item.setUpload(_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all of the account's non-changeType-2 sport reports, newest measureTime first, each
  // with its comment rebuilt from note and noteTS.
  @Override
  public List<AMOfflineSportReportEntity> getAmSportReport(String account) {
    // No LIMIT applies, so every matching report is loaded.
    final String _sql = "SELECT * FROM AMOfflineSportReportTable WHERE account =? AND changeType !=2 ORDER BY measureTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfPlanSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "planSteps");
      final int _cursorIndexOfStepLength = CursorUtil.getColumnIndexOrThrow(_cursor, "stepLength");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfCurrentBmr = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBmr");
      final int _cursorIndexOfStepCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCalories");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      // The comment columns are located like any other column, so a table without them throws
      // here.
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
      final List<AMOfflineSportReportEntity> _result = new ArrayList<AMOfflineSportReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSportReportEntity _item;
        final AMOfflineSportReportEntity.CommentBean _tmpComment;
        // A comment object is built unless both note and noteTS are NULL. Note "x" with noteTS
        // NULL, or note NULL with noteTS 5, each produce a comment; only NULL in both gives null.
        // This mirrors the adapters, which write NULL into both columns only for a missing
        // comment.
        if (! (_cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfNoteTS))) {
          _tmpComment = new AMOfflineSportReportEntity.CommentBean();
          final String _tmpNote;
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
          _tmpComment.setNote(_tmpNote);
          final long _tmpNoteTS;
          // getLong has no null result, so a NULL noteTS alongside a non-null note still yields a
          // number rather than a missing value.
          _tmpNoteTS = _cursor.getLong(_cursorIndexOfNoteTS);
          _tmpComment.setNoteTS(_tmpNoteTS);
        } else {
          _tmpComment = null;
        }
        // The report is created after the comment so that the comment can be attached once the
        // row's other columns are set.
        _item = new AMOfflineSportReportEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _item.setMeasureTime(_tmpMeasureTime);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final float _tmpCalories;
        _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
        _item.setCalories(_tmpCalories);
        final int _tmpPlanSteps;
        _tmpPlanSteps = _cursor.getInt(_cursorIndexOfPlanSteps);
        _item.setPlanSteps(_tmpPlanSteps);
        final int _tmpStepLength;
        _tmpStepLength = _cursor.getInt(_cursorIndexOfStepLength);
        _item.setStepLength(_tmpStepLength);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _item.setSteps(_tmpSteps);
        final int _tmpCurrentBmr;
        _tmpCurrentBmr = _cursor.getInt(_cursorIndexOfCurrentBmr);
        _item.setCurrentBmr(_tmpCurrentBmr);
        final int _tmpStepCalories;
        _tmpStepCalories = _cursor.getInt(_cursorIndexOfStepCalories);
        _item.setStepCalories(_tmpStepCalories);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
        // setComment is called for every row, including when the comment is null.
        _item.setComment(_tmpComment);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at most seven of the account's non-changeType-2 sport reports, newest measureTime
  // first.
  @Override
  public List<AMOfflineSportReportEntity> getAmSportReportLimit(final String account) {
    // As with the sleep reports, the 7 is fixed in the SQL text rather than bound.
    final String _sql = "SELECT * FROM AMOfflineSportReportTable WHERE account =?  and changeType !=2 ORDER BY measureTime DESC limit 7 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfPlanSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "planSteps");
      final int _cursorIndexOfStepLength = CursorUtil.getColumnIndexOrThrow(_cursor, "stepLength");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfCurrentBmr = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBmr");
      final int _cursorIndexOfStepCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCalories");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
      final List<AMOfflineSportReportEntity> _result = new ArrayList<AMOfflineSportReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSportReportEntity.CommentBean _tmpComment;
        // Same rule for rebuilding the comment: it is null only when both columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfNoteTS))) {
          _tmpComment = new AMOfflineSportReportEntity.CommentBean();
          _tmpComment.setNote(_cursor.getString(_cursorIndexOfNote));
          _tmpComment.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
        }  else  {
          _tmpComment = null;
        }
        final AMOfflineSportReportEntity _item;
        _item = new AMOfflineSportReportEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account=_tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _item.setMeasureTime(_tmpMeasureTime);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final float _tmpCalories;
        _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
        _item.setCalories(_tmpCalories);
        final int _tmpPlanSteps;
        _tmpPlanSteps = _cursor.getInt(_cursorIndexOfPlanSteps);
        _item.setPlanSteps(_tmpPlanSteps);
        final int _tmpStepLength;
        _tmpStepLength = _cursor.getInt(_cursorIndexOfStepLength);
        _item.setStepLength(_tmpStepLength);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _item.setSteps(_tmpSteps);
        final int _tmpCurrentBmr;
        _tmpCurrentBmr = _cursor.getInt(_cursorIndexOfCurrentBmr);
        _item.setCurrentBmr(_tmpCurrentBmr);
        final int _tmpStepCalories;
        _tmpStepCalories = _cursor.getInt(_cursorIndexOfStepCalories);
        _item.setStepCalories(_tmpStepCalories);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        // The flag conversion is done inline here; any nonzero value gives true.
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        _item.setUpload(_tmpIsUpload);
        _item.setComment(_tmpComment);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to limit sport reports of the account with the given upload flag, including
  // changeType 2 rows, in no fixed order.
  @Override
  public List<AMOfflineSportReportEntity> getAmSportReportUp(final String account, final boolean isUpload, final int limit) {
    final String _sql = "SELECT * FROM AMOfflineSportReportTable WHERE account =? and isUpload = ? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // true binds 1 and false binds 0, matching the stored flag values.
    final int _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfPlanSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "planSteps");
      final int _cursorIndexOfStepLength = CursorUtil.getColumnIndexOrThrow(_cursor, "stepLength");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfCurrentBmr = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBmr");
      final int _cursorIndexOfStepCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCalories");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
      final List<AMOfflineSportReportEntity> _result = new ArrayList<AMOfflineSportReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSportReportEntity.CommentBean _tmpComment;
        // Same comment rule as the other sport report reads: both columns NULL means no comment.
        if (! (_cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfNoteTS))) {
          _tmpComment = new AMOfflineSportReportEntity.CommentBean();
          _tmpComment.setNote(_cursor.getString(_cursorIndexOfNote));
          _tmpComment.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
        }  else  {
          _tmpComment = null;
        }
        final AMOfflineSportReportEntity _item;
        _item = new AMOfflineSportReportEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account=_tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _item.setMeasureTime(_tmpMeasureTime);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final float _tmpCalories;
        _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
        _item.setCalories(_tmpCalories);
        final int _tmpPlanSteps;
        _tmpPlanSteps = _cursor.getInt(_cursorIndexOfPlanSteps);
        _item.setPlanSteps(_tmpPlanSteps);
        final int _tmpStepLength;
        _tmpStepLength = _cursor.getInt(_cursorIndexOfStepLength);
        _item.setStepLength(_tmpStepLength);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _item.setSteps(_tmpSteps);
        final int _tmpCurrentBmr;
        _tmpCurrentBmr = _cursor.getInt(_cursorIndexOfCurrentBmr);
        _item.setCurrentBmr(_tmpCurrentBmr);
        final int _tmpStepCalories;
        _tmpStepCalories = _cursor.getInt(_cursorIndexOfStepCalories);
        _item.setStepCalories(_tmpStepCalories);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        _item.setUpload(_tmpIsUpload);
        _item.setComment(_tmpComment);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one sport report by account and dataID, skipping changeType 2, and returns null when
  // none matches.
  @Override
  public AMOfflineSportReportEntity getAmSportReportByID(final String account,
      final String dataID) {
    // Both the account and the dataID must match. A row with the right dataID under another
    // account, or with changeType 2, gives null.
    final String _sql = "SELECT * FROM AMOfflineSportReportTable WHERE account =? AND dataID = ? AND changeType != 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // A null dataID binds NULL, which never matches, so the result is null.
    if (dataID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfPlanSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "planSteps");
      final int _cursorIndexOfStepLength = CursorUtil.getColumnIndexOrThrow(_cursor, "stepLength");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfCurrentBmr = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBmr");
      final int _cursorIndexOfStepCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCalories");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
      final AMOfflineSportReportEntity _result;
      // Only the first row is mapped; if several rows matched, the query does not fix which comes
      // first.
      if(_cursor.moveToFirst()) {
        final AMOfflineSportReportEntity.CommentBean _tmpComment;
        if (! (_cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfNoteTS))) {
          _tmpComment = new AMOfflineSportReportEntity.CommentBean();
          _tmpComment.setNote(_cursor.getString(_cursorIndexOfNote));
          _tmpComment.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
        }  else  {
          _tmpComment = null;
        }
        _result = new AMOfflineSportReportEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _result.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _result.account=_tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _result.setChangeType(_tmpChangeType);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _result.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _result.setLastChangeTime(_tmpLastChangeTime);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _result.setMeasureTime(_tmpMeasureTime);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _result.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _result.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _result.setDeviceName(_tmpDeviceName);
        final float _tmpCalories;
        _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
        _result.setCalories(_tmpCalories);
        final int _tmpPlanSteps;
        _tmpPlanSteps = _cursor.getInt(_cursorIndexOfPlanSteps);
        _result.setPlanSteps(_tmpPlanSteps);
        final int _tmpStepLength;
        _tmpStepLength = _cursor.getInt(_cursorIndexOfStepLength);
        _result.setStepLength(_tmpStepLength);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _result.setSteps(_tmpSteps);
        final int _tmpCurrentBmr;
        _tmpCurrentBmr = _cursor.getInt(_cursorIndexOfCurrentBmr);
        _result.setCurrentBmr(_tmpCurrentBmr);
        final int _tmpStepCalories;
        _tmpStepCalories = _cursor.getInt(_cursorIndexOfStepCalories);
        _result.setStepCalories(_tmpStepCalories);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _result.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        _result.setUpload(_tmpIsUpload);
        _result.setComment(_tmpComment);
      } else {
        // null is returned when no row matched, for any of the reasons above.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the account's non-changeType-2 sport reports measured strictly between start and end,
  // newest first.
  @Override
  public List<AMOfflineSportReportEntity> getAmSportReportByTime(final String account,
      final long start, final long end) {
    // With start 1000 and end 2000, a report measured at 1000 or 2000 is excluded.
    final String _sql = "SELECT * FROM AMOfflineSportReportTable WHERE account =? and changeType !=2 AND measureTime > ? AND measureTime < ? ORDER BY measureTime DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfMeasureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "measureTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfPlanSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "planSteps");
      final int _cursorIndexOfStepLength = CursorUtil.getColumnIndexOrThrow(_cursor, "stepLength");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfCurrentBmr = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBmr");
      final int _cursorIndexOfStepCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCalories");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfNoteTS = CursorUtil.getColumnIndexOrThrow(_cursor, "noteTS");
      final List<AMOfflineSportReportEntity> _result = new ArrayList<AMOfflineSportReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSportReportEntity.CommentBean _tmpComment;
        // Same comment rule as the other sport report reads: both columns NULL means no comment.
        if (! (_cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfNoteTS))) {
          _tmpComment = new AMOfflineSportReportEntity.CommentBean();
          _tmpComment.setNote(_cursor.getString(_cursorIndexOfNote));
          _tmpComment.setNoteTS(_cursor.getLong(_cursorIndexOfNoteTS));
        }  else  {
          _tmpComment = null;
        }
        final AMOfflineSportReportEntity _item;
        _item = new AMOfflineSportReportEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account=_tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final long _tmpMeasureTime;
        _tmpMeasureTime = _cursor.getLong(_cursorIndexOfMeasureTime);
        _item.setMeasureTime(_tmpMeasureTime);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final float _tmpCalories;
        _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
        _item.setCalories(_tmpCalories);
        final int _tmpPlanSteps;
        _tmpPlanSteps = _cursor.getInt(_cursorIndexOfPlanSteps);
        _item.setPlanSteps(_tmpPlanSteps);
        final int _tmpStepLength;
        _tmpStepLength = _cursor.getInt(_cursorIndexOfStepLength);
        _item.setStepLength(_tmpStepLength);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _item.setSteps(_tmpSteps);
        final int _tmpCurrentBmr;
        _tmpCurrentBmr = _cursor.getInt(_cursorIndexOfCurrentBmr);
        _item.setCurrentBmr(_tmpCurrentBmr);
        final int _tmpStepCalories;
        _tmpStepCalories = _cursor.getInt(_cursorIndexOfStepCalories);
        _item.setStepCalories(_tmpStepCalories);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        _tmpIsUpload = _cursor.getInt(_cursorIndexOfIsUpload) != 0;
        _item.setUpload(_tmpIsUpload);
        _item.setComment(_tmpComment);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room implementation of {@link AmDao}. Reads offline swim detail and swim report rows
   * from the database and maps each cursor row onto its entity object.
   */
  @Override
  public List<AMOfflineSwimDetailEntity> getAmSwimDetailUp(String account, boolean isUpload,
      int maxCount) {
    // Returns up to maxCount swim detail rows of the account with the given upload flag.
    // changeType 2 rows are included and no order is applied.
    final String _sql = "SELECT * FROM AMOfflineSwimDetailTable WHERE account =? and isUpload = ? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // maxCount 0 returns no rows, and a negative value returns every match.
    _statement.bindLong(_argIndex, maxCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwimCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "swimCalories");
      final int _cursorIndexOfSwimCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimCostTime");
      final int _cursorIndexOfSwimCutInTimeDiff = CursorUtil.getColumnIndexOrThrow(_cursor, "swimCutInTimeDiff");
      final int _cursorIndexOfSwimCutOutTimeDiff = CursorUtil.getColumnIndexOrThrow(_cursor, "swimCutOutTimeDiff");
      final int _cursorIndexOfSwimEndTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "swimEndTimeStamp");
      final int _cursorIndexOfSwimPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "swimPoolLength");
      final int _cursorIndexOfSwimProcessFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "swimProcessFlag");
      final int _cursorIndexOfSwimRoundTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "swimRoundTimes");
      final int _cursorIndexOfSwimStartTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStartTimeStamp");
      final int _cursorIndexOfSwimStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStyle");
      final int _cursorIndexOfSwimThrashTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "swimThrashTimes");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      // This index name drops the Is prefix, but it reads the same isUpload column.
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineSwimDetailEntity> _result = new ArrayList<AMOfflineSwimDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSwimDetailEntity _item;
        _item = new AMOfflineSwimDetailEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpSwimCalories;
        _tmpSwimCalories = _cursor.getInt(_cursorIndexOfSwimCalories);
        _item.setSwimCalories(_tmpSwimCalories);
        final int _tmpSwimCostTime;
        _tmpSwimCostTime = _cursor.getInt(_cursorIndexOfSwimCostTime);
        _item.setSwimCostTime(_tmpSwimCostTime);
        final int _tmpSwimCutInTimeDiff;
        _tmpSwimCutInTimeDiff = _cursor.getInt(_cursorIndexOfSwimCutInTimeDiff);
        _item.setSwimCutInTimeDiff(_tmpSwimCutInTimeDiff);
        final int _tmpSwimCutOutTimeDiff;
        _tmpSwimCutOutTimeDiff = _cursor.getInt(_cursorIndexOfSwimCutOutTimeDiff);
        _item.setSwimCutOutTimeDiff(_tmpSwimCutOutTimeDiff);
        final long _tmpSwimEndTimeStamp;
        _tmpSwimEndTimeStamp = _cursor.getLong(_cursorIndexOfSwimEndTimeStamp);
        // The end timestamp is read as a long, matching how it was bound.
        _item.setSwimEndTimeStamp(_tmpSwimEndTimeStamp);
        final int _tmpSwimPoolLength;
        _tmpSwimPoolLength = _cursor.getInt(_cursorIndexOfSwimPoolLength);
        _item.setSwimPoolLength(_tmpSwimPoolLength);
        final int _tmpSwimProcessFlag;
        _tmpSwimProcessFlag = _cursor.getInt(_cursorIndexOfSwimProcessFlag);
        _item.setSwimProcessFlag(_tmpSwimProcessFlag);
        final int _tmpSwimRoundTimes;
        _tmpSwimRoundTimes = _cursor.getInt(_cursorIndexOfSwimRoundTimes);
        _item.setSwimRoundTimes(_tmpSwimRoundTimes);
        final long _tmpSwimStartTimeStamp;
        _tmpSwimStartTimeStamp = _cursor.getLong(_cursorIndexOfSwimStartTimeStamp);
        _item.setSwimStartTimeStamp(_tmpSwimStartTimeStamp);
        final int _tmpSwimStyle;
        _tmpSwimStyle = _cursor.getInt(_cursorIndexOfSwimStyle);
        _item.setSwimStyle(_tmpSwimStyle);
        final int _tmpSwimThrashTimes;
        _tmpSwimThrashTimes = _cursor.getInt(_cursorIndexOfSwimThrashTimes);
        _item.setSwimThrashTimes(_tmpSwimThrashTimes);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpUpload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp_1 != 0;
        _item.setUpload(_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AMOfflineSwimReportEntity> getAmSwimReportUp(String account, boolean isUpload,
      int maxCount) {
    // Returns up to maxCount swim reports of the account with the given flag, with no order and no
    // changeType filter.
    final String _sql = "SELECT * FROM AMOfflineSwimReportTable WHERE account =? and isUpload = ? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // As in the other batch reads, 0 yields nothing and a negative count yields every match.
    _statement.bindLong(_argIndex, maxCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwimCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimCostTime");
      final int _cursorIndexOfSwimStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStartTime");
      final int _cursorIndexOfSwimEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimEndTime");
      final int _cursorIndexOfSwimPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "swimPoolLength");
      final int _cursorIndexOfSwimSpendTimeBackStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeBackStroke");
      final int _cursorIndexOfSwimSpendTimeBreastStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeBreastStroke");
      final int _cursorIndexOfSwimSpendTimeFreeStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeFreeStroke");
      final int _cursorIndexOfSwimSpendTimeUnrecognized = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeUnrecognized");
      final int _cursorIndexOfSwimSumCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSumCalories");
      final int _cursorIndexOfSwimSumThrashTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSumThrashTimes");
      final int _cursorIndexOfSwimSumTripCount = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSumTripCount");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineSwimReportEntity> _result = new ArrayList<AMOfflineSwimReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSwimReportEntity _item;
        _item = new AMOfflineSwimReportEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpSwimCostTime;
        _tmpSwimCostTime = _cursor.getInt(_cursorIndexOfSwimCostTime);
        _item.setSwimCostTime(_tmpSwimCostTime);
        final long _tmpSwimStartTime;
        _tmpSwimStartTime = _cursor.getLong(_cursorIndexOfSwimStartTime);
        _item.setSwimStartTime(_tmpSwimStartTime);
        final long _tmpSwimEndTime;
        _tmpSwimEndTime = _cursor.getLong(_cursorIndexOfSwimEndTime);
        _item.setSwimEndTime(_tmpSwimEndTime);
        final int _tmpSwimPoolLength;
        _tmpSwimPoolLength = _cursor.getInt(_cursorIndexOfSwimPoolLength);
        _item.setSwimPoolLength(_tmpSwimPoolLength);
        final int _tmpSwimSpendTimeBackStroke;
        _tmpSwimSpendTimeBackStroke = _cursor.getInt(_cursorIndexOfSwimSpendTimeBackStroke);
        _item.setSwimSpendTimeBackStroke(_tmpSwimSpendTimeBackStroke);
        final int _tmpSwimSpendTimeBreastStroke;
        _tmpSwimSpendTimeBreastStroke = _cursor.getInt(_cursorIndexOfSwimSpendTimeBreastStroke);
        _item.setSwimSpendTimeBreastStroke(_tmpSwimSpendTimeBreastStroke);
        final int _tmpSwimSpendTimeFreeStroke;
        _tmpSwimSpendTimeFreeStroke = _cursor.getInt(_cursorIndexOfSwimSpendTimeFreeStroke);
        _item.setSwimSpendTimeFreeStroke(_tmpSwimSpendTimeFreeStroke);
        final int _tmpSwimSpendTimeUnrecognized;
        _tmpSwimSpendTimeUnrecognized = _cursor.getInt(_cursorIndexOfSwimSpendTimeUnrecognized);
        _item.setSwimSpendTimeUnrecognized(_tmpSwimSpendTimeUnrecognized);
        final float _tmpSwimSumCalories;
        // swimSumCalories is read as a float although it was written as a double.
        _tmpSwimSumCalories = _cursor.getFloat(_cursorIndexOfSwimSumCalories);
        _item.setSwimSumCalories(_tmpSwimSumCalories);
        final int _tmpSwimSumThrashTimes;
        _tmpSwimSumThrashTimes = _cursor.getInt(_cursorIndexOfSwimSumThrashTimes);
        _item.setSwimSumThrashTimes(_tmpSwimSumThrashTimes);
        final int _tmpSwimSumTripCount;
        _tmpSwimSumTripCount = _cursor.getInt(_cursorIndexOfSwimSumTripCount);
        _item.setSwimSumTripCount(_tmpSwimSumTripCount);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpUpload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp_1 != 0;
        _item.setUpload(_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AMOfflineSwimReportEntity> getAmSwimSection(String account) {
    // Returns every swim report of the account, including changeType 2 rows, in no fixed order.
    // The time-range version filters changeType 2 out.
    final String _sql = "SELECT * FROM AMOfflineSwimReportTable WHERE account =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwimCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimCostTime");
      final int _cursorIndexOfSwimStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStartTime");
      final int _cursorIndexOfSwimEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimEndTime");
      final int _cursorIndexOfSwimPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "swimPoolLength");
      final int _cursorIndexOfSwimSpendTimeBackStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeBackStroke");
      final int _cursorIndexOfSwimSpendTimeBreastStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeBreastStroke");
      final int _cursorIndexOfSwimSpendTimeFreeStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeFreeStroke");
      final int _cursorIndexOfSwimSpendTimeUnrecognized = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeUnrecognized");
      final int _cursorIndexOfSwimSumCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSumCalories");
      final int _cursorIndexOfSwimSumThrashTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSumThrashTimes");
      final int _cursorIndexOfSwimSumTripCount = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSumTripCount");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineSwimReportEntity> _result = new ArrayList<AMOfflineSwimReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSwimReportEntity _item;
        _item = new AMOfflineSwimReportEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpSwimCostTime;
        _tmpSwimCostTime = _cursor.getInt(_cursorIndexOfSwimCostTime);
        _item.setSwimCostTime(_tmpSwimCostTime);
        final long _tmpSwimStartTime;
        _tmpSwimStartTime = _cursor.getLong(_cursorIndexOfSwimStartTime);
        _item.setSwimStartTime(_tmpSwimStartTime);
        final long _tmpSwimEndTime;
        _tmpSwimEndTime = _cursor.getLong(_cursorIndexOfSwimEndTime);
        _item.setSwimEndTime(_tmpSwimEndTime);
        final int _tmpSwimPoolLength;
        _tmpSwimPoolLength = _cursor.getInt(_cursorIndexOfSwimPoolLength);
        _item.setSwimPoolLength(_tmpSwimPoolLength);
        final int _tmpSwimSpendTimeBackStroke;
        _tmpSwimSpendTimeBackStroke = _cursor.getInt(_cursorIndexOfSwimSpendTimeBackStroke);
        _item.setSwimSpendTimeBackStroke(_tmpSwimSpendTimeBackStroke);
        final int _tmpSwimSpendTimeBreastStroke;
        _tmpSwimSpendTimeBreastStroke = _cursor.getInt(_cursorIndexOfSwimSpendTimeBreastStroke);
        _item.setSwimSpendTimeBreastStroke(_tmpSwimSpendTimeBreastStroke);
        final int _tmpSwimSpendTimeFreeStroke;
        _tmpSwimSpendTimeFreeStroke = _cursor.getInt(_cursorIndexOfSwimSpendTimeFreeStroke);
        _item.setSwimSpendTimeFreeStroke(_tmpSwimSpendTimeFreeStroke);
        final int _tmpSwimSpendTimeUnrecognized;
        _tmpSwimSpendTimeUnrecognized = _cursor.getInt(_cursorIndexOfSwimSpendTimeUnrecognized);
        _item.setSwimSpendTimeUnrecognized(_tmpSwimSpendTimeUnrecognized);
        final float _tmpSwimSumCalories;
        _tmpSwimSumCalories = _cursor.getFloat(_cursorIndexOfSwimSumCalories);
        _item.setSwimSumCalories(_tmpSwimSumCalories);
        final int _tmpSwimSumThrashTimes;
        _tmpSwimSumThrashTimes = _cursor.getInt(_cursorIndexOfSwimSumThrashTimes);
        _item.setSwimSumThrashTimes(_tmpSwimSumThrashTimes);
        final int _tmpSwimSumTripCount;
        _tmpSwimSumTripCount = _cursor.getInt(_cursorIndexOfSwimSumTripCount);
        _item.setSwimSumTripCount(_tmpSwimSumTripCount);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item.setUpload(_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AMOfflineSwimReportEntity> getAmSwimSectionByTime(String account, long startDate,
      long overDate) {
    // Both the range and the order use swimEndTime, since this table has no measureTime. Bounds
    // 1000 and 2000 keep reports ending from 1001 to 1999, latest end first, and changeType 2 rows
    // are excluded.
    final String _sql = "SELECT * FROM AMOfflineSwimReportTable WHERE account =? AND changeType !=2 AND swimEndTime > ? AND swimEndTime < ? ORDER BY swimEndTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // startDate is the exclusive lower bound and overDate the exclusive upper bound on
    // swimEndTime.
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, overDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfSwimCostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimCostTime");
      final int _cursorIndexOfSwimStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimStartTime");
      final int _cursorIndexOfSwimEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "swimEndTime");
      final int _cursorIndexOfSwimPoolLength = CursorUtil.getColumnIndexOrThrow(_cursor, "swimPoolLength");
      final int _cursorIndexOfSwimSpendTimeBackStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeBackStroke");
      final int _cursorIndexOfSwimSpendTimeBreastStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeBreastStroke");
      final int _cursorIndexOfSwimSpendTimeFreeStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeFreeStroke");
      final int _cursorIndexOfSwimSpendTimeUnrecognized = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSpendTimeUnrecognized");
      final int _cursorIndexOfSwimSumCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSumCalories");
      final int _cursorIndexOfSwimSumThrashTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSumThrashTimes");
      final int _cursorIndexOfSwimSumTripCount = CursorUtil.getColumnIndexOrThrow(_cursor, "swimSumTripCount");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineSwimReportEntity> _result = new ArrayList<AMOfflineSwimReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineSwimReportEntity _item;
        _item = new AMOfflineSwimReportEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final int _tmpSwimCostTime;
        _tmpSwimCostTime = _cursor.getInt(_cursorIndexOfSwimCostTime);
        _item.setSwimCostTime(_tmpSwimCostTime);
        final long _tmpSwimStartTime;
        _tmpSwimStartTime = _cursor.getLong(_cursorIndexOfSwimStartTime);
        _item.setSwimStartTime(_tmpSwimStartTime);
        final long _tmpSwimEndTime;
        _tmpSwimEndTime = _cursor.getLong(_cursorIndexOfSwimEndTime);
        _item.setSwimEndTime(_tmpSwimEndTime);
        final int _tmpSwimPoolLength;
        _tmpSwimPoolLength = _cursor.getInt(_cursorIndexOfSwimPoolLength);
        _item.setSwimPoolLength(_tmpSwimPoolLength);
        final int _tmpSwimSpendTimeBackStroke;
        _tmpSwimSpendTimeBackStroke = _cursor.getInt(_cursorIndexOfSwimSpendTimeBackStroke);
        _item.setSwimSpendTimeBackStroke(_tmpSwimSpendTimeBackStroke);
        final int _tmpSwimSpendTimeBreastStroke;
        _tmpSwimSpendTimeBreastStroke = _cursor.getInt(_cursorIndexOfSwimSpendTimeBreastStroke);
        _item.setSwimSpendTimeBreastStroke(_tmpSwimSpendTimeBreastStroke);
        final int _tmpSwimSpendTimeFreeStroke;
        _tmpSwimSpendTimeFreeStroke = _cursor.getInt(_cursorIndexOfSwimSpendTimeFreeStroke);
        _item.setSwimSpendTimeFreeStroke(_tmpSwimSpendTimeFreeStroke);
        final int _tmpSwimSpendTimeUnrecognized;
        _tmpSwimSpendTimeUnrecognized = _cursor.getInt(_cursorIndexOfSwimSpendTimeUnrecognized);
        _item.setSwimSpendTimeUnrecognized(_tmpSwimSpendTimeUnrecognized);
        final float _tmpSwimSumCalories;
        _tmpSwimSumCalories = _cursor.getFloat(_cursorIndexOfSwimSumCalories);
        _item.setSwimSumCalories(_tmpSwimSumCalories);
        final int _tmpSwimSumThrashTimes;
        _tmpSwimSumThrashTimes = _cursor.getInt(_cursorIndexOfSwimSumThrashTimes);
        _item.setSwimSumThrashTimes(_tmpSwimSumThrashTimes);
        final int _tmpSwimSumTripCount;
        _tmpSwimSumTripCount = _cursor.getInt(_cursorIndexOfSwimSumTripCount);
        _item.setSwimSumTripCount(_tmpSwimSumTripCount);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUpload);
        _tmpUpload = _tmp != 0;
        _item.setUpload(_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Implements AmDao over Room. Reads map each cursor row to a new entity. Each batch write runs in
   * one transaction per call.
   */
  // Returns the account's workout rows created strictly between the two times, newest first.
  @Override
  public List<AMOfflineWorkoutDetailEntity> getAmWorkOutByTime(final String account,
      final long startTime, final long endTime) {
    // The range is on phoneCreateTime rather than a measure time, and changeType is not filtered,
    // so changeType 2 workouts are returned too. For example, bounds 1000 and 2000 exclude a
    // workout created at exactly 1000.
    final String _sql = "SELECT * FROM AMOfflineWorkoutTable WHERE account =? AND phoneCreateTime > ? AND phoneCreateTime < ? ORDER BY phoneCreateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    // startTime is bound at index 2 and endTime at index 3, matching the order of the comparisons.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSpendMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "spendMinutes");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineWorkoutDetailEntity> _result = new ArrayList<AMOfflineWorkoutDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineWorkoutDetailEntity _item;
        _item = new AMOfflineWorkoutDetailEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final float _tmpCalories;
        _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
        // Workout calories are read as a float although they were written as a double.
        _item.setCalories(_tmpCalories);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final int _tmpSpendMinutes;
        _tmpSpendMinutes = _cursor.getInt(_cursorIndexOfSpendMinutes);
        _item.setSpendMinutes(_tmpSpendMinutes);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _item.setSteps(_tmpSteps);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        _item.setUpload(_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AMOfflineWorkoutDetailEntity> getAmWorkOutUp(final String account,
      final boolean isUpload, final int limit) {
    // Returns up to limit workout rows of the account matching the upload flag, with no order and
    // changeType 2 rows included.
    final String _sql = "SELECT * FROM AMOfflineWorkoutTable WHERE account =? and isUpload = ? limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    _argIndex = 2;
    final int _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // A limit of 0 returns an empty list, and a negative limit returns every match.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDataID = CursorUtil.getColumnIndexOrThrow(_cursor, "dataID");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "changeType");
      final int _cursorIndexOfPhoneCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCreateTime");
      final int _cursorIndexOfLastChangeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangeTime");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfSpendMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "spendMinutes");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      final List<AMOfflineWorkoutDetailEntity> _result = new ArrayList<AMOfflineWorkoutDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AMOfflineWorkoutDetailEntity _item;
        _item = new AMOfflineWorkoutDetailEntity();
        final String _tmpDataID;
        _tmpDataID = _cursor.getString(_cursorIndexOfDataID);
        _item.setDataID(_tmpDataID);
        final String _tmpAccount;
        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        _item.account = _tmpAccount;
        final int _tmpChangeType;
        _tmpChangeType = _cursor.getInt(_cursorIndexOfChangeType);
        _item.setChangeType(_tmpChangeType);
        final long _tmpPhoneCreateTime;
        _tmpPhoneCreateTime = _cursor.getLong(_cursorIndexOfPhoneCreateTime);
        _item.setPhoneCreateTime(_tmpPhoneCreateTime);
        final long _tmpLastChangeTime;
        _tmpLastChangeTime = _cursor.getLong(_cursorIndexOfLastChangeTime);
        _item.setLastChangeTime(_tmpLastChangeTime);
        final float _tmpTimeZone;
        _tmpTimeZone = _cursor.getFloat(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        _item.setDeviceMac(_tmpDeviceMac);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        _item.setDeviceName(_tmpDeviceName);
        final float _tmpCalories;
        _tmpCalories = _cursor.getFloat(_cursorIndexOfCalories);
        _item.setCalories(_tmpCalories);
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final int _tmpSpendMinutes;
        _tmpSpendMinutes = _cursor.getInt(_cursorIndexOfSpendMinutes);
        _item.setSpendMinutes(_tmpSpendMinutes);
        final int _tmpSteps;
        _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
        _item.setSteps(_tmpSteps);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final boolean _tmpIsUpload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp_1 != 0;
        _item.setUpload(_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts or replaces each given heart entity within one transaction. Calling with no entities
  // commits an empty transaction.
  @Override
  public void insertAmHeartRateResults(final AMOfflineHeartEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs its INSERT OR REPLACE once per entity. An exception on any
      // entity skips setTransactionSuccessful, so the rows inserted earlier in this call roll
      // back.
      __insertionAdapterOfAMOfflineHeartEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces sleep detail entities within one transaction. Each entity's key comes from
  // its phone data ID.
  @Override
  public void insertAmSleepDetailsResults(final AMOfflineSleepDetailEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each sleep detail entity is written in turn, and a failure undoes the whole batch.
      __insertionAdapterOfAMOfflineSleepDetailEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts sleep reports within one transaction. Reports whose key already exists are skipped
  // rather than replaced, so use updateAmSleepPeriodResults to change them.
  @Override
  public void insertAmSleepPeriodResults(final AMOfflineSleepReportEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR IGNORE means a conflicting report leaves the stored one untouched and raises no error,
      // so the batch continues.
      __insertionAdapterOfAMOfflineSleepReportEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces sleep summaries within one transaction. There is no update method for this
  // table, so replacement is the only way to change a stored summary.
  @Override
  public void insertAmSleepSummaryResults(final AmSleepSummaryEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each summary is written with its prefixed column names; a failure undoes the whole batch.
      __insertionAdapterOfAmSleepSummaryEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces sport report entities in AMOfflineSportReportTable within one transaction,
  // flattening each comment into note and noteTS.
  @Override
  public void insertAmSportDailyResults(final AMOfflineSportReportEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure on any report rolls back the reports already written in this call.
      __insertionAdapterOfAMOfflineSportReportEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces sport detail entities within one transaction.
  @Override
  public void insertAmSportDetailsResults(final AMOfflineSportDetailEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAMOfflineSportDetailEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces swim detail entities within one transaction.
  @Override
  public void insertAmSwimDetailsResults(final AMOfflineSwimDetailEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAMOfflineSwimDetailEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces swim report entities within one transaction.
  @Override
  public void insertAmSwimReportResults(final AMOfflineSwimReportEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAMOfflineSwimReportEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces workout entities within one transaction. An existing dataID has its row
  // overwritten.
  @Override
  public void insertAmWorkOutResults(final AMOfflineWorkoutDetailEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAMOfflineWorkoutDetailEntity.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each given heart entity's row by dataID within one transaction.
  @Override
  public void updateAmHeartRateResults(final AMOfflineHeartEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the total number of rows changed, but this method discards it, so
      // callers cannot tell whether any entity matched a stored row.
      __updateAdapterOfAMOfflineHeartEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites sleep detail rows keyed by each entity's phone data ID within one transaction.
  @Override
  public void updateAmSleepDetailsResults(final AMOfflineSleepDetailEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any row hits a constraint, the abort throws and every earlier update of this call rolls
      // back.
      __updateAdapterOfAMOfflineSleepDetailEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites sleep report rows by dataID within one transaction. This is the write path for
  // changing reports that the insert would ignore.
  @Override
  public void updateAmSleepPeriodResults(final AMOfflineSleepReportEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAMOfflineSleepReportEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites sport report rows by dataID within one transaction. A null comment clears both stored
  // note columns.
  @Override
  public void updateAmSportDailyResults(final AMOfflineSportReportEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAMOfflineSportReportEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites sport detail rows by dataID within one transaction.
  @Override
  public void updateAmSportDetailsResults(final AMOfflineSportDetailEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAMOfflineSportDetailEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites swim detail rows by dataID within one transaction.
  @Override
  public void updateAmSwimDetailResults(final AMOfflineSwimDetailEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAMOfflineSwimDetailEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites swim report rows by dataID within one transaction.
  @Override
  public void updateAmSwimReportResults(final AMOfflineSwimReportEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAMOfflineSwimReportEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites workout rows by dataID within one transaction. Entities whose dataID is not stored
  // leave the table unchanged.
  @Override
  public void updateAmWorkoutResults(final AMOfflineWorkoutDetailEntity... entitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAMOfflineWorkoutDetailEntity.handleMultiple(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
