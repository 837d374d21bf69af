/*
 * Callback hooks for history-page events: visiting the page, searching, viewing the list, clicking
 * an item and clearing. Every method has an empty default body, so implementers override only the
 * events they need.
 */
package com.miterix.ui.oifisdk.callback

import androidx.annotation.Keep

import com.miterix.ui.oifisdk.database.HistoryBean

@Keep
interface IOifiuiHistorySdpAction {

    /**
     * 浏览历史页面
     */
    fun onVisitHistoryPage() {
    }

    /**
     * 搜索键 点击
     */
    fun onSearchHistory(keyword: CharSequence?) {
    }

    /**
     * 浏览历史 item
     */
    fun onViewHistoryList(list: List<HistoryBean>?) {
    }

    /**
     * 浏览历史 Item点击
     */
    fun onClickHistoryItem(soundbusts: String?, hasRead: Boolean) {
    }

    /**
     * 清空
     */
    fun onClearHistory(count: Int) {
    }
}
