/*
 * Maps three SQLite tables, UserTable, UserTokenTable and UnitTable, to and from their entity
 * objects on top of a Room database. The constructor builds nine adapters, an insert, a delete and
 * an update statement for each table. Each write method runs one adapter over its varargs inside a
 * single transaction, so a batch commits or rolls back as a whole. Reads acquire a pooled
 * RoomSQLiteQuery, bind parameters, walk a cursor by column indexes looked up once by name, and
 * copy each row into a fresh entity, folding the two avatar columns into a nested AvatarBean. Two
 * reads return RxRoom wrappers that defer the query and throw on an empty result instead of
 * returning null. The column list and parameter order of every SQL string must stay in step with
 * its bind method and cursor lookups.
 */
package com.ellelor.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellelor.db.entity.user.UnitTableEntity;
import com.ellelor.db.entity.user.UserTableEntity;
import com.ellelor.db.entity.user.UserTokenEntity;

import f.a.s;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no per-call state: every field is final and set once in the constructor, so one instance
 * serves every call on the same database.
 */
public final class UserDao_Impl implements UserDao {
    /**
     * Database shared by all nine adapters and every query. The write methods open their
     * transactions on it, and the reads pass it to DBUtil.query.
     */
    public final RoomDatabase __db;

    /**
     * Insert adapters pair an INSERT OR REPLACE string with a bind method. Each is used only by
     * the matching insert method below, inside that method's transaction.
     */
    public final EntityInsertionAdapter<UserTableEntity> __insertionAdapterOfUserTableEntity;

    public final EntityInsertionAdapter<UserTokenEntity> __insertionAdapterOfUserTokenEntity;

    public final EntityInsertionAdapter<UnitTableEntity> __insertionAdapterOfUnitTableEntity;

    /**
     * Delete adapters match on one key column only: account for users and units, userID for
     * tokens. Every other field of the passed entity is ignored.
     */
    public final EntityDeletionOrUpdateAdapter<UserTableEntity> __deletionAdapterOfUserTableEntity;

    public final EntityDeletionOrUpdateAdapter<UserTokenEntity> __deletionAdapterOfUserTokenEntity;

    public final EntityDeletionOrUpdateAdapter<UnitTableEntity> __deletionAdapterOfUnitTableEntity;

