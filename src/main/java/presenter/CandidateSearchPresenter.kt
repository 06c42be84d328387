/*
 * Runs paged candidate searches. buildSearchParams assembles the query map, and searchCandidates
 * sends it through TalentApi and hands the reply to a CandidateSearchObserver, which reads the
 * view back through currentView.
 */
package presenter

import android.content.Context
import app.interview.view.CandidateSearchView
import base.BasePresenter
import base.BaseView
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi

class CandidateSearchPresenter(
    context: Context,
    view: CandidateSearchView?
) : BasePresenter<CandidateSearchView?>(context, view) {

    // Lets CandidateSearchObserver reach the attached view
    fun currentView(): BaseView? = mView

    /**
     * isClickRequest is passed on as the observer's isShowDialog flag.
     */
    fun searchCandidates(paramMap: HashMap<String, Any>, isClickRequest: Boolean) {
        RequestHelper.getInstance()
            .executeWithCallback(
                this,
                RetrofitClient.getInstance().createService(TalentApi::class.java).getCandidateList(paramMap),
                CandidateSearchObserver(isClickRequest, this, context)
            )
    }

    fun buildSearchParams(pageNum: Int, pageSize: Int, keyword: String, status: Any, sourceDictValue: Any): HashMap<String, Any> {
        return HashMap<String, Any>(4).apply {
            put("pageNum", pageNum)
            put("pageSize", pageSize)
            // The keyword is sent under the key candidateName.
            put("candidateName",keyword) // 添加keyword参数
            // status and sourceDictValue are typed Any and go into the map without conversion.
            put("status", status)
            put("sourceDictValue",sourceDictValue)
        }
    }
}
