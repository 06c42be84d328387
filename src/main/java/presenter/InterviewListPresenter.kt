/*
 * Requests one page of interview records through TalentApi and passes either the records or the
 * error message to the attached ListSelectView.
 */
package presenter

import android.content.Context
import app.interview.view.ListSelectView
import com.cyvevo.talents.bean.InterviewSearchResponse
import base.BasePresenter
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi
import java.util.HashMap

class InterviewListPresenter(context: Context, view: ListSelectView?) : BasePresenter<ListSelectView>(context, view) {
    
    /**
     * 查询面试情况
     */
    fun loadInterviewPage(pageNum: Int, pageSize: Int) {
        val params = HashMap<String, Any>()
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        // The type value 2 is sent with every page request, while pageNum and pageSize are passed
        // through unchanged, so their valid range is whatever the server accepts.
        params["type"] = 2
        
        val observable =
            RetrofitClient.getInstance().createService(TalentApi::class.java).getInterviewCommentList(params)
        
        RequestHelper.getInstance().executeWithCallback(this, observable, object : BaseObserver<InterviewSearchResponse>(context, false, true) {
            override fun onSuccess(response: InterviewSearchResponse?) {
                // Only the records list reaches the view, and a null response body becomes a null
                // list rather than an error, so showInterviews has to accept null.
                view?.showInterviews(response?.records)
            }
            
            override fun onFailure(e: ResponseException) {
                // Failures report errorMessage rather than message, unlike the list loaders in the
                // other presenters.
                view?.showInterviewListError(e.errorMessage)
            }
        })
    }
}
