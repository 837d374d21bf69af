// Stand-in for the kotlin-android-extensions accessors of layout oifi_dialog_input (no such compiler plugin here):
// the view ids the project reads, looked up with findViewById.
package kotlinx.android.synthetic.main.oifi_dialog_input.view

import com.miterix.ui2.R

val android.view.View.rl_head: android.widget.RelativeLayout get() = findViewById(R.id.rl_head)
val android.view.View.tv_title: android.widget.TextView get() = findViewById(R.id.tv_title)
val android.view.View.iv_close: android.widget.ImageView get() = findViewById(R.id.iv_close)
val android.view.View.tv_placeholder: android.widget.TextView get() = findViewById(R.id.tv_placeholder)
val android.view.View.ll_extra: android.widget.LinearLayout get() = findViewById(R.id.ll_extra)
val android.view.View.iv_extra_icon: android.widget.ImageView get() = findViewById(R.id.iv_extra_icon)
val android.view.View.tv_extra_msg: android.widget.TextView get() = findViewById(R.id.tv_extra_msg)
val android.view.View.tv_extra_msg_detail: android.widget.TextView get() = findViewById(R.id.tv_extra_msg_detail)
val android.view.View.edt_input: android.widget.EditText get() = findViewById(R.id.edt_input)
val android.view.View.ll_buttons: android.widget.LinearLayout get() = findViewById(R.id.ll_buttons)
val android.view.View.tv_btn_left: android.widget.TextView get() = findViewById(R.id.tv_btn_left)
val android.view.View.tv_btn_right: android.widget.TextView get() = findViewById(R.id.tv_btn_right)
val android.view.View.rl_bottom_close: android.widget.RelativeLayout get() = findViewById(R.id.rl_bottom_close)
val android.view.View.iv_bottom_close: android.widget.ImageView get() = findViewById(R.id.iv_bottom_close)
