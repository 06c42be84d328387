/*
 * Each method sends one request through a newly created TalentApi service and passes the result to
 * the NoticeView. loadUserInfo is the exception: it writes to UserSession and signals through
 * EventBus instead. Failures of the user, tips and recording requests are dropped without notice;
 * only the version check reports its error.
 */
package presenter

import android.content.Context
import app.files.UserSession
import app.interview.view.NoticeView
import base.BasePresenter
import com.cyvevo.talents.bean.CleverPlanAudioLogResponse
import com.cyvevo.talents.bean.NoticeTips
import com.cyvevo.talents.bean.NoticeTipsBean
import com.cyvevo.talents.bean.UserBean
import com.cyvevo.talents.bean.VersionBean
import com.cyvevo.talents.event.RefreshUserInfoEvent
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import org.greenrobot.eventbus.EventBus
import talents.api.TalentApi

/** Main screen start-up requests: version check, current user, notice tips, new recording. */
class MainPresenter(context: Context, view: NoticeView?) : BasePresenter<NoticeView>(context, view) {

    /**
     * Creates the service on every call; nothing is cached here.
     */
    private fun api() = RetrofitClient.getInstance().createService(TalentApi::class.java)

    fun checkVersion() {
        RequestHelper.getInstance().executeWithCallback(
            this,
            api().getAppVersion(VersionPresenter.PLATFORM_ANDROID),
            object : BaseObserver<VersionBean>(context, false, false) {
                override fun onSuccess(data: VersionBean?) {
                    // Data may be null here and is passed on as it is.
                    mView?.showNoticeVersion(data)
                }

                override fun onFailure(e: ResponseException) {
                    mView?.showVersionCheckError(e)
                }
            }
        )
    }

    /** Saves the user, then tells the tabs (sticky) to refresh from the session. */
    fun loadUserInfo() {
        // The only method here that writes the session; it never calls mView.
        RequestHelper.getInstance().executeWithCallback(
            this,
            api().getCurrentUserInfo(),
            object : BaseObserver<UserBean>(context, false, false) {
                override fun onSuccess(data: UserBean?) {
                    if (data != null) {
                        UserSession.saveUserData(data)
                        // Posted only when data arrived, so a failed or empty response triggers no
                        // refresh; because it is sticky, a tab that registers later still receives
                        // it.
                        EventBus.getDefault().postSticky(RefreshUserInfoEvent())
                    }
                }

                override fun onFailure(e: ResponseException) {}
            }
        )
    }

    fun loadNoticeTips() {
        RequestHelper.getInstance().executeWithCallback(
            this,
            api().getNoticeTipsList(),
            object : BaseObserver<List<NoticeTips>>(context, false, false) {
                override fun onSuccess(data: List<NoticeTips>?) {
                    // A null list is still wrapped and delivered.
                    mView?.showNoticeTips(NoticeTipsBean(data))
                }

                override fun onFailure(e: ResponseException) {}
            }
        )
    }

    fun addCleverPlan() {
        val map = HashMap<String, Any>()
        map["id"] = ""
        RequestHelper.getInstance().executeWithCallback(
            this,
            api().saveAudioLog(map),
            object : BaseObserver<CleverPlanAudioLogResponse>(context, true, true) {
                override fun onSuccess(data: CleverPlanAudioLogResponse?) {
                    // With no response body the view is not called.
                    data?.let { mView?.showNoticeAudio(it) }
                }

                override fun onFailure(e: ResponseException) {}
            }
        )
    }

    /** No endpoint serves an upload interval and nothing reads one: nothing to request. */
    fun loadAudioUploadInterval() {}
}
