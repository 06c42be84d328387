/*
 * Shared helpers for the Robolectric tests. server() must run first in each test: it points the
 * app at the TalentServer, resets its data and routes Schedulers.io() through a counting pool.
 * idleUntil runs the main looper until a condition holds, then waits out any HTTP calls or io
 * tasks still running, so screens and assertions see settled state. The view helpers walk the view
 * tree by shown text, which is how tests find, read and tap the UI without ids.
 */
package com.cyvevo.talents

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalvonor.common_lib.common.UrlConfig
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.TalentServer

/** Shared test plumbing: the server stand-in on loopback, and waiting for results on the main looper. */
object TestSupport {
    /** Tasks on Schedulers.io() (where the app's requests run) not yet finished; a wait sees them land. */
    private val ioPending = java.util.concurrent.atomic.AtomicInteger()
    /**
     * A cached pool starts a thread for each concurrent task, so io work is never queued behind
     * other io work.
     */
    private val ioPool = java.util.concurrent.Executors.newCachedThreadPool()
    /**
     * Each task is counted before it is handed to the pool and uncounted in finally, even if it
     * throws, so ioPending always equals the number of unfinished tasks.
     */
    private val ioScheduler = io.reactivex.schedulers.Schedulers.from { task ->
        ioPending.incrementAndGet()
        ioPool.execute { try { task.run() } finally { ioPending.decrementAndGet() } }
    }

    /** Starts the stand-in once, points UrlConfig's one setting at it, and gives it a fresh store. */
    fun server(): TalentServer {
        val server = TalentServer.shared()
        // The property is set on every call, so each test uses the current server's address.
        System.setProperty(UrlConfig.BASE_URL_PROPERTY, server.baseUrl())
        server.reset()
        // From here on, work the app subscribes on Schedulers.io() runs on ioPool, which lets
        // idleUntil see it through ioPending.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler { ioScheduler }
        // Sticky events left by earlier tests would otherwise be redelivered to new subscribers.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents()
        return server
    }

    /** Logs [userId] in with a token the stand-in issued (as LoginActivity saves it), and its profile when [profile]. */
    fun login(server: TalentServer, userId: Long, profile: Boolean = true) {
        val gson = com.google.gson.Gson()
        // issueToken yields a token the server accepts for userId, so no SMS round trip is needed.
        val token = server.store().issueToken(userId)
        // Parsing JSON fills LoginBean through its serialized field names, the same way a server
        // response would.
        app.files.UserSession.saveLogin(gson.fromJson("""{"access_token":"$token","client_id":"talents-app"}""", com.jalvonor.common_lib.common.LoginBean::class.java))
        // The profile is passed through JSON so the server's info() object becomes the app's
        // UserBean; this is skipped when profile is false.
        if (profile) app.files.UserSession.saveUserData(gson.fromJson(gson.toJson(server.store().user(userId).info()), com.cyvevo.talents.bean.UserBean::class.java))
    }

    /** Runs the main looper until [done] holds (requests finish on OkHttp's threads), at most 30 s. */
    fun idleUntil(done: () -> Boolean) {
        // Both loops below share one deadline, so the whole call, including the drain, is bounded
        // by 30 s.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            // check throws IllegalStateException on time-out; Hire.waitTexts catches that exact
            // type.
            check(System.currentTimeMillis() < end) { "timed out waiting on the main looper" }
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep gives OkHttp and io threads time to run between idles.
            Thread.sleep(10)
        }
        // Let requests still in flight (a screen may ask twice) land before the test goes on: their
        // result is posted to the main looper before the io task ends.
        val calls = (network.RetrofitClient.getInstance().retrofit.callFactory() as okhttp3.OkHttpClient).dispatcher
        // Unlike the first loop, this drain stops quietly at the deadline instead of failing.
        while ((calls.runningCallsCount() > 0 || ioPending.get() > 0) && System.currentTimeMillis() < end) Thread.sleep(10)
        // The final idle runs the callbacks that the calls just finished have posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The activity's own layout root (to re-bind a private binding). */
    fun content(a: android.app.Activity): View = a.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    /** Starts the activity [from] asked for last, which must be a [type]. */
    fun <T : android.app.Activity> follow(from: android.app.Activity, type: Class<T>): T {
        // nextStartedActivity consumes the record, so a second follow with no new start in between
        // fails with "nothing started".
        val next = shadowOf(from).nextStartedActivity ?: error("nothing started")
        check(next.component!!.className == type.name) { "started ${next.component}" }
        // The new activity is built with the very intent that was started, so its extras reach it.
        return org.robolectric.Robolectric.buildActivity(type, next).setup().get()
    }

    /** Clicks the shown text [text] under [root] (or its nearest clickable parent). */
    fun tap(root: View, text: String) {
        // find raises an error if no shown TextView has exactly this text.
        var v: View = find(root, TextView::class.java) { it.text.toString() == text && it.isShown }
        // Climbs to the first ancestor that has a click listener, for example a row around a
        // label; if there is none, the topmost view is clicked.
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
    }

    /** The texts of every shown TextView under [root], in layout order. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // Subtrees that are not VISIBLE are skipped whole, along with all their children.
            if (v.visibility != View.VISIBLE) return
            // Blank texts are dropped; the rest are collected depth first, a parent before its
            // children and children in index order.
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Text of the latest toast, plain or with an icon view. */
    fun lastToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        @Suppress("DEPRECATION")
        return toast.view?.let { texts(it).joinToString(" ") } ?: ShadowToast.getTextOfLatestToast()?.toString()
    }

    /** The first view of [type] under [root] that matches [test]. */
    fun <T : View> find(root: View, type: Class<T>, test: (T) -> Boolean): T {
        fun walk(v: View): T? {
            // Depth first with the parent tested before its children, so the first match in layout
            // order is returned.
            if (type.isInstance(v) && test(type.cast(v)!!)) return type.cast(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        return walk(root) ?: error("no matching ${type.simpleName} on screen")
    }
}
