// Stand-in for the kotlin-android-extensions accessors of layout activity_oifi_his (no such compiler plugin here):
// the view ids the project reads, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_oifi_his

import com.miterix.ui2.R

val android.app.Activity.toolbar: com.miterix.ui2.oifisdk.view.OifiToolBar get() = findViewById(R.id.toolbar)
val android.app.Activity.oifi_sdt_news: com.miterix.ui2.oifisdk.view.SdtNewsView get() = findViewById(R.id.oifi_sdt_news)
val android.app.Activity.osv_search: com.miterix.ui.oifisdk.view.OifiSearchView get() = findViewById(R.id.osv_search)
val android.app.Activity.rv_oifiui_history: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_oifiui_history)
