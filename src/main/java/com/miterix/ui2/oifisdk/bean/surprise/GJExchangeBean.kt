/*
 * Holds one exchange result: award name, number and comment, an integer status compared against
 * the STATUS_ constants, and a type string compared against TYPE_WORD or TYPE_TICKET.
 */
package com.miterix.ui2.oifisdk.bean.surprise

data class GJExchangeBean(
        var awardName: String? = null,
        var awardNo: String? = null,

        var awardComment: String? = null,
        var status: Int = 0,

        /**
         * 返回来的类型,判断是否是现金券还是口令
         */
        var type: String? = null
) {

    companion object {

        const val TYPE_WORD = "WORD"
        const val TYPE_TICKET = "TICKET"

        const val STATUS_NOT_ALL = 0
        const val STATUS_HAVE_EXCHANGE = 1
        const val STATUS_ERROR_PWD = 3

        const val STATUS_XXXXXXXX = 4

        const val STATUS_RECORD_NOT_FIND = 5
    }


}
