/*
 * Stores one history record as a Room row keyed by hashValue and also serves as an adapter list
 * item. Its view type follows the SDK's current UI type, and judgeIsGuajiang inspects a URL's
 * query options to tell whether a link carries the surprise flag.
 */
package com.miterix.ui.oifisdk.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.annotation.Keep
import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.miterix.ui.oifisdk.OifiUiSDK
import com.miterix.ui.oifisdk.utils.OifiuiCommonUtil
import java.net.URLDecoder

@Entity(tableName = "oifiui_history_table") @Keep
class HistoryBean
constructor(
        @PrimaryKey var hashValue : Int = 0,
        var ts : Long = 1L,
        var tit : String?  = "",
        var subTitle : String?  = "",
        var thumbUrl : String?  = "",
        var userId : String?  = "",
        var content : String?  = "",
        var cat : String?  = "",
        var type : String?  = "",
        var status : Int = 0,
        var isGuajiangUrl : Boolean = false,    // 此链接类型：是否是刮刮乐
        var hasGuajiang : Boolean = false,  // 此刮链接是否已刮过
        var rid : String?  = "",
        var address : String?  = ""

):MultiItemEntity{

    companion object {
        @Keep
        @JvmStatic
        val TYPE_NORMAL = 0
        @Keep
        @JvmStatic
        var TYPE_SDX = 1
    }

    // UI type 1 maps to TYPE_NORMAL; every other value maps to TYPE_SDX.
    override fun getItemType(): Int {
        return if (OifiUiSDK.getUIType() == 1) TYPE_NORMAL else TYPE_SDX
    }

    // True only for an http-prefixed URL, checked case-insensitively, whose __soundbusoptions__
    // value parses to a map with surprise equal to true ignoring case; an empty URL, a missing
    // value or any exception gives false.
    fun judgeIsGuajiang(oriUrl : String?) : Boolean {
        if (TextUtils.isEmpty(oriUrl)) {
            return false
        } else if (!oriUrl!!.toLowerCase().startsWith("http")) {
            return false
        }

        val paramMap = OifiuiCommonUtil.parseUrlQuery(oriUrl)
        val json = paramMap.get("__soundbusoptions__") ?: ""
        if (json.isNotEmpty()) {
            try {
                // Decoded twice, so a doubly encoded %257B becomes %7B, then {.
                val deCode = URLDecoder.decode(json, "UTF-8")
                val deCodeTwe = URLDecoder.decode(deCode, "UTF-8")
                val infoMap = OifiuiCommonUtil.parseJsonToMap(deCodeTwe)
                val surprise = infoMap.get("surprise") ?: ""
                return "true".equals(surprise, ignoreCase = true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return false
    }

    // Any status other than 0 counts as read.
    fun isUnread() : Boolean {
        return status == 0
    }

    override fun toString(): String {
        return "HistoryBean(hashValue=$hashValue, ts=$ts, tit=$tit, subTitle=$subTitle, " +
                "thumbUrl=$thumbUrl, userId=$userId, content=$content, cat=$cat, type=$type, " +
                "status=$status, isGuajiangUrl=$isGuajiangUrl, hasGuajiang=$hasGuajiang, rid=$rid, " +
                "address=$address)"
    }
}
