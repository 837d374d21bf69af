/*
 * Keeps browsing history in one Room database behind a singleton, and defaults the userId of its
 * queries to OifiUiSDK.getUserId(). init must run first, because every other method reads the
 * lateinit database. save accepts only url and file SoundData, keys each HistoryBean by
 * getHashValue of its content and keeps an existing row's status. queryHistory and updateStatus
 * find rows by that same hash. Reads return either plain lists or LiveData.
 */
package com.miterix.ui.oifisdk.database

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.annotation.Keep

import com.miterix.swsdk.bean.SoundData
import com.miterix.ui.oifisdk.OifiUiSDK
import com.miterix.ui.oifisdk.utils.Logger

@Keep
object DbHelper {

    const val table_history = "oifiui_history_table"
    private const val db_history = "oifiui_history_db"

    /**
     * Guards init so that repeated calls keep the first database instance.
     */
    private var onInited = false
    private lateinit var mDataBase: OifiuiHistoryDatabase

    fun init(applicationCxt: Application) {
        if (!onInited) {
            // Main-thread queries are allowed because the list-returning methods call the DAO
            // synchronously on the caller's thread.
            mDataBase = Room.databaseBuilder(applicationCxt, OifiuiHistoryDatabase::class.java, db_history)
                    .allowMainThreadQueries()
                    .build()
            onInited = true
        }
    }

    /**
     * 清空历史数据
     */
    fun clearAllHistory() {
        // Removes the rows of all users, unlike clearAllHistoryOfUser.
        mDataBase.historyDao.clearAll()
    }

    fun clearAllHistoryOfUser(userId: String? = OifiUiSDK.getUserId()) {
        mDataBase.historyDao.clearAllOfUser(userId)
    }

    fun deleteItem(vararg beans: HistoryBean) {
        mDataBase.historyDao.deleteBeans(*beans)
    }

    fun deleteItem(beans: MutableList<HistoryBean>?) {
        beans?.let {
            mDataBase.historyDao.deleteList(beans)
        }
    }

    fun updateUid(oldUid: String, newUid: String) =
            mDataBase.historyDao.updateUid(oldUid, newUid)

    /**
     * Looks up one row by the content hash from getHashValue for the given user, and returns null
     * when none matches.
     */
    fun queryHistory(itemHahValue: Int = -1, targetUserId: String? = OifiUiSDK.getUserId()): HistoryBean? = mDataBase.historyDao.queryByHashValue(itemHahValue, targetUserId)

    /**
     * Whole list.
     */
    fun queryAllHistory(fromTime: Long = 0, userId: String? = OifiUiSDK.getUserId()): List<HistoryBean>? = mDataBase.historyDao.queryAllSince(fromTime, userId)

    /**
     * 观察历史内容
     * @return 实时更新数据
     */
    fun queryAllHistoryLiveData(fromTime: Long = 0, userId: String? = OifiUiSDK.getUserId()): LiveData<List<HistoryBean>> =
            mDataBase.historyDao.queryAllSinceLiveData(fromTime, userId)

    /**
     * 按状态读取
     * @param userId 用户身份标识
     * @param status 历史数据的阅读状态
     * @param guajiangStatus[guajiangStatus] null：单纯根据status进行查询；[true],[false]：则再通过是否有的刮奖进行查询和筛选
     */
    fun queryAllHistoryByStatus(status: Int = 0, guajiangStatus: Boolean? = null, userId: String? = OifiUiSDK.getUserId()): List<HistoryBean> =
            when (guajiangStatus) {
                null -> mDataBase.historyDao.queryAllByStatus(status, userId)
                else -> mDataBase.historyDao.queryAllByStatusAndGuajiang(status, guajiangStatus, userId)
            }

    /**
     * 观察历史内容
     * @return 实时更新数据
     */
    fun queryAllHistoryByStatusLiveData(status: Int = 0, guajiangStatus: Boolean? = null, userId: String? = OifiUiSDK.getUserId()): LiveData<List<HistoryBean>> =
            when (guajiangStatus) {
                null -> mDataBase.historyDao.queryAllByStatusLiveData(status, userId)
                else -> mDataBase.historyDao.queryAllByStatusAndGuajiangLiveData(status, guajiangStatus, userId)
            }

