// Stand-in for the kotlin-android-extensions accessors of layout activity_oifi_edit_nick_name (no such compiler plugin here):
// the view ids the project reads, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_oifi_edit_nick_name

import com.miterix.ui2.R

val android.app.Activity.toolbar: com.miterix.ui2.oifisdk.view.OifiToolBar get() = findViewById(R.id.toolbar)
val android.app.Activity.edt_nick_name: android.widget.EditText get() = findViewById(R.id.edt_nick_name)
val android.app.Activity.iv_clear: android.widget.ImageView get() = findViewById(R.id.iv_clear)
