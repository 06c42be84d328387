package com.cyvevo.talents.oa

import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.TestSupport.idleUntil
import com.cyvevo.talents.TestSupport.texts
import com.cyvevo.talents.activity.oa.LeaveApplicationActivity
import com.cyvevo.talents.activity.oa.OaApprovalActivity
import com.cyvevo.talents.bean.WorkflowDefinition
import org.junit.Assert.assertEquals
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
        OaSupport.login(server, Store.HR_PHONE)
    }

    @Test
    fun hubShowsPendingListThenCatalogueOpensTheLeaveForm() {
        val hub = Robolectric.buildActivity(OaApprovalActivity::class.java).setup().get()
        val root = hub.window.decorView
        idleUntil { "提交人：李华" in texts(root) }
        assert(texts(root).containsAll(listOf("请假类型：事假", "请假时长：2 天"))) { texts(root) }

        OaSupport.tap(root, "发起审批")
        idleUntil { "请假" in texts(root) }
        assert(texts(root).containsAll(listOf("人事管理", "招聘管理", "转正申请"))) { texts(root) }
        OaSupport.tap(root, "请假")
        val next = shadowOf(hub).nextStartedActivity
        assertEquals(LeaveApplicationActivity::class.java.name, next.component!!.className)
        assertEquals("hr_leave", next.getParcelableExtra<WorkflowDefinition>("workflowDefinition")!!.flowCode)
    }
}
