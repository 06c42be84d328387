package presenter

import android.content.Context
import app.interview.view.VersionView
import base.BasePresenter
import com.cyvevo.talents.bean.VersionBean
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi

/** Settings' update check: the latest app version for this platform. */
class VersionPresenter(context: Context, view: VersionView?) : BasePresenter<VersionView>(context, view) {

    companion object {
        /** `platform` path value of appVersion/{platform} for Android (shared with MainPresenter). */
        const val PLATFORM_ANDROID = 1
    }

    fun checkVersion() {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java).getAppVersion(PLATFORM_ANDROID),
            object : BaseObserver<VersionBean>(context, true, false) {
                override fun onSuccess(data: VersionBean?) {
                    mView?.showVersion(data)
                }

                override fun onFailure(e: ResponseException) {
                    mView?.showUpdateInfo(e)
                }
            }
        )
    }
}
