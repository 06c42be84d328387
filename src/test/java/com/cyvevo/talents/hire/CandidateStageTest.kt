/*
 * Each test opens the candidate detail for a job-candidate id, taps its bottom buttons and checks
 * both the screen and the row in the server's hire store. The tests rely on the seeded rows: 101
 * starts at status 1 and 104 starts locked. Termination goes through RefuseDeliverActivity, whose
 * submit checks the type and then the reason before posting. With its next-candidate box ticked,
 * it returns the next candidate's id as its result.
 */
package com.cyvevo.talents.hire

import android.content.Intent
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.canditates.CandidateDetailActivity
import com.cyvevo.talents.activity.canditates.RefuseDeliverActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.TalentServer

/** Jobs 4-9: the candidate detail and the stage moves its bottom buttons make. */
@RunWith(RobolectricTestRunner::class)
class CandidateStageTest {
    private lateinit var server: TalentServer

    @Before
    fun setUp() {
        server = TestSupport.server()
        // User 1 by default, with their profile saved.
        Hire.login(server)
    }

    private fun detail(jobCandidateId: Long): CandidateDetailActivity {
        // The "candidateId" extra carries the job-candidate id the detail loads.
        val intent = Intent(RuntimeEnvironment.getApplication(), CandidateDetailActivity::class.java).putExtra("candidateId", jobCandidateId)
        return Hire.open(CandidateDetailActivity::class.java, intent)
    }

    /**
     * Returns whatever the store holds under "status"; the tests compare it with Int values.
     */
    private fun stage(id: Long) = server.store().hire.candidate(id)["status"]

    @Test
    fun advanceStageMovesTheTag() {
        val a = detail(101)
        Hire.waitTexts(a, "张伟", "简历初筛", "进入一面")
        Hire.click(a, "进入一面")
        Hire.waitTexts(a, "进入二面")
        // Advancing from status 1 moves one step, to 2, and the button now offers the next round.
        assertEquals(2, stage(101))
    }

    @Test
    fun unlockClearsTheLock() {
        val a = detail(104)
        Hire.waitTexts(a, "赵敏", "解除锁定")
        Hire.click(a, "解除锁定")
        Hire.clickInDialog("确定")
        // The server row is checked first, then the toast that follows a successful call.
        TestSupport.idleUntil { server.store().hire.candidate(104)["locked"] == 0 }
        TestSupport.idleUntil { TestSupport.lastToast() == "解除锁定成功" }
    }

    @Test
    fun terminateSendsTheChosenReasonsThenRestoreBringsTheStageBack() {
        val a = detail(101)
        Hire.waitTexts(a, "终止投递")
        Hire.click(a, "终止投递")
        val refuse = TestSupport.follow(a, RefuseDeliverActivity::class.java)
        Hire.click(refuse, "确定")
        // With nothing chosen the type toast comes first; with only a type, the reason toast comes
        // next, so validation runs type before reason.
        assertEquals("请选择终止类型", TestSupport.lastToast())
        Hire.click(refuse, "拒绝投递")
        Thread.sleep(1100) // the submit button ignores taps within a second of the last
        Hire.click(refuse, "确定")
        assertEquals("请选择终止原因", TestSupport.lastToast())
        Hire.click(refuse, "面试未通过")
        Thread.sleep(1100)
        Hire.click(refuse, "确定")
        TestSupport.idleUntil { refuse.isFinishing }
        val row = server.store().hire.candidate(101)
        // The single submit writes status 8, stoppedType 1 and the chosen reason as a one-item
        // list.
        assertEquals(listOf(8, 1, listOf("面试未通过")), listOf(row["status"], row["stoppedType"], row["stoppedReason"]))

        val again = detail(101)
        // A fresh detail reads the terminated state from the server; restoring puts status back to
        // 1, where it was before.
        Hire.waitTexts(again, "已终止", "恢复")
        Hire.click(again, "恢复")
        Hire.clickInDialog("确定")
        TestSupport.idleUntil { server.store().hire.candidate(101)["status"] == 1 }
    }

    @Test
    fun transferStageFromTheMoreMenu() {
        val a = detail(101)
        Hire.waitTexts(a, "更多")
        Hire.click(a, "更多")
        Hire.clickInDialog("转移阶段")
        // The stage popup sits in a private field, read by reflection because its view is not
        // under the activity's window.
        val popup = CandidateDetailActivity::class.java.getDeclaredField("popupWindow").apply { isAccessible = true }.get(a) as android.widget.PopupWindow
        Hire.frame()
        Hire.click(popup.contentView, "二面")
        // Transferring to this stage sets status 3, whereas the advance button above went from 1
        // to 2.
        TestSupport.idleUntil { server.store().hire.candidate(101)["status"] == 3 }
        Hire.waitTexts(a, "二面")
    }

    @Test
    fun terminateWithTheNextCandidateBoxHandsBackTheNextOne() {
        val a = detail(101)
        Hire.waitTexts(a, "终止投递")
        Hire.click(a, "终止投递")
        val refuse = TestSupport.follow(a, RefuseDeliverActivity::class.java)
        Hire.click(refuse, "拒绝投递")
        Hire.click(refuse, "面试未通过")
        // The choice taps need no pause; only the submit follows a sleep.
        com.cyvevo.talents.databinding.ActivityRefuseDeliverBinding.bind(TestSupport.content(refuse)).agreeCheckBox.isChecked = true
        Thread.sleep(1100)
        Hire.click(refuse, "确定")
        TestSupport.idleUntil { refuse.isFinishing }
        // The result carries 102 as the next candidate after 101; 0 is the fallback if the extra
        // were missing.
        assertEquals(102L, org.robolectric.Shadows.shadowOf(refuse).resultIntent.getLongExtra("nextCandidateId", 0))
    }
}
