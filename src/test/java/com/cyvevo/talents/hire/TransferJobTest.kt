/*
 * Walks the transfer chain from candidate detail to transfer screen to job picker and back again.
 * Robolectric does not deliver results between these activities by itself, so each result is
 * relayed with receiveResult. Each launching intent is peeked and kept before following it,
 * because receiveResult needs the intent of the original request. The closing store check shows
 * candidate 117 now belongs to job 2 with status 1.
 */
package com.cyvevo.talents.hire

import android.app.Activity
import android.content.Intent
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.canditates.CandidateDetailActivity
import com.cyvevo.talents.activity.canditates.SelectJobActivity
import com.cyvevo.talents.activity.canditates.TransferJobActivity
import com.cyvevo.talents.databinding.ActivityTransferJobBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 10: the candidate moved to another open job; the detail reloads with the new job candidate. */
@RunWith(RobolectricTestRunner::class)
class TransferJobTest {
    @Test
    fun transferToAnotherJobReloadsTheDetail() {
        val server = TestSupport.server()
        Hire.login(server)
        val intent = Intent(RuntimeEnvironment.getApplication(), CandidateDetailActivity::class.java).putExtra("candidateId", 101L)
        val a = Hire.open(CandidateDetailActivity::class.java, intent)
        Hire.waitTexts(a, "张伟", "更多")
        Hire.click(a, "更多")
        Hire.clickInDialog("转移职位")
        // Kept so the transfer screen's result can later be matched to the request the detail
        // made.
        val toDetail = shadowOf(a).peekNextStartedActivityForResult().intent
        val transfer = TestSupport.follow(a, TransferJobActivity::class.java)
        val tb = ActivityTransferJobBinding.bind(TestSupport.content(transfer))
        tb.topLayout.performClick()
        val toTransfer = shadowOf(transfer).peekNextStartedActivityForResult().intent
        val select = TestSupport.follow(transfer, SelectJobActivity::class.java)
        Hire.waitTexts(select, "人事专员")
        Hire.click(select, "人事专员")
        select.binding.roundLayout.performClick()
        // The picker's result code and intent go back to the transfer screen against the intent it
        // started, which is how the chosen job reaches that screen.
        shadowOf(transfer).receiveResult(toTransfer, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        Hire.frame()
        tb.roundLayout.performClick()
        // Submitting finishes the transfer screen only after its request completes, so the wait
        // ends before its result code is read.
        TestSupport.idleUntil { transfer.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(transfer).resultCode)
        // The transfer result is handed on to the detail, which reloads and shows the new job.
        shadowOf(a).receiveResult(toDetail, Activity.RESULT_OK, shadowOf(transfer).resultIntent)
        Hire.waitTexts(a, "人事专员")
        val moved = server.store().hire.candidate(117)
        assertEquals("[2, 1]", listOf(moved["jobId"], moved["status"]).toString())
    }
}
