/*
 * Drives the HR screens from the start screen the way a user would. login saves the session of
 * seeded user 1, and hub opens MainActivity, waits for that user, switches to the workbench and
 * follows the tapped tile into HrActivity. tap, result and shown then work on whatever screen a
 * test holds. tap and shown both look views up by their visible text, so on-screen labels are what
 * the tests rely on.
 */
package com.cyvevo.talents.hr

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import app.files.UserSession
import com.cyvevo.talents.R
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.hr.HrActivity
import com.cyvevo.talents.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.TalentServer

/** Steps the HR tests share: log in as the seeded HR user and walk from MainActivity to the screens. */
object HrSteps {
    /**
     * With profile = false no user data is saved up front, so it only appears once MainActivity
     * loads it. That is why hub waits on getUserData() before tapping anything.
     */
    fun login(server: TalentServer) = TestSupport.login(server, 1, profile = false)

    /** MainActivity > 工作台 > 人事. */
    fun hub(): HrActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.idleUntil { UserSession.getUserData() != null }
        main.findViewById<View>(R.id.rbRecruit)!!.performClick()
        // One idle pass lets the workbench lay out its tiles before the label search runs.
        TestSupport.idleUntil { true }
        val tile = TestSupport.find(main.window.decorView, TextView::class.java) { it.text == "人事" }
        (tile.parent as View).performClick()
        return TestSupport.follow(main, HrActivity::class.java)
    }

    /** Taps the tab, tile or row whose label is [label] (its nearest ancestor that takes clicks). */
    fun tap(a: Activity, label: String) {
        var v: View = TestSupport.find(a.window.decorView, TextView::class.java) { it.text.toString() == label }.parent as View
        // Climbs from the label's parent until a view has a click listener or is a tab view. If
        // neither turns up, it stops at the topmost View and clicks that.
        while (!v.hasOnClickListeners() && v !is TabLayout.TabView && v.parent is View) v = v.parent as View
        v.performClick()
        TestSupport.idleUntil { true }
    }

    /** Hands [to]'s result back to [from], which started it for a result. */
    fun result(from: Activity, to: Activity) {
        assertEquals(Activity.RESULT_OK, shadowOf(to).resultCode)
        // The request is found through from's started-for-result intent, and to's result intent is
        // delivered back as RESULT_OK.
        shadowOf(from).receiveResult(shadowOf(from).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(to).resultIntent)
    }

    /**
     * Matches on substrings of the shown texts, not whole texts. If idleUntil gives up with an
     * IllegalStateException, this fails as an AssertionError that lists every text on screen.
     */
    fun shown(a: Activity, text: String) = try {
        TestSupport.idleUntil { TestSupport.texts(a.window.decorView).any { text in it } }
    } catch (e: IllegalStateException) {
        throw AssertionError("\"$text\" not in ${TestSupport.texts(a.window.decorView)}")
    }
}
