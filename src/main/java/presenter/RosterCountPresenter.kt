/*
 * Loads roster count statistics for a RosterCountView. One loadRosterCount call sends one request,
 * and the observer hands the bean to showRosterCount. A failure reaches showRosterError with the
 * exception's message, or a fixed fallback text when the message is null.
 */
package presenter

import android.content.Context
import app.interview.view.RosterCountView
import base.BasePresenter
import com.cyvevo.talents.bean.RosterCountBean
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi

class RosterCountPresenter(context: Context, view: RosterCountView?) : BasePresenter<RosterCountView>(context, view) {

    fun loadRosterCount() {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .getRosterCount(),
            object : BaseObserver<RosterCountBean>(context, true, true) {
                override fun onSuccess(data: RosterCountBean) {
                    view?.showRosterCount(data)
                }

                override fun onFailure(e: ResponseException) {
                    // The elvis operator makes the view always receive a non-null error string.
                    view?.showRosterError(e.errorMessage ?: "获取花名册数据统计失败")
                }
            }
        )
    }
}
