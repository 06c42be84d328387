/*
 * Loads a candidate's detail and a job's detail into a CandidateDetailView, and sends candidate
 * actions (phase changes, unlock, restore, offer approval) whose results go to callbacks the
 * caller passes in rather than to the view. Every request follows one path: build a TalentApi
 * service from RetrofitClient, call one endpoint, and hand that call to
 * RequestHelper.executeWithCallback with this presenter and a private BaseObserver subclass. The
 * two detail observers show a loading indicator when their flag asks for it, while every action
 * observer passes false. For the Boolean endpoints, only a true body counts as success. The two
 * approval observers also treat a failure with code "1000" as success. Phone numbers are shown in
 * a bottom dialog that can open the dialer.
 */
package com.cyvevo.talents.presenters

import android.content.Context
import talents.api.TalentApi
import com.cyvevo.talents.bean.CandidatesDetailBean
import com.cyvevo.talents.bean.JobDetailBean
import exception.ResponseException
import listener.AddClickListener
import base.BasePresenter
import network.BaseObserver
import app.interview.view.CandidateDetailView

/**
 * View results are reached through mView, which may be null, so every view call here is null-safe
 * and is skipped when no view is attached.
 */
class CandidatePersenter(context: Context, view: CandidateDetailView) :
    BasePresenter<CandidateDetailView>(context, view) {

    /**
     * showLoading goes straight to the observer's constructor, so false lets a silent refresh
     * reuse the same request. Success shows the bean on the view, even when it is null, and
     * failure shows an error.
     */
    fun loadCandidateDetail(candidateId: Long, showLoading: Boolean = true) {
        network.RequestHelper.getInstance().executeWithCallback(
            this,
            network.RetrofitClient.getInstance()
                .createService(TalentApi::class.java).getCandidateDetail(candidateId),
            CandidateDetailCallback(showLoading, this, context)
        )
    }

    /**
     * Same pattern as loadCandidateDetail, but errors go to showJobDetailError instead of
     * showCandidateDetailError.
     */
    fun loadJobDetail(jobId: Long, showLoading: Boolean = true) {
        network.RequestHelper.getInstance().executeWithCallback(
            this,
            network.RetrofitClient.getInstance()
                .createService(TalentApi::class.java).getJobDetail(jobId),
            JobDetailCallback(showLoading, this, context)
        )
    }

    /**
     * Sends {"id": id, "phase": phase} to updateJobCandidatePhase. changePhase builds the same map
     * but calls a different endpoint, so choose the method by endpoint, not by payload.
     */
    fun updatePhase(id: Long, phase: Int, onSuccess: AddClickListener, onFail: (String?) -> Unit) {
        val map = mapOf(
            "id" to id,
            "phase" to phase
        )
        network.RequestHelper.getInstance().executeWithCallback(
            this,
            network.RetrofitClient.getInstance()
                .createService(TalentApi::class.java).updateJobCandidatePhase(map),
            ResultCallback(onSuccess, onFail, context)
        )
    }

    fun unlockCandidate(id: Long, onSuccess: AddClickListener, onFail: (String?) -> Unit) {
        network.RequestHelper.getInstance().executeWithCallback(
            this,
            network.RetrofitClient.getInstance()
                .createService(TalentApi::class.java).unlockJobCandidate(id),
            UnlockCallback(onSuccess, onFail, context)
        )
    }

    /**
     * Same body as updatePhase, but it is posted to transferJobCandidatePhase and handled by
     * PhaseCallback, whose success and failure rules match ResultCallback.
     */
    fun changePhase(id: Long, phase: Int, onSuccess: AddClickListener, onFail: (String?) -> Unit) {
        val map = mapOf(
            "id" to id,
            "phase" to phase
        )
        network.RequestHelper.getInstance().executeWithCallback(
            this,
            network.RetrofitClient.getInstance()
                .createService(TalentApi::class.java).transferJobCandidatePhase(map),
            PhaseCallback(onSuccess, onFail, context)
        )
    }

    /**
     * Shows a bottom dialog from dialog_phone with the number filled in and the SMS row hidden.
     * The dim is 0.3 and tapping outside cancels it. Call starts ACTION_DIAL, which opens the
     * dialer with the number entered but does not place the call, and both buttons dismiss the
     * dialog.
     */
    fun showPhoneDialog(activity: com.jalvonor.common_lib.base.activity.BaseActivity, mobile: String) {
        com.shehuan.nicedialog.NiceDialog.init()
            .setLayoutId(com.cyvevo.talents.R.layout.dialog_phone)
            .setConvertListener(object : com.shehuan.nicedialog.ViewConvertListener() {
                override fun convertView(holder: com.shehuan.nicedialog.ViewHolder?, dialog: com.shehuan.nicedialog.BaseNiceDialog?) {
                    holder?.setText(com.cyvevo.talents.R.id.tv_phone, mobile)
                    // The cast is nullable, but ll_sms must be a LinearLayout in the layout, or
                    // this cast throws.
                    val ll = holder?.getView<android.view.View>(com.cyvevo.talents.R.id.ll_sms) as android.widget.LinearLayout?
                    ll?.visibility = android.view.View.GONE
                    holder?.setOnClickListener(com.cyvevo.talents.R.id.tv_call) { v: android.view.View? ->
                        activity.startActivity(
                            android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse("tel:$mobile"))
                        )
                        dialog?.dismiss()
                    }
                    holder?.setOnClickListener(com.cyvevo.talents.R.id.tv_cancel) { v: android.view.View? ->
                        dialog?.dismiss()
                    }
                }
            })
            .setDimAmount(0.3f).setGravity(android.view.Gravity.BOTTOM).setOutCancel(true)
            .setAnimStyle(com.cyvevo.talents.R.style.MyDialogStyle)
            .show(activity.supportFragmentManager)
    }

    /**
     * Only delegates, so the candidate screen always gets the dialog without the SMS row.
     */
    fun callPhone(activity: com.jalvonor.common_lib.base.activity.BaseActivity, mobile: String) {
        showPhoneDialog(activity, mobile)
    }

    /**
     * Restore sends {"id": id, "status": 0L} to stopJobCandidate. A false or null body reports the
     * restore-failed literal through onFail.
     */
    fun restoreCandidate(id: Long, onSuccess: AddClickListener, onFail: (String?) -> Unit) {
        val map = mapOf(
            "id" to id,
            "status" to 0L
        )
        network.RequestHelper.getInstance().executeWithCallback(
            this,
            network.RetrofitClient.getInstance()
                .createService(TalentApi::class.java).stopJobCandidate(map),
            RestoreCallback(onSuccess, onFail, context)
        )
    }

    fun initiateApproval(
        approvalType: String,
        candidateName: String?,
        userId: Long,
        offerId: Long,
        initiateLogId: Long,
        onSuccess: (Any?) -> Unit,
        onFail: (String?) -> Unit
    ) {
        // hashMapOf with Any? values lets the optional candidateName be added later under the same
        // map type.
        val params = hashMapOf<String, Any?>(
            "approvalType" to approvalType,
            "userId" to userId,
            "offerId" to offerId,
            "candidateJobOfferApprovalInitiateLogId" to initiateLogId
        )
        // When candidateName is null, the key is left out of the request rather than sent as null.
        if (candidateName != null) {
            params["candidateName"] = candidateName
        }
        network.RequestHelper.getInstance().executeWithCallback(
            this,
            network.RetrofitClient.getInstance()
                .createService(TalentApi::class.java).navigateOfferApproval(params),
            InitiateCallback(onSuccess, onFail, context)
        )
    }

    fun submitApproval(
        candidateJobOfferId: Long,
        approvalResult: String,
        content: String?,
        onSuccess: AddClickListener,
        onFail: (String?) -> Unit
    ) {
        val params = hashMapOf<String, Any?>(
            "candidateJobOfferId" to candidateJobOfferId,
            "approvalResult" to approvalResult
        )
        // Same rule as candidateName: a null content leaves the key out.
        if (content != null) {
            params["content"] = content
        }
        network.RequestHelper.getInstance().executeWithCallback(
            this,
            network.RetrofitClient.getInstance()
                .createService(TalentApi::class.java).approveOffer(params),
            ApprovalCallback(onSuccess, onFail, context)
        )
    }

    private class CandidateDetailCallback(
        showLoading: Boolean,
        private val presenter: CandidatePersenter,
        context: Context
    ) : BaseObserver<CandidatesDetailBean>(context, showLoading, true) {

        override fun onSuccess(o: CandidatesDetailBean?) {
            handleDetail(o)
        }

        /**
         * Falls back to a fixed message only when the exception has no message.
         */
        override fun onFailure(e: ResponseException) {
            presenter.mView?.showCandidateDetailError(e.message ?: "获取候选人详情失败")
        }

        private fun handleDetail(o: CandidatesDetailBean?) {
            presenter.mView?.showCandidateDetail(o)
        }
    }

    private class JobDetailCallback(
        showLoading: Boolean,
        private val presenter: CandidatePersenter,
        context: Context
    ) : BaseObserver<JobDetailBean>(context, showLoading, true) {

        override fun onSuccess(o: JobDetailBean?) {
            handleJob(o)
        }

        override fun onFailure(e: ResponseException) {
            presenter.mView?.showJobDetailError(e.message ?: "获取职位详情失败")
        }

        private fun handleJob(o: JobDetailBean?) {
            presenter.mView?.showJobDetail(o)
        }
    }

    /**
     * Only a true body calls onSuccess. For example, a false or null body calls onFail with the
     * fixed fallback. A request failure passes e.message, which may be null, so onFail must accept
     * null.
     */
    private class ResultCallback(
        private val onSuccess: AddClickListener,
        private val onFail: (String?) -> Unit,
        context: Context
    ) : BaseObserver<Boolean>(context, false, true) {

        override fun onSuccess(o: Boolean?) {
            handleResult(o)
        }

        override fun onFailure(e: ResponseException) {
            onFail(e.message)
        }

        private fun handleResult(o: Boolean?) {
            if (o == true) {
                onSuccess.invoke()
            } else {
                onFail("操作失败")
            }
        }
    }

    /**
     * Unlike the other Boolean callbacks, failures read e.errorMessage and substitute a fallback,
     * so onFail gets non-null text here.
     */
    private class UnlockCallback(
        private val onSuccess: AddClickListener,
        private val onFail: (String?) -> Unit,
        context: Context
    ) : BaseObserver<Boolean>(context, false, true) {

        override fun onSuccess(o: Boolean?) {
            handleUnlock(o)
        }

        override fun onFailure(e: ResponseException) {
            onFail(e.errorMessage ?: "操作失败")
        }

        private fun handleUnlock(o: Boolean?) {
            if (o == true) {
                onSuccess.invoke()
            } else {
                onFail("解除锁定失败")
            }
        }
    }

    private class PhaseCallback(
        private val onSuccess: AddClickListener,
        private val onFail: (String?) -> Unit,
        context: Context
    ) : BaseObserver<Boolean>(context, false, true) {

        override fun onSuccess(o: Boolean?) {
            handlePhase(o)
        }

        override fun onFailure(e: ResponseException) {
            onFail(e.message)
        }

        private fun handlePhase(o: Boolean?) {
            if (o == true) {
                onSuccess.invoke()
            } else {
                onFail("操作失败")
            }
        }
    }

    private class RestoreCallback(
        private val onSuccess: AddClickListener,
        private val onFail: (String?) -> Unit,
        context: Context
    ) : BaseObserver<Boolean>(context, false, true) {
        override fun onSuccess(o: Boolean?) { handleRestore(o) }
        override fun onFailure(e: ResponseException) { onFail(e.message) }
        private fun handleRestore(o: Boolean?) {
            if (o == true) onSuccess.invoke() else onFail("恢复失败")
        }
    }

    /**
     * Forwards the response body to onSuccess unchanged. On the "1000" failure path onSuccess gets
     * null instead, so callers must handle a null argument.
     */
    private class InitiateCallback(
        private val onSuccess: (Any?) -> Unit,
        private val onFail: (String?) -> Unit,
        context: Context
    ) : BaseObserver<Any>(context, false, true) {
        override fun onSuccess(o: Any?) {
            onSuccess.invoke(o)
        }

        override fun onFailure(e: ResponseException) {
            // Code "1000" counts as success
            if ("1000" == e.code) {
                onSuccess.invoke(null)
            } else {
                onFail(e.message)
            }
        }
    }

    /**
     * The response body is discarded, and onSuccess takes no arguments on either success path.
     */
    private class ApprovalCallback(
        private val onSuccess: AddClickListener,
        private val onFail: (String?) -> Unit,
        context: Context
    ) : BaseObserver<Any>(context, false, true) {
        override fun onSuccess(o: Any?) {
            onSuccess.invoke()
        }

        override fun onFailure(e: ResponseException) {
            // Code "1000" counts as success
            if ("1000" == e.code) {
                onSuccess.invoke()
            } else {
                onFail(e.message)
            }
        }
    }
}
