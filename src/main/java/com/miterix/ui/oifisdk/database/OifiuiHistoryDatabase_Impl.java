/*
 * Builds the SQLite open helper, the invalidation tracker and the DAO access for the history
 * database on top of Room's runtime. When the database is first created, the open callback creates
 * one history table keyed by hashValue, plus Room's master table. On every open, the callback
 * stores the connection and starts invalidation tracking on it. The tracker watches only the
 * history table. clearAllTables empties that table, and getHistoryDao hands out one shared
 * HistoryDao_Impl that is built on first use.
 */
package com.miterix.ui.oifisdk.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Room's generated form for OifiuiHistoryDatabase (no Room annotation processor runs on Kotlin
 * sources here).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OifiuiHistoryDatabase_Impl extends OifiuiHistoryDatabase {
  // Volatile so the unlocked read in getHistoryDao sees an instance that another thread has fully
  // published.
  private volatile HistoryDao _historyDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // This is a version 1 delegate; the identity hash and legacy hash passed below are the same
    // string that createAllTables writes into the master table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // hashValue is the primary key, so at most one row exists per hash value; status,
        // isGuajiangUrl and hasGuajiang are NOT NULL integers, while the text columns accept null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `oifiui_history_table` (`hashValue` INTEGER NOT NULL, `ts` INTEGER NOT NULL, `tit` TEXT, `subTitle` TEXT, `thumbUrl` TEXT, `userId` TEXT, `content` TEXT, `cat` TEXT, `type` TEXT, `status` INTEGER NOT NULL, `isGuajiangUrl` INTEGER NOT NULL, `hasGuajiang` INTEGER NOT NULL, `rid` TEXT, `address` TEXT, PRIMARY KEY(`hashValue`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'oifiui_history_v1')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the history table is dropped; Room's master table stays.
        db.execSQL("DROP TABLE IF EXISTS `oifiui_history_table`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Hands the open connection to Room's base class and starts invalidation tracking on it;
        // this happens on every open, not only on first creation.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Reports the schema as valid without reading db, so an existing table is used as found.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "oifiui_history_v1", "oifiui_history_v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps stay empty and only the history table
    // is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "oifiui_history_table");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread unless Room was configured to allow main-thread queries, because the
    // delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `oifiui_history_table`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended even if the delete throws; the WAL checkpoint then runs, and its
      // cursor is closed at once.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HistoryDao getHistoryDao() {
    // Double-checked lock: once the DAO exists, the fast path skips locking, and the second check
    // inside the lock stops two threads from each building one.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }
}
