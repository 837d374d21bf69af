/*
 * Assigns the adapter's onPtImgClickListener property; passing null stores null.
 */
package com.miterix.ui2.oifisdk.fragment

import com.miterix.ui2.oifisdk.adapter.SupportPTAdapter

fun SupportPTAdapter.setOnPtImgClickListener(listener: SupportPTAdapter.OnPtImgClickListener?) {
    onPtImgClickListener = listener
}
