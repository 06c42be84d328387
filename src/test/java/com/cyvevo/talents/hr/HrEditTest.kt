/*
 * Before each test, opens employee 1's detail with source type 4. Each test then taps a section's
 * tab and the edit button, changes fields, saves, and checks the toast, the reloaded detail and
 * the server store. Helpers find inputs by their row label, tap save after a pause, scroll the
 * form's RecyclerView so later rows get bound, and drive the attachment picker with a FileProvider
 * Uri. When an edit screen finishes, HrSteps.result passes its result to the detail so the detail
 * shows the new values. The validation tests show that refused saves leave the stored record
 * unchanged.
 */
package com.cyvevo.talents.hr

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.hr.EmployeeDetailActivity
import com.cyvevo.talents.activity.hr.HigerUpActivity
import com.cyvevo.talents.activity.hr.ModifyAttachmentActivity
import com.cyvevo.talents.activity.hr.ModifyBankCardActivity
import com.cyvevo.talents.activity.hr.ModifyEducationActivity
import com.cyvevo.talents.activity.hr.ModifyEmergencyContactActivity
import com.cyvevo.talents.activity.hr.ModifyFamilyMemberActivity
import com.cyvevo.talents.activity.hr.ModifyWorkExperienceActivity
import com.cyvevo.talents.activity.hr.ModifyWorkInfoActivity
import com.cyvevo.talents.activity.hr.ImagePreviewActivity
import com.cyvevo.talents.activity.main.PDFDetailActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import java.io.File
import java.io.RandomAccessFile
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
import org.robolectric.shadows.ShadowDialog
import server.TalentServer

