/*
 * Login takes two requests. requestSmsCode sends the phone map and does nothing on success. login
 * sends the phone and the code; on success loadUserThenShow saves the login, fetches the current
 * user and ends by calling showLogin either way. The two build methods produce the exact maps
 * these calls expect.
 */
package presenter

import android.content.Context
import app.files.UserSession
import app.interview.view.LoginView
import base.BasePresenter
import com.cyvevo.talents.bean.UserBean
import com.jalvonor.common_lib.common.LoginBean
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi

/**
 * Phone + SMS-code login: asks the server for a code, then logs in with it and saves the user
 * before the view opens Main, which picks its workbench by the user's role.
 */
class LoginPresenter(context: Context, view: LoginView?) : BasePresenter<LoginView>(context, view) {

    /**
     * The key is "phonenumber", the same as in the login map below.
     */
    fun buildPhoneParams(phone: String): HashMap<String, Any> = hashMapOf("phonenumber" to phone)

    fun buildLoginParams(phone: String, code: String): HashMap<String, Any> =
        hashMapOf("phonenumber" to phone, "smsCode" to code)

    fun requestSmsCode(map: HashMap<String, Any>) {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java).sendSmsCode(map),
            object : BaseObserver<Any?>(context, true, false) {
                override fun onSuccess(data: Any?) {}

                override fun onFailure(e: ResponseException) {
                    mView?.showLoginError(e.errorMessage ?: "")
                }
            }
        )
    }

    fun login(map: HashMap<String, Any>) {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java).login(map),
            object : BaseObserver<LoginBean>(context, true, false) {
                override fun onSuccess(data: LoginBean?) {
                    // A success with no body stops here: neither showLogin nor showLoginError is
                    // called.
                    data?.let { loadUserThenShow(it) }
                }

                override fun onFailure(e: ResponseException) {
                    mView?.showLoginError(e.errorMessage ?: "")
                }
            }
        )
    }

    /** The info request sends the new token; Main is opened whether or not the user arrives. */
    private fun loadUserThenShow(login: LoginBean) {
        UserSession.saveLogin(login)
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java).getCurrentUserInfo(),
            object : BaseObserver<UserBean>(context, false, false) {
                override fun onSuccess(data: UserBean?) {
                    // A null user leaves the saved user data as it was, but the flow still goes
                    // on.
                    data?.let { UserSession.saveUserData(it) }
                    mView?.showLogin(login)
                }

                override fun onFailure(e: ResponseException) {
                    // A failure here is not shown as a login error; the login saved above stays.
                    mView?.showLogin(login)
                }
            }
        )
    }
}
