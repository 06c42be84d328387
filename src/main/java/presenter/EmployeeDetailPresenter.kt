/*
 * Fetches one employee's detail by id through TalentApi and hands it to the attached
 * EmployeeDetailView. The request comes from RetrofitClient's service and runs through
 * RequestHelper with this presenter, while an inline observer reads the view only when the
 * response arrives, so a null view gets nothing.
 */
package presenter

import android.content.Context
import app.interview.view.EmployeeDetailView
import com.cyvevo.talents.bean.EmployeeDetailResponse
import base.BasePresenter
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi

class EmployeeDetailPresenter(context: Context, view: EmployeeDetailView?) : BasePresenter<EmployeeDetailView>(context, view) {

    fun loadEmployeeDetail(id: Long) {
        val observable = RetrofitClient.getInstance().createService(
            TalentApi::class.java).getEmployeeDetail(id)
        RequestHelper.getInstance().executeWithCallback(this, observable, object : BaseObserver<EmployeeDetailResponse>(context, true, false) {
            override fun onSuccess(bean: EmployeeDetailResponse) {
                deliverEmployeeDetail(bean)
            }
            override fun onFailure(exception: ResponseException) {
                // A failure carries no message; the view is only told that loading failed.
                view?.onEmployeeDetailLoadFailed()
            }
            fun deliverEmployeeDetail(bean: EmployeeDetailResponse) {
                view?.showEmployeeDetail(bean)
            }
        })
    }
}
