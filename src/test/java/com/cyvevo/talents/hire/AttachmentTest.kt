/*
 * Opens candidate 104's detail and follows both of its attachments. Tapping the resume's file name
 * must start PDFDetailActivity, which is built and must render two pages. Tapping the offer file
 * on the second tab must start MyWebActivity with a viewer URL. The expected URL is rebuilt from
 * the stored upload's ossId and the file name, then compared with the activity's "url" extra.
 */
package com.cyvevo.talents.hire

import android.content.Intent
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.canditates.CandidateDetailActivity
import com.cyvevo.talents.activity.main.MyWebActivity
import com.cyvevo.talents.activity.main.PDFDetailActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 19: the resume (.pdf) opens in the PDF screen, an offer file (.docx) in the web viewer. */
@RunWith(RobolectricTestRunner::class)
class AttachmentTest {
    @Test
    fun resumePdfAndOfferDocxOpen() {
        val server = TestSupport.server()
        Hire.login(server)
        val a = Hire.open(CandidateDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CandidateDetailActivity::class.java).putExtra("candidateId", 104L))
        Hire.waitTexts(a, "赵敏", "赵敏简历.pdf")
        Hire.click(a, "赵敏简历.pdf")
        // follow consumes the started intent, so the test first waits until one has been recorded.
        TestSupport.idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        val pdf = TestSupport.follow(a, PDFDetailActivity::class.java)
        assertEquals(2, pdf.binding.pdfView.pageCount)

        // Switching to tab 1 happens on the same detail activity, so the next started activity
        // read below comes from this tab's tap.
        a.findViewById<TabLayout>(com.cyvevo.talents.R.id.tabLayout)!!.getTabAt(1)!!.select()
        Hire.click(a, "录用通知书.docx")
        TestSupport.idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        val web = shadowOf(a).nextStartedActivity
        assertEquals(MyWebActivity::class.java.name, web.component!!.className)
        val file = server.store().uploads().first { it.fileName() == "录用通知书.docx" }
        // The file name is URL-encoded once inside the download path, then the whole URL is
        // encoded again as the src parameter, so each '%' from the first pass becomes "%25".
        val url = server.baseUrl() + "files/" + file.ossId() + "/" + java.net.URLEncoder.encode("录用通知书.docx", "UTF-8")
        assertEquals("https://view.officeapps.live.com/op/view.aspx?src=" + java.net.URLEncoder.encode(url, "UTF-8"), web.getStringExtra("url"))
    }
}
