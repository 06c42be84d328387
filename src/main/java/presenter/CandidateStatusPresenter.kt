/*
 * Loads the candidate next to a given one and stops a candidate's recruitment. Each method builds
 * a parameter map, makes the call on a new TalentApi service through RequestHelper, and hands the
 * result to a private callback. Each callback keeps the presenter and reads its view only when the
 * result arrives, so a null view drops the result. A null candidate or a result other than true
 * goes to the view as an error, just as a failed request does.
 */
package presenter

import android.content.Context
import app.interview.view.ResumeView
import com.cyvevo.talents.bean.CandidatesDetailBean
import base.BasePresenter
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi

class CandidateStatusPresenter(context: Context, view: ResumeView?) :
    BasePresenter<ResumeView?>(context, view) {


    // 获取候选人数据
    fun loadAdjacentCandidate(
        jobCandidateId: Long,
        direction: Int,
        status: String,
        sourceDictValue: String,
        candidateName: String,
        showLoading: Boolean
    ) {
        // All five keys are always sent, even when the strings are empty, and direction goes under
        // the key "type".
        val params = mutableMapOf(
            "id" to jobCandidateId,
            "type" to direction,
            "status" to status,
            "sourceDictValue" to sourceDictValue,
            "candidateName" to candidateName
        )

        // A new TalentApi service is created for every call, and showLoading reaches only the
        // callback.
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(
                TalentApi::class.java
            ).getPreviousOrNextCandidate(params),
            CandidateDetailCallback(showLoading, this, context)
        )
    }

    /**
     * 停止候选人招聘流程
     * @param id 候选人ID
     * @param recruitFailed 状态
     * @param stopType 停止类型
     * @param stopReason 停止原因
     * @param stopRemark 停止备注
     * @param showLoading 是否显示加载动画
     */
    fun stopCandidate(
        id: Long,
        recruitFailed: Int,
        stopType: Int?,
        stopReason: List<String>?,
        stopRemark: String?,
        showLoading: Boolean = true
    ) {
        // The explicit String-to-Any type is needed so that the optional list and string values
        // below can be put into the same map.
        val params = mutableMapOf<String, Any>(
            "id" to id,
            "status" to recruitFailed
        )
        
        // 添加可选参数
        stopType?.let { params["stoppedType"] = it }
        // A null reason leaves the key out, but an empty list is still sent. Note that the keys
        // are "stopped…", not "stop…".
        stopReason?.let { params["stoppedReason"] = it }
        stopRemark?.let { params["stoppedRemark"] = it }

        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(
                TalentApi::class.java
            ).stopJobCandidate(params),
            StopCandidateCallback(showLoading, this, context)
        )
    }

    /**
     * Loading is shown only when showLoading is true, and the error text comes from e.message.
     */
    private class CandidateDetailCallback(
        showLoading: Boolean,
        private val presenter: CandidateStatusPresenter,
        context: Context?
    ) : BaseObserver<CandidatesDetailBean?>(context, showLoading, true) {

        override fun onSuccess(data: CandidatesDetailBean?) {
            // A successful response with no body is treated as an error, so the view always gets
            // exactly one of its two callbacks.
            if (data != null) {
                presenter.view?.showAdjacentCandidate(data)
            } else {
                presenter.view?.showAdjacentCandidateError("未获取到候选人数据")
            }
        }

        override fun onFailure(e: ResponseException) {
            presenter.view?.showAdjacentCandidateError(e.message ?: "获取候选人数据失败")
        }
    }

    /**
     * The error text comes from e.errorMessage, not from e.message as in CandidateDetailCallback.
     */
    private class StopCandidateCallback(
        showLoading: Boolean,
        private val presenter: CandidateStatusPresenter,
        context: Context?
    ) : BaseObserver<Boolean?>(context, showLoading, true) {

        override fun onSuccess(data: Boolean?) {
            // Only an exact true counts as stopped. Both false and null report "操作失败".
            if (data == true) {
                presenter.view?.onCandidateStopped()
            } else {
                presenter.view?.showStopCandidateError("操作失败")
            }
        }

        override fun onFailure(e: ResponseException) {
            presenter.view?.showStopCandidateError(e.errorMessage ?: "操作失败")
        }
    }
}