    /**
     * 观察历史数量
     * @return 实时更新数据
     */
    fun queryAllHistoryCountByReadStatusLiveData(status: Int = 0, userId: String? = OifiUiSDK.getUserId()): LiveData<Int> =
            mDataBase.historyDao.countByReadStatusLiveData(status, userId)

    /**
     * Wraps the keyword in percent signs, so "abc" is passed as "%abc%" for a substring match.
     */
    fun queryHistoryByKeyword(keyword: CharSequence, userId: String? = OifiUiSDK.getUserId()): List<HistoryBean> = mDataBase.historyDao.queryByKeyword("%$keyword%", userId)

    fun queryHistoryByKeywordLiveData(keyword: CharSequence, userId: String? = OifiUiSDK.getUserId()): LiveData<List<HistoryBean>> = mDataBase.historyDao.queryByKeywordLiveData("%$keyword%", userId)

    /**
     * 更新某个历史item的状态
     */
    fun updateStatus(content: String, currentStatus: Int = 0, hasGuajiang: Boolean? = false): HistoryBean? {
        // When no row exists for this content's hash, nothing is written and null is returned.
        return queryHistory(getHashValue(content))?.apply {
            status = currentStatus
            // A null hasGuajiang leaves the stored value as it is, while true or false overwrites
            // it.
            hasGuajiang?.run { this@apply.hasGuajiang = this }
            mDataBase.historyDao.updateBean(this)
        }
    }

    /**
     * 入库，只保存url和file类型
     */
    fun save(soundData: SoundData?, currentStatus: Int = 0) {
        // Null input, or any type other than url or file, saves nothing.
        soundData?.run {
            (if (type == "url" || type == "file") this else null)?.run {
                HistoryBean().apply {

                    rid = this@run.rid
                    ts = System.currentTimeMillis()
                    tit = this@run.tit
                    cat = this@run.cat
                    type = this@run.type
                    content = this@run.content
                    // For files, the local path replaces content before hashing, so file rows are
                    // keyed by localFilePath.
                    if (type == "file") {
                        content = localFilePath
                    }

                    // ext values are read only when the map is non-empty, and a missing subTitle
                    // or thumb key becomes an empty string.
                    this@run.ext.takeIf {
                        !it.isNullOrEmpty()
                    }?.let {
                        subTitle = it["subTitle"] ?: ""
                        thumbUrl = it["thumb"] ?: ""
                    }
                    status = currentStatus
                    userId = OifiUiSDK.getUserId()
                    address = OifiUiSDK.currentAddress
                    hashValue = getHashValue(content)
                    // Only url rows are checked with judgeIsGuajiang, so file rows are always
                    // false.
                    isGuajiangUrl = type == "url" && judgeIsGuajiang(content)

                    // 已存在的记录沿用其状态
                    queryHistory(hashValue)?.let { old ->
                        status = old.status
                        // An existing row also overrides currentStatus. hasGuajiang becomes true
                        // for non-guajiang urls, while guajiang urls keep the old value.
                        hasGuajiang = if (!isGuajiangUrl) true else old.hasGuajiang
                    }

                }.run {
                    // Logs the size of what saveBean returns alongside the bean.
                    Logger.d("saveResult= ${mDataBase.historyDao.saveBean(this).size} ==== $this", "saveResult")
                }

            }
        }

    }

    /**
     * 取 __soundbusts__ 之前的部分计算hash，空白时为0
     */
    fun getHashValue(url: String? = ""): Int {
        // Null or blank input yields 0.
        return if (null != url && url.isNotBlank()) {
            // Only the part before the first __soundbusts__ is hashed. For example,
            // "abc__soundbusts__x" hashes "abc", while "__soundbusts__x" leaves a blank part and
            // yields 0.
            url.split("__soundbusts__")[0].takeIf {
                it.isNotBlank()
            }?.hashCode() ?: 0
        } else 0
    }
}
