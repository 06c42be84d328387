/*
 * Runs the main, Mine and Settings jobs on real Robolectric activities against a TalentServer that
 * is created before each test. Tests seed or read its store directly and sign in through
 * MainSupport.logIn. They then tap views found by id, binding or visible text and check the
 * outcome through toasts, the next started intent, the shown dialog or the store. Asynchronous
 * work is awaited with TestSupport.idleUntil, and buttons that ignore repeat taps within a second
 * get a sleep between taps.
 */
package com.cyvevo.talents.main

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.files.UserSession
import com.cyvevo.talents.R
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.main.LoginActivity
import com.cyvevo.talents.activity.main.MainActivity
import com.cyvevo.talents.activity.main.MyWebActivity
import com.cyvevo.talents.activity.main.PDFDetailActivity
import com.cyvevo.talents.activity.main.RegistActivity
import com.cyvevo.talents.activity.mine.FeedBackActivity
import com.cyvevo.talents.activity.mine.SettingActivity
import com.cyvevo.talents.activity.mine.SettingNoticeActivity
import com.cyvevo.talents.databinding.ActivityFeedBackBinding
import com.cyvevo.talents.databinding.ActivityPdfdetailBinding
import com.cyvevo.talents.databinding.ActivityRegistBinding
import com.cyvevo.talents.databinding.ActivitySettingBinding
import com.cyvevo.talents.fragment.main.MineFragment
import com.jalvonor.common_lib.common.UrlConfig
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Store
import server.TalentServer
import java.io.File
import java.net.URL

