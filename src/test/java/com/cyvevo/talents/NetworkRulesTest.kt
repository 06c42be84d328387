/*
 * Exercises the request pipeline without any screen. Each call goes through RequestHelper with a
 * BaseObserver whose callbacks fill an Outcome, and the test runs the main looper until that
 * Outcome is done. It covers a full SMS login whose saved token later calls carry, a server error
 * code reaching onFailure with its message intact, and a 401 after the server expires all tokens,
 * which becomes exactly one TokenExpiredEvent on the default EventBus.
 */
package com.cyvevo.talents

import app.files.UserSession
import com.cyvevo.talents.bean.UserBean
import com.jalvonor.common_lib.common.LoginBean
import event.TokenExpiredEvent
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.Store
import server.TalentServer
import talents.api.TalentApi

/** The network rules every job rests on, through RequestHelper/BaseObserver against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkRulesTest {
    private lateinit var server: TalentServer
    /**
     * A getter, so each use asks RetrofitClient for a service only after setUp has pointed the app
     * at the server.
     */
    private val api get() = RetrofitClient.getInstance().createService(TalentApi::class.java)

    /** Collects what reaches the observer. */
    private class Outcome<T> {
        var value: T? = null
        var error: ResponseException? = null
        // An Outcome is done once either callback has stored something; tests read it only after
        // idleUntil has seen this.
        val done get() = value != null || error != null
    }

    /**
     * The callbacks only record into the Outcome; the assertions run later, after the looper has
     * delivered the result.
     */
    private fun <T> observer(outcome: Outcome<T>) =
        object : BaseObserver<T>(RuntimeEnvironment.getApplication(), false, false) {
            override fun onSuccess(response: T) { outcome.value = response }
            override fun onFailure(responseException: ResponseException) { outcome.error = responseException }
        }

    /**
     * Makes two round trips: it requests a code for the phone, then logs in with the code the
     * server last issued. The !! fails the test if login reported an error instead of a bean.
     */
    private fun login(phone: String): LoginBean {
        val sent = Outcome<Any>()
        RequestHelper.getInstance().execute(api.sendSmsCode(hashMapOf("phonenumber" to phone)), observer(sent))
        TestSupport.idleUntil { sent.done }
        val loggedIn = Outcome<LoginBean>()
        // lastSmsCode is read only after the first wait, because the code exists only once the
        // send request has been handled.
        val params = hashMapOf<String, Any>("phonenumber" to phone, "smsCode" to server.lastSmsCode(phone))
        RequestHelper.getInstance().execute(api.login(params), observer(loggedIn))
        TestSupport.idleUntil { loggedIn.done }
        return loggedIn.value!!
    }

    class TokenListener {
        val heard = mutableListOf<TokenExpiredEvent>()

        @Subscribe
        fun on(event: TokenExpiredEvent) {
            heard += event
        }
    }

    @Before
    fun setUp() {
        server = TestSupport.server()
    }

    @Test
    fun loginWithIssuedCodeGivesTokenThatLaterRequestsSend() {
        val bean = login(Store.HR_PHONE)
        assertNotNull(bean.accessToken)
        // Saving the bean is what makes later requests carry the token; the user-info call below
        // succeeds with it.
        UserSession.saveLogin(bean)

        val info = Outcome<UserBean>()
        RequestHelper.getInstance().execute(api.getCurrentUserInfo(), observer(info))
        TestSupport.idleUntil { info.done }
        assertEquals(null, info.error)
        assertEquals(Store.HR_PHONE, info.value!!.user.phonenumber)
    }

    @Test
    fun errorCodeReachesOnFailureWithServerMessage() {
        val outcome = Outcome<LoginBean>()
        // No code was requested for this phone, so this login must fail. The server's code and
        // message arrive in ResponseException as strings, unchanged.
        val params = hashMapOf<String, Any>("phonenumber" to Store.HR_PHONE, "smsCode" to "000000x")
        RequestHelper.getInstance().execute(api.login(params), observer(outcome))
        TestSupport.idleUntil { outcome.done }
        assertEquals("500", outcome.error!!.code)
        assertEquals("验证码错误", outcome.error!!.errorMessage)
    }

    @Test
    fun expiredTokenPostsTokenExpiredEvent() {
        UserSession.saveLogin(login(Store.HR_PHONE))
        // The token is saved before it is expired, so the next request sends a token the server
        // now rejects with 401.
        server.expireAll()
        val subscriber = TokenListener()
        // Registered after the login, so only events from the single request below are counted.
        // The finally unregisters it so the listener does not outlive the test on the shared
        // default bus.
        EventBus.getDefault().register(subscriber)
        try {
            val outcome = Outcome<UserBean>()
            RequestHelper.getInstance().execute(api.getCurrentUserInfo(), observer(outcome))
            TestSupport.idleUntil { outcome.done }
            assertEquals("401", outcome.error!!.code)
            // One 401 response must post exactly one event.
            assertEquals(1, subscriber.heard.size)
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
    }
}
