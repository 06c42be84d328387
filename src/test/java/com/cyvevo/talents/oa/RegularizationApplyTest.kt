/*
 * One Robolectric test sends a regularization request through the real form against the test
 * server. It logs in as staff, opens the form with a workflow definition, types the job and the
 * probation months, and confirms the entry-date popup. It adds an image by calling saveAttachment
 * directly instead of using the gallery picker. It then taps submit and checks the success toast,
 * that the form is finishing, and the JSON stored for the record.
 */
package com.cyvevo.talents.oa

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.cyvevo.talents.R
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.TestSupport.idleUntil
import com.cyvevo.talents.TestSupport.lastToast
import com.cyvevo.talents.TestSupport.texts
import com.cyvevo.talents.activity.oa.RegularizationApplicationActivity
import com.cyvevo.talents.bean.AttachmentFile
import com.cyvevo.talents.bean.WorkflowDefinition
import com.cyvevo.talents.databinding.ActivityRecruitmentApplicationBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Store
import java.io.File

/** A regularization request filled in through the real form, with an uploaded image: saved, then its flow started. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "h2000dp") // the attachment laid out with the form
class RegularizationApplyTest {
    @Test
    fun regularizationIsSavedAndItsFlowStarted() {
        val server = TestSupport.server()
        OaSupport.login(server, Store.STAFF_PHONE)
        val intent = Intent(RuntimeEnvironment.getApplication(), RegularizationApplicationActivity::class.java)
            .putExtra("workflowDefinition", WorkflowDefinition("2", "regularization_application", "转正申请", "regularization_application", "1"))
        // setup() runs the lifecycle through resume, so init has built the form and requested the
        // flow nodes.
        val form = Robolectric.buildActivity(RegularizationApplicationActivity::class.java, intent).setup().get()
        val content = form.findViewById<android.view.ViewGroup>(android.R.id.content)!!
        // Waits until 李华, the applicant read from the session, is shown.
        idleUntil { "李华" in texts(content) }
        TestSupport.find(content, EditText::class.java) { it.hint == "请输入职位" }.setText("Android 工程师")
        TestSupport.tap(content, "请选择入职日期")
        // Confirms the date popup at its default, which is today.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_city_confirm)!!.performClick()
        TestSupport.find(content, EditText::class.java) { it.hint == "请输入试用期月数" }.setText("3")
        idleUntil { "请选择转正日期" !in texts(content) } // entry date + 3 months
        val image = File.createTempFile("proof", ".jpg").apply { writeText("jpg") }
        // The temp file holds only text. The upload goes straight to the test server, bypassing
        // PictureSelector and ProcessImageCoroutine.
        form.saveAttachment(AttachmentFile(fileName = image.name, filePath = image.path, fileType = "jpg"))
        // The file name appears once the upload callback has added the attachment.
        idleUntil { image.name in texts(content) }
        ActivityRecruitmentApplicationBinding.bind(content.getChildAt(0)).submitText.performClick()
        idleUntil { lastToast() == "提交成功" }
        assertTrue(form.isFinishing)
        val saved = server.store().oa.lastRecord("regularization_application")
        // The months arrive as the number 3 because submit converts the text with toLongOrNull.
        // The material url points under the server's files path.
        assertTrue(saved, saved.contains("\"jobName\":\"Android 工程师\"") && saved.contains("\"probationPeriodMonths\":3")
            && saved.contains("\"url\":\"${server.baseUrl()}files/"))
        assertEquals(2, server.store().oa.count("regularization_application"))
    }
}
