/*
 * Room DAO for oifiui_history_table. Rows are scoped by userId and matched by hashValue for delete
 * and update. Each list query has a plain form that blocks the caller and a LiveData form with
 * identical SQL, which Room re-runs whenever the table changes.
 */
package com.miterix.ui.oifisdk.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * 历史记录表的读写，列表按时间倒序(最新在前)
 */
@Dao
interface HistoryDao {

    /**
     * Removes the rows of every user; clearAllOfUser is the per-user form.
     */
    @Query("DELETE FROM oifiui_history_table")
    fun clearAll()

    @Query("DELETE FROM oifiui_history_table WHERE userId = :userId")
    fun clearAllOfUser(userId: String?)

    @Delete
    fun deleteBeans(vararg beans: HistoryBean)

    @Delete
    fun deleteList(beans: List<HistoryBean>)

    /**
     * Returns the number of rows moved from oldUid to newUid.
     */
    @Query("UPDATE oifiui_history_table SET userId = :newUid WHERE userId = :oldUid")
    fun updateUid(oldUid: String, newUid: String): Int

    /**
     * A null userId is compared with = NULL, which is never true in SQL, so each userId-filtered
     * query finds no rows for it.
     */
    @Query("SELECT * FROM oifiui_history_table WHERE hashValue = :hashValue AND userId = :userId LIMIT 1")
    fun queryByHashValue(hashValue: Int, userId: String?): HistoryBean?

    @Query("SELECT * FROM oifiui_history_table WHERE ts >= :fromTime AND userId = :userId ORDER BY ts DESC")
    fun queryAllSince(fromTime: Long, userId: String?): List<HistoryBean>?

    @Query("SELECT * FROM oifiui_history_table WHERE ts >= :fromTime AND userId = :userId ORDER BY ts DESC")
    fun queryAllSinceLiveData(fromTime: Long, userId: String?): LiveData<List<HistoryBean>>

    @Query("SELECT * FROM oifiui_history_table WHERE status = :status AND userId = :userId ORDER BY ts DESC")
    fun queryAllByStatus(status: Int, userId: String?): List<HistoryBean>

    @Query("SELECT * FROM oifiui_history_table WHERE status = :status AND userId = :userId ORDER BY ts DESC")
    fun queryAllByStatusLiveData(status: Int, userId: String?): LiveData<List<HistoryBean>>

    @Query("SELECT * FROM oifiui_history_table WHERE status = :status AND hasGuajiang = :hasGuajiang AND userId = :userId ORDER BY ts DESC")
    fun queryAllByStatusAndGuajiang(status: Int, hasGuajiang: Boolean, userId: String?): List<HistoryBean>

    @Query("SELECT * FROM oifiui_history_table WHERE status = :status AND hasGuajiang = :hasGuajiang AND userId = :userId ORDER BY ts DESC")
    fun queryAllByStatusAndGuajiangLiveData(status: Int, hasGuajiang: Boolean, userId: String?): LiveData<List<HistoryBean>>

    @Query("SELECT COUNT(*) FROM oifiui_history_table WHERE status = :status AND userId = :userId")
    fun countByReadStatusLiveData(status: Int, userId: String?): LiveData<Int>

    /**
     * pattern goes to LIKE unchanged on four columns, so any wildcards must already be in it:
     * "%park%" matches substrings, while "park" matches only whole values. SQLite matches ASCII
     * letters case-insensitively.
     */
    @Query("SELECT * FROM oifiui_history_table WHERE userId = :userId AND (tit LIKE :pattern OR subTitle LIKE :pattern OR content LIKE :pattern OR address LIKE :pattern) ORDER BY ts DESC")
    fun queryByKeyword(pattern: String, userId: String?): List<HistoryBean>

    @Query("SELECT * FROM oifiui_history_table WHERE userId = :userId AND (tit LIKE :pattern OR subTitle LIKE :pattern OR content LIKE :pattern OR address LIKE :pattern) ORDER BY ts DESC")
    fun queryByKeywordLiveData(pattern: String, userId: String?): LiveData<List<HistoryBean>>

    /**
     * Finds the row by the bean's hashValue; if there is no such row, nothing changes.
     */
    @Update
    fun updateBean(bean: HistoryBean)

    /**
     * A conflicting row is replaced instead of failing; the list holds one row id per bean, in
     * argument order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveBean(vararg beans: HistoryBean): List<Long>
}
