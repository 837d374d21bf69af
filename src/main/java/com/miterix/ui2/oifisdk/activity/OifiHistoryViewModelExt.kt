/*
 * Kotlin helpers that write the view model's searchKeyWord and read its historyData.
 */
package com.miterix.ui2.oifisdk.activity

import com.miterix.ui2.oifisdk.live.OifiHistoryViewModel

fun OifiHistoryViewModel.setSearchKeyWord(keyWord: CharSequence) {
    searchKeyWord = keyWord
}

fun OifiHistoryViewModel.getHistoryData() = historyData
