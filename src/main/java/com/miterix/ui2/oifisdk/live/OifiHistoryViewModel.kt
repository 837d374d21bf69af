/*
 * Exposes history records matching a search keyword as LiveData: setting the keyword re-queries
 * DbHelper, and reading historyData first runs an empty-keyword query if none has run yet.
 */
package com.miterix.ui2.oifisdk.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.miterix.ui.oifisdk.database.DbHelper
import com.miterix.ui.oifisdk.database.HistoryBean
import java.util.concurrent.atomic.AtomicBoolean

private typealias HData = LiveData<List<HistoryBean>>

class OifiHistoryViewModel : ViewModel() {

    private val inited = AtomicBoolean(false)

    private var _historyData: HData? = null

    private var _searchKeyWord: CharSequence = ""
    var searchKeyWord: CharSequence
        get() = _searchKeyWord
        set(value) {
            // inited is marked on every set
            if (!inited.getAndSet(true) || _searchKeyWord != value) {
                _searchKeyWord = value
                _historyData = DbHelper.queryHistoryByKeywordLiveData(_searchKeyWord)
            }
        }

    val historyData: HData
        get() {
            if (!inited.get()) {
                searchKeyWord = ""
            }
            return _historyData!!
        }

    /**
     * 清除历史数据
     */
    fun clearHistoryData(): Int {
        // Deletes only records the current LiveData has already delivered, and returns 0 when
        // nothing is loaded.
        return _historyData?.value?.let {
            val length = it.size
            DbHelper.deleteItem(it)
            length
        } ?: 0
    }

    /**
     * 删除历史数据
     */
    fun deleteHistoryData(historyBean: HistoryBean?) {
        if (null != historyBean) DbHelper.deleteItem(historyBean)
    }

}
