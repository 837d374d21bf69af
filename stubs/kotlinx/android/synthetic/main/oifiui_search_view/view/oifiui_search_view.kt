// Stand-in for the kotlin-android-extensions accessors of layout oifiui_search_view (no such compiler plugin here):
// the view ids the project reads, looked up with findViewById.
package kotlinx.android.synthetic.main.oifiui_search_view.view

import com.miterix.ui.oifisdk.R

val android.view.View.edt_search_info: android.widget.EditText get() = findViewById(R.id.edt_search_info)
val android.view.View.tv_search_icon: android.widget.TextView get() = findViewById(R.id.tv_search_icon)
val android.view.View.iv_clear: android.widget.ImageView get() = findViewById(R.id.iv_clear)
