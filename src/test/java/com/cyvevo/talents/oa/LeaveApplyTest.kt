/*
 * Fills the leave form the way a user does and checks where the leave ends up. Each pick taps a
 * field's label and confirms the popup it opens, optionally turning the wheel first. The
 * attachment is uploaded through the form's own uploadAttachment, and the approver is picked in
 * the department picker. The saved record is read from the store. The leave must then appear under
 * the applicant's sent list and, after logging in as the approver, in that user's pending list. A
 * 2000dp screen height keeps the form's rows laid out.
 */
package com.cyvevo.talents.oa

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import com.cyvevo.talents.R
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.TestSupport.idleUntil
import com.cyvevo.talents.TestSupport.lastToast
import com.cyvevo.talents.TestSupport.texts
import com.cyvevo.talents.activity.oa.LeaveApplicationActivity
import com.cyvevo.talents.activity.oa.OaApprovalActivity
import com.cyvevo.talents.bean.AttachmentFile
import com.cyvevo.talents.bean.WorkflowDefinition
import com.cyvevo.talents.databinding.ActivityRecruitmentApplicationBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Store
import java.io.File

/** A leave filled in through the real form, with an uploaded attachment and a picked approver, submitted, listed as mine and pending on the approver. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "h2000dp") // the attachment and the longer flow laid out at once
class LeaveApplyTest {
    /**
     * The popup shown most recently, which is the one the last tap opened.
     */
    private fun popup(): PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    /** Taps [text] in the form, then confirms the popup it opens (wheel set to [index] if given). */
    private fun pick(root: View, text: String, index: Int? = null) {
        TestSupport.tap(root, text)
        val p = popup()
        // Leaves the wheel on its default item when index is null.
        index?.let { p.contentView.findViewById<com.cyvevo.talents.views.wheelview.WheelView>(R.id.wl_wheel_picker)!!.currentItem = it }
        p.contentView.findViewById<View>(R.id.tv_bywl_confirm)!!.performClick()
        // Runs the confirm's queued work, so the picked value is in the form before the next tap
        // looks for a label.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun submittedLeaveCarriesTheUploadedUrlAndShowsInMySent() {
        val server = TestSupport.server()
        OaSupport.login(server, Store.HR_PHONE)
        val intent = Intent(RuntimeEnvironment.getApplication(), LeaveApplicationActivity::class.java)
            .putExtra("workflowDefinition", WorkflowDefinition("1", "hr_leave", "请假", "hr_leave", "1"))
        val form = Robolectric.buildActivity(LeaveApplicationActivity::class.java, intent).setup().get()
        val content = form.findViewById<android.view.ViewGroup>(android.R.id.content)!!
        // 张敏, the logged-in HR user, appears once the form has loaded its data.
        idleUntil { "张敏" in texts(content) }
        pick(content, "请选择请假类型", 2) // 病假
        // The same label is tapped twice because after this pick the start field no longer shows
        // it, so the next tap reaches the end field.
        pick(content, "请选择日期") // start: today
        pick(content, "请选择日期") // end: the start day
        pick(content, "请选择", 0) // 上午
        pick(content, "请选择", 1) // 下午
        TestSupport.find(content, EditText::class.java) { it.hint == "请输入请假事由" }.setText("看病")
        val file = File.createTempFile("note", ".pdf").apply { writeText("sick note") }
        // Calling uploadAttachment directly skips the file chooser but still uploads the file to
        // the server.
        form.uploadAttachment(AttachmentFile(fileName = "note.pdf", filePath = file.path, fileType = "pdf"))
        val list = ActivityRecruitmentApplicationBinding.bind(content.getChildAt(0)).jobsRecycler
        idleUntil {
            // Rows outside the screen are not laid out, so each poll scrolls to the last row until
            // the attachment and approver section appear.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            "note.pdf" in texts(content) && "审批人" in texts(content)
        }
        // The leave flow copies HR (张敏, named) and lets the applicant pick the approver.
        assertTrue("张敏" in texts(TestSupport.find(content, View::class.java) { it.id == R.id.ll_cc_container && it.isShown }))
        (TestSupport.find(content, View::class.java) { it.id == R.id.iv_add_approver && it.isShown }.parent as View).performClick()
        // The department picker chooses 李华 under 技术部.
        OaSupport.pickUser(form, "李华", "技术部")
        idleUntil { "李华" in texts(content) }
        ActivityRecruitmentApplicationBinding.bind(content.getChildAt(0)).submitText.performClick()
        idleUntil { lastToast() == "提交成功" }
        val saved = server.store().oa.lastRecord("hr_leave")
        // One day means start and end fall on the same date, morning to afternoon, giving 1.0. The
        // saved JSON is also the message if the check fails.
        assertTrue(saved, saved.contains("\"url\":\"${server.baseUrl()}files/") && saved.contains("\"days\":1.0") && saved.contains("看病"))

        val root = Robolectric.buildActivity(OaApprovalActivity::class.java).setup().get().window.decorView
        TestSupport.tap(root, "我发起的")
        // The withdraw button shows only on the applicant's own pending request.
        idleUntil { texts(root).containsAll(listOf("请假类型：病假", "撤回")) }
        OaSupport.login(server, Store.STAFF_PHONE) // the picked approver has it pending
        val pending = Robolectric.buildActivity(OaApprovalActivity::class.java).setup().get().window.decorView
        idleUntil { "请假类型：病假" in texts(pending) }
    }
}
