/*
 * Tests the OA hub through OaApprovalActivity and its detail and form screens, logged in as HR
 * before every test. The pending list comes from the store's seeded leave, submitted by 李华.
 * Approve, reject and withdraw go through each screen's opinion dialog, and the outcome is read
 * back from the store's record status. Paging is driven by calling the list's load-more listener
 * directly. Buttons that ignore taps within a second get a sleep between taps.
 */
package com.cyvevo.talents.oa

import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.TestSupport.idleUntil
import com.cyvevo.talents.TestSupport.texts
import com.cyvevo.talents.activity.oa.LeaveApplicationActivity
import com.cyvevo.talents.activity.oa.OaApprovalActivity
import com.cyvevo.talents.bean.WorkflowDefinition
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R
import com.cyvevo.talents.TestSupport.lastToast
import com.cyvevo.talents.activity.oa.LeaveDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Store
import server.TalentServer

/** The OA hub: approval center lists and the start-approval catalogue, through the real screens. */
@RunWith(RobolectricTestRunner::class)
class OaApprovalTest {
    private lateinit var server: TalentServer

    @Before
    fun setUp() {
        server = TestSupport.server()
        // Every test acts as the HR user, who is the seeded leave's approver.
        OaSupport.login(server, Store.HR_PHONE)
    }

    @Test
    fun hubShowsPendingListThenCatalogueOpensTheLeaveForm() {
        val hub = Robolectric.buildActivity(OaApprovalActivity::class.java).setup().get()
        val root = hub.window.decorView
        idleUntil { "提交人：李华" in texts(root) }
        // Kotlin's assert only checks when JVM assertions are on; its message lists the texts
        // shown.
        assert(texts(root).containsAll(listOf("请假类型：事假", "请假时长：2 天"))) { texts(root) }

        TestSupport.tap(root, "发起审批")
        // The catalogue loads after the tab switch, so the test waits for all four entries.
        idleUntil { texts(root).containsAll(listOf("请假", "人事管理", "招聘管理", "转正申请")) }
        TestSupport.tap(root, "请假")
        val next = shadowOf(hub).nextStartedActivity
        assertEquals(LeaveApplicationActivity::class.java.name, next.component!!.className)
        // The definition passed on must be the leave flow's, so the form submits as hr_leave.
        assertEquals("hr_leave", next.getParcelableExtra<WorkflowDefinition>("workflowDefinition")!!.flowCode)
    }

    /**
     * Waits until the seeded leave from 李华 is listed, so callers start on a filled pending list.
     */
    private fun openPending() = Robolectric.buildActivity(OaApprovalActivity::class.java).setup().get().also { hub ->
        idleUntil { "提交人：李华" in texts(hub.window.decorView) }
    }

    /** Types [text] into the opinion dialog and taps its submit button. */
    private fun submitOpinion(text: String, input: Int = R.id.input, submit: Int = R.id.rl_submit) {
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog is fetched after the wait, so it is the one the tap opened.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(input)!!.setText(text)
        dialog.findViewById<android.view.View>(submit)!!.performClick()
    }

    /**
     * The status of the store's hr_leave record, which shows whether a request reached the server.
     */
    private fun leaveStatus() = server.store().oa.statusOf("hr_leave")

    @Test
    fun approveFromThePendingListMovesItToProcessed() {
        val root = openPending().window.decorView
        TestSupport.tap(root, "同意")
        // An empty opinion is accepted for approval.
        submitOpinion("")
        // The row must leave the pending list as well as show the toast.
        idleUntil { lastToast() == "审批成功" && "提交人：李华" !in texts(root) }
        assertEquals("finish", leaveStatus())
        TestSupport.tap(root, "已处理")
        idleUntil { "提交人：李华" in texts(root) }
    }

    @Test
    fun rejectWithoutReasonIsRefused() {
        val root = openPending().window.decorView
        TestSupport.tap(root, "拒绝")
        submitOpinion("  ")
        // A blank reason fails the check before any request, so the toast is there without
        // waiting.
        assertEquals("请输入拒绝原因", lastToast())
        // An idle pass gives any request time to run, so waiting status proves none was sent.
        idleUntil { true }
        assertEquals("waiting", leaveStatus())
    }

    @Test
    fun leaveDetailShowsFormAndRecordAndAServerFailureIsNoSuccess() {
        val hub = openPending()
        TestSupport.tap(hub.window.decorView, "提交人：李华")
        val intent = shadowOf(hub).nextStartedActivity
        assertEquals(LeaveDetailActivity::class.java.name, intent.component!!.className)
        // The detail is built from the exact intent the list started, so it gets the same extras.
        val detail = Robolectric.buildActivity(LeaveDetailActivity::class.java, intent).setup().get()
        val root = detail.window.decorView
        idleUntil { "家中有事" in texts(root) }
        val list = TestSupport.find(root, RecyclerView::class.java) { true }
        // The approval record sits below the form, so each poll scrolls to the last row.
        idleUntil {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            "审批记录" in texts(root) && "张敏" in texts(root)
        }
        // Someone else handled it meanwhile: approving now fails on the server.
        server.store().oa.handle("hr_leave", "finish")
        TestSupport.tap(root, "同意")
        submitOpinion("同意", R.id.etReason, R.id.flPublish)
        idleUntil { lastToast() == "任务已处理" }
        // On the server's refusal the detail must stay open rather than act as if it succeeded.
        assertFalse(detail.isFinishing)
    }

