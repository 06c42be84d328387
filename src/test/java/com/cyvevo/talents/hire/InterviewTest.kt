/*
 * Robolectric tests drive real activities against a TalentServer that setUp obtains and logs into
 * before each test. The fill helper walks CreateInterviewActivity through the interviewer
 * selector, the date and time popups and submit, handing the selector's result back by hand. The
 * first test runs fill twice to show that a repeated slot is refused. The other tests write and
 * then edit an interview comment from the detail screen, cap the selector at three people, and
 * rebind a cancel-log row.
 */
package com.cyvevo.talents.hire

import android.content.Intent
import android.widget.TextView
import com.cyvevo.talents.R
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.canditates.CandidateDetailActivity
import com.cyvevo.talents.activity.canditates.CreateInterviewActivity
import com.cyvevo.talents.activity.canditates.InputCommentActivity
import com.cyvevo.talents.activity.canditates.InterviewCommentEditActivity
import com.cyvevo.talents.databinding.ActivityInputCommentBinding
import com.cyvevo.talents.activity.main.MyWebActivity
import com.cyvevo.talents.activity.canditates.InterviewerSelectActivity
import com.cyvevo.talents.adapter.candidates.InterviewCancelAdapter
import com.cyvevo.talents.bean.CandidatesDetailBean
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.databinding.ActivityCreateInterviewBinding
import com.cyvevo.talents.databinding.ActivityInterviewHrBinding
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.TalentServer
import server.User

/** Jobs 12-14: an interview arranged from the detail (at most three interviewers from the user selector, date and time pickers), overlap refused; a comment written, its link opened, then edited; a cancel-log row rebound. */
@RunWith(RobolectricTestRunner::class)
class InterviewTest {
    private lateinit var server: TalentServer

    @Before
    fun setUp() {
        // Reassigned in setUp before each test, together with the login.
        server = TestSupport.server()
        Hire.login(server)
    }

