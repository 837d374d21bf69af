/*
 * Lets Kotlin callers read the history DAO as a property.
 */
package com.miterix.ui.oifisdk.database

val OifiuiHistoryDatabase.historyDao: HistoryDao get() = getHistoryDao()
