/*
 * Serves search history as LiveData from DbHelper, filtered by searchKeyWord. Each keyword change
 * creates a new query LiveData. Observers must read historyData again after setting the keyword to
 * follow the new filter. Reading historyData before any keyword is set runs the query with an
 * empty keyword.
 */
package com.miterix.ui.oifisdk.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.annotation.Keep

import com.miterix.ui.oifisdk.database.DbHelper
import com.miterix.ui.oifisdk.database.HistoryBean

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Description:历史记录 ViewModel
 */
@Keep
class HistoryViewModel : ViewModel() {

    /**
     * Lets the first assignment query even when the value equals the initial "".
     */
    private val inited = AtomicBoolean(false)

    /**
     * 注意，如果想要筛选历史记录的关键字，调用 set 值即可。
     */
    var searchKeyWord: CharSequence = ""
        set(value) {
            // inited is set on every assignment, before the keyword is compared.
            if (!inited.getAndSet(true) || field != value) {
                field = value
                _historyData = DbHelper.queryHistoryByKeywordLiveData(value)
            }
        }

    private var _historyData: LiveData<List<HistoryBean>>? = null

    /**
     * The `!!` holds because the first setter call always assigns _historyData.
     */
    val historyData: LiveData<List<HistoryBean>>
        get() {
            if (!inited.get()) {
                searchKeyWord = ""
            }
            return _historyData!!
        }

    /**
     * Deletes only the rows in the currently loaded result, for example 3 rows shown for the
     * current keyword, and returns that count. Returns 0 when no result has loaded yet.
     */
    fun clearHistoryData() : Int{
        var size = 0
        _historyData?.value?.let {
            size = it.size
            DbHelper.deleteItem(it)
        }

       return size
    }

    /**
     * A null argument is ignored.
     */
    fun deleteHistoryData(historyBean :HistoryBean?){
        historyBean?.let {
            DbHelper.deleteItem(historyBean)
        }
    }
}
