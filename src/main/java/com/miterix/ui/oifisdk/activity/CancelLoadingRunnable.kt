/*
 * Closes the loading dialog when run; posted as a delayed timeout fallback.
 */
package com.miterix.ui.oifisdk.activity

import com.miterix.ui.oifisdk.utils.DialogLoading

internal object CancelLoadingRunnable : Runnable {
    override fun run() {
        DialogLoading.cancelDialog()
    }
}
