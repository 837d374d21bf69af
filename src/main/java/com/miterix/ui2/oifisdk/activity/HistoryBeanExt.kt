/*
 * Exposes HistoryBean's isUnread() method as a read-only Kotlin property.
 */
package com.miterix.ui2.oifisdk.activity

import com.miterix.ui.oifisdk.database.HistoryBean

val HistoryBean.isUnread: Boolean get() = isUnread()
