/*
 * Lets the user edit a nickname. Callers open it through start() with the current nickname. While
 * the user types, whitespace runs and the characters matched by emojiOrSpace are removed. The
 * toolbar's right text submits the name through OifiAPIRequest.updateUseName. On success with a
 * non-blank id, the returned user is stored in OifiUiInstance and the screen closes; otherwise a
 * failure toast is shown.
 */
package com.miterix.ui2.oifisdk.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.miterix.ui2.R
import com.miterix.ui2.oifisdk.OifiUiInstance
import com.miterix.ui2.oifisdk.bean.user.OifiUserBean
import com.miterix.ui2.oifisdk.net.OifiAPIRequest
import com.miterix.ui2.oifisdk.net.OifiRestfulCallback
import com.miterix.ui2.oifisdk.utils.OifiLibUtils

import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.activity_oifi_edit_nick_name.*

import retrofit2.Call
import retrofit2.Response

/**
 * Description:编辑昵称
 */
class OifiEditNickActivity : OifiBaseActivity() {

    companion object {
        val KEY_ORIGIN_NICK_NAME = "key_origin_nick_name"

        /**
         * Passes the current nickname as the KEY_ORIGIN_NICK_NAME extra that initView reads.
         */
        @JvmStatic
        fun start(from: Activity, oriNickName: String) {
            val intent = Intent(from, OifiEditNickActivity::class.java)
            intent.putExtra(KEY_ORIGIN_NICK_NAME, oriNickName)
            from.startActivity(intent)
        }
    }

    /**
     * The same string serves as the fallback nickname and as the toast for blank input.
     */
    private val defaultNickName by lazy {
        OifiLibUtils.getResString(R.string.input_nick_name)    }

    /**
     * 匹配所有的空格和表情
     */
    var emojiOrSpace = Pattern.compile("\\s+|[\uD83C\uDC00-\uD83E\uDFFF]|[\u2600-\u27ff]")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because the synthetic view references need the
        // inflated views.
        setContentView(R.layout.activity_oifi_edit_nick_name)

        updateStatusBarColor()
        initView()
    }

    fun initView() {

        edt_nick_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    var filter = it.toString()
                    var isChange = false

                    // isChange becomes true if any match exists, and filter then holds the
                    // original text with every match removed, since replaceAll always works on the
                    // whole input.
                    with(emojiOrSpace.matcher(filter)) {
                        while (find()) {
                            filter = replaceAll("")
                            isChange = true
                        }
                    }

                    if (isChange) {
                        // setText runs this watcher again. The new text has no matches, so
                        // isChange stays false and the recursion stops after one pass.
                        edt_nick_name.setText(filter)

                        // Puts the caret at the end after the rewrite; otherwise it would jump to
                        // the start.
                        setSelectionPosition(edt_nick_name, filter.length)
                    }

                    iv_clear.visibility = if (filter.isBlank()) View.GONE else View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        iv_clear.setOnClickListener {
            edt_nick_name.setText(null)
        }

        var oriNickName = intent.getStringExtra(KEY_ORIGIN_NICK_NAME)

        // A missing or blank extra falls back to the resource default.
        if (oriNickName.isNullOrBlank()) {
            oriNickName = defaultNickName
        }

        // This runs the filter too, so the shown text can be shorter than oriNickName. For
        // example, "a b" becomes "ab".
        edt_nick_name.setText(oriNickName)

        // With "a b", the length 3 exceeds the shown length 2, so setSelectionPosition clamps the
        // caret to 2.
        setSelectionPosition(edt_nick_name, oriNickName.length)

        toolbar.setRightTextListener(View.OnClickListener {
            val inputNick = edt_nick_name.text.toString()
            // Whitespace is already stripped while typing, so blank here effectively means empty.
            if (inputNick.isBlank()) {
                OifiLibUtils.toastShow(R.string.input_nick_name)
            } else {
                updateUserName(inputNick)
            }
        })
    }

    /**
     * Clamps endPos to the current text length. Any exception from setSelection is printed and
     * ignored.
     */
    private fun setSelectionPosition(edt: EditText, endPos: Int) {
        try {
            val textLength = edt.text.toString().length
            val setTo = if (endPos < textLength) endPos else textLength
            edt.setSelection(setTo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateUserName(userName: String) {
        OifiAPIRequest.updateUseName(userName, object : OifiRestfulCallback<OifiUserBean>() {
            override fun onRestfulSucceed(call: Call<OifiUserBean>?, response: Response<OifiUserBean>?, dataBeanOifi: OifiUserBean?) {
                super.onRestfulSucceed(call, response, dataBeanOifi)

                // A success response without a non-blank user id is still treated as a failure.
                if (dataBeanOifi?.id.isNullOrBlank()) {
                    OifiLibUtils.toastShow(R.string.update_info_fail)
                } else {
                    OifiUiInstance.setUserBean(dataBeanOifi)
                    OifiLibUtils.toastShow(R.string.update_info_success)
                    finish()
                }
            }

            override fun onTotalFailure(haveToast: Boolean) {
                super.onTotalFailure(haveToast)

                // A failure toast appears only when the base callback has not already shown one.
                if (!haveToast) {
                    OifiLibUtils.toastShow(R.string.update_info_fail)
                }
            }
        })
    }
}
