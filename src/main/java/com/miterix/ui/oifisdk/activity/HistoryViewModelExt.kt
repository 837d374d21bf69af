/*
 * Extensions that set searchKeyWord and read historyData on a HistoryViewModel.
 */
package com.miterix.ui.oifisdk.activity

import com.miterix.ui.oifisdk.viewmodel.HistoryViewModel

fun HistoryViewModel.setSearchKeyWord(keyWord: CharSequence) {
    searchKeyWord = keyWord
}

fun HistoryViewModel.getHistoryData() = historyData
