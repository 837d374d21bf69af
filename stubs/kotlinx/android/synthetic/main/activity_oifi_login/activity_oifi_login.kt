// Stand-in for the kotlin-android-extensions accessors of layout activity_oifi_login (no such compiler plugin here):
// the view ids the project reads, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_oifi_login

import com.miterix.ui2.R

/**
 * Each read calls findViewById again; the plugin's Activity accessors instead go through a
 * per-activity view cache filled on the first lookup.
 */
val android.app.Activity.iv_logo: android.widget.ImageView get() = findViewById(R.id.iv_logo)
val android.app.Activity.tv_slogan: android.widget.TextView get() = findViewById(R.id.tv_slogan)
val android.app.Activity.ll_logo_divider: android.view.View get() = findViewById(R.id.ll_logo_divider)
val android.app.Activity.lav_login: com.airbnb.lottie.LottieAnimationView get() = findViewById(R.id.lav_login)
val android.app.Activity.ll_phone_number: android.widget.LinearLayout get() = findViewById(R.id.ll_phone_number)
val android.app.Activity.edt_phone_number: android.widget.EditText get() = findViewById(R.id.edt_phone_number)
val android.app.Activity.ll_verify_code: android.widget.LinearLayout get() = findViewById(R.id.ll_verify_code)
val android.app.Activity.edt_verify_code: android.widget.EditText get() = findViewById(R.id.edt_verify_code)
val android.app.Activity.tv_send_verify_code: android.widget.TextView get() = findViewById(R.id.tv_send_verify_code)
val android.app.Activity.tv_login_confirm: android.widget.TextView get() = findViewById(R.id.tv_login_confirm)
val android.app.Activity.lav_login_btn: com.airbnb.lottie.LottieAnimationView get() = findViewById(R.id.lav_login_btn)
val android.app.Activity.oifiLogin_tipLayout: android.widget.LinearLayout get() = findViewById(R.id.oifiLogin_tipLayout)
val android.app.Activity.oifiLogin_tipText: android.widget.TextView get() = findViewById(R.id.oifiLogin_tipText)
