/*
 * Sends one search request for a page of interview records, with every argument always included.
 * The response is passed to the view as it is, and any failure just calls onInterviewSearchFailed.
 */
package presenter

import android.content.Context
import app.interview.view.InterviewSearchView
import com.cyvevo.talents.bean.InterviewSearchResponse
import base.BasePresenter
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi

class InterviewSearchPresenter(context: Context, view: InterviewSearchView?) :
    BasePresenter<InterviewSearchView?>(context, view) {

    /**
     * pageNum and pageSize are sent unchanged, so any paging base or limits depend on the server.
     */
    fun searchInterviews(pageNum: Int, pageSize: Int, type: Int, status: Int, searchContent: String) {
        val params = HashMap<String, Any>()
        params["type"] = type
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        params["status"] = status
        // The search text goes under the key "candidateName" and is sent even when it is empty.
        params["candidateName"] = searchContent

        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java).getInterviewCommentList(params),
            object : BaseObserver<InterviewSearchResponse?>(context, false, true) {
                // A null response is forwarded as it is, so showInterviewResults must handle null.
                override fun onSuccess(response: InterviewSearchResponse?) {
                    view?.showInterviewResults(response)
                }

                override fun onFailure(e: ResponseException) {
                    // A failure is reported without its error text.
                    view?.onInterviewSearchFailed()
                }
            }
        )
    }
}