    /**
     * Update adapters rewrite every column, then bind the key a second time as the last parameter,
     * which feeds the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<UserTableEntity> __updateAdapterOfUserTableEntity;

    public final EntityDeletionOrUpdateAdapter<UserTokenEntity> __updateAdapterOfUserTokenEntity;

    public final EntityDeletionOrUpdateAdapter<UnitTableEntity> __updateAdapterOfUnitTableEntity;

    /**
     * Stores the database and builds the nine adapters that the write methods share. Every adapter
     * is bound to this same database.
     */
    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserTableEntity = new EntityInsertionAdapter<UserTableEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that clashes with an existing one on a uniqueness
                // constraint replaces it instead of failing, so inserting an already stored user
                // overwrites all eighteen columns. The placeholders are numbered 1 to 18 in column
                // order, and bind below fills exactly those indexes.
                return "INSERT OR REPLACE INTO `UserTable` (`account`,`passWord`,`userID`,`nickName`,`gender`,`birthday`,`height`,`weight`,`userNation`,`language`,`activityLevel`,`athlete`,`amMac`,`loginLastTime`,`bmr`,`loginState`,`avatar`,`avatarTS`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserTableEntity value) {
                if (value.account == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.account);
                }
                if (value.getPassWord() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPassWord());
                }
                stmt.bindLong(3, value.getUserID());
                if (value.getNickName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNickName());
                }
                stmt.bindLong(5, value.getGender());
                stmt.bindLong(6, value.getBirthday());
                // Height and weight are widened to double for binding and read back with getFloat,
                // so the stored double is narrowed to float again on read.
                stmt.bindDouble(7, value.getHeight());
                stmt.bindDouble(8, value.getWeight());
                if (value.getUserNation() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUserNation());
                }
                if (value.getLanguage() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLanguage());
                }
                stmt.bindLong(11, value.getActivityLevel());
                stmt.bindLong(12, value.getAthlete());
                if (value.getAmMac() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAmMac());
                }
                stmt.bindLong(14, value.getLoginLastTime());
                stmt.bindLong(15, value.getBmr());
                // SQLite has no boolean type, so loginState is stored as 1 for true and 0 for
                // false. The readers turn any non-zero value back into true.
                final int _tmp;
                _tmp = value.isLoginState() ? 1 : 0;
                stmt.bindLong(16, _tmp);
                // The embedded AvatarBean fills columns 17 and 18. A null bean stores NULL in
                // both. An existing bean always binds avatarTS as a number, even when its avatar
                // is null, and this is what lets the readers tell the two cases apart.
                final UserTableEntity.AvatarBean _tmpAvatarBean = value.getAvatarBean();
                if (_tmpAvatarBean != null) {
                    if (_tmpAvatarBean.getAvatar() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpAvatarBean.getAvatar());
                    }
                    stmt.bindLong(18, _tmpAvatarBean.getAvatarTS());
                } else {
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                }
            }
        };
        this.__insertionAdapterOfUserTokenEntity = new EntityInsertionAdapter<UserTokenEntity>(__db) {
            @Override
            public String createQuery() {
                // Token rows follow the same replace-on-conflict rule. The capitalized column
                // names here set the order that bind below must follow, index by index.
                return "INSERT OR REPLACE INTO `UserTokenTable` (`account`,`userID`,`RegionHost`,`AccessToken`,`RefreshToken`,`RegionFlag`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserTokenEntity value) {
                // Public fields are read directly here, unlike the getters used for UserTable. A
                // null account, host or token is stored as SQL NULL.
                if (value.account == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.account);
                }
                stmt.bindLong(2, value.userID);
                if (value.RegionHost == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.RegionHost);
                }
                if (value.AccessToken == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.AccessToken);
                }
                if (value.RefreshToken == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.RefreshToken);
                }
                stmt.bindLong(6, value.RegionFlag);
            }
        };
        this.__insertionAdapterOfUnitTableEntity = new EntityInsertionAdapter<UnitTableEntity>(__db) {
            @Override
            public String createQuery() {
                // Thirteen columns: the account plus six pairs, each a unit code and its
                // timestamp. The quoted names here, in the unit UPDATE and in getUserUnit's cursor
                // lookups must match character for character, or the lookup by name throws.
                return "INSERT OR REPLACE INTO `UnitTable` (`account`,`BGUnit`,`BGUnitTS`,`BPUnit`,`BPUnitTS`,`LengthUnit`,`LengthUnitTS;`,`HeightUnit`,`HeightUnitTS`,`WeightUnit`,`WeightUnitTS`,`THUnit`,`THUnitTS`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UnitTableEntity value) {
                // Only account can be NULL. Every unit code and timestamp is bound with bindLong
                // and always stores a number.
                if (value.getAccount() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAccount());
                }
                stmt.bindLong(2, value.getBGUnit());
                stmt.bindLong(3, value.getBGUnitTS());
                stmt.bindLong(4, value.getBPUnit());
                stmt.bindLong(5, value.getBPUnitTS());
                stmt.bindLong(6, value.getLengthUnit());
                stmt.bindLong(7, value.getLengthUnitTS());
                stmt.bindLong(8, value.getHeightUnit());
                stmt.bindLong(9, value.getHeightUnitTS());
                stmt.bindLong(10, value.getWeightUnit());
                stmt.bindLong(11, value.getWeightUnitTS());
                stmt.bindLong(12, value.getTHUnit());
                stmt.bindLong(13, value.getTHUnitTS());
            }
        };
        this.__deletionAdapterOfUserTableEntity = new EntityDeletionOrUpdateAdapter<UserTableEntity>(__db) {
            @Override
            public String createQuery() {
                // Deletes by account alone, so any UserTable entity with the right account removes
                // the row whatever its other fields hold. A null account binds NULL, and because
                // `account = NULL` is never true in SQL, nothing is deleted.
                return "DELETE FROM `UserTable` WHERE `account` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserTableEntity value) {
                if (value.account == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.account);
                }
            }
        };
        this.__deletionAdapterOfUserTokenEntity = new EntityDeletionOrUpdateAdapter<UserTokenEntity>(__db) {
            @Override
            public String createQuery() {
                // Token rows are deleted by userID, not by account. Two entities with the same
                // userID target the same row, so the second delete affects zero rows.
                return "DELETE FROM `UserTokenTable` WHERE `userID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserTokenEntity value) {
                // userID is bound as a number and can never be NULL, so every token delete targets
                // a concrete key value.
                stmt.bindLong(1, value.userID);
            }
        };
        this.__deletionAdapterOfUnitTableEntity = new EntityDeletionOrUpdateAdapter<UnitTableEntity>(__db) {
            @Override
            public String createQuery() {
                // Unit rows are deleted by account and behave like the user delete when account is
                // null.
                return "DELETE FROM `UnitTable` WHERE `account` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UnitTableEntity value) {
                if (value.getAccount() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAccount());
                }
            }
        };
        this.__updateAdapterOfUserTableEntity = new EntityDeletionOrUpdateAdapter<UserTableEntity>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops on a constraint violation and undoes that statement. The
                // exception then skips setTransactionSuccessful in updateUsers, which rolls back
                // the whole batch. The row is found through the entity's own account, so this
                // cannot rename an account: an entity with a changed account matches the row under
                // the new value, or no row at all.
                return "UPDATE OR ABORT `UserTable` SET `account` = ?,`passWord` = ?,`userID` = ?,`nickName` = ?,`gender` = ?,`birthday` = ?,`height` = ?,`weight` = ?,`userNation` = ?,`language` = ?,`activityLevel` = ?,`athlete` = ?,`amMac` = ?,`loginLastTime` = ?,`bmr` = ?,`loginState` = ?,`avatar` = ?,`avatarTS` = ? WHERE `account` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserTableEntity value) {
                if (value.account == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.account);
                }
                if (value.getPassWord() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPassWord());
                }
                stmt.bindLong(3, value.getUserID());
                if (value.getNickName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNickName());
                }
                stmt.bindLong(5, value.getGender());
                stmt.bindLong(6, value.getBirthday());
                stmt.bindDouble(7, value.getHeight());
                stmt.bindDouble(8, value.getWeight());
                if (value.getUserNation() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUserNation());
                }
                if (value.getLanguage() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLanguage());
                }
                stmt.bindLong(11, value.getActivityLevel());
                stmt.bindLong(12, value.getAthlete());
                if (value.getAmMac() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAmMac());
                }
                stmt.bindLong(14, value.getLoginLastTime());
                stmt.bindLong(15, value.getBmr());
                final int _tmp;
                _tmp = value.isLoginState() ? 1 : 0;
                stmt.bindLong(16, _tmp);
                final UserTableEntity.AvatarBean _tmpAvatarBean = value.getAvatarBean();
                if (_tmpAvatarBean != null) {
                    if (_tmpAvatarBean.getAvatar() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpAvatarBean.getAvatar());
                    }
                    stmt.bindLong(18, _tmpAvatarBean.getAvatarTS());
                } else {
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                }
                // Parameter 19 feeds the WHERE clause. Binding the same account here and at index
                // 1 leaves the key column unchanged. An account with no stored row affects zero
                // rows and raises no error.
                if (value.account == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.account);
                }
            }
        };
        this.__updateAdapterOfUserTokenEntity = new EntityDeletionOrUpdateAdapter<UserTokenEntity>(__db) {
            @Override
            public String createQuery() {
                // Tokens are matched on userID, the same key the token delete uses.
                return "UPDATE OR ABORT `UserTokenTable` SET `account` = ?,`userID` = ?,`RegionHost` = ?,`AccessToken` = ?,`RefreshToken` = ?,`RegionFlag` = ? WHERE `userID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserTokenEntity value) {
                if (value.account == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.account);
                }
                stmt.bindLong(2, value.userID);
                if (value.RegionHost == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.RegionHost);
                }
                if (value.AccessToken == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.AccessToken);
                }
                if (value.RefreshToken == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.RefreshToken);
                }
                stmt.bindLong(6, value.RegionFlag);
                // Parameter 7 repeats userID for the WHERE clause, so the matched row keeps its
                // userID.
                stmt.bindLong(7, value.userID);
            }
        };
        this.__updateAdapterOfUnitTableEntity = new EntityDeletionOrUpdateAdapter<UnitTableEntity>(__db) {
            @Override
            public String createQuery() {
                // Same thirteen columns as the unit insert, with the account added as the
                // fourteenth parameter for the WHERE clause.
                return "UPDATE OR ABORT `UnitTable` SET `account` = ?,`BGUnit` = ?,`BGUnitTS` = ?,`BPUnit` = ?,`BPUnitTS` = ?,`LengthUnit` = ?,`LengthUnitTS;` = ?,`HeightUnit` = ?,`HeightUnitTS` = ?,`WeightUnit` = ?,`WeightUnitTS` = ?,`THUnit` = ?,`THUnitTS` = ? WHERE `account` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UnitTableEntity value) {
                if (value.getAccount() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAccount());
                }
                stmt.bindLong(2, value.getBGUnit());
                stmt.bindLong(3, value.getBGUnitTS());
                stmt.bindLong(4, value.getBPUnit());
                stmt.bindLong(5, value.getBPUnitTS());
                stmt.bindLong(6, value.getLengthUnit());
                stmt.bindLong(7, value.getLengthUnitTS());
                stmt.bindLong(8, value.getHeightUnit());
                stmt.bindLong(9, value.getHeightUnitTS());
                stmt.bindLong(10, value.getWeightUnit());
                stmt.bindLong(11, value.getWeightUnitTS());
                stmt.bindLong(12, value.getTHUnit());
                stmt.bindLong(13, value.getTHUnitTS());
                // Index 14 is the WHERE parameter. A null account binds NULL and therefore updates
                // no row.
                if (value.getAccount() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getAccount());
                }
            }
        };
    }

    @Override
    public void insertUsers(final UserTableEntity... users) {
        // Throws before any work if called from inside one of Room's suspending transactions,
        // because these blocking transactions must not be mixed with them.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserTableEntity.insert(users);
            // Must stay the last statement in the try block; anything that threw after it would
            // still lead to a commit.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure. It commits only if setTransactionSuccessful was
            // reached, and rolls back otherwise.
            __db.endTransaction();
        }
    }

    @Override
    public void insertUsersToken(final UserTokenEntity... users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserTokenEntity.insert(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertUserUnits(final UnitTableEntity... users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUnitTableEntity.insert(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUsers(final UserTableEntity... users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfUserTableEntity.handleMultiple(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUsersToken(final UserTokenEntity... users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfUserTokenEntity.handleMultiple(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteUnit(final UnitTableEntity... users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfUnitTableEntity.handleMultiple(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUsers(final UserTableEntity... users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfUserTableEntity.handleMultiple(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUsersToken(final UserTokenEntity... users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfUserTokenEntity.handleMultiple(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUserUnits(final UnitTableEntity... users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfUnitTableEntity.handleMultiple(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public UserTableEntity getUser(String account) {
        final String _sql = "SELECT * FROM UserTable WHERE account =?";
        // acquire takes a statement from Room's shared pool, sized for one argument. It must be
        // released exactly once, which the finally block does even when reading the cursor throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null account binds SQL NULL. Because `account = NULL` never matches, a null argument
        // always yields a null result.
        if (account == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, account);
        }
        __db.assertNotSuspendingTransaction();
        // false asks for the live cursor rather than a copied one, and null means the query cannot
        // be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name before any row is read. A column missing
            // from the table makes getColumnIndexOrThrow throw, and the finally block still closes
            // the cursor.
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfPassWord = CursorUtil.getColumnIndexOrThrow(_cursor, "passWord");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfUserNation = CursorUtil.getColumnIndexOrThrow(_cursor, "userNation");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfActivityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "activityLevel");
            final int _cursorIndexOfAthlete = CursorUtil.getColumnIndexOrThrow(_cursor, "athlete");
            final int _cursorIndexOfAmMac = CursorUtil.getColumnIndexOrThrow(_cursor, "amMac");
            final int _cursorIndexOfLoginLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginLastTime");
            final int _cursorIndexOfBmr = CursorUtil.getColumnIndexOrThrow(_cursor, "bmr");
            final int _cursorIndexOfLoginState = CursorUtil.getColumnIndexOrThrow(_cursor, "loginState");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfAvatarTS = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarTS");
            final UserTableEntity _result;
            // moveToFirst returns false on an empty result, which leads to the null return. If
            // several rows match, only the first is read.
            if (_cursor.moveToFirst()) {
                final UserTableEntity.AvatarBean _tmpAvatarBean;
                // The bean is rebuilt unless both avatar columns are NULL. Example: a user stored
                // with a bean whose avatar was null has avatar NULL but avatarTS set, so it comes
                // back with a bean holding a null avatar. A user stored without a bean has both
                // columns NULL and comes back with no bean.
                if (!(_cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfAvatarTS))) {
                    _tmpAvatarBean = new UserTableEntity.AvatarBean();
                    _tmpAvatarBean.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
                    _tmpAvatarBean.setAvatarTS(_cursor.getLong(_cursorIndexOfAvatarTS));
                } else {
                    _tmpAvatarBean = null;
                }
                _result = new UserTableEntity();
                // account is written straight into the public field, while the other columns go
                // through setters, mirroring how the adapters read them.
                _result.account = _cursor.getString(_cursorIndexOfAccount);
                _result.setPassWord(_cursor.getString(_cursorIndexOfPassWord));
                // userID is read with getInt although it was bound with bindLong, so only values
                // within int range read back as the same number.
                _result.setUserID(_cursor.getInt(_cursorIndexOfUserID));
                _result.setNickName(_cursor.getString(_cursorIndexOfNickName));
                _result.setGender(_cursor.getInt(_cursorIndexOfGender));
                _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
                _result.setHeight(_cursor.getFloat(_cursorIndexOfHeight));
                _result.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
                _result.setUserNation(_cursor.getString(_cursorIndexOfUserNation));
                _result.setLanguage(_cursor.getString(_cursorIndexOfLanguage));
                _result.setActivityLevel(_cursor.getInt(_cursorIndexOfActivityLevel));
                _result.setAthlete(_cursor.getInt(_cursorIndexOfAthlete));
                _result.setAmMac(_cursor.getString(_cursorIndexOfAmMac));
                _result.setLoginLastTime(_cursor.getLong(_cursorIndexOfLoginLastTime));
                _result.setBmr(_cursor.getInt(_cursorIndexOfBmr));
                final boolean _tmpLoginState;
                // Any non-zero stored value counts as true, so a stored 2 reads back as logged in,
                // just as 1 does.
                _tmpLoginState = _cursor.getInt(_cursorIndexOfLoginState) != 0;
                _result.setLoginState(_tmpLoginState);
                _result.setAvatarBean(_tmpAvatarBean);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every path, including an exception from a column lookup, so neither the
            // cursor nor the pooled statement is left open.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public UserTokenEntity getToken(long userId) {
        final String _sql = "SELECT * FROM UserTokenTable WHERE userID =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The long argument is bound unchanged, but the entity's userID field is filled with
        // getInt, so only matches within int range read back as the same number.
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
            final int _cursorIndexOfRegionHost = CursorUtil.getColumnIndexOrThrow(_cursor, "RegionHost");
            final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessToken");
            final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "RefreshToken");
            final int _cursorIndexOfRegionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "RegionFlag");
            final UserTokenEntity _result;
            // Only the first matching row is read; an empty result gives null.
            if (_cursor.moveToFirst()) {
                _result = new UserTokenEntity();
                _result.account = _cursor.getString(_cursorIndexOfAccount);
                _result.userID = _cursor.getInt(_cursorIndexOfUserID);
                _result.RegionHost = _cursor.getString(_cursorIndexOfRegionHost);
                _result.AccessToken = _cursor.getString(_cursorIndexOfAccessToken);
                _result.RefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                _result.RegionFlag = _cursor.getInt(_cursorIndexOfRegionFlag);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public UnitTableEntity getUserUnit(String account) {
        final String _sql = "SELECT * FROM UnitTable WHERE account =?";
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
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfBGUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "BGUnit");
            final int _cursorIndexOfBGUnitTS = CursorUtil.getColumnIndexOrThrow(_cursor, "BGUnitTS");
            final int _cursorIndexOfBPUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "BPUnit");
            final int _cursorIndexOfBPUnitTS = CursorUtil.getColumnIndexOrThrow(_cursor, "BPUnitTS");
            final int _cursorIndexOfLengthUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "LengthUnit");
            // This name must equal the column name written by the unit insert and update,
            // character for character, or the lookup throws.
            final int _cursorIndexOfLengthUnitTS = CursorUtil.getColumnIndexOrThrow(_cursor, "LengthUnitTS;");
            final int _cursorIndexOfHeightUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "HeightUnit");
            final int _cursorIndexOfHeightUnitTS = CursorUtil.getColumnIndexOrThrow(_cursor, "HeightUnitTS");
            final int _cursorIndexOfWeightUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "WeightUnit");
            final int _cursorIndexOfWeightUnitTS = CursorUtil.getColumnIndexOrThrow(_cursor, "WeightUnitTS");
            final int _cursorIndexOfTHUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "THUnit");
            final int _cursorIndexOfTHUnitTS = CursorUtil.getColumnIndexOrThrow(_cursor, "THUnitTS");
            final UnitTableEntity _result;
            // Each unit code comes back through getInt and each timestamp through getLong,
            // mirroring the bindLong calls of the writers.
            if (_cursor.moveToFirst()) {
                _result = new UnitTableEntity();
                _result.setAccount(_cursor.getString(_cursorIndexOfAccount));
                _result.setBGUnit(_cursor.getInt(_cursorIndexOfBGUnit));
                _result.setBGUnitTS(_cursor.getLong(_cursorIndexOfBGUnitTS));
                _result.setBPUnit(_cursor.getInt(_cursorIndexOfBPUnit));
                _result.setBPUnitTS(_cursor.getLong(_cursorIndexOfBPUnitTS));
                _result.setLengthUnit(_cursor.getInt(_cursorIndexOfLengthUnit));
                _result.setLengthUnitTS(_cursor.getLong(_cursorIndexOfLengthUnitTS));
                _result.setHeightUnit(_cursor.getInt(_cursorIndexOfHeightUnit));
                _result.setHeightUnitTS(_cursor.getLong(_cursorIndexOfHeightUnitTS));
                _result.setWeightUnit(_cursor.getInt(_cursorIndexOfWeightUnit));
                _result.setWeightUnitTS(_cursor.getLong(_cursorIndexOfWeightUnitTS));
                _result.setTHUnit(_cursor.getInt(_cursorIndexOfTHUnit));
                _result.setTHUnitTS(_cursor.getLong(_cursorIndexOfTHUnitTS));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<UserTableEntity> getUsers(boolean isLogin) {
        final String _sql = "SELECT * FROM UserTable WHERE loginState = ? ORDER BY loginLastTime DESC ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        // The boolean is bound as 1 or 0, the same encoding the adapters write, so true selects
        // rows stored with 1.
        _tmp = isLogin ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfPassWord = CursorUtil.getColumnIndexOrThrow(_cursor, "passWord");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfUserNation = CursorUtil.getColumnIndexOrThrow(_cursor, "userNation");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfActivityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "activityLevel");
            final int _cursorIndexOfAthlete = CursorUtil.getColumnIndexOrThrow(_cursor, "athlete");
            final int _cursorIndexOfAmMac = CursorUtil.getColumnIndexOrThrow(_cursor, "amMac");
            final int _cursorIndexOfLoginLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginLastTime");
            final int _cursorIndexOfBmr = CursorUtil.getColumnIndexOrThrow(_cursor, "bmr");
            final int _cursorIndexOfLoginState = CursorUtil.getColumnIndexOrThrow(_cursor, "loginState");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfAvatarTS = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarTS");
            // getCount sizes the list up front. The cursor starts before the first row, so
            // moveToNext visits each row once in ORDER BY order.
            final List<UserTableEntity> _result = new ArrayList<UserTableEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UserTableEntity _item;
                final UserTableEntity.AvatarBean _tmpAvatarBean;
                // Same avatar rule as getUser: a bean is built unless both avatar columns are
                // NULL.
                if (!(_cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfAvatarTS))) {
                    _tmpAvatarBean = new UserTableEntity.AvatarBean();
                    _tmpAvatarBean.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
                    _tmpAvatarBean.setAvatarTS(_cursor.getLong(_cursorIndexOfAvatarTS));
                } else {
                    _tmpAvatarBean = null;
                }
                _item = new UserTableEntity();
                _item.account = _cursor.getString(_cursorIndexOfAccount);
                _item.setPassWord(_cursor.getString(_cursorIndexOfPassWord));
                _item.setUserID(_cursor.getInt(_cursorIndexOfUserID));
                _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
                _item.setGender(_cursor.getInt(_cursorIndexOfGender));
                _item.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
                _item.setHeight(_cursor.getFloat(_cursorIndexOfHeight));
                _item.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
                _item.setUserNation(_cursor.getString(_cursorIndexOfUserNation));
                _item.setLanguage(_cursor.getString(_cursorIndexOfLanguage));
                _item.setActivityLevel(_cursor.getInt(_cursorIndexOfActivityLevel));
                _item.setAthlete(_cursor.getInt(_cursorIndexOfAthlete));
                _item.setAmMac(_cursor.getString(_cursorIndexOfAmMac));
                _item.setLoginLastTime(_cursor.getLong(_cursorIndexOfLoginLastTime));
                _item.setBmr(_cursor.getInt(_cursorIndexOfBmr));
                final boolean _tmpLoginState;
                _tmpLoginState = _cursor.getInt(_cursorIndexOfLoginState) != 0;
                _item.setLoginState(_tmpLoginState);
                _item.setAvatarBean(_tmpAvatarBean);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public s<UserTokenEntity> getUserToken(final int userId) {
        final String _sql = "SELECT * FROM UserTokenTable WHERE userID =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int userId is bound once here, so every later run of the query uses this value.
        _statement.bindLong(_argIndex, userId);
        return RxRoom.createSingle(new Callable<UserTokenEntity>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public UserTokenEntity call() throws Exception {
                // The query runs on whatever thread executes call(), which need not be the thread
                // that called getUserToken.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
                    final int _cursorIndexOfRegionHost = CursorUtil.getColumnIndexOrThrow(_cursor, "RegionHost");
                    final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessToken");
                    final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "RefreshToken");
                    final int _cursorIndexOfRegionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "RegionFlag");
                    final UserTokenEntity _result;
                    if (_cursor.moveToFirst()) {
                        _result = new UserTokenEntity();
                        _result.account = _cursor.getString(_cursorIndexOfAccount);
                        _result.userID = _cursor.getInt(_cursorIndexOfUserID);
                        _result.RegionHost = _cursor.getString(_cursorIndexOfRegionHost);
                        _result.AccessToken = _cursor.getString(_cursorIndexOfAccessToken);
                        _result.RefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                        _result.RegionFlag = _cursor.getInt(_cursorIndexOfRegionFlag);
                    } else {
                        _result = null;
                    }
                    // An empty result throws EmptyResultSetException, with the SQL text in its
                    // message, instead of returning null. Callers must handle this error in the
                    // case where getToken would return null.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement stays bound for later runs
                    // until finalize.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public s<UserTableEntity> getLastUser(final int limit, boolean loginState) {
        final String _sql = "SELECT * FROM UserTable WHERE loginState = ? ORDER BY loginLastTime DESC limit ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final int _tmp;
        _tmp = loginState ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // Parameters bind in SQL order, loginState at 1 and limit at 2. Example: limit 5 with true
        // fetches up to five logged-in users by descending loginLastTime, and the method keeps the
        // first. A limit of 0 returns no rows, so the call throws EmptyResultSetException. In
        // SQLite a negative limit means no limit.
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        return RxRoom.createSingle(new Callable<UserTableEntity>() {
            @Override
            public void finalize() {
                // Same release-on-finalize rule as getUserToken: the statement outlives each run
                // of call().
                _statement.release();
            }

            @Override
            public UserTableEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfPassWord = CursorUtil.getColumnIndexOrThrow(_cursor, "passWord");
                    final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
                    final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfUserNation = CursorUtil.getColumnIndexOrThrow(_cursor, "userNation");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfActivityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "activityLevel");
                    final int _cursorIndexOfAthlete = CursorUtil.getColumnIndexOrThrow(_cursor, "athlete");
                    final int _cursorIndexOfAmMac = CursorUtil.getColumnIndexOrThrow(_cursor, "amMac");
                    final int _cursorIndexOfLoginLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginLastTime");
                    final int _cursorIndexOfBmr = CursorUtil.getColumnIndexOrThrow(_cursor, "bmr");
                    final int _cursorIndexOfLoginState = CursorUtil.getColumnIndexOrThrow(_cursor, "loginState");
                    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                    final int _cursorIndexOfAvatarTS = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarTS");
                    final UserTableEntity _result;
                    if (_cursor.moveToFirst()) {
                        final UserTableEntity.AvatarBean _tmpAvatarBean;
                        // Avatar handling matches the blocking user readers: a bean is built
                        // unless both avatar columns are NULL.
                        if (!(_cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfAvatarTS))) {
                            _tmpAvatarBean = new UserTableEntity.AvatarBean();
                            _tmpAvatarBean.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
                            _tmpAvatarBean.setAvatarTS(_cursor.getLong(_cursorIndexOfAvatarTS));
                        } else {
                            _tmpAvatarBean = null;
                        }
                        _result = new UserTableEntity();
                        _result.account = _cursor.getString(_cursorIndexOfAccount);
                        _result.setPassWord(_cursor.getString(_cursorIndexOfPassWord));
                        _result.setUserID(_cursor.getInt(_cursorIndexOfUserID));
                        _result.setNickName(_cursor.getString(_cursorIndexOfNickName));
                        _result.setGender(_cursor.getInt(_cursorIndexOfGender));
                        _result.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
                        _result.setHeight(_cursor.getFloat(_cursorIndexOfHeight));
                        _result.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
                        _result.setUserNation(_cursor.getString(_cursorIndexOfUserNation));
                        _result.setLanguage(_cursor.getString(_cursorIndexOfLanguage));
                        _result.setActivityLevel(_cursor.getInt(_cursorIndexOfActivityLevel));
                        _result.setAthlete(_cursor.getInt(_cursorIndexOfAthlete));
                        _result.setAmMac(_cursor.getString(_cursorIndexOfAmMac));
                        _result.setLoginLastTime(_cursor.getLong(_cursorIndexOfLoginLastTime));
                        _result.setBmr(_cursor.getInt(_cursorIndexOfBmr));
                        final boolean _tmpLoginState;
                        _tmpLoginState = _cursor.getInt(_cursorIndexOfLoginState) != 0;
                        _result.setLoginState(_tmpLoginState);
                        _result.setAvatarBean(_tmpAvatarBean);
                    } else {
                        _result = null;
                    }
                    // Both no matching row and a limit of 0 end here in an exception rather than a
                    // null value.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public List<UserTableEntity> getAllUsers() {
        final String _sql = "SELECT * FROM UserTable ORDER BY loginLastTime DESC ";
        // The SQL has no placeholders, so the statement is acquired with zero arguments and
        // nothing is bound before the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfPassWord = CursorUtil.getColumnIndexOrThrow(_cursor, "passWord");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfUserNation = CursorUtil.getColumnIndexOrThrow(_cursor, "userNation");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfActivityLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "activityLevel");
            final int _cursorIndexOfAthlete = CursorUtil.getColumnIndexOrThrow(_cursor, "athlete");
            final int _cursorIndexOfAmMac = CursorUtil.getColumnIndexOrThrow(_cursor, "amMac");
            final int _cursorIndexOfLoginLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginLastTime");
            final int _cursorIndexOfBmr = CursorUtil.getColumnIndexOrThrow(_cursor, "bmr");
            final int _cursorIndexOfLoginState = CursorUtil.getColumnIndexOrThrow(_cursor, "loginState");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfAvatarTS = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarTS");
            final List<UserTableEntity> _result = new ArrayList<UserTableEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final UserTableEntity _item;
                final UserTableEntity.AvatarBean _tmpAvatarBean;
                // Same avatar rule as the other user readers.
                if (!(_cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfAvatarTS))) {
                    _tmpAvatarBean = new UserTableEntity.AvatarBean();
                    _tmpAvatarBean.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
                    _tmpAvatarBean.setAvatarTS(_cursor.getLong(_cursorIndexOfAvatarTS));
                } else {
                    _tmpAvatarBean = null;
                }
                _item = new UserTableEntity();
                _item.account = _cursor.getString(_cursorIndexOfAccount);
                _item.setPassWord(_cursor.getString(_cursorIndexOfPassWord));
                _item.setUserID(_cursor.getInt(_cursorIndexOfUserID));
                _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
                _item.setGender(_cursor.getInt(_cursorIndexOfGender));
                _item.setBirthday(_cursor.getLong(_cursorIndexOfBirthday));
                _item.setHeight(_cursor.getFloat(_cursorIndexOfHeight));
                _item.setWeight(_cursor.getFloat(_cursorIndexOfWeight));
                _item.setUserNation(_cursor.getString(_cursorIndexOfUserNation));
                _item.setLanguage(_cursor.getString(_cursorIndexOfLanguage));
                _item.setActivityLevel(_cursor.getInt(_cursorIndexOfActivityLevel));
                _item.setAthlete(_cursor.getInt(_cursorIndexOfAthlete));
                _item.setAmMac(_cursor.getString(_cursorIndexOfAmMac));
                _item.setLoginLastTime(_cursor.getLong(_cursorIndexOfLoginLastTime));
                _item.setBmr(_cursor.getInt(_cursorIndexOfBmr));
                final boolean _tmpLoginState;
                _tmpLoginState = _cursor.getInt(_cursorIndexOfLoginState) != 0;
                _item.setLoginState(_tmpLoginState);
                _item.setAvatarBean(_tmpAvatarBean);
                // Rows are appended in cursor order, so the list keeps the descending
                // loginLastTime order.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on every path, releasing both the cursor and the pooled statement.
            _cursor.close();
            _statement.release();
        }
    }
}
