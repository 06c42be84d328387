/*
 * Fills a resignation as the staff user, starting the form directly with a WorkflowDefinition
 * extra, then finds it in the hub's sent list and opens its detail. Both date popups are confirmed
 * at their defaults, and the two dictionary wheels are set by index; after each popup the test
 * waits until the hint has been replaced, so the next tap lands on the updated form. The stored
 * JSON must hold the dictionary codes, while the form and the detail show their labels.
 */
package com.cyvevo.talents.oa

import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import com.cyvevo.talents.R
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.TestSupport.idleUntil
import com.cyvevo.talents.TestSupport.lastToast
import com.cyvevo.talents.TestSupport.texts
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.activity.oa.OaApprovalActivity
import com.cyvevo.talents.activity.oa.ResignationApplicationActivity
import com.cyvevo.talents.activity.oa.ResignationDetailActivity
import org.junit.Assert.assertEquals
import com.cyvevo.talents.bean.WorkflowDefinition
import com.cyvevo.talents.databinding.ActivityRecruitmentApplicationBinding
import com.cyvevo.talents.views.wheelview.WheelView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Store

/** A resignation filled in through the real form (date popups, dictionary wheels): saved, flow started. */
@RunWith(RobolectricTestRunner::class)
class ResignationApplyTest {
    /**
     * Reads the latest popup on every call, so each use sees the popup opened by the tap just
     * before it.
     */
    private fun popup(): PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    @Test
    fun resignationIsSavedWithDictionaryValuesAndItsFlowStarted() {
        val server = TestSupport.server()
        OaSupport.login(server, Store.STAFF_PHONE)
        val intent = Intent(RuntimeEnvironment.getApplication(), ResignationApplicationActivity::class.java)
            .putExtra("workflowDefinition", WorkflowDefinition("3", "resignation_application", "离职申请", "resignation_application", "1"))
        val form = Robolectric.buildActivity(ResignationApplicationActivity::class.java, intent).setup().get()
        val content = form.findViewById<android.view.ViewGroup>(android.R.id.content)!!
        idleUntil { "李华" in texts(content) }
        for (hint in listOf("请选择入职日期", "请选择离职日期")) {
            TestSupport.tap(content, hint)
            // Confirms the date popup without turning it, so the date is the popup's default.
            popup().contentView.findViewById<View>(R.id.tv_city_confirm)!!.performClick()
            idleUntil { hint !in texts(content) }
        }
        for ((hint, index) in listOf("请选择离职类型" to 0, "请选择离职原因" to 1)) {
            TestSupport.tap(content, hint)
            // Index 0 of the type wheel and index 1 of the reason wheel are the labels checked
            // below.
            popup().contentView.findViewById<WheelView>(R.id.wl_wheel_picker)!!.currentItem = index
            popup().contentView.findViewById<View>(R.id.tv_bywl_confirm)!!.performClick()
            idleUntil { hint !in texts(content) }
        }
        assertTrue(texts(content).toString(), texts(content).containsAll(listOf("主动离职", "家庭原因")))
        ActivityRecruitmentApplicationBinding.bind(content.getChildAt(0)).submitText.performClick()
        idleUntil { lastToast() == "提交成功" }
        val saved = server.store().oa.lastRecord("resignation_application")
        // The stored codes are the wheel index plus one: type index 0 gives "1", reason index 1
        // gives "2".
        assertTrue(saved, saved.contains("\"type\":\"1\"") && saved.contains("\"reasonType\":\"2\""))

        // My sent list, newest first: the resignation's detail shows the form read-only and its record.
        val hub = Robolectric.buildActivity(OaApprovalActivity::class.java).setup().get()
        val root = hub.window.decorView
        TestSupport.tap(root, "我发起的")
        // The sent list titles a resignation as the applicant's name followed by 的离职申请.
        idleUntil { "李华的离职申请" in texts(root) }
        TestSupport.tap(root, "李华的离职申请")
        // The hub only records the started intent; the detail is built from it below.
        val next = shadowOf(hub).nextStartedActivity
        assertEquals(ResignationDetailActivity::class.java.name, next.component!!.className)
        val detail = Robolectric.buildActivity(ResignationDetailActivity::class.java, next).setup().get().window.decorView
        val list = TestSupport.find(detail, RecyclerView::class.java) { true }
        idleUntil { texts(detail).containsAll(listOf("技术部", "主动离职", "家庭原因")) } // names and labels of the stored codes
        idleUntil {
            // Scrolling to the last item makes the record rows at the end of the list laid out; it
            // repeats because rows may still be arriving.
            list.adapter?.let { list.scrollToPosition(it.itemCount - 1) }
            texts(detail).containsAll(listOf("审批记录", "张敏"))
        }
    }
}
