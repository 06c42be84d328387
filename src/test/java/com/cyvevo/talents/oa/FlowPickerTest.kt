/*
 * Checks that picking an approver by department returns the picked user with their user id. The
 * test opens FlowDeptUserSelectActivity with a selection limit of 2, goes from the department list
 * into 技术部 and taps 李华. It then confirms, and reads the parcelable list the screen set as its
 * result.
 */
package com.cyvevo.talents.oa

import android.content.Intent
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.TestSupport.idleUntil
import com.cyvevo.talents.TestSupport.texts
import com.cyvevo.talents.activity.oa.FlowDeptUserSelectActivity
import com.cyvevo.talents.bean.SysFlowDeptUserVo
import com.cyvevo.talents.databinding.ActivityFlowDeptUserSelectBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Store

/** Picking an approver by department: the picked user comes back with its user id. */
@RunWith(RobolectricTestRunner::class)
class FlowPickerTest {
    @Test
    fun pickedApproverCarriesTheUserId() {
        val server = TestSupport.server()
        OaSupport.login(server, Store.HR_PHONE)
        // maxSelectCount 2 allows more than one pick, so the single id checked below is the one
        // user tapped.
        val intent = Intent(RuntimeEnvironment.getApplication(), FlowDeptUserSelectActivity::class.java).putExtra("maxSelectCount", 2)
        val picker = Robolectric.buildActivity(FlowDeptUserSelectActivity::class.java, intent).setup().get()
        val content = picker.findViewById<android.view.ViewGroup>(android.R.id.content)!!
        // Departments load asynchronously, so the test waits for 技术部 before tapping it.
        idleUntil { "技术部" in texts(content) }
        TestSupport.tap(content, "技术部")
        idleUntil { "李华" in texts(content) }
        TestSupport.tap(content, "李华")
        // The binding is bound to the content's first child, which is the layout the activity
        // inflated.
        ActivityFlowDeptUserSelectBinding.bind(content.getChildAt(0)).rlCheck.performClick()
        val users = shadowOf(picker).resultIntent.getParcelableArrayListExtra<SysFlowDeptUserVo>("selectedUsers")!!
        // sysUserId holds a String, so the expected list is "2" rather than a number.
        assertEquals(listOf("2"), users.map { it.sysUserId })
    }
}
