/*
 * Keeps per-sci rate-limit records in a SQLite table and mirrors all rows into the public entries
 * map. getInstance holds one instance per application context, closing the old database when the
 * context changes, and loads the cache when it creates an instance. periodStart and periodEnd
 * bound the current local calendar day.
 */
package com.miterix.swsdk.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 上弹次数缓存（表 oifi_info_cache），周期为自然日
 */
public class CacheManager {
    private static CacheManager instance;

    public final Map<String, CacheEntry> entries = new HashMap<>();
    public SQLiteDatabase db;
    private final Context context;

    private CacheManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CacheManager getInstance(Context context) {
        // 按 Application 保持一个实例
        if (instance == null || instance.context != context.getApplicationContext()) {
            if (instance != null && instance.db != null) {
                instance.db.close();
            }
            instance = new CacheManager(context);
            instance.loadCache();
        }
        return instance;
    }

    /**
     * Opens the database on first use, then rebuilds entries from every row, so calling it again
     * discards in-memory changes that were not written to the table.
     */
    public synchronized void loadCache() {
        if (db == null) {
            db = new SQLiteOpenHelper(context, "swsdk_cache.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase database) {
                    // Runs only when the database file is new; columns crl, cri, last and ets load
                    // into limit, interval, lastTime and startTime.
                    database.execSQL("CREATE TABLE IF NOT EXISTS oifi_info_cache (sci TEXT PRIMARY KEY, crl INT, cri INT, last INTEGER, ets INTEGER, count INT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        }
        entries.clear();
        try (Cursor c = db.query("oifi_info_cache", new String[]{"sci", "crl", "cri", "last", "ets", "count"},
                null, null, null, null, null)) {
            while (c.moveToNext()) {
                CacheEntry entry = new CacheEntry();
                entry.sci = c.getString(0);
                entry.limit = c.getInt(1);
                entry.interval = c.getInt(2);
                entry.lastTime = c.getLong(3);
                entry.startTime = c.getLong(4);
                entry.count = c.getInt(5);
                // sci is the primary key, so each sci maps to a single entry.
                entries.put(entry.sci, entry);
            }
        }
    }

    public static long periodStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long periodEnd() {
        // Adds one day less one millisecond, so the range ends at 23:59:59.999 of the same local
        // day.
        return periodStart() + 24L * 60 * 60 * 1000 - 1;
    }
}
