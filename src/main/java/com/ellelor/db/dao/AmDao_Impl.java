package com.ellelor.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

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
 * Room DAO implementation for the AM entity tables. Each entity type gets its own insertion and
 * update adapter, and each statement type is a single prepared statement reused across calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AmDao_Impl implements AmDao {
  // Every adapter and prepared statement in this class is bound to this database. They are only
  // valid while it stays open.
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

  // This is the only deletion adapter here, and it handles heart entities alone. The other entity
  // types are removed only through the shared delete statements below.
  public final EntityDeletionOrUpdateAdapter<AMOfflineHeartEntity> __deletionAdapterOfAMOfflineHeartEntity;

  // Update adapters locate the existing row from each entity's primary key. An entity whose key
  // matches no row changes nothing.
  public final EntityDeletionOrUpdateAdapter<AMOfflineWorkoutDetailEntity> __updateAdapterOfAMOfflineWorkoutDetailEntity;

  public final EntityDeletionOrUpdateAdapter<AMOfflineHeartEntity> __updateAdapterOfAMOfflineHeartEntity;

  public final EntityDeletionOrUpdateAdapter<AMOfflineSleepDetailEntity> __updateAdapterOfAMOfflineSleepDetailEntity;

  public final EntityDeletionOrUpdateAdapter<AMOfflineSleepReportEntity> __updateAdapterOfAMOfflineSleepReportEntity;

  public final EntityDeletionOrUpdateAdapter<AMOfflineSportReportEntity> __updateAdapterOfAMOfflineSportReportEntity;

  public final EntityDeletionOrUpdateAdapter<AMOfflineSportDetailEntity> __updateAdapterOfAMOfflineSportDetailEntity;

  public final EntityDeletionOrUpdateAdapter<AMOfflineSwimReportEntity> __updateAdapterOfAMOfflineSwimReportEntity;

  public final EntityDeletionOrUpdateAdapter<AMOfflineSwimDetailEntity> __updateAdapterOfAMOfflineSwimDetailEntity;

  // A SharedSQLiteStatement is compiled once and handed out repeatedly. Callers must bind fresh
  // arguments for each use and release the statement afterwards, or later calls will block or
  // reuse stale bindings.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAmWorkoutToChangeType;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAmHeartRatToChangeType;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAmSleepDetailToChangeType;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAmSleepPeriodToChangeType;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAmSportReportToChangeType;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAmSportDetailsToChangeType;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAmSwimReportToChangeType;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAmSwimDetailToChangeType;

}
