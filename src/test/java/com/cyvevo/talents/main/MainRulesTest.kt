/*
 * Tests the rules that the main-area jobs depend on, each on a real activity against a
 * TalentServer created before every test. A forced update must offer no cancel. A server version
 * equal to the app's means "up to date". The workbench tiles follow the logged-in user's posts
 * even when login happens after MainActivity is already open. A running recording must block
 * log-out. The recording case plants a RecordingService instance with its flag set, so the
 * settings screen's bind reaches that instance.
 */
package com.cyvevo.talents.main

import android.content.ComponentName
import android.content.Intent
import android.view.View
import app.files.UserSession
import com.cyvevo.talents.R
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.activity.main.MainActivity
import com.cyvevo.talents.activity.mine.SettingActivity
import com.cyvevo.talents.databinding.ActivitySettingBinding
import com.cyvevo.talents.service.RecordingService
import org.junit.Assert.assertEquals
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

/** The rules the main-area jobs rest on: update branches, tiles by post, the recording guard. */
@RunWith(RobolectricTestRunner::class)
class MainRulesTest {
    private lateinit var server: TalentServer

    @Before
    fun setUp() {
        server = TestSupport.server()
    }

    @Test
    fun forcedUpdateAtStartHasNoCancel() {
        server.store().publishVersion(1, 3, "1.2.0", 0)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The update dialog appears asynchronously after startup, so the test waits for tvCancel
        // to exist before checking its visibility.
        TestSupport.idleUntil { MainSupport.dialog()?.findViewById<View>(R.id.tvCancel) != null }
        assertEquals(View.GONE, MainSupport.dialog()!!.findViewById<View>(R.id.tvCancel)!!.visibility)
    }

    @Test
    fun sameVersionIsUpToDate() {
        val a = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // No version is published here, so the check finds the app current. Here logoutItem is the
        // row that runs the check.
        ActivitySettingBinding.bind(TestSupport.content(a)).logoutItem.performClick()
        TestSupport.idleUntil { TestSupport.lastToast() == "当前已是最新版本" }
    }

    @Test
    fun tilesFollowThePostsOnceLoginSavesTheUser() {
        // Started logged out, so the first tiles are built with no user.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        TestSupport.idleUntil { true }
        // The session is saved after the screen exists, and without a profile, so the user data
        // must come from the screen's own load.
        MainSupport.logIn(server, Store.STAFF_PHONE, profile = false)
        // Delivers a new intent to the running activity instead of starting a new one; the tiles
        // must rebuild from it.
        main.newIntent(Intent(main.get(), MainActivity::class.java))
        val root = main.get().window.decorView
        // Waits for both the user and the HR tile's disappearance, since the staff tiles replace
        // the earlier ones.
        TestSupport.idleUntil { UserSession.getUserData() != null && "招聘" !in TestSupport.texts(root) }
        assertTrue(TestSupport.texts(root).containsAll(listOf("妙记", "审批")))
    }

    @Test
    fun runningRecordingBlocksLogOut() {
        MainSupport.logIn(server, Store.HR_PHONE)
        val service = Robolectric.buildService(RecordingService::class.java).create().get()
        // The private recording flag is set by reflection, so the service reports a recording
        // without one actually running.
        RecordingService::class.java.getDeclaredField("recording").apply { isAccessible = true }.setBoolean(service, true)
        val app = RuntimeEnvironment.getApplication()
        // Any bindService to RecordingService from here on connects to this instance's binder, so
        // the settings screen sees the flag set above.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RecordingService::class.java), service.onBind(null))
        val a = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The idle pass lets the bind connect before the log-out tap.
        TestSupport.idleUntil { true }
        ActivitySettingBinding.bind(TestSupport.content(a)).titleText.performClick()
        TestSupport.idleUntil { MainSupport.dialog() != null }
        assertTrue("妙记录音中，禁止退出！" in TestSupport.texts(MainSupport.dialog()!!.window!!.decorView))
        // The blocking dialog must leave the session in place.
        assertTrue(UserSession.isLoggedIn())
    }
}
