// Stand-in for the kotlin-android-extensions accessors of layout activity_oifi_mine (no such compiler plugin here):
// the view ids the project reads, looked up with findViewById.
package kotlinx.android.synthetic.main.activity_oifi_mine

import com.miterix.ui2.R

val android.app.Activity.iv_avatar: android.widget.ImageView get() = findViewById(R.id.iv_avatar)
val android.app.Activity.tv_nick_name: android.widget.TextView get() = findViewById(R.id.tv_nick_name)
val android.app.Activity.mine_bgCredits: android.widget.LinearLayout get() = findViewById(R.id.mine_bgCredits)
val android.app.Activity.mine_creditsTv: android.widget.TextView get() = findViewById(R.id.mine_creditsTv)
val android.app.Activity.mine_bgExchange: android.widget.LinearLayout get() = findViewById(R.id.mine_bgExchange)
val android.app.Activity.mine_exchangeTv: android.widget.TextView get() = findViewById(R.id.mine_exchangeTv)
val android.app.Activity.oifiMine_loginBtn: android.widget.TextView get() = findViewById(R.id.oifiMine_loginBtn)
val android.app.Activity.oifiMine_logoutBtn: android.widget.TextView get() = findViewById(R.id.oifiMine_logoutBtn)
