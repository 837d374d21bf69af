/*
 * Implements HistoryDao on Room's runtime classes. Entity adapters build the insert, delete and
 * update statements, shared statements serve the fixed bulk writes, and every list or single-row
 * query is bound, run and mapped through readAll. Every write runs inside a transaction that
 * commits only if setTransactionSuccessful is reached, so an exception rolls it back. Plain
 * queries run synchronously on the caller's thread. LiveData queries instead hand a Callable to
 * the invalidation tracker, which runs it again whenever oifiui_history_table changes, keeping the
 * bound statement for the LiveData's whole life.
 */
package com.miterix.ui.oifisdk.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's generated form for HistoryDao (no Room annotation processor runs on Kotlin sources here).
 * Every value is bound as a parameter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
  // The database the statements run against; it also supplies the transactions and the
  // invalidation tracker used by the LiveData queries.
  private final RoomDatabase __db;

  // Binds all 14 columns of a bean into INSERT OR REPLACE; used by saveBean.
  private final EntityInsertionAdapter<HistoryBean> __insertionAdapterOfHistoryBean;

  // Deletes by hashValue alone, so userId plays no part in the match.
  private final EntityDeletionOrUpdateAdapter<HistoryBean> __deletionAdapterOfHistoryBean;

  // Rewrites every column of the row whose hashValue equals the bean's.
  private final EntityDeletionOrUpdateAdapter<HistoryBean> __updateAdapterOfHistoryBean;

  // Shared statements are compiled once and then reused through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  private final SharedSQLiteStatement __preparedStmtOfClearAllOfUser;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUid;

  // Builds each statement helper once per DAO instance; no SQL is compiled until a helper is first
  // acquired.
  public HistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryBean = new EntityInsertionAdapter<HistoryBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind indexes below, from 1 hashValue and 2 ts through 14
        // address; reordering one without the other puts values into the wrong columns.
        return "INSERT OR REPLACE INTO `oifiui_history_table` (`hashValue`, `ts`, `tit`, `subTitle`, `thumbUrl`, `userId`, `content`, `cat`, `type`, `status`, `isGuajiangUrl`, `hasGuajiang`, `rid`, `address`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final HistoryBean value) {
          // Numbers and booleans are bound directly, and each string column is bound as NULL when
          // its getter returns null.
          statement.bindLong(1, value.getHashValue());
          statement.bindLong(2, value.getTs());
          if (value.getTit() == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, value.getTit());
          }
          if (value.getSubTitle() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, value.getSubTitle());
          }
          if (value.getThumbUrl() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, value.getThumbUrl());
          }
          if (value.getUserId() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, value.getUserId());
          }
          if (value.getContent() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, value.getContent());
          }
          if (value.getCat() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, value.getCat());
          }
          if (value.getType() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, value.getType());
          }
          statement.bindLong(10, value.getStatus());
          // Booleans are stored as 1 or 0; readAll turns any non-zero value back into true.
          statement.bindLong(11, value.isGuajiangUrl() ? 1 : 0);
          statement.bindLong(12, value.getHasGuajiang() ? 1 : 0);
          if (value.getRid() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, value.getRid());
          }
          if (value.getAddress() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, value.getAddress());
          }
      }
    };
    this.__deletionAdapterOfHistoryBean = new EntityDeletionOrUpdateAdapter<HistoryBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key is bound, so the other fields of the passed bean do not matter.
        return "DELETE FROM `oifiui_history_table` WHERE `hashValue` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final HistoryBean value) {
        statement.bindLong(1, value.getHashValue());
      }
    };
    this.__updateAdapterOfHistoryBean = new EntityDeletionOrUpdateAdapter<HistoryBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation abort the statement and throw; parameter 15 is the
        // WHERE key.
        return "UPDATE OR ABORT `oifiui_history_table` SET `hashValue` = ?,`ts` = ?,`tit` = ?,`subTitle` = ?,`thumbUrl` = ?,`userId` = ?,`content` = ?,`cat` = ?,`type` = ?,`status` = ?,`isGuajiangUrl` = ?,`hasGuajiang` = ?,`rid` = ?,`address` = ? WHERE `hashValue` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final HistoryBean value) {
          statement.bindLong(1, value.getHashValue());
          statement.bindLong(2, value.getTs());
          if (value.getTit() == null) {
            statement.bindNull(3);
          } else {
            statement.bindString(3, value.getTit());
          }
          if (value.getSubTitle() == null) {
            statement.bindNull(4);
          } else {
            statement.bindString(4, value.getSubTitle());
          }
          if (value.getThumbUrl() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, value.getThumbUrl());
          }
          if (value.getUserId() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, value.getUserId());
          }
          if (value.getContent() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, value.getContent());
          }
          if (value.getCat() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, value.getCat());
          }
          if (value.getType() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, value.getType());
          }
          statement.bindLong(10, value.getStatus());
          statement.bindLong(11, value.isGuajiangUrl() ? 1 : 0);
          statement.bindLong(12, value.getHasGuajiang() ? 1 : 0);
          if (value.getRid() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, value.getRid());
          }
          if (value.getAddress() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, value.getAddress());
          }
        // The WHERE key comes from the same bean as the new hashValue in parameter 1, so
        // updateBean leaves hashValue itself unchanged.
        statement.bindLong(15, value.getHashValue());
      }
    };
    // Fixed SQL with no parameters, so the shared statement is reused unchanged for every
    // clearAll.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM oifiui_history_table";
      }
    };
    this.__preparedStmtOfClearAllOfUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM oifiui_history_table WHERE userId = ?";
      }
    };
    this.__preparedStmtOfUpdateUid = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter 1 is the new id and parameter 2 the old one, the reverse of updateUid's
        // argument order.
        return "UPDATE oifiui_history_table SET userId = ? WHERE userId = ?";
      }
    };
  }

  @Override
  public List<Long> saveBean(final HistoryBean... beans) {
    // Fails fast when called inside a suspending transaction, where a blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of each bean in argument order; empty varargs give an empty list.
      final List<Long> _result = __insertionAdapterOfHistoryBean.insertAndReturnIdsList(beans);
      // Reaching this line is what commits; if any insert throws, endTransaction rolls back the
      // whole batch, so it is all or nothing.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBeans(final HistoryBean... beans) {
    // All the deletes share one transaction, so either every one lands or none does.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per bean; beans with no matching row change nothing and raise no
      // error.
      __deletionAdapterOfHistoryBean.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<HistoryBean> beans) {
    // Same as deleteBeans but takes a List; an empty list runs no statement.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistoryBean.handleMultiple(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBean(final HistoryBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A bean whose hashValue has no row changes nothing and raises no error.
      __updateAdapterOfHistoryBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement, and the outer finally returns it even when
    // the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();

    try {
      __db.beginTransaction();
      try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public void clearAllOfUser(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllOfUser.acquire();
    // The parameter is rebound on every call, replacing whatever the reused statement held from
    // its last use.
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
    try {
      __db.beginTransaction();
      try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAllOfUser.release(_stmt);
    }
  }

  @Override
  public int updateUid(final String oldUid, final String newUid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUid.acquire();
    if (newUid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newUid);
    }
    if (oldUid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, oldUid);
    }
    try {
      __db.beginTransaction();
      try {
      // executeUpdateDelete returns the number of rows changed, which becomes the result; it is 0
      // when no row had oldUid.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUid.release(_stmt);
    }
  }

  @Override
  public HistoryBean queryByHashValue(final int hashValue, final String userId) {
    final String _sql = "SELECT * FROM oifiui_history_table WHERE hashValue = ? AND userId = ? LIMIT 1";
    // acquire takes a pooled query object sized for 2 arguments, and the release in finally
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, hashValue);
    if (userId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, userId);
    }
    __db.assertNotSuspendingTransaction();
    // false for maybeCopy and a null cancellation signal mean the cursor is read directly and the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<HistoryBean> _list = readAll(_cursor);
      // LIMIT 1 returns at most one row; an empty result gives null instead of throwing.
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HistoryBean> queryAllSince(final long fromTime, final String userId) {
    // With fromTime 1000, rows with ts 1000 and 1500 come back as 1500, then 1000, and a row with
    // ts 999 is left out.
    final String _sql = "SELECT * FROM oifiui_history_table WHERE ts >= ? AND userId = ? ORDER BY ts DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, fromTime);
    if (userId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // When nothing matches, this returns an empty list rather than null, even though HistoryDao
      // declares a nullable return.
      return readAll(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<HistoryBean>> queryAllSinceLiveData(final long fromTime, final String userId) {
    final String _sql = "SELECT * FROM oifiui_history_table WHERE ts >= ? AND userId = ? ORDER BY ts DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, fromTime);
    if (userId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, userId);
    }
    // false makes the query run outside a transaction, and the table name tells the invalidation
    // tracker which writes should trigger call() again.
    return __db.getInvalidationTracker().createLiveData(new String[] {"oifiui_history_table"}, false, new Callable<List<HistoryBean>>() {
      @Override
      public List<HistoryBean> call() throws Exception {
        // Room calls this on a background executor when the LiveData becomes active and after each
        // invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is kept for the LiveData's whole life and returned only when this
        // Callable is finalized, since every re-run of call() reuses its bindings.
        _statement.release();
      }
    });
  }

  @Override
  public List<HistoryBean> queryAllByStatus(final int status, final String userId) {
    final String _sql = "SELECT * FROM oifiui_history_table WHERE status = ? AND userId = ? ORDER BY ts DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, status);
    if (userId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAll(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<HistoryBean>> queryAllByStatusLiveData(final int status, final String userId) {
    final String _sql = "SELECT * FROM oifiui_history_table WHERE status = ? AND userId = ? ORDER BY ts DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, status);
    if (userId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, userId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"oifiui_history_table"}, false, new Callable<List<HistoryBean>>() {
      @Override
      public List<HistoryBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<HistoryBean> queryAllByStatusAndGuajiang(final int status, final boolean hasGuajiang, final String userId) {
    // Three parameters, in order status, hasGuajiang as 1 or 0, then userId; the size given to
    // acquire must match the placeholder count.
    final String _sql = "SELECT * FROM oifiui_history_table WHERE status = ? AND hasGuajiang = ? AND userId = ? ORDER BY ts DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, status);
    // hasGuajiang is compared as 1 or 0, matching how the adapters store booleans.
    _statement.bindLong(2, hasGuajiang ? 1 : 0);
    if (userId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAll(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<HistoryBean>> queryAllByStatusAndGuajiangLiveData(final int status, final boolean hasGuajiang, final String userId) {
    final String _sql = "SELECT * FROM oifiui_history_table WHERE status = ? AND hasGuajiang = ? AND userId = ? ORDER BY ts DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, status);
    _statement.bindLong(2, hasGuajiang ? 1 : 0);
    if (userId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, userId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"oifiui_history_table"}, false, new Callable<List<HistoryBean>>() {
      @Override
      public List<HistoryBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> countByReadStatusLiveData(final int status, final String userId) {
    final String _sql = "SELECT COUNT(*) FROM oifiui_history_table WHERE status = ? AND userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, status);
    if (userId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, userId);
    }
    // The tracker recounts on any change to the table, including changes to other users' rows.
    return __db.getInvalidationTracker().createLiveData(new String[] {"oifiui_history_table"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) always yields one row, but the empty and null checks still fall back to 0.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<HistoryBean> queryByKeyword(final String pattern, final String userId) {
    // userId is parameter 1 here, and the same pattern fills all four LIKE parameters after it.
    final String _sql = "SELECT * FROM oifiui_history_table WHERE userId = ? AND (tit LIKE ? OR subTitle LIKE ? OR content LIKE ? OR address LIKE ?) ORDER BY ts DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // A null pattern binds NULL, and NULL LIKE anything is never true, so no rows match.
    if (pattern == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, pattern);
    }
    if (pattern == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, pattern);
    }
    if (pattern == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, pattern);
    }
    if (pattern == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, pattern);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAll(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<HistoryBean>> queryByKeywordLiveData(final String pattern, final String userId) {
    final String _sql = "SELECT * FROM oifiui_history_table WHERE userId = ? AND (tit LIKE ? OR subTitle LIKE ? OR content LIKE ? OR address LIKE ?) ORDER BY ts DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // Binds the same way as queryByKeyword; the values stay fixed for this LiveData, so a new
    // keyword needs a new LiveData.
    if (pattern == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, pattern);
    }
    if (pattern == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, pattern);
    }
    if (pattern == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, pattern);
    }
    if (pattern == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, pattern);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"oifiui_history_table"}, false, new Callable<List<HistoryBean>>() {
      @Override
      public List<HistoryBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Shared by every list and single-row query; builds one HistoryBean per row through its setters.
  private static List<HistoryBean> readAll(final Cursor _cursor) {
    // Column indexes are looked up by name once per cursor, so the column order of SELECT * does
    // not matter, and a missing column throws.
    final int _cursorIndexOfHashValue = CursorUtil.getColumnIndexOrThrow(_cursor, "hashValue");
    final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
    final int _cursorIndexOfTit = CursorUtil.getColumnIndexOrThrow(_cursor, "tit");
    final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
    final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
    final int _cursorIndexOfCat = CursorUtil.getColumnIndexOrThrow(_cursor, "cat");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOfIsGuajiangUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "isGuajiangUrl");
    final int _cursorIndexOfHasGuajiang = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGuajiang");
    final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
    // getCount sizes the list up front, and moveToNext then walks forward from before the first
    // row.
    final List<HistoryBean> _result = new ArrayList<HistoryBean>(_cursor.getCount());
    while (_cursor.moveToNext()) {
    final HistoryBean _item = new HistoryBean();
      // hashValue is read as an int, matching the int parameter of queryByHashValue.
      _item.setHashValue(_cursor.getInt(_cursorIndexOfHashValue));
      _item.setTs(_cursor.getLong(_cursorIndexOfTs));
      // String columns map SQL NULL back to null, mirroring the bindNull calls in the adapters.
      _item.setTit(_cursor.isNull(_cursorIndexOfTit) ? null : _cursor.getString(_cursorIndexOfTit));
      _item.setSubTitle(_cursor.isNull(_cursorIndexOfSubTitle) ? null : _cursor.getString(_cursorIndexOfSubTitle));
      _item.setThumbUrl(_cursor.isNull(_cursorIndexOfThumbUrl) ? null : _cursor.getString(_cursorIndexOfThumbUrl));
      _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
      _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
      _item.setCat(_cursor.isNull(_cursorIndexOfCat) ? null : _cursor.getString(_cursorIndexOfCat));
      _item.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
      _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
      _item.setGuajiangUrl(_cursor.getInt(_cursorIndexOfIsGuajiangUrl) != 0);
      _item.setHasGuajiang(_cursor.getInt(_cursorIndexOfHasGuajiang) != 0);
      _item.setRid(_cursor.isNull(_cursorIndexOfRid) ? null : _cursor.getString(_cursorIndexOfRid));
      _item.setAddress(_cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress));
      _result.add(_item);
    }
    return _result;
  }
}
