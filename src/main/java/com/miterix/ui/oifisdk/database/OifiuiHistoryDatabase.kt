/*
 * Room database holding only the history table at schema version 1 and exposing its DAO.
 */
package com.miterix.ui.oifisdk.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = arrayOf(HistoryBean::class), version = 1)
abstract class OifiuiHistoryDatabase : RoomDatabase() {
    abstract fun getHistoryDao(): HistoryDao

}
