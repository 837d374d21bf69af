/*
 * Counts started activities, remembers the resumed one, lists every created activity, and fans
 * receive events out to listeners. Each event is posted to the main looper. When it runs, it
 * snapshots the registered callbacks plus the activity resumed at that moment, so the targets are
 * chosen at delivery, not at posting.
 */
package com.miterix.ui.oifisdk.callback

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.miterix.swsdk.bean.SoundData

/**
 * 跟踪页面生命周期并把声码事件分发给接收者：显式注册的回调，以及当前前台实现了
 * [IReceiveCallback] 的页面。回调都在主线程执行。
 */
object SonicCallbackHub : Application.ActivityLifecycleCallbacks {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val callbacks = mutableListOf<IReceiveCallback>()
    private val activities = mutableListOf<Activity>()
    private var resumed: Activity? = null
    private var startedCount = 0

    fun registerCallback(callback: IReceiveCallback?) {
        // Null and duplicates are ignored, so registering twice still means one call per event.
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback)
    }

    private fun dispatch(action: (IReceiveCallback) -> Unit) {
        mainHandler.post {
            // The set keeps registration order and calls an activity that is both registered and
            // resumed only once.
            val targets = LinkedHashSet<IReceiveCallback>(callbacks)
            (resumed as? IReceiveCallback)?.let { targets.add(it) }
            targets.forEach(action)
        }
    }

    fun onStartReceive() = dispatch { it.onStartReceive() }

    fun onStopReceive() = dispatch { it.onStopReceive() }

    fun onUpdateResFinish() = dispatch { it.onUpdateResFinish() }

    fun onReceiveResult(data: SoundData?) = dispatch { it.onReceiveResult(data) }

    fun onReceiveError(data: SoundData?) = dispatch { it.onReceiveError(data) }

    fun closeAllActivities() {
        // Iterates over a copy so that removals by onActivityDestroyed cannot disturb the loop.
        ArrayList(activities).forEach { it.finish() }
    }

    fun closeOtherActivities(except: Activity?) {
        ArrayList(activities).filter { it !== except }.forEach { it.finish() }
    }

    fun isForeground(): Boolean = startedCount > 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed === activity) resumed = null
    }

    override fun onActivityStopped(activity: Activity) {
        // The floor at zero keeps isForeground correct if a stop arrives without a counted start.
        if (startedCount > 0) startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        callbacks.remove(activity as? IReceiveCallback)
    }
}
