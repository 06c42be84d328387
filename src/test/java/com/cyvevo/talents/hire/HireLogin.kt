/*
 * Helpers shared by the hire tests, built on TestSupport. login defaults to user 1 with a profile,
 * and open runs an activity through setup. frame() advances the main looper's clock by 20 ms.
 * waitTexts and click retry on each pass of idleUntil and advance a frame every time, so they work
 * for text that appears only after a request or a layout pass.
 */
package com.cyvevo.talents.hire

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.TextView
import com.cyvevo.talents.TestSupport
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.TalentServer

/** Hire tests' plumbing: the HR user logged in (token from the stand-in), screens opened and followed. */
object Hire {
    fun login(server: TalentServer, userId: Long = 1) = TestSupport.login(server, userId)

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent()).setup().get()

    /** Lets the clock run one frame, so layout passes (ViewPager pages) and posted delays happen. */
    fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    fun root(a: Activity): View = a.window.decorView

    /** Waits until every one of [texts] is shown under [a]'s window; on time-out says what was shown. */
    fun waitTexts(a: Activity, vararg texts: String) {
        try {
            // Each wanted text may match as a substring of any shown text, so a fragment of a
            // longer label still counts.
            TestSupport.idleUntil { frame(); TestSupport.texts(root(a)).let { shown -> texts.all { t -> shown.any { t in it } } } }
        } catch (e: IllegalStateException) {
            // Replaces TestSupport's time-out error with one that lists the shown texts and the
            // last toast.
            throw AssertionError("wanted ${texts.toList()}, shown ${TestSupport.texts(root(a))}; toast ${TestSupport.lastToast()}")
        }
    }

    fun click(a: Activity, text: String) = click(root(a), text)

    /** Clicks the shown text (or its nearest clickable parent) under [root]. */
    fun click(root: View, text: String) {
        val match = { v: TextView -> v.text.toString() == text && v.isShown }
        // runCatching turns find's "no matching" error into another retry, until the text is shown
        // or the 30 s run out.
        TestSupport.idleUntil { frame(); runCatching { TestSupport.find(root, TextView::class.java, match) }.isSuccess }
        TestSupport.tap(root, text)
        // A frame after the tap lets the work the click posted run.
        frame()
    }

    /** Clicks [text] in the dialog shown last. */
    fun clickInDialog(text: String) = click(ShadowDialog.getLatestDialog().window!!.decorView, text)
}