    private fun detail(id: Long): CandidateDetailActivity =
        Hire.open(CandidateDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CandidateDetailActivity::class.java).putExtra("candidateId", id))

    /** Picks 张敏 as interviewer, today 10:00-11:00 from the pickers' defaults, and submits. */
    private fun fill(c: CreateInterviewActivity) {
        val cb = ActivityCreateInterviewBinding.bind(TestSupport.content(c))
        cb.linearTwo.performClick()
        // The requested intent is read before following the selector, so the result can later be
        // delivered against it.
        val asked = shadowOf(c).peekNextStartedActivityForResult().intent
        val sel = TestSupport.follow(c, InterviewerSelectActivity::class.java)
        Hire.waitTexts(sel, "张敏")
        Hire.click(sel, "张敏")
        ActivityInterviewHrBinding.bind(TestSupport.content(sel)).roundLayout.performClick()
        // Robolectric does not pass results between activities by itself, so the selector's result
        // code and intent are handed to the form here.
        shadowOf(c).receiveResult(asked, shadowOf(sel).resultCode, shadowOf(sel).resultIntent)
        cb.linearFour.performClick()
        // Hire.frame lets the popup appear before its confirm button is looked up. Confirming
        // without scrolling keeps the picker's default.
        Hire.frame()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<TextView>(R.id.tv_city_confirm)!!.performClick()
        cb.textNine.performClick()
        Hire.frame()
        // The time popup is confirmed the same way, at its default.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<TextView>(R.id.confirm)!!.performClick()
        cb.roundLayout.performClick()
    }

    @Test
    fun arrangeInterviewThenTheSameSlotElsewhereIsRefused() {
        val a = detail(101)
        Hire.waitTexts(a, "张伟", "更多")
        Hire.click(a, "更多")
        Hire.clickInDialog("安排面试")
        val c = TestSupport.follow(a, CreateInterviewActivity::class.java)
        fill(c)
        // The form finishing is the sign that the first arrangement, for candidate 101, was
        // accepted.
        TestSupport.idleUntil { c.isFinishing }
        // A second form for candidate 102, round 2, filled with the same defaults, asks for the
        // same slot with the same interviewer.
        val other = Intent(RuntimeEnvironment.getApplication(), CreateInterviewActivity::class.java).putExtra("candidateId", 102L).putExtra("round", 2)
        val c2 = Hire.open(CreateInterviewActivity::class.java, other)
        fill(c2)
        // Polls, one frame per check, until the latest dialog shows the repeated-time message.
        TestSupport.idleUntil { Hire.frame(); ShadowDialog.getLatestDialog()?.let { "面试时间重复" in TestSupport.texts(it.window!!.decorView) } == true }
        // Only the first arrangement was stored for 101.
        assertEquals(1, server.store().hire.interviewCount(101))
    }

    /** A phone's height: the default 470dp screen leaves the detail's tab pager no room for rows. */
    @Test
    @Config(qualifiers = "h800dp")
    fun writeACommentWithALinkThenEditIt() {
        val a = Hire.open(CandidateDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CandidateDetailActivity::class.java)
            .putExtra("candidateId", 102L).putExtra("fromInterview", true))
        Hire.waitTexts(a, "张丽", "评价")
        // Re-read from the activity on each call, so it reflects the detail after a reload.
        fun row() = a.getDetail()!!.jobDetail!!.hrInterviewCommentVos!!.first()
        Hire.click(a, "评价")
        val ic = TestSupport.follow(a, InputCommentActivity::class.java)
        ActivityInputCommentBinding.bind(TestSupport.content(ic)).apply {
            layoutSecond.performClick()
            textEight.performClick()
            editText.setText("沟通清楚")
            urlEditText.setText("https://example.com/note/1")
            roundLayout.performClick()
        }
        // Waits until the detail reloads with the new comment as its first row.
        TestSupport.idleUntil { Hire.frame(); row().content == "沟通清楚" }
        Hire.click(a, "https://example.com/note/1")
        val web = shadowOf(a).nextStartedActivity
        // Tapping the link text starts MyWebActivity with the url as its extra.
        assertEquals(listOf(MyWebActivity::class.java.name, "https://example.com/note/1"), listOf(web.component!!.className, web.getStringExtra("url")))
        Hire.click(a, "修改面评")
        val edit = TestSupport.follow(a, InterviewCommentEditActivity::class.java)
        ActivityInputCommentBinding.bind(TestSupport.content(edit)).apply {
            editText.setText("保留意见")
            roundLayout.performClick()
        }
        // The edit only changes the text, so result 1 must carry over from the first comment.
        TestSupport.idleUntil { Hire.frame(); row().content == "保留意见" && row().result == 1 }
    }

    @Test
    @Config(qualifiers = "h800dp") // room for the four rows
    fun aFourthInterviewerIsRefused() {
        // Two more users join 张敏 and 李华, so the selector lists four.
        for (n in listOf("王芳", "陈刚")) server.store().addUser(User().apply { userName = n; nickName = n; email = "$n@example.com" })
        val sel = Hire.open(InterviewerSelectActivity::class.java)
        Hire.waitTexts(sel, "陈刚")
        for (n in listOf("张敏", "李华", "王芳", "陈刚")) Hire.click(sel, n)
        // The fourth tap is refused with a toast.
        assertEquals("最多选择3人", TestSupport.lastToast())
        ActivityInterviewHrBinding.bind(TestSupport.content(sel)).roundLayout.performClick()
        // Confirming returns only the three accepted picks.
        val picked = shadowOf(sel).resultIntent.getParcelableArrayListExtra<android.os.Parcelable>("selectedInterviewers")!!
        assertEquals(3, picked.size)
    }

    @Test
    fun aCancelLogRowReboundToALogWithoutTimeOrContactShowsNeither() {
        // Only the time and the contact vary between the two logs.
        fun log(time: String, contact: String) = CandidatesDetailBean.JobDetailBean.HrInterviewCommentCancelLog(
            1, 1, 2, "张敏", time, null, null, null, contact, null)
        val adapter = InterviewCancelAdapter(R.layout.item_interview_cancel_log)
        adapter.setNewData(listOf(log("2026-12-01 10:00", "王芳"), log("", "")))
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        // One holder is bound twice, so the second bind must clear what the first one set.
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        // A log with empty time and contact leaves both views empty, with no text left over from
        // the first log.
        assertEquals(listOf("", ""), listOf(R.id.interviewTime, R.id.interviewContactUserName).map { holder.getView<TextView>(it).text.toString() })
    }
}
