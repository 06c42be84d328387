/*
 * App-wide helpers: string and context lookup through AppHolder, gated error logging, closing all
 * app tasks, and visibility toggling.
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import android.view.View
import holder.AppHolder
import runtime.AppRuntime

fun getString(string: Int): String {
    // Returns an empty string when no global context is available.
    return globalContext()?.getString(string) ?: ""
}

fun String?.log(): Boolean? {
    val enabled = AppRuntime.instance.get().config().isUpdateEnabled()
    // Logs only when the flag is exactly true; the returned flag may be null.
    if (enabled == true) {
        Log.e("[UpdateAppUtils]", this ?: "")
    }
    return enabled
}

fun clearAppTasks() {
    // Throws if AppHolder has no context.
    val context = globalContext()!!
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val appTaskList = manager.appTasks
    for (task in appTaskList) {
        task.finishAndRemoveTask()
    }
}

fun globalContext(): Context? = AppHolder.getContext()

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
