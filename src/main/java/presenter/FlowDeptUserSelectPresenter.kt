/*
 * Fetches a department tree, flow departments and paged user lists, and forwards each result to a
 * FlowUserView. Every load method builds a TalentApi service through RetrofitClient. It then
 * passes the call, this presenter and an observer to RequestHelper.executeWithCallback, and the
 * observer's onSuccess or onFailure calls the matching view method. loadFlowDeptUsers and
 * loadUserList both call getUserList but differ in what they hand on. loadFlowDeptUsers reshapes
 * the rows into a FlowDeptUserListResponse, while loadUserList forwards the raw UserListResponse.
 * The only state they share is the view inherited from BasePresenter.
 */
package presenter

import android.content.Context
import android.util.Log
import app.interview.view.FlowUserView
import base.BasePresenter
import com.cyvevo.talents.bean.DeptTreeInfo
import com.cyvevo.talents.bean.FlowDeptUserListResponse
import com.cyvevo.talents.bean.SysFlowDeptUserVo
import com.cyvevo.talents.bean.SysFlowDeptVo
import com.cyvevo.talents.bean.UserListResponse
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi
import java.util.HashMap

/**
 * Each load method sends one request and hands the result or the error message to the view. The
 * safe call means a null view is skipped instead of throwing.
 */
class FlowDeptUserSelectPresenter(context: Context, view: FlowUserView) : BasePresenter<FlowUserView>(context, view) {
    fun loadDeptTree() {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java).getDeptTree(),
            object : BaseObserver<List<DeptTreeInfo>?>(context, false, false) {
                override fun onSuccess(data: List<DeptTreeInfo>?) {
                    view?.showDeptTree(data)
                }

                override fun onFailure(e: ResponseException) {
                    view?.showDeptTreeError(e.errorMessage)
                }
            }
        )
    }

    fun loadSysFlowDepts() {
        // The map is sent with no entries, so the department list request carries no filters from
        // this side.
        val params = HashMap<String, Any?>()
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java).getDeptList(params),
            object : BaseObserver<List<SysFlowDeptVo>?>(context, false, false) {
                override fun onSuccess(data: List<SysFlowDeptVo>?) {
                    view?.showFlowDepts(data)
                }

                override fun onFailure(e: ResponseException) {
                    view?.showFlowDeptsError(e.errorMessage)
                }
            }
        )
    }

    /**
     * roleId may be null and is passed as is, while deptId is passed by name. showProgress goes to
     * the observer's second constructor argument, so the caller decides that per page load.
     */
    fun loadFlowDeptUsers(
        deptId: Long, roleId: Long?, pageNum: Int, pageSize: Int, showProgress: Boolean
    ) {
        Log.d("FlowDeptUserSelectPresenter", "getFlowDeptUserList called, deptId: $deptId, roleId: $roleId")
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .getUserList(pageNum, pageSize, roleId, deptId = deptId),
            FlowDeptUserListCallback(showProgress, this, context)
        )
    }

    /**
     * A named class rather than an anonymous object, so it holds the presenter explicitly and
     * reaches the view through it at callback time.
     */
    private class FlowDeptUserListCallback(
        showProgress: Boolean,
        private val presenter: FlowDeptUserSelectPresenter,
        context: Context
    ) : BaseObserver<UserListResponse?>(context, showProgress, false) {
        
        override fun onSuccess(data: UserListResponse?) {
            // Each SysUserVo row becomes one SysFlowDeptUserVo. userId fills both id and, as a
            // string, sysUserId, and sysFlowDeptIds is always null because the user endpoint gives
            // no such list.
            Log.d("FlowDeptUserSelectPresenter", "getUserList onSuccess called, data size: ${data?.rows?.size}")
            // 转换 SysUserVo 到 SysFlowDeptUserVo
            val convertedRows = data?.rows?.map { userVo ->
                SysFlowDeptUserVo(
                    id = userVo.userId,
                    sysFlowDeptId = userVo.deptId,
                    sysFlowDeptIds = null,
                    flowDeptName = userVo.deptName,
                    sysUserId = userVo.userId.toString(),  // the selection id read downstream
                    nickName = userVo.nickName,
                    userName = userVo.userName,
                    phonenumber = userVo.phonenumber,
                    createTime = userVo.createTime,  // 使用 SysUserVo 的 createTime
                    sysDept = userVo.sysDept
                )
            } ?: emptyList()
            
            // A null body still yields a non-null response. With data == null, total falls back to
            // 0 and rows to an empty list, so the view never receives null here.
            val response = FlowDeptUserListResponse(
                total = data?.total ?: 0L,
                rows = convertedRows
            )
            presenter.view?.showFlowDeptUsers(response)
        }

        override fun onFailure(e: ResponseException) {
            Log.e("FlowDeptUserSelectPresenter", "onError called, error: ${e.errorMessage}")
            presenter.view?.showFlowDeptUsersError(e.errorMessage)
        }
    }

    /**
     * Unlike loadFlowDeptUsers, roleId is non-null here and the response goes to the view without
     * conversion.
     */
    fun loadUserList(
        deptId: Long, roleId: Long, pageNum: Int, pageSize: Int, showProgress: Boolean
    ) {
        // roleId 2 is special-cased. For roleId = 2, the call sends null for the role slot and 1L
        // in the next slot. For roleId = 5, it sends 5 and null. deptId is always passed last.
        Log.d("FlowDeptUserSelectPresenter", "getUserList called, deptId: $deptId, roleId: $roleId")
        // 直接调用 getUserList 接口
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .getUserList(pageNum, pageSize,  if (roleId == 2L) null else roleId, if (roleId == 2L) 1L else null, deptId),
            UserListCallback(showProgress, this, context)
        )
    }

    /**
     * Forwards data unchanged, so the view must handle a null UserListResponse itself.
     */
    private class UserListCallback(
        showProgress: Boolean,
        private val presenter: FlowDeptUserSelectPresenter,
        context: Context
    ) : BaseObserver<UserListResponse?>(context, showProgress, false) {
        
        override fun onSuccess(data: UserListResponse?) {
            Log.d("FlowDeptUserSelectPresenter", "getUserList onSuccess called, data size: ${data?.rows?.size}")
            presenter.view?.showUserList(data)
        }

        override fun onFailure(e: ResponseException) {
            Log.e("FlowDeptUserSelectPresenter", "getUserList onError called, error: ${e.errorMessage}")
            presenter.view?.showUserListError(e.errorMessage)
        }
    }
}
