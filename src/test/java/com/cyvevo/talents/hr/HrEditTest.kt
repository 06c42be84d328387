package com.cyvevo.talents.hr

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.hr.EmployeeDetailActivity
import com.cyvevo.talents.activity.hr.HigerUpActivity
import com.cyvevo.talents.activity.hr.ModifyBankCardActivity
import com.cyvevo.talents.activity.hr.ModifyWorkInfoActivity
import com.cyvevo.talents.databinding.ActivityHigerUpBinding
import com.cyvevo.talents.activity.hr.ModifyCertificateActivity
import com.cyvevo.talents.activity.hr.ModifyPersonalInfoActivity
import com.cyvevo.talents.databinding.ActivityEmployeeDetailBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.TalentServer

/** Editing parts of an employee record from the detail's tabs (jobs 7–9) and their validations. */
@RunWith(RobolectricTestRunner::class)
class HrEditTest {
    private lateinit var server: TalentServer
    private lateinit var detail: EmployeeDetailActivity

    @Before
    fun setUp() {
        server = TestSupport.server()
        HrSteps.login(server)
        detail = Robolectric.buildActivity(EmployeeDetailActivity::class.java,
            Intent().putExtra("employee_id", 1L).putExtra("source_type", 4)).setup().get()
        HrSteps.shown(detail, "王芳")
    }

    /** Taps [tab] and the detail's edit button; starts the edit screen. */
    private fun <T : Activity> edit(tab: String, type: Class<T>): T {
        HrSteps.tap(detail, tab)
        ActivityEmployeeDetailBinding.bind(HrSteps.root(detail)).roundLayout.performClick()
        return HrSteps.next(detail, type)
    }

    /** The input on the row labelled [label] (found afresh: rows rebind as values change). */
    private fun field(a: Activity, label: String): EditText {
        TestSupport.idleUntil { runCatching { TestSupport.find(a.window.decorView, TextView::class.java) { it !is EditText && it.text.toString().trim().endsWith(label) } }.isSuccess }
        var row = TestSupport.find(a.window.decorView, TextView::class.java) { it !is EditText && it.text.toString().trim().endsWith(label) } as View
        while (row.parent is ViewGroup) {
            row = row.parent as ViewGroup
            runCatching { return TestSupport.find(row, EditText::class.java) { true } }
        }
        error("no input for $label")
    }

    /** Taps the save button, a second after the last tap (it ignores taps within 1 s of wall time). */
    private fun save(a: Activity) {
        Thread.sleep(1100)
        val title = a.findViewById<View>(R.id.titleLayout)
        TestSupport.find(a.window.decorView, View::class.java) { it.id == R.id.roundLayout && it.parent != title }.performClick()
        TestSupport.idleUntil { true }
    }

    @Test
    fun bankCardNeedsAllThreeFieldsThenSavesAndTheDetailShowsIt() {
        val edit = edit("银行卡信息", ModifyBankCardActivity::class.java)
        field(edit, "银行卡号").setText("")
        save(edit)
        HrSteps.shown(edit, "保存失败")
        field(edit, "银行卡号").setText("6222000011112222")
        save(edit)
        TestSupport.idleUntil { edit.isFinishing }
        assertEquals("操作成功", TestSupport.lastToast())
        HrSteps.result(detail, edit)
        HrSteps.shown(detail, "6222000011112222")
        assertTrue("6222000011112222" in server.store().hr.detail(1).toString())
    }

    @Test
    fun workInfoWithAChosenSupervisorSavesAndTheDetailShowsIt() {
        val edit = edit("工作信息", ModifyWorkInfoActivity::class.java)
        HrSteps.shown(edit, "e1@example.com")
        field(edit, "工作邮箱").setText("wang.fang@example.com")
        TestSupport.find(edit.window.decorView, RecyclerView::class.java) { true }.scrollToPosition(11)
        TestSupport.idleUntil { true }
        HrSteps.tap(edit, "直属上级")
        val pick = HrSteps.next(edit, HigerUpActivity::class.java)
        HrSteps.shown(pick, "李华")
        HrSteps.tap(pick, "李华")
        ActivityHigerUpBinding.bind(HrSteps.root(pick)).rlList.performClick()
        assertTrue(pick.isFinishing)
        HrSteps.result(edit, pick)
        HrSteps.shown(edit, "李华")
        save(edit)
        TestSupport.idleUntil { edit.isFinishing }
        HrSteps.result(detail, edit)
        HrSteps.shown(detail, "wang.fang@example.com")
        val info = server.store().hr.detail(1)["employeeInfo"].toString()
        assertTrue(info, "wang.fang@example.com" in info && "\"directSupervisorName\":\"李华\"" in info)
    }

    @Test
    fun personalInfoRefusesABadPhoneAndAnEmptyOne() {
        val edit = edit("个人信息", ModifyPersonalInfoActivity::class.java)
        field(edit, "手机号码").setText("12345")
        save(edit)
        assertEquals("请输入正确的手机号", TestSupport.lastToast())
        field(edit, "手机号码").setText("")
        save(edit)
        HrSteps.shown(edit, "保存失败")
        field(edit, "手机号码").setText("13711112222")
        save(edit)
        TestSupport.idleUntil { edit.isFinishing }
        assertTrue("13711112222" in server.store().hr.detail(1).toString())
    }

    @Test
    fun certificateRefusesABadNumber() {
        val edit = edit("证件信息", ModifyCertificateActivity::class.java)
        field(edit, "证件号").setText("123")
        save(edit)
        assertEquals("证件号格式不正确", TestSupport.lastToast())
        field(edit, "证件号").setText("11010119950520001X")
        save(edit)
        TestSupport.idleUntil { edit.isFinishing }
        assertTrue("11010119950520001X" in server.store().hr.detail(1).toString())
    }
}
