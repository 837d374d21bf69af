/*
 * Forwards a list of history records to DbHelper.deleteItem as a new mutable copy.
 */
package com.miterix.ui.oifisdk.viewmodel

import com.miterix.ui.oifisdk.database.DbHelper
import com.miterix.ui.oifisdk.database.HistoryBean

fun DbHelper.deleteItem(beans: List<HistoryBean>) = deleteItem(beans.toMutableList())
