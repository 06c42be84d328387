/*
 * Opens a candidate detail in offer-approval mode through intent extras (candidate 104, origin 1,
 * offer 301, status "0"), approves that offer, then rejects the next one, which only succeeds once
 * a reason is typed. The final check reads the store's approval results for the queue: "1" for the
 * approval, then "0" for the rejection.
 */
package com.cyvevo.talents.hire

import android.content.Intent
import android.widget.EditText
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.canditates.CandidateDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Job 11: a pending offer approved, the next one rejected (a reason is required), then the end of the queue. */
@RunWith(RobolectricTestRunner::class)
class OfferApprovalTest {
    @Test
    fun approveThenRejectWithReasonUntilTheLastOffer() {
        val server = TestSupport.server()
        Hire.login(server)
        val intent = Intent(RuntimeEnvironment.getApplication(), CandidateDetailActivity::class.java)
            .putExtra("candidateId", 104L).putExtra("orgin", 1L).putExtra("offerId", 301L).putExtra("status", "0")
        val a = Hire.open(CandidateDetailActivity::class.java, intent)
        Hire.waitTexts(a, "赵敏", "通过")
        Hire.click(a, "通过")
        Hire.clickInDialog("通过并进入下一条")
        Hire.waitTexts(a, "王强", "拒绝")
        Hire.click(a, "拒绝")
        Hire.clickInDialog("拒绝并进入下一条")
        // The first reject is refused with this toast because the reason input is still empty; the
        // dialog stays open, so its EditText can then be filled and the same button tapped again.
        assertEquals("请输入拒绝原因", TestSupport.lastToast())
        TestSupport.find(ShadowDialog.getLatestDialog().window!!.decorView, EditText::class.java) { true }.setText("薪资不符")
        Thread.sleep(1100) // the submit button ignores taps within a second of the last
        Hire.clickInDialog("拒绝并进入下一条")
        TestSupport.idleUntil { TestSupport.lastToast() == "操作成功，已是最后一个offer" }
        assertEquals(listOf("1", "0"), server.store().hire.approvalResults(1))
    }
}