/** Editing parts of an employee record from the detail's tabs (jobs 7–11), the detail's attachment preview (job 4), and their validations. */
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
        // roundLayout here is the detail's edit button; the tab tapped just before decides which
        // edit screen it starts.
        ActivityEmployeeDetailBinding.bind(TestSupport.content(detail)).roundLayout.performClick()
        return TestSupport.follow(detail, type)
    }

    /** The input on the row labelled [label] (found afresh: rows rebind as values change). */
    private fun field(a: Activity, label: String): EditText {
        // First wait until a non-editable label ending in the text is bound, because rows may
        // appear only after the form loads; EditTexts are left out because an input could hold the
        // same text.
        TestSupport.idleUntil { runCatching { TestSupport.find(a.window.decorView, TextView::class.java) { it !is EditText && it.text.toString().trim().endsWith(label) } }.isSuccess }
        var row = TestSupport.find(a.window.decorView, TextView::class.java) { it !is EditText && it.text.toString().trim().endsWith(label) } as View
        // Climb from the label through its ancestors and return the first EditText under each one,
        // so the nearest enclosing row supplies the input; if the climb reaches the root with no
        // input found, the test fails.
        while (row.parent is ViewGroup) {
            row = row.parent as ViewGroup
            // runCatching swallows a miss at this level so the loop keeps climbing; the return
            // inside it leaves the method on the first hit.
            runCatching { return TestSupport.find(row, EditText::class.java) { true } }
        }
        error("no input for $label")
    }

    /** Taps the save button, a second after the last tap (it ignores taps within 1 s of wall time). */
    private fun save(a: Activity) {
        Thread.sleep(1100)
        val title = a.findViewById<View>(R.id.titleLayout)
        // The save button shares the roundLayout id with a view inside the title bar, so the one
        // whose parent is the title layout is skipped.
        TestSupport.find(a.window.decorView, View::class.java) { it.id == R.id.roundLayout && it.parent != title }.performClick()
        TestSupport.idleUntil { true }
    }

    @Test
    fun bankCardNeedsAllThreeFieldsThenSavesAndTheDetailShowsIt() {
        val edit = edit("银行卡信息", ModifyBankCardActivity::class.java)
        // An emptied card number makes the save fail with an on-screen message, and the screen
        // stays open for the second attempt.
        field(edit, "银行卡号").setText("")
        save(edit)
        HrSteps.shown(edit, "保存失败")
        field(edit, "银行卡号").setText("6222000011112222")
        save(edit)
        TestSupport.idleUntil { edit.isFinishing }
        assertEquals("操作成功", TestSupport.lastToast())
        // The finished edit screen's result is delivered to the detail, which then reloads and
        // shows the new number.
        HrSteps.result(detail, edit)
        HrSteps.shown(detail, "6222000011112222")
        assertTrue("6222000011112222" in server.store().hr.detail(1).toString())
    }

    @Test
    fun workInfoWithAChosenSupervisorSavesAndTheDetailShowsIt() {
        val edit = edit("工作信息", ModifyWorkInfoActivity::class.java)
        HrSteps.shown(edit, "e1@example.com")
        field(edit, "工作邮箱").setText("wang.fang@example.com")
        // Scrolling to position 11 binds the rows down near the supervisor row so it can be
        // tapped.
        TestSupport.find(edit.window.decorView, RecyclerView::class.java) { true }.scrollToPosition(11)
        TestSupport.idleUntil { true }
        HrSteps.tap(edit, "直属上级")
        val pick = TestSupport.follow(edit, HigerUpActivity::class.java)
        HrSteps.shown(pick, "李华")
        HrSteps.tap(pick, "李华")
        // rlList works as the picker's confirm: it finishes the picker at once, as the next assert
        // checks, and its result is then passed back to the edit screen.
        ActivityHigerUpBinding.bind(TestSupport.content(pick)).rlList.performClick()
        assertTrue(pick.isFinishing)
        HrSteps.result(edit, pick)
        HrSteps.shown(edit, "李华")
        scroll(edit, 0)
        save(edit)
        TestSupport.idleUntil { edit.isFinishing }
        HrSteps.result(detail, edit)
        HrSteps.shown(detail, "wang.fang@example.com")
        assertTrue("专员" in TestSupport.texts(detail.window.decorView))
        val info = server.store().hr.detail(1)["employeeInfo"].toString()
        // The stored employeeInfo JSON must hold both the new email and the chosen supervisor's
        // name.
        assertTrue(info, "wang.fang@example.com" in info && "\"directSupervisorName\":\"李华\"" in info)
    }

    @Test
    fun personalInfoRefusesABadPhoneAndAnEmptyOne() {
        val edit = edit("个人信息", ModifyPersonalInfoActivity::class.java)
        HrSteps.shown(edit, "男")
        // Each scroll binds a different stretch of the form, so values on later rows can be read
        // from views that are actually present.
        scroll(edit, 14)
        assertTrue(listOf("中共党员", "未婚").all { it in TestSupport.texts(edit.window.decorView) })
        scroll(edit, 0)
        scroll(edit, 9)
        assertTrue(listOf("城镇", "汉族").all { it in TestSupport.texts(edit.window.decorView) })
        // A malformed number is refused with a format toast; an empty one is refused with the
        // on-screen failure message instead.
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
        // A three-character number fails the format check; the 18-character value ending in X is
        // accepted and stored.
        field(edit, "证件号").setText("123")
        save(edit)
        assertEquals("证件号格式不正确", TestSupport.lastToast())
        field(edit, "证件号").setText("11010119950520001X")
        save(edit)
        TestSupport.idleUntil { edit.isFinishing }
        assertTrue("11010119950520001X" in server.store().hr.detail(1).toString())
    }

    private fun scroll(a: Activity, position: Int) {
        // Uses the first RecyclerView in the window, then idles once so newly visible rows are
        // bound before anyone searches them.
        TestSupport.find(a.window.decorView, RecyclerView::class.java) { true }.scrollToPosition(position)
        TestSupport.idleUntil { true }
    }

    /** Taps the delete icon in the header [title] and confirms the dialog. */
    private fun remove(a: Activity, title: String) {
        // The header's parent is searched instead of the whole window, because every entry has its
        // own delete icon and only the one beside this header should be tapped.
        val header = TestSupport.find(a.window.decorView, TextView::class.java) { it.text == title }.parent as ViewGroup
        TestSupport.find(header, ImageView::class.java) { it.isShown }.performClick()
        TestSupport.idleUntil { true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        TestSupport.find(dialog, TextView::class.java) { it.text == "确定" }.performClick()
        TestSupport.idleUntil { true }
    }

    @Test
    fun emergencyContactsAddOneRemoveTheOtherAndTheDetailShowsIt() {
        val edit = edit("紧急联系人", ModifyEmergencyContactActivity::class.java)
        HrSteps.shown(edit, "王强")
        // A blank contact is added before the first existing contact is removed, so after removal
        // the only entry left is the new blank one, whose fields are then filled.
        HrSteps.tap(edit, "添加紧急联系人")
        remove(edit, "紧急联系人1")
        assertTrue("王强" !in TestSupport.texts(edit.window.decorView))
        field(edit, "姓名").setText("李梅")
        field(edit, "联系电话").setText("13911112222")
        save(edit)
        TestSupport.idleUntil { edit.isFinishing }
        HrSteps.result(detail, edit)
        HrSteps.shown(detail, "李梅")
        assertTrue("王强" !in TestSupport.texts(detail.window.decorView))
        val saved = server.store().hr.detail(1)["employeeEntry"].toString()
        // The stored list must hold exactly the new contact, which shows the removed contact is
        // gone from the record too.
        assertTrue(saved, "\"emergencyContact\":[{\"name\":\"李梅\",\"phone\":\"13911112222\"}]" in saved)
    }

    @Test
    fun entriesMissingARequiredFieldAreNotSaved() {
        // A snapshot taken before any edit. The education save below only stores the entries that
        // were already there, so at the end the record must still match this snapshot.
        val before = server.store().hr.detail(1).toString()
        val edu = edit("教育经历", ModifyEducationActivity::class.java)
        scroll(edu, 8)
        // An added empty education entry blocks the save; removing it again (entry 2) lets the
        // same screen save.
        HrSteps.tap(edu, "添加教育经历")
        save(edu)
        HrSteps.shown(edu, "保存失败")
        scroll(edu, 8)
        remove(edu, "教育经历2")
        save(edu)
        TestSupport.idleUntil { edu.isFinishing }
        assertEquals("操作成功", TestSupport.lastToast())

        val work = edit("工作经历", ModifyWorkExperienceActivity::class.java)
        // Only the company is filled on the work entry, so the save fails on the other required
        // fields.
        field(work, "公司").setText("星河律所")
        save(work)
        HrSteps.shown(work, "保存失败")

        val family = edit("家庭成员", ModifyFamilyMemberActivity::class.java)
        field(family, "姓名").setText("王建国")
        save(family)
        HrSteps.shown(family, "保存失败")
        // With a name given but a bad phone, the family form gets past the required-field check
        // and stops at the phone format toast.
        field(family, "联系电话").setText("12345")
        save(family)
        assertEquals("请输入正确的手机号", TestSupport.lastToast())
        assertEquals(before, server.store().hr.detail(1).toString())
    }

    /** Picks [file] for the attachment type [type] through the document picker (a content:// Uri of the app's FileProvider). */
    private fun pick(a: ModifyAttachmentActivity, type: String, file: File) {
        // The last toast is remembered so the final wait can end either when the file name shows
        // or when a new toast appears, which is how a refused file ends.
        val toast = TestSupport.lastToast()
        // The row for a type is scrolled to its index plus one: for 证件照, index 2 gives position 3.
        scroll(a, listOf("身份证（人像面）", "身份证（国徽面）", "证件照", "学历证书").indexOf(type) + 1)
        val row = TestSupport.find(a.window.decorView, TextView::class.java) { it.text == type }.parent as View
        // The row's icon opens a chooser dialog fragment, and its select-file option starts the
        // document picker.
        row.findViewById<View>(R.id.icon_image)!!.performClick()
        TestSupport.idleUntil { true }
        (a.supportFragmentManager.fragments.last() as DialogFragment).requireView().findViewById<View>(R.id.ll_select_file)!!.performClick()
        // FileProvider keeps the first test's data dir in a static cache: forget it.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val uri = FileProvider.getUriForFile(a, "com.cyvevo.talents.fileprovider", file)
        // Robolectric's ParcelFileDescriptor can't open the provider's file on this JDK: hand the stream over.
        shadowOf(a.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        // The picker request must be ACTION_OPEN_DOCUMENT; the test answers it with the file's
        // Uri, just as if the user had chosen that file.
        val picker = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        TestSupport.idleUntil { file.name in TestSupport.texts(a.window.decorView) || TestSupport.lastToast() != toast }
    }

    /** Taps the detail's attachment row [name] (at [position] of the tab's list) and returns the screen it starts. */
    private fun preview(name: String, position: Int): Intent {
        // Matching on both the id and the 证件照 text picks out the attachment tab's list among views
        // that share the rv_content id.
        val rows = TestSupport.find(detail.window.decorView, RecyclerView::class.java) { it.id == R.id.rv_content && "证件照" in TestSupport.texts(it) }
        rows.scrollToPosition(position)
        HrSteps.shown(detail, name)
        // Older started activities are cleared so the wait below sees only the one this tap
        // starts.
        shadowOf(detail).clearNextStartedActivities()
        HrSteps.tap(detail, name)
        TestSupport.idleUntil { shadowOf(detail).peekNextStartedActivity() != null }
        return shadowOf(detail).nextStartedActivity
    }

    @Test
    fun attachmentsUploadThenSaveAndTheDetailPreviewsThem() {
        val edit = edit("附件资料", ModifyAttachmentActivity::class.java)
        pick(edit, "证件照", File(edit.cacheDir, "me.jpg").apply { writeBytes(ByteArray(2048)) })
        pick(edit, "学历证书", File(edit.cacheDir, "degree.pdf").apply { writeText("%PDF-1.4") })
        HrSteps.shown(edit, "degree.pdf")
        save(edit)
        TestSupport.idleUntil { edit.isFinishing }
        // The last two uploads in the store are the two picked files, in the order they were
        // picked.
        assertEquals(listOf("me.jpg", "degree.pdf"), server.store().uploads().map { it.fileName() }.takeLast(2))
        val saved = server.store().hr.detail(1)["employeeEntry"].toString()
        // The stored education certificate must point at an http URL ending in the uploaded PDF's
        // name.
        assertTrue(saved, Regex("\"educationCertificateUrls\":\\[\\{\"fileUrl\":\"http[^\"]+/degree.pdf\"").containsMatchIn(saved))
        HrSteps.result(detail, edit)

        // Images open ImagePreviewActivity with the file's URL, while PDFs open PDFDetailActivity
        // with a local path whose content equals the uploaded bytes.
        val image = preview("me.jpg", 2)
        assertEquals(ImagePreviewActivity::class.java.name, image.component!!.className)
        assertTrue(image.getStringExtra("image_url")!!.endsWith("/me.jpg"))
        val pdf = preview("degree.pdf", 3)
        assertEquals(PDFDetailActivity::class.java.name, pdf.component!!.className)
        assertEquals("%PDF-1.4", File(pdf.getStringExtra("pdf_path")!!).readText())
    }

    @Test
    fun attachmentsRefuseOtherFormatsAndLargeFilesAndDeleteOnlyWhenConfirmed() {
        val edit = edit("附件资料", ModifyAttachmentActivity::class.java)
        pick(edit, "学历证书", File(edit.cacheDir, "notes.txt").apply { writeText("x") })
        assertEquals("暂不支持该文件格式", TestSupport.lastToast())
        // One byte over 50 MB: 50 × 1024 × 1024 + 1 = 52,428,801 bytes, just past the size limit.
        val big = File(edit.cacheDir, "big.pdf").apply { RandomAccessFile(this, "rw").use { it.setLength(50L * 1024 * 1024 + 1) } }
        pick(edit, "学历证书", big)
        assertEquals("上传失败，文件不可大于50MB", TestSupport.lastToast())
        pick(edit, "学历证书", File(edit.cacheDir, "degree.pdf").apply { writeText("%PDF-1.4") })
        // Keeping only texts that contain a dot and no letter B leaves just the file names, so the
        // list shows the one accepted PDF and none of the refused files.
        assertEquals(listOf("degree.pdf"), TestSupport.texts(edit.window.decorView).filter { "." in it && "B" !in it })

        // Taps the attachment's floating delete icon and answers the confirm dialog with the given
        // button text; cancelling keeps the file, while deleting removes it and shows a toast.
        fun trash(answer: String) {
            TestSupport.find(edit.window.decorView, View::class.java) { it.id == R.id.imageFloatingAction }.performClick()
            TestSupport.idleUntil { true }
            TestSupport.find(ShadowDialog.getLatestDialog().window!!.decorView, TextView::class.java) { it.text == answer }.performClick()
            TestSupport.idleUntil { true }
        }
        trash("取消")
        HrSteps.shown(edit, "degree.pdf")
        trash("删除")
        assertTrue("degree.pdf" !in TestSupport.texts(edit.window.decorView))
        assertEquals("已删除", TestSupport.lastToast())
    }
}
