// Stand-in for the kotlin-android-extensions accessors of layout activity_oifi_simple_webview (no such compiler plugin here):
// the view ids the project reads, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_oifi_simple_webview

import com.miterix.ui2.R

val android.app.Activity.sWeb_container: android.widget.LinearLayout get() = findViewById(R.id.sWeb_container)
val android.app.Activity.sWeb_oifiui: com.miterix.ui.oifisdk.view.MyWebview get() = findViewById(R.id.sWeb_oifiui)
val android.app.Activity.sWeb_fireworks: android.widget.ImageView get() = findViewById(R.id.sWeb_fireworks)
val android.app.Activity.sWeb_thirdLucky: android.widget.ImageView get() = findViewById(R.id.sWeb_thirdLucky)
val android.app.Activity.oifi_sdt_news: com.miterix.ui2.oifisdk.view.SdtNewsView get() = findViewById(R.id.oifi_sdt_news)