    @Test
    fun withdrawMyPendingRequestNeedsAReason() {
        val root = openPending().window.decorView
        TestSupport.tap(root, "我发起的")
        // HR's own pending request is the job_requirement record, listed with 张敏 as submitter.
        idleUntil { "提交人：张敏" in texts(root) }
        TestSupport.tap(root, "撤回")
        submitOpinion(" ", R.id.et_reason, R.id.rl_confirm)
        // A single space counts as no reason.
        assertEquals("请输入撤回原因", lastToast())
        Thread.sleep(1100) // the confirm button ignores taps within 1 s of the last
        submitOpinion("需求取消", R.id.et_reason, R.id.rl_confirm)
        idleUntil { lastToast() == "撤回成功" }
        // Status cancel shows the withdraw reached the server.
        assertEquals("cancel", server.store().oa.statusOf("job_requirement"))
    }

    @Test
    fun leaveFormWithEmptyRequiredFieldsIsNotSubmitted() {
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), LeaveApplicationActivity::class.java)
            .putExtra("workflowDefinition", WorkflowDefinition("1", "hr_leave", "请假", "hr_leave", "1"))
        val form = Robolectric.buildActivity(LeaveApplicationActivity::class.java, intent).setup().get()
        val content = form.findViewById<android.view.ViewGroup>(android.R.id.content)!!
        idleUntil { "张敏" in texts(content) }
        com.cyvevo.talents.databinding.ActivityRecruitmentApplicationBinding.bind(content.getChildAt(0)).submitText.performClick()
        // The check runs before any request, so the toast is there at once.
        assertEquals("请检查并完善所有必填信息！", lastToast())
        idleUntil { true }
        assertEquals("waiting", leaveStatus()) // the seeded leave is still the only one
        // The count check proves no second hr_leave record was created.
        assertEquals(1, server.store().oa.count("hr_leave"))
    }

    @Test
    fun submitterSearchAndTypeFilterNarrowThePendingList() {
        val root = openPending().window.decorView
        val search = TestSupport.find(root, EditText::class.java) { it.hint == "搜索提交人" }
        // Searching "张" drops 李华's leave; searching "李" brings it back.
        search.setText("张")
        // The search runs on the IME search action, not on each text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { "提交人：李华" !in texts(root) }
        search.setText("李")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { "提交人：李华" in texts(root) }
        TestSupport.tap(root, "审批类型")
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 0) // 招聘需求
        idleUntil { "提交人：李华" !in texts(root) }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp") // every row laid out
    fun pendingListPagesAndProcessedListFiltersByStatus() {
        // With the seeded leave handled, the 11 added leaves are the only pending ones.
        server.store().oa.handle("hr_leave", "back") // the seeded leave: rejected by 张敏
        server.store().oa.moreLeaves(11)
        // 11 pending leaves are paged as 10 on page 1 and 1 on page 2, so the full list has 11.
        val (root, list, loadMore) = pendingPage1() // page 1 of 11
        loadMore() // pulled up at the end
        idleUntil { list.adapter!!.itemCount == 11 }

        TestSupport.tap(root, "已处理")
        val leave = "请假类型：事假"
        val regularization = "入职时间：2026-09-01"
        idleUntil { texts(root).containsAll(listOf(leave, regularization)) }
        // The status filter shows its pick as its label: 已驳回 (index 3), then 已通过 (index 2).
        for ((label, index, shown, gone) in listOf(listOf("审批状态", 3, leave, regularization), listOf("已驳回", 2, regularization, leave))) {
            TestSupport.tap(root, label as String)
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index as Int, 0)
            idleUntil { shown in texts(root) && gone !in texts(root) }
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp") // every row laid out
    fun failedLoadMoreAsksForTheSamePageAgain() {
        // 12 pending leaves make page 1 hold 10 and page 2 hold 2.
        server.store().oa.moreLeaves(11) // 12 pending with the seeded leave
        val (_, list, loadMore) = pendingPage1()
        server.expireAll() // page 2 fails
        loadMore()
        idleUntil { lastToast() == "登录状态已过期" }
        OaSupport.login(server, Store.HR_PHONE)
        // The retry must ask for page 2 again. Had the page number moved on with the failure, the
        // list would stay at 10 and never reach 12.
        loadMore()
        idleUntil { list.adapter!!.itemCount == 12 }
    }

    /** Opens the approval center on its pending list's first page of 10; the function pulls up at the end. */
    private fun pendingPage1(): Triple<android.view.View, RecyclerView, () -> Unit> {
        val root = Robolectric.buildActivity(OaApprovalActivity::class.java).setup().get().window.decorView
        // The visible RecyclerView is the pending list; other tabs' lists are not shown.
        val list = TestSupport.find(root, RecyclerView::class.java) { it.isShown }
        idleUntil { list.adapter?.itemCount == 10 }
        val refresh = TestSupport.find(root, com.scwang.smart.refresh.layout.SmartRefreshLayout::class.java) { it.isShown }
        // SmartRefreshLayout's private load-more listener is read by reflection, so tests can load
        // the next page without a pull gesture.
        val loadMore = refresh.javaClass.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }.get(refresh)
            as com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
        return Triple(root, list) { loadMore.onLoadMore(refresh) }
    }
}
