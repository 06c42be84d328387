/*
 * Builds a paged, filtered employee list query, sends it through TalentApi and forwards the
 * response or an error message to the EmployeeListView. The parameter map is built fresh on each
 * call, and the view is read at delivery, so a null view gets nothing.
 */
package presenter

import android.content.Context
import app.interview.view.EmployeeListView
import com.cyvevo.talents.bean.EmployeeListResponse
import base.BasePresenter
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi
import java.util.HashMap

class EmployeeListPresenter(context: Context, view: EmployeeListView?) : BasePresenter<EmployeeListView>(context, view) {

    fun loadEmployeeList(listType: String, personnelType: String, keyword: String, pageNum: Int, pageSize: Int) {
        val map = HashMap<String, Any>()
        map["listType"] = listType
        // personnelType is left out of the query when empty, while name is always sent, even as an
        // empty string.
        if (personnelType.isNotEmpty()) {
            map["personnelType"] = personnelType
        }
        map["name"] = keyword
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        val observable = RetrofitClient.getInstance().createService(
            TalentApi::class.java).getEmployeeList(map)
        RequestHelper.getInstance().executeWithCallback(this, observable, object : BaseObserver<EmployeeListResponse>(context, true, true) {
            override fun onSuccess(bean: EmployeeListResponse) {
                deliverEmployeeList(bean)
            }
            override fun onFailure(exception: ResponseException) {
                // A null error message falls back to a fixed default text.
                view?.showEmployeeListError(exception.errorMessage ?: "获取员工列表失败")
            }
            fun deliverEmployeeList(bean: EmployeeListResponse) {
                view?.showEmployeeList(bean)
            }
        })
    }
}
