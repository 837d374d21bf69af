// Stand-in for the kotlin-android-extensions accessors of layout oifiui_activity_webview (no such compiler plugin here):
// the view ids the project reads, looked up with findViewById.
package kotlinx.android.synthetic.main.oifiui_activity_webview

import com.miterix.ui.oifisdk.R

val android.app.Activity.ll_wb_container: android.widget.LinearLayout get() = findViewById(R.id.ll_wb_container)
val android.app.Activity.wv_oifiui: com.miterix.ui.oifisdk.view.MyWebview get() = findViewById(R.id.wv_oifiui)
val android.app.Activity.tv_notification: android.widget.TextView get() = findViewById(R.id.tv_notification)
