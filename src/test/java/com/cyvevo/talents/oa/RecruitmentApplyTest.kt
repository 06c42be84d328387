/*
 * Drives the HC request form end to end as the HR user. Setup opens the hub, switches to its
 * catalogue and builds the form from the intent the hub recorded, so each test starts from the
 * same empty form. The helpers fill fields as a user would: typing into EditTexts found by hint,
 * turning wheel popups, walking tree popups and running the real user picker. popup() reads the
 * most recently shown popup, so each helper opens its popup before touching it. The first test
 * checks the form's summary, the stored JSON and the hub's sent list; the second checks the
 * refusals made before anything is sent.
 */
package com.cyvevo.talents.oa

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.cyvevo.talents.R
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.TestSupport.idleUntil
import com.cyvevo.talents.TestSupport.lastToast
import com.cyvevo.talents.TestSupport.texts
import com.cyvevo.talents.activity.oa.OaApprovalActivity
import com.cyvevo.talents.activity.oa.RecruitmentApplicationActivity
import com.cyvevo.talents.databinding.ActivityRecruitmentApplicationBinding
import com.cyvevo.talents.views.wheelview.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Store
import server.TalentServer

/** The HC request form, opened from the hub's catalogue: filled through its pickers, saved, flow started; its required-field checks. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // every form row laid out at once
class RecruitmentApplyTest {
    private lateinit var server: TalentServer
    private lateinit var form: RecruitmentApplicationActivity
    private lateinit var content: ViewGroup

    @Before
    fun openFromTheCatalogue() {
        server = TestSupport.server()
        OaSupport.login(server, Store.HR_PHONE)
        val hub = Robolectric.buildActivity(OaApprovalActivity::class.java).setup().get()
        TestSupport.tap(hub.window.decorView, "发起审批")
        // The catalogue appears after the tab tap, so tapping its entry is retried, with the
        // failure swallowed, until the entry exists.
        idleUntil { runCatching { TestSupport.tap(hub.window.decorView, "招聘需求") }.isSuccess }
        form = Robolectric.buildActivity(RecruitmentApplicationActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        content = form.findViewById(android.R.id.content)!!
        idleUntil { true } // lookups loaded
    }

    /**
     * Always the latest popup window, so a call made before a new popup opens still returns the
     * previous one.
     */
    private fun popup(): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    private fun type(hint: String, text: String) = TestSupport.find(content, EditText::class.java) { it.hint == hint }.setText(text)

    /**
     * The recruitment form binding is bound to the content's first child to reach the submit
     * button.
     */
    private fun submit() = ActivityRecruitmentApplicationBinding.bind(content.getChildAt(0)).submitText.performClick()

    /** Taps the row [title], turns the wheel to [index] and confirms. */
    private fun wheel(title: String, index: Int) {
        TestSupport.tap(content, title)
        // The wheel index is set directly; confirm then takes whatever item is current.
        popup().findViewById<WheelView>(R.id.wl_wheel_picker)!!.currentItem = index
        popup().findViewById<View>(R.id.tv_bywl_confirm)!!.performClick()
    }

    /** Taps the row [title], then [path] in the popup it opens, and confirms. */
    private fun tree(title: String, vararg path: String) {
        TestSupport.tap(content, title)
        // The looper is idled before every step so each tree level has loaded before it is tapped.
        path.forEach { idleUntil { true }; TestSupport.tap(popup(), it) }
        popup().findViewById<View>(R.id.confirm_button)!!.performClick()
    }

    /** Taps the row [title] and picks [user] under the departments [path] in the real picker it starts. */
    private fun person(title: String, user: String, vararg path: String) {
        TestSupport.tap(content, title)
        OaSupport.pickUser(form, user, *path)
    }

    @Test
    fun hcRequestIsSavedItsFlowStartedAndListedAsMine() {
        type("请输入职位名称", "前端工程师")
        tree("职位类型", "技术", "开发", "Android")
        wheel("学历要求", 1) // 本科
        wheel("经验要求", 2) // 3-5年
        wheel("岗位要求模板", 0) // fills duties and requirements
        type("请输入岗位要求", "熟悉 Vue") // typed over the template's
        TestSupport.tap(content, "工作地点")
        idleUntil { true }
        // The address popup lists addresses as text rows; the row is tapped, then the popup's own
        // confirm button is clicked.
        TestSupport.tap(popup(), "北京市朝阳区建国路1号")
        popup().findViewById<View>(R.id.btn_popup_confirm)!!.performClick()
        person("用人部门负责人", "李华", "技术部")
        tree("用人部门", "技术部")
        type("请输入招聘人数", "2")
        person("招聘负责人", "张敏", "总公司", "人力资源部")
        // Waits for the approver preview before the summary is asserted.
        idleUntil { "审批人" in texts(content) } // predicted flow
        // The job type is shown as the tree path joined by slashes; 全职 and the duties text were
        // never typed here, so they come from the form's defaults and the chosen template.
        assertTrue(texts(content).toString(), texts(content).containsAll(listOf("技术/开发/Android", "本科", "全职", "李华", "技术部", "负责 App 开发")))
        submit()
        idleUntil { lastToast() == "提交成功" }
        assertTrue(form.isFinishing)
        val saved = server.store().oa.lastRecord("job_requirement")
        // For these two wheels the stored code is the index plus one: education index 1 is stored
        // as "2" and experience index 2 as "3"; the tree leaf Android is stored as id 111 and the
        // department as 101.
        assertTrue(saved, listOf("\"jobCategoryThree\":111", "\"educationRequirement\":\"2\"", "\"workExperience\":\"3\"", "\"employmentType\":1",
            "\"recruitmentDeptId\":101", "\"recruitmentUserId\":2", "\"sysUserId\":1", "熟悉 Vue", "\"lawFirmAddress\":\"北京市朝阳区建国路1号\"").all { it in saved })

        val root = Robolectric.buildActivity(OaApprovalActivity::class.java).setup().get().window.decorView
        TestSupport.tap(root, "我发起的")
        idleUntil { "职位名称：前端工程师" in texts(root) }
        // The row after the job name is its department line, which must be the department picked
        // on the form.
        assertEquals("用人部门：技术部", texts(root).let { it[it.indexOf("职位名称：前端工程师") + 1] }) // the chosen one, not 张敏's
    }

    @Test
    fun missingOrTooShortFieldsAreRefused() {
        submit()
        // An empty form is refused with the general message before any single field is checked.
        assertEquals("请检查并完善所有必填信息！", lastToast())
        type("请输入职位名称", "前")
        submit()
        // A one-character job name is refused with its own message.
        assertEquals("职位名称最少两位", lastToast())
        type("请输入招聘人数", "0")
        // The count field turns a typed 0 into 1 at once, so the count never stays at zero.
        assertEquals("1", TestSupport.find(content, EditText::class.java) { it.hint == "请输入招聘人数" }.text.toString())
        idleUntil { true }
        // Still one record: none of the refused submits reached the server.
        assertEquals(1, server.store().oa.count("job_requirement")) // only the seeded one
    }
}
