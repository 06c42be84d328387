/*
 * Drives the login screen against the TalentServer, which is reset for each test. A login types a
 * phone number, asks for an SMS code, reads the issued code back from the server, submits with the
 * agreement box ticked, and then hands the resulting intent to a MainActivity that stays open
 * across logins. The first test logs in as the staff number and then as the HR number on the same
 * main screen, so the role-dependent "招聘" entry can be seen to appear. The second test checks the
 * two refusals the screen makes before it sends a login request.
 */
package com.cyvevo.talents

import android.content.Intent
import app.files.UserSession
import com.cyvevo.talents.activity.main.LoginActivity
import com.cyvevo.talents.activity.main.MainActivity
import com.cyvevo.talents.databinding.ActivityLoginBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.Store
import server.TalentServer

/** Logging in with phone + SMS code through LoginActivity's own views. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var server: TalentServer

    @Before
    fun setUp() {
        // Every test gets a fresh store and an app pointed at the server, so no token or code
        // carries over from an earlier test.
        server = TestSupport.server()
    }

    /**
     * The binding is re-bound from the content view's first child because the activity keeps its
     * own binding private; both bindings share the same views.
     */
    private fun open(): Pair<LoginActivity, ActivityLoginBinding> {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!
        return activity to ActivityLoginBinding.bind(content.getChildAt(0))
    }

    /** Logs in through LoginActivity's views and hands its intent to the open Main (singleTask). */
    private fun logIn(main: ActivityController<MainActivity>, phone: String) {
        val (activity, binding) = open()
        binding.phoneInputSecond.setText(phone)
        binding.textTwo.performClick()
        // The code is issued by a background request, so the looper is run until the server has
        // recorded a code for this phone before that code is read.
        TestSupport.idleUntil { server.lastSmsCode(phone) != null }
        binding.phoneInput.setText(server.lastSmsCode(phone))
        // Ticking the agreement box is required; without it the login click stops at a toast, as
        // the second test shows.
        binding.rememberCheckBox.isChecked = true
        binding.roundLayout.performClick()
        TestSupport.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
        // MainActivity is singleTask, so the login intent is delivered as a new intent to the
        // existing controller instead of building a second activity. The idle afterwards lets the
        // reload requests land.
        main.newIntent(Intent(next))
        TestSupport.idleUntil { true }
    }

    @Test
    fun loginWithTheSmsCodeSavesTheTokenAndMainShowsTheRolesWorkbench() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = { TestSupport.texts(main.get().window.decorView) }
        logIn(main, Store.STAFF_PHONE)
        assertTrue(UserSession.isLoggedIn())
        assertTrue(Store.STAFF_PHONE in screen())
        // The staff user's screen has no "招聘" entry; it appears only after the HR login below,
        // which is how the role switch is seen.
        assertFalse("招聘" in screen())

        UserSession.clearUserInfo() // what 退出登录 does
        logIn(main, Store.HR_PHONE)
        assertTrue("招聘" in screen())
        main.get().findViewById<android.view.View>(R.id.rbKnowledgeBaseList)!!.performClick()
        // The knowledge-base tab loads its list only when clicked, so the wait covers that
        // request.
        TestSupport.idleUntil { "zhangmin" in screen() }
    }

    @Test
    fun badPhoneAndUntickedAgreementAreRefused() {
        val (_, binding) = open()
        // A five-digit number fails the phone check before any request is made, so the toast can
        // be read at once without idling.
        binding.phoneInputSecond.setText("12345")
        binding.textTwo.performClick()
        assertEquals("请输入正确的手机号", TestSupport.lastToast())

        binding.phoneInputSecond.setText(Store.HR_PHONE)
        binding.phoneInput.setText("123456")
        // The phone and code are well formed here but the box is unticked, so the click ends at
        // the agreement toast. The idle that follows confirms that nothing logged the user in.
        binding.roundLayout.performClick()
        assertEquals("请先阅读并同意用户协议", TestSupport.lastToast())
        TestSupport.idleUntil { true }
        assertFalse(UserSession.isLoggedIn())
    }
}
