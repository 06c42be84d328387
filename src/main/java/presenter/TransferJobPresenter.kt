package presenter

import android.content.Context
import app.interview.view.ReminderView
import base.BasePresenter
import com.cyvevo.talents.bean.TransferJobResponse
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi

/**
 * Moves a candidate's application to another job; the new job-candidate id goes to the view.
 */
class TransferJobPresenter(context: Context, view: ReminderView?) : BasePresenter<ReminderView?>(context, view) {

    fun transferCandidate(relationshipId: Long, jobId: Long, stage: Int, sendEmail: List<Int>) {
        val params = mapOf<String, Any?>(
            "id" to relationshipId,
            "jobId" to jobId,
            "phase" to stage,
            "sendEmail" to sendEmail
        )
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java).transferJobToOtherJob(params),
            object : BaseObserver<TransferJobResponse?>(context, true, true) {
                override fun onSuccess(response: TransferJobResponse?) {
                    view?.onJobTransferred(response?.jobCandidateId ?: 0L)
                }

                override fun onFailure(e: ResponseException) {
                    view?.showJobTransferError(e.errorMessage)
                }
            }
        )
    }
}
