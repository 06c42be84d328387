/*
 * Checks the approval center's detail screens as a logged-in user who opens the hub, switches
 * tabs, taps a row and builds whatever activity the hub recorded as started. openDetail waits for
 * the hub's first list before switching tabs, scrolledUntil drives the detail's list to its end so
 * the approval record is laid out, and actions reads the two action bars. The second test changes
 * the stored request between two openings, so each opening must read fresh data from the server.
 */
package com.cyvevo.talents.oa

import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.TestSupport.idleUntil
import com.cyvevo.talents.TestSupport.texts
import com.cyvevo.talents.activity.oa.OaApprovalActivity
import com.cyvevo.talents.activity.oa.RecruitmentDetailActivity
import com.cyvevo.talents.activity.oa.RegularizationDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Store

/** Detail screens opened from the approval center's rows: the read-only form, then the approval record. */
@RunWith(RobolectricTestRunner::class)
class OaDetailTest {
    /** Opens the hub's [tab], taps the row showing [row] and starts the detail it asks for, expecting [type]. */
    private fun openDetail(tab: String, row: String, type: Class<out android.app.Activity>): android.view.View {
        val hub = Robolectric.buildActivity(OaApprovalActivity::class.java).setup().get()
        // The seeded request's submitter line means the hub's first list has loaded, so the tab
        // tap below lands on a ready hub.
        idleUntil { "提交人：李华" in texts(hub.window.decorView) }
        TestSupport.tap(hub.window.decorView, tab)
        // The tab's list loads after the tap, so the row tap is retried, with its failure
        // swallowed, until the row exists.
        idleUntil { runCatching { TestSupport.tap(hub.window.decorView, row) }.isSuccess } // [row] shows only on [tab]
        // Under Robolectric the tap only records the intent; building the detail from it passes
        // the extras exactly as the hub set them.
        val intent = shadowOf(hub).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().window.decorView
    }

    /** Scrolls the detail's list to its end until [texts] all show. */
    private fun scrolledUntil(root: android.view.View, vararg shown: String) {
        val list = TestSupport.find(root, RecyclerView::class.java) { true }
        idleUntil {
            // Scrolling to the last position makes the RecyclerView lay out the rows at the end of
            // the list; it repeats each round because items may still be arriving.
            list.adapter?.let { list.scrollToPosition(it.itemCount - 1) }
            texts(root).containsAll(shown.toList())
        }
    }

    /** Whether the detail shows [同意/拒绝, 撤回]. */
    private fun actions(root: android.view.View) = com.cyvevo.talents.databinding.ActivityRecruitmentApplicationBinding
        .bind(root.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0)).let { listOf(it.filterLayout.isShown, it.uploadLayout.isShown) }

    @Test
    fun copiedRegularizationShowsItsFormAndRecord() {
        OaSupport.login(TestSupport.server(), Store.HR_PHONE)
        val root = openDetail("抄送我的", "入职时间：2026-09-01", RegularizationDetailActivity::class.java)
        idleUntil { texts(root).containsAll(listOf("2026-09-01", "技术部")) }
        scrolledUntil(root, "审批记录", "张敏")
        assertEquals(listOf(false, false), actions(root)) // a copy: read-only
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp") // every field laid out
    fun mySentRecruitmentShowsItsFormAndRecordWithdrawOnlyWhileWaiting() {
        val server = TestSupport.server()
        OaSupport.login(server, Store.HR_PHONE)
        var root = openDetail("我发起的", "提交人：张敏", RecruitmentDetailActivity::class.java)
        idleUntil { texts(root).containsAll(listOf("Android 工程师", "Android", "本科", "1-3年", "全职", "技术部")) } // names of the stored codes
        scrolledUntil(root, "审批记录", "李华")
        // The sender sees withdraw while the request waits, but gets no approve or reject on their
        // own request.
        assertEquals(listOf(false, true), actions(root))
        // The state is changed directly in the server's store, so the screen opened earlier still
        // shows the old state and a new detail must be opened.
        server.store().oa.handle("job_requirement", "back") // rejected meanwhile: no more withdrawing
        root = openDetail("我发起的", "提交人：张敏", RecruitmentDetailActivity::class.java)
        idleUntil { "Android 工程师" in texts(root) }
        assertEquals(listOf(false, false), actions(root))
    }
}
