// Stand-in for the kotlin-android-extensions accessors of layout oifiui_fragment_history (no such compiler plugin here):
// the view ids the project reads, looked up with findViewById.
package kotlinx.android.synthetic.main.oifiui_fragment_history

import com.miterix.ui.oifisdk.R

val androidx.fragment.app.Fragment.osv_search: com.miterix.ui.oifisdk.view.OifiSearchView get() = view!!.findViewById(R.id.osv_search)
val androidx.fragment.app.Fragment.rv_oifiui_history: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById(R.id.rv_oifiui_history)