/** Main, Mine and Settings jobs through their real screens against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    private lateinit var server: TalentServer

    @Before
    fun setUp() {
        // Each test gets its server from here, so what one test seeds or changes in the store is
        // set up again before the next.
        server = TestSupport.server()
    }

    private fun main(): MainActivity {
        // setup() takes the activity through create, start and resume. The idle pass then runs the
        // work that startup queued.
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.idleUntil { true }
        return a
    }

    private fun settings(): Pair<SettingActivity, ActivitySettingBinding> {
        val a = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The binding is bound to the existing content view, so its fields are the views the
        // activity actually shows.
        return a to ActivitySettingBinding.bind(TestSupport.content(a))
    }

    private fun tile(root: View, title: String) =
        TestSupport.find(root, TextView::class.java) { it.text == title }.parent as View

    @Test
    fun registerNeedsTheAgreementThenSubmits() {
        val a = Robolectric.buildActivity(RegistActivity::class.java).setup().get()
        val b = ActivityRegistBinding.bind(TestSupport.content(a))
        // The first tap comes before b is checked, so it must stop at the agreement toast and send
        // nothing.
        b.j.performClick()
        assertEquals("请先阅读并同意用户协议", TestSupport.lastToast())
        b.b.isChecked = true
        Thread.sleep(1100) // one tap a second
        // Without the sleep above, this second tap would fall inside the same second as the first
        // and be ignored.
        b.j.performClick()
        assertEquals("您已提交注册，待审核通过后即可登录！", TestSupport.lastToast())
    }

    @Test
    fun agreementRowOpensTheServedPage() {
        val (a, b) = settings()
        b.privacyItem.performClick()
        val next = MainSupport.next(a)!!
        assertEquals(MyWebActivity::class.java.name, next.component!!.className)
        val url = next.getStringExtra("url")!!
        assertEquals(UrlConfig.getAccountUrl(), url)
        // The URL is fetched for real, so it must point at a page the test server serves, and that
        // page must contain the agreement title.
        assertTrue(URL(url).readText().contains("用户协议"))
    }

    @Test
    fun loggedInHrSeesItsTilesAndOpensHire() {
        MainSupport.logIn(server, Store.HR_PHONE)
        val a = main()
        // The tiles depend on the session user, so the test waits for the user data before looking
        // for the tile.
        TestSupport.idleUntil { UserSession.getUserData() != null }
        tile(a.window.decorView, "招聘").performClick()
        // HireActivity is named as a string, so this check needs no import of it.
        assertEquals("com.cyvevo.talents.activity.canditates.HireActivity", MainSupport.next(a)!!.component!!.className)
    }

    @Test
    fun staffAccountGetsTheUserWorkbenchWithItsPhone() {
        MainSupport.logIn(server, Store.STAFF_PHONE)
        val a = main()
        // Exact-text match: waits until the staff phone is shown as its own text on the workbench.
        TestSupport.idleUntil { Store.STAFF_PHONE in TestSupport.texts(a.window.decorView) }
        // Only once the staff workbench has rendered can the absence of the HR tile mean anything.
        assertFalse("招聘" in TestSupport.texts(a.window.decorView))
    }

    @Test
    fun minePullToRefreshShowsTheNewNameAndDialsService() {
        MainSupport.logIn(server, Store.HR_PHONE)
        val a = main()
        a.findViewById<View>(R.id.rbKnowledgeBaseList)!!.performClick()
        TestSupport.idleUntil { "zhangmin" in TestSupport.texts(a.window.decorView) }
        // The store is changed under its own monitor, as the server may be reading it on another
        // thread.
        synchronized(server.store()) { server.store().user(1).userName = "zhangmin2" }
        val mine = a.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        // Calls the fragment's refresh handler directly with the screen's RefreshLayout instead of
        // simulating a pull gesture.
        mine.onRefresh(TestSupport.find(a.window.decorView, View::class.java) { it is RefreshLayout } as RefreshLayout)
        TestSupport.idleUntil { "zhangmin2" in TestSupport.texts(a.window.decorView) }

        a.findViewById<View>(R.id.rlCustomer)!!.performClick()
        TestSupport.idleUntil { MainSupport.dialog() != null }
        MainSupport.dialog()!!.findViewById<View>(R.id.tv_call)!!.performClick()
        val dial = MainSupport.next(a)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent only fills the number in; nothing is called.
        assertEquals("tel:" + a.getString(R.string.app_contact_name), dial.data.toString())
    }

    @Test
    fun feedbackIsSentAndEmptyTextRefused() {
        MainSupport.logIn(server, Store.HR_PHONE)
        val a = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val b = ActivityFeedBackBinding.bind(TestSupport.content(a))
        // The first tap, with empty text, must only toast and leave the screen open.
        b.tvSubmit.performClick()
        assertEquals("请输入投诉建议内容", TestSupport.lastToast())
        b.etContent.setText("希望增加夜间模式")
        Thread.sleep(1100) // the submit button takes one tap a second
        b.tvSubmit.performClick()
        // The screen finishes only after the server has accepted the feedback, so waiting on
        // isFinishing waits for the request.
        TestSupport.idleUntil { a.isFinishing }
        assertEquals("提交成功", TestSupport.lastToast())
        val row = server.store().complaints().single()
        assertEquals("希望增加夜间模式", row["content"])
        // User id 1 is the account behind HR_PHONE, so the row must be filed under the logged-in
        // user.
        assertEquals(1L, row["userId"])
    }

    @Test
    fun newerVersionOffersTheUpdateAndDownloadsIt() {
        server.store().publishVersion(1, 2, "1.1.0", 1)
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard") // a device with shared storage
        val (a, b) = settings()
        // Here logoutItem is the row that starts the version check.
        b.logoutItem.performClick()
        // The check is asynchronous, so this waits until the update dialog exists with its cancel
        // view.
        TestSupport.idleUntil { MainSupport.dialog()?.findViewById<View>(R.id.text_cancel) != null }
        val d = MainSupport.dialog()!!
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.text_cancel)!!.visibility)
        d.findViewById<View>(R.id.text_update_button)!!.performClick()
        TestSupport.idleUntil { true }
        val dm = shadowOf(a.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Exactly one download may be queued, so a double enqueue from the tap would fail here.
        assertEquals(1, dm.requestCount)
        assertTrue(shadowOf(dm.getRequest(0)).uri.toString().endsWith("pages/app-release.apk"))
    }

    @Test
    fun clearCacheShowsZero() {
        // A 300,000-byte file makes the cache size shown non-zero.
        File(RuntimeEnvironment.getApplication().cacheDir, "junk.bin").writeBytes(ByteArray(300_000))
        // The screen is built after the file is written, so the size it reads at start includes
        // the file.
        val (_, b) = settings()
        // Here versionText is the view that shows the cache size.
        assertTrue(b.versionText.text.toString() != "0.00M")
        b.cacheItem.performClick()
        TestSupport.idleUntil { MainSupport.dialog() != null }
        // The right button confirms clearing.
        MainSupport.dialog()!!.findViewById<View>(R.id.btn_dialog_right_button)!!.performClick()
        // Clearing runs asynchronously, so the test waits until the label reads zero.
        TestSupport.idleUntil { b.versionText.text.toString() == "0.00M" }
        assertEquals("操作成功", TestSupport.lastToast())
    }

    @Test
    fun logOutClearsTheSessionAndMineAsksForLogin() {
        MainSupport.logIn(server, Store.HR_PHONE)
        val (a, b) = settings()
        // Here titleText is the row that starts the log-out.
        b.titleText.performClick()
        TestSupport.idleUntil { MainSupport.dialog() != null }
        MainSupport.dialog()!!.findViewById<View>(R.id.btn_dialog_right_button)!!.performClick()
        // The toast, the cleared session and the login screen must all follow from the one confirm
        // tap.
        assertEquals("退出登录成功", TestSupport.lastToast())
        assertFalse(UserSession.isLoggedIn())
        assertEquals(LoginActivity::class.java.name, MainSupport.next(a)!!.component!!.className)

        // A fresh MainActivity checks that the Mine tab reads the cleared session rather than
        // anything cached on the old screen.
        val m = main()
        m.findViewById<View>(R.id.rbKnowledgeBaseList)!!.performClick()
        TestSupport.idleUntil { "未登录" in TestSupport.texts(m.window.decorView) }
    }

    @Test
    fun aboutUsShowsTheVersion() {
        val a = Robolectric.buildActivity(SettingNoticeActivity::class.java).setup().get()
        // An exact match: the version must be shown as one text together with its label.
        assertTrue("版本1.0.0" in TestSupport.texts(a.window.decorView))
    }

    @Test
    fun noticeTipShowsUpToItsShowTimesPerDay() {
        // The tip is seeded before login so that the first main() fetches it.
        server.store().addNoticeTip(7, 1, 1, "系统维护通知")
        MainSupport.logIn(server, Store.HR_PHONE)
        main()
        TestSupport.idleUntil { MainSupport.dialog() != null }
        MainSupport.dialog()!!.findViewById<View>(R.id.tv_confirm)!!.performClick()
        // Waiting for the dialog to close proves the confirm tap dismissed it.
        TestSupport.idleUntil { MainSupport.dialog() == null }

        main()
        // The sleep plus an idle pass gives a late tip request time to land, so the null check
        // below is not passing just because it ran early.
        Thread.sleep(300)
        TestSupport.idleUntil { true }
        assertNull(MainSupport.dialog())
    }

    @Test
    fun expiredTokenSendsToLogin() {
        MainSupport.logIn(server, Store.STAFF_PHONE)
        // Every issued token is made invalid, so the saved session's first request is refused.
        server.expireAll()
        val a = main()
        TestSupport.idleUntil { TestSupport.lastToast() == "token过期，请重新登录" }
        // After the expiry toast the app must send the user back to LoginActivity.
        assertEquals(LoginActivity::class.java.name, MainSupport.next(a)!!.component!!.className)
    }

    @Test
    fun doubleBackExits() {
        val a = main()
        // The first back press only shows the hint and keeps the screen open.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(a.getString(R.string.back_exit_tips), TestSupport.lastToast())
        assertFalse(a.isFinishing)
        // A second press straight after the first closes it. The two calls follow each other with
        // no delay, so they fall inside any time window between presses.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(a.isFinishing)
    }

    @Test
    fun pdfAttachmentShowsItsPages() {
        val pdf = File(RuntimeEnvironment.getApplication().cacheDir, "offer.pdf")
        // A hand-written minimal PDF whose page tree lists two page objects with a count of 2.
        // This is just enough for the viewer to report two pages.
        pdf.writeText("%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n2 0 obj <</Type /Pages /Kids [3 0 R 4 0 R] /Count 2>> endobj\n" +
            "3 0 obj <</Type /Page /Parent 2 0 R>> endobj\n4 0 obj <</Type/Page /Parent 2 0 R>> endobj\ntrailer <</Root 1 0 R>>\n%%EOF\n")
        val a = Robolectric.buildActivity(PDFDetailActivity::class.java, Intent().putExtra("pdf_path", pdf.path)).setup().get()
        val b = ActivityPdfdetailBinding.bind(TestSupport.content(a))
        assertEquals(2, b.pdfView.pageCount)
        // "1" must appear as a text inside the viewer.
        assertTrue("1" in TestSupport.texts(b.pdfView))
    }
}
