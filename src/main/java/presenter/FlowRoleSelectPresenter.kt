/*
 * Loads flow role groups and the users of selected roles for a FlowRoleView. Each method sends one
 * TalentApi request through RequestHelper.executeWithCallback, and an anonymous BaseObserver
 * forwards the result or the error message to the view. The calls are independent and keep no
 * state beyond the inherited view.
 */
package presenter

import android.content.Context
import android.util.Log
import app.interview.view.FlowRoleView
import base.BasePresenter
import com.cyvevo.talents.bean.FlowRoleGroupVo
import com.cyvevo.talents.bean.FlowRoleUserListResponse
import com.cyvevo.talents.bean.SysFlowRoleUserVo
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi
import java.util.HashMap

class FlowRoleSelectPresenter(context: Context, view: FlowRoleView) : BasePresenter<FlowRoleView>(context, view) {
    fun loadRoleGroups() {
        // Sent empty, so the group list is requested without filters.
        val params = HashMap<String, Any?>()
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .getFlowRoleGroupList(params),
            object : BaseObserver<List<FlowRoleGroupVo>?>(context, false, false) {
                override fun onSuccess(data: List<FlowRoleGroupVo>?) {
                    view?.showRoleGroups(data)
                }

                override fun onFailure(e: ResponseException) {
                    view?.showRoleGroupsError(e.errorMessage)
                }
            }
        )
    }

    /**
     * The constant arguments 2000 and 1 follow the id list on every call, so callers can only
     * choose which roles to query.
     */
    fun loadRoleUsers(sysFlowRoleIds: List<Long>) {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .getFlowRoleUserList(sysFlowRoleIds,2000,1),
            object : BaseObserver<List<SysFlowRoleUserVo>?>(context, false, false) {
                // The plain list is wrapped into a FlowRoleUserListResponse whose total is its
                // size, so three users give total 3. A null list gives total 0 with empty rows.
                override fun onSuccess(data: List<SysFlowRoleUserVo>?) {
                    Log.d("FlowRoleSelectPresenter", "onSuccess called, data size: ${data?.size}")
                    // 转换为 FlowRoleUserListResponse
                    val response = FlowRoleUserListResponse(
                        total = data?.size?.toLong() ?: 0L,
                        rows = data ?: emptyList()
                    )
                    view?.showRoleUserList(response)
                }

                override fun onFailure(e: ResponseException) {
                    Log.e("FlowRoleSelectPresenter", "onError called, error: ${e.errorMessage}")
                    view?.showRoleUsersError(e.errorMessage)
                }
            }
        )
    }

}
