package com.ellelor.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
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

/**
 * Room implementation of AmDao. The constructor builds the insert, delete-or-update and
 * prepared-statement helpers for the offline activity tables.
 */
public final class AmDao_Impl implements AmDao {

    /**
     * This is the database that all adapters below are bound to.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<AMOfflineWorkoutDetailEntity> __insertionAdapterOfAMOfflineWorkoutDetailEntity;
    public final EntityInsertionAdapter<AMOfflineHeartEntity> __insertionAdapterOfAMOfflineHeartEntity;
    public final EntityInsertionAdapter<AMOfflineSleepDetailEntity> __insertionAdapterOfAMOfflineSleepDetailEntity;
    public final EntityInsertionAdapter<AMOfflineSleepReportEntity> __insertionAdapterOfAMOfflineSleepReportEntity;
    public final EntityInsertionAdapter<AMOfflineSportReportEntity> __insertionAdapterOfAMOfflineSportReportEntity;
    public final EntityInsertionAdapter<AMOfflineSportDetailEntity> __insertionAdapterOfAMOfflineSportDetailEntity;
    public final EntityInsertionAdapter<AmSleepSummaryEntity> __insertionAdapterOfAmSleepSummaryEntity;
    public final EntityInsertionAdapter<AMOfflineSwimDetailEntity> __insertionAdapterOfAMOfflineSwimDetailEntity;
    public final EntityInsertionAdapter<AMOfflineSwimReportEntity> __insertionAdapterOfAMOfflineSwimReportEntity;
    public final EntityDeletionOrUpdateAdapter<AMOfflineHeartEntity> __deletionAdapterOfAMOfflineHeartEntity;
    public final EntityDeletionOrUpdateAdapter<AMOfflineWorkoutDetailEntity> __updateAdapterOfAMOfflineWorkoutDetailEntity;
    public final EntityDeletionOrUpdateAdapter<AMOfflineHeartEntity> __updateAdapterOfAMOfflineHeartEntity;
    public final EntityDeletionOrUpdateAdapter<AMOfflineSleepDetailEntity> __updateAdapterOfAMOfflineSleepDetailEntity;
    public final EntityDeletionOrUpdateAdapter<AMOfflineSleepReportEntity> __updateAdapterOfAMOfflineSleepReportEntity;
    public final EntityDeletionOrUpdateAdapter<AMOfflineSportReportEntity> __updateAdapterOfAMOfflineSportReportEntity;
    public final EntityDeletionOrUpdateAdapter<AMOfflineSportDetailEntity> __updateAdapterOfAMOfflineSportDetailEntity;
    public final EntityDeletionOrUpdateAdapter<AMOfflineSwimReportEntity> __updateAdapterOfAMOfflineSwimReportEntity;
    public final EntityDeletionOrUpdateAdapter<AMOfflineSwimDetailEntity> __updateAdapterOfAMOfflineSwimDetailEntity;
    /**
     * Each of these statements is reused between calls and must be released after use.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAmWorkoutToChangeType;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAmHeartRatToChangeType;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAmSleepDetailToChangeType;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAmSleepPeriodToChangeType;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAmSportReportToChangeType;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAmSportDetailsToChangeType;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAmSwimReportToChangeType;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAmSwimDetailToChangeType;

    /**
     * All adapters and statements are built once, here, against the given database, and are shared
     * by every call on this instance. The SQL text is fixed at construction.
     */
    public AmDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The workout insert has 15 columns. timeZone comes right after lastChangeTime, and this
        // table has no measureTime.
        this.__insertionAdapterOfAMOfflineWorkoutDetailEntity = new EntityInsertionAdapter<AMOfflineWorkoutDetailEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a key conflict deletes the old row and writes the new one.
                // Every listed column is overwritten, including isUpload and changeType, so the
                // caller's entity must hold the complete current state.
                return "INSERT OR REPLACE INTO `AMOfflineWorkoutTable` (`dataID`,`account`,`changeType`,`phoneCreateTime`,`lastChangeTime`,`timeZone`,`deviceMac`,`deviceName`,`calories`,`distance`,`spendMinutes`,`steps`,`lon`,`lat`,`isUpload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Bind indexes are 1-based and follow the column order in the INSERT text above.
            // Adding, removing or reordering a column means changing both the query and every
            // index after it.
            @Override
            public void bind(SupportSQLiteStatement stmt, AMOfflineWorkoutDetailEntity value) {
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
                // The numeric getters are bound without a null check, so these columns always get
                // a value, with 0 when the entity was never set. Only the string fields are
                // checked and written as NULL.
                stmt.bindLong(3, value.getChangeType());
                stmt.bindLong(4, value.getPhoneCreateTime());
                stmt.bindLong(5, value.getLastChangeTime());
                // timeZone, calories, lon and lat are bound as doubles. Values such as a time zone
                // of 5.5 hours keep their fraction, whereas distance, spendMinutes and steps are
                // bound as integers.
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
                // The boolean is stored as 1 or 0 because SQLite has no separate boolean type. The
                // delete statements below compare isUpload with a bound parameter, so callers must
                // pass the same 0/1 form for the rows to match.
                _tmp = value.isUpload() ? 1 : 0;
                stmt.bindLong(15, _tmp);
            }
        };
        // The heart insert uses OR REPLACE. A second insert with the same key replaces the earlier
        // heart reading.
        this.__insertionAdapterOfAMOfflineHeartEntity = new EntityInsertionAdapter<AMOfflineHeartEntity>(__db) {
            @Override
            public String createQuery() {
                // Here measureTime is the 4th column, before phoneCreateTime. The bind method
                // follows that order: 3 changeType, 4 measureTime, 5 phoneCreateTime, 6
                // lastChangeTime.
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
            }
        };
        // The sleep detail insert uses OR REPLACE, keyed by the phone data ID bound at index 1.
        this.__insertionAdapterOfAMOfflineSleepDetailEntity = new EntityInsertionAdapter<AMOfflineSleepDetailEntity>(__db) {
            @Override
            public String createQuery() {
                // Fourteen columns and fourteen placeholders. measureTime is at index 6 here,
                // after lastChangeTime. The heart table places it at index 4, so indexes cannot be
                // copied between the adapters.
                return "INSERT OR REPLACE INTO `AMOfflineSleepDetailTable` (`dataID`,`account`,`changeType`,`phoneCreateTime`,`lastChangeTime`,`measureTime`,`timeZone`,`deviceMac`,`deviceName`,`sleepLevel`,`timeSectionID`,`lon`,`lat`,`isUpload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AMOfflineSleepDetailEntity value) {
                // The dataID column of this table is filled from getPhoneDataID(), not from a
                // getDataID() as in the other tables. Any key lookup, update or delete on
                // AMOfflineSleepDetailTable must use the phone data ID value, or it will miss the
                // row.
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
                // timeSectionID is a string that may be null, and it is written as NULL when
                // absent.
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
        // The sleep report insert has 21 columns, with sleepStartTime and sleepEndTime at indexes
        // 16 and 17.
        this.__insertionAdapterOfAMOfflineSleepReportEntity = new EntityInsertionAdapter<AMOfflineSleepReportEntity>(__db) {
            @Override
            public String createQuery() {
                // This is the only insert here that uses OR IGNORE rather than OR REPLACE. When a
                // row with the same key already exists, the new sleep report is dropped without an
                // error and the stored values stay as they were. To change an existing report, go
                // through the update adapter instead.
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
            }
        };
        this.__insertionAdapterOfAMOfflineSportReportEntity = new EntityInsertionAdapter<AMOfflineSportReportEntity>(__db) {
            // The sport report insert uses OR REPLACE. A conflict also replaces note and noteTS,
            // with NULL when the new entity has no comment.
            @Override
            public String createQuery() {
                // Twenty placeholders. The last two, note and noteTS, come from a nested object
                // rather than from direct fields of the entity.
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
                // The note and noteTS columns come from the nested comment object. When the
                // comment is absent, both columns are written as NULL. When it is present but has
                // no note text, noteTS is still written while note is NULL.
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
            }
        };
        // The sport detail insert has 17 columns.
        this.__insertionAdapterOfAMOfflineSportDetailEntity = new EntityInsertionAdapter<AMOfflineSportDetailEntity>(__db) {
            @Override
            public String createQuery() {
                // sumCalories is bound as an integer, while calories in the same row is bound as a
                // double. A fractional value in sumCalories would not keep its fraction.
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
                stmt.bindLong(13, value.getSumCalories());
                stmt.bindLong(14, value.getSumSteps());
                stmt.bindDouble(15, value.getLon());
                stmt.bindDouble(16, value.getLat());
                final int _tmp;
                _tmp = value.isUpload() ? 1 : 0;
                stmt.bindLong(17, _tmp);
            }
        };
        // The sleep summary insert uses OR REPLACE. Its conflicts are decided by the key of
        // TB_SleepSummary.
        this.__insertionAdapterOfAmSleepSummaryEntity = new EntityInsertionAdapter<AmSleepSummaryEntity>(__db) {
            @Override
            public String createQuery() {
                // This table uses prefixed column names as spelled here. It has no account or
                // isUpload column, so the account-based deletes below never touch it. The column
                // names must match the table exactly, including their existing spelling.
                return "INSERT OR REPLACE INTO `TB_SleepSummary` (`sleepsummary_ChangeType`,`sleepsummary_LastChangeTime`,`sleepsummary_PhoneDataID`,`sleepsummary_PhoneCreateTime`,`sleepsummary_Lat`,`sleepsummary_Lon`,`sleepsummary_TimeZone`,`sleepsummary_SpendMinutes`,`sleepsummary_SleepEffciency`,`sleepsummary_Endtime`,`sleepsummary_startime`,`sleepsummary_is50min`,`sleepsummary_iHealthCloud`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AmSleepSummaryEntity value) {
                // This binder reads the entity's public fields directly, not getters. The order is
                // changeType, lastChangeTime, phoneDataId and so on, matching the column list
                // above.
                stmt.bindLong(1, value.changeType);
                stmt.bindLong(2, value.lastChangeTime);
                // phoneDataId is the only nullable key-like value in this row, and it is written
                // as NULL when missing.
                if (value.phoneDataId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.phoneDataId);
                }
                stmt.bindLong(4, value.phoneCreateTime);
                stmt.bindDouble(5, value.lat);
                stmt.bindDouble(6, value.lon);
                stmt.bindDouble(7, value.timezone);
                stmt.bindLong(8, value.spendMinutes);
                stmt.bindLong(9, value.sleepEfficiency);
                stmt.bindLong(10, value.endTime);
                // starTime is bound to sleepsummary_startime and endTime to sleepsummary_Endtime.
                // Note that endTime is written before starTime in this column order.
                stmt.bindLong(11, value.starTime);
                stmt.bindLong(12, value.is50Min);
                // iHealthCloud is stored as text and becomes NULL when unset.
                if (value.iHealthCloud == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.iHealthCloud);
                }
            }
        };
        // The swim detail insert has 22 columns, with timeZone at index 6 and no measureTime.
        this.__insertionAdapterOfAMOfflineSwimDetailEntity = new EntityInsertionAdapter<AMOfflineSwimDetailEntity>(__db) {
            @Override
            public String createQuery() {
                // Twenty-two placeholders. The swim detail fields from 9 to 19 are all bound as
                // integers, including swimCalories.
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
            }
        };
        // The swim report insert has 22 columns.
        this.__insertionAdapterOfAMOfflineSwimReportEntity = new EntityInsertionAdapter<AMOfflineSwimReportEntity>(__db) {
            @Override
            public String createQuery() {
                // In the swim report, swimSumCalories at index 17 is bound as a double. The other
                // swim totals are integers.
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
                // Only the calorie total keeps fractional values in this table.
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
        // This is the only delete-by-entity adapter in the class. Other tables are cleared through
        // the account-based statements below.
        this.__deletionAdapterOfAMOfflineHeartEntity = new EntityDeletionOrUpdateAdapter<AMOfflineHeartEntity>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on dataID alone, so deleting an entity removes whatever row has
                // that key, whatever its account. A null dataID deletes nothing.
                return "DELETE FROM `AMOfflineHeartTable` WHERE `dataID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AMOfflineHeartEntity value) {
                if (value.getDataID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDataID());
                }
            }
        };
        // The update adapters write every column of the row, not only the ones that changed.
        // Fields left at default values on the entity overwrite the stored ones.
        this.__updateAdapterOfAMOfflineWorkoutDetailEntity = new EntityDeletionOrUpdateAdapter<AMOfflineWorkoutDetailEntity>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT on a constraint conflict aborts the statement. The trailing
                // WHERE dataID = ? is bound from the same getter as the SET value. Because of
                // that, this adapter cannot move a row to a new dataID; it only rewrites the row
                // whose key equals the entity's current dataID.
                return "UPDATE OR ABORT `AMOfflineWorkoutTable` SET `dataID` = ?,`account` = ?,`changeType` = ?,`phoneCreateTime` = ?,`lastChangeTime` = ?,`timeZone` = ?,`deviceMac` = ?,`deviceName` = ?,`calories` = ?,`distance` = ?,`spendMinutes` = ?,`steps` = ?,`lon` = ?,`lat` = ?,`isUpload` = ? WHERE `dataID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AMOfflineWorkoutDetailEntity value) {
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
                // Placeholder 16 is the WHERE key. If dataID is null, the comparison "dataID =
                // NULL" is never true in SQL, so no row is updated and nothing is reported as an
                // error.
                if (value.getDataID() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getDataID());
                }
            }
        };
        // The heart update keeps the insert's column order, with measureTime at index 4. The key
        // repeats at index 14.
        this.__updateAdapterOfAMOfflineHeartEntity = new EntityDeletionOrUpdateAdapter<AMOfflineHeartEntity>(__db) {
            @Override
            public String createQuery() {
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
                // Placeholder 14 is the WHERE key. A null dataID means no row is updated.
                if (value.getDataID() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDataID());
                }
            }
        };
        this.__updateAdapterOfAMOfflineSleepDetailEntity = new EntityDeletionOrUpdateAdapter<AMOfflineSleepDetailEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `AMOfflineSleepDetailTable` SET `dataID` = ?,`account` = ?,`changeType` = ?,`phoneCreateTime` = ?,`lastChangeTime` = ?,`measureTime` = ?,`timeZone` = ?,`deviceMac` = ?,`deviceName` = ?,`sleepLevel` = ?,`timeSectionID` = ?,`lon` = ?,`lat` = ?,`isUpload` = ? WHERE `dataID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AMOfflineSleepDetailEntity value) {
                // As with the sleep detail insert, the key comes from getPhoneDataID(). Both the
                // SET value and the WHERE key use it.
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
                // Placeholder 15 is the WHERE key, taken again from the phone data ID. It must
                // stay equal to the value bound at index 1, or the update would target a different
                // row from the one it writes.
                if (value.getPhoneDataID() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPhoneDataID());
                }
            }
        };
        // There are 21 SET columns plus the key at index 22. This update is the way to change an
        // existing sleep report, because its insert ignores conflicts.
        this.__updateAdapterOfAMOfflineSleepReportEntity = new EntityDeletionOrUpdateAdapter<AMOfflineSleepReportEntity>(__db) {
            @Override
            public String createQuery() {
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
                // This is the WHERE key. It must use the same getter as index 1.
                if (value.getDataID() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getDataID());
                }
            }
        };
        this.__updateAdapterOfAMOfflineSportReportEntity = new EntityDeletionOrUpdateAdapter<AMOfflineSportReportEntity>(__db) {
            @Override
            public String createQuery() {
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
                // The nested comment is handled the same way as on insert. A missing comment
                // clears both note and noteTS on the updated row. It does not leave the old values
                // in place.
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
                // The WHERE key here is index 21, because the two comment columns come before it
                // in the SET list.
                if (value.getDataID() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getDataID());
                }
            }
        };
        // There are 17 SET columns, with the key at index 18.
        this.__updateAdapterOfAMOfflineSportDetailEntity = new EntityDeletionOrUpdateAdapter<AMOfflineSportDetailEntity>(__db) {
            @Override
            public String createQuery() {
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
                // This is the WHERE key for the sport detail row.
                if (value.getDataID() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getDataID());
                }
            }
        };
        // There are 22 SET columns, with the key at index 23.
        this.__updateAdapterOfAMOfflineSwimReportEntity = new EntityDeletionOrUpdateAdapter<AMOfflineSwimReportEntity>(__db) {
            @Override
            public String createQuery() {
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
                // This is the WHERE key for the swim report row.
                if (value.getDataID() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getDataID());
                }
            }
        };
        // The swim detail update has 22 SET columns plus the key at index 23. Its field order
        // differs from the swim report, so indexes must not be shared between the two.
        this.__updateAdapterOfAMOfflineSwimDetailEntity = new EntityDeletionOrUpdateAdapter<AMOfflineSwimDetailEntity>(__db) {
            @Override
            public String createQuery() {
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
                // This is the WHERE key for the swim detail row.
                if (value.getDataID() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getDataID());
                }
            }
        };
        // A SharedSQLiteStatement holds a single compiled statement that Room reuses between
        // calls. A caller acquires it, binds, executes and releases it, and it must not bind while
        // another call holds it.
        this.__preparedStmtOfDeleteAmWorkoutToChangeType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The statement removes only rows of the given account whose changeType is exactly
                // 2 and whose isUpload equals the second argument. Argument 1 is the account and
                // argument 2 is the upload flag as 0 or 1. A null account binds NULL, and "account
                // = NULL" matches no rows.
                final String _query = "DELETE FROM AMOfflineWorkoutTable WHERE account = ? and changeType == 2 and isUpload = ?";
                return _query;
            }
        };
        // Heart rows of the account with changeType 2 and the matching upload flag are removed.
        // The arguments are the same as for the workout delete: account, then isUpload as 0 or 1.
        this.__preparedStmtOfDeleteAmHeartRatToChangeType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AMOfflineHeartTable WHERE account = ? and changeType == 2 and isUpload = ?";
                return _query;
            }
        };
        // Sleep detail rows are deleted on the same conditions. Their dataID holds the phone data
        // ID, but this statement does not use the key.
        this.__preparedStmtOfDeleteAmSleepDetailToChangeType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AMOfflineSleepDetailTable WHERE account = ? and changeType == 2 and isUpload = ?";
                return _query;
            }
        };
        // This delete targets AMOfflineSleepReportTable.
        this.__preparedStmtOfDeleteAmSleepPeriodToChangeType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AMOfflineSleepReportTable WHERE account = ? and changeType == 2 and isUpload = ?";
                return _query;
            }
        };
        // This delete targets AMOfflineSportReportTable. Any note and noteTS go with the row.
        this.__preparedStmtOfDeleteAmSportReportToChangeType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AMOfflineSportReportTable WHERE account = ? and changeType == 2 and isUpload = ?";
                return _query;
            }
        };
        // This delete targets AMOfflineSportDetailTable, with the same two arguments.
        this.__preparedStmtOfDeleteAmSportDetailsToChangeType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AMOfflineSportDetailTable WHERE account = ? and changeType == 2 and isUpload = ?";
                return _query;
            }
        };
        // This delete targets AMOfflineSwimReportTable, with the same two arguments.
        this.__preparedStmtOfDeleteAmSwimReportToChangeType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AMOfflineSwimReportTable WHERE account = ? and changeType == 2 and isUpload = ?";
                return _query;
            }
        };
        // This delete targets AMOfflineSwimDetailTable, with the same two arguments.
        this.__preparedStmtOfDeleteAmSwimDetailToChangeType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AMOfflineSwimDetailTable WHERE account = ? and changeType == 2 and isUpload = ?";
                return _query;
            }
        };
    }

}
