// Stand-in for the kotlin-android-extensions accessors of layout oifiui_layout_base_title (no such compiler plugin here):
// the view ids the project reads, looked up with findViewById.
package kotlinx.android.synthetic.main.oifiui_layout_base_title

import com.miterix.ui.oifisdk.R

val android.app.Activity.ll_base_container: android.view.View get() = findViewById(R.id.ll_base_container)
val android.app.Activity.ctb_base_top_bar: com.miterix.ui.oifisdk.view.CommonTopBar get() = findViewById(R.id.ctb_base_top_bar)
val android.app.Activity.place_holder_title_bar: android.view.View get() = findViewById(R.id.place_holder_title_bar)
val android.app.Activity.base_title_divider_line: android.view.View get() = findViewById(R.id.base_title_divider_line)
val android.app.Activity.ll_content_container: android.widget.LinearLayout get() = findViewById(R.id.ll_content_container)
val android.app.Activity.fl_container: android.widget.FrameLayout get() = findViewById(R.id.fl_container)
