/*
 * Loads one plan's detail by id and renames it, each with a single request; each action reports to
 * the CleverPlanView through its own success and error methods.
 */
package presenter

import android.content.Context
import app.interview.view.CleverPlanView
import com.cyvevo.talents.bean.CleverPlanBean
import base.BasePresenter
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi
import java.io.IOException
import java.util.HashMap

class PlanDetailPresenter(context: Context, view: CleverPlanView) : BasePresenter<CleverPlanView>(context, view) {

    /**
     * Loads the plan detail by id from the audio log detail endpoint, with loading shown.
     */
    fun loadCleverPlan(id: Long) {
        // The service is created per call, and the id goes straight into the detail request.
        val observable = RetrofitClient.getInstance().createService(TalentApi::class.java).getAudioLogDetail(id)
        RequestHelper.getInstance().executeWithCallback(this, observable, object : BaseObserver<CleverPlanBean?>(context, true, false) {
            // @Throws only declares IOException for Java callers; Kotlin does not force it to be
            // caught.
            @Throws(IOException::class)
            override fun onSuccess(bean: CleverPlanBean?) {
                // onSuccess passes straight to deliverCleverPlan, a member of this observer that
                // holds the null check.
                deliverCleverPlan(bean)
            }
            override fun onFailure(exception: ResponseException) {
                // No message is passed on here, unlike the rename failure below.
                view?.onPlanLoadFailed()
            }
            @Throws(IOException::class)
            fun deliverCleverPlan(bean: CleverPlanBean?) {
                // A successful response with a null body is reported through showPlanError as
                // "数据为空" (data is empty) rather than passed on.
                if (bean != null) {
                    // Only a non-null bean reaches showCleverPlan, so the view can treat it as
                    // present.
                    view?.showCleverPlan(bean)
                } else {
                    view?.showPlanError("数据为空")
                }
            }
        })
    }

    fun updateAudioName(id: Long?, audioName: String) {
        val map: MutableMap<String, Any> = HashMap()
        // With a null id the "id" key is omitted, and only audioName is sent.
        if (id != null) {
            map["id"] = id
        }
        // audioName is always sent, even when it is empty.
        map["audioName"] = audioName
        // The map goes to updateAudioLog as built, with one or two keys.
        val observable = RetrofitClient.getInstance().createService(TalentApi::class.java).updateAudioLog(map)
        RequestHelper.getInstance().executeWithCallback(this, observable, object : BaseObserver<Any?>(context, true, false) {
            override fun onFailure(exception: ResponseException) {
                // Uses the exception's message, falling back to fixed text when it is null.
                view?.showPlanRenameError(exception.errorMessage ?: "修改妙计失败")
            }
            override fun onSuccess(bean: Any?) {
                // On success only the loading is hidden; the view is not sent the new name.
                view?.onPlanRenamed()
            }
        })
    }
}
