/*
 * Gets an activity-scoped HistoryViewModel through ViewModelProviders, sets its searchKeyWord to
 * "hello" and logs the value back with Logger; no layout is set, so nothing appears on screen.
 */
package com.miterix.ui.oifisdk.activity

import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.miterix.ui.oifisdk.utils.Logger
import com.miterix.ui.oifisdk.viewmodel.HistoryViewModel

class Test : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val historyViewModel = ViewModelProviders.of(this).get(HistoryViewModel::class.java)
        historyViewModel.searchKeyWord = "hello"
        Logger.d(historyViewModel.searchKeyWord.toString())
    }
}
