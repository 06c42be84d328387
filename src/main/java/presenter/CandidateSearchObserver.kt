/*
 * Receives the result of a candidate search and forwards it to the CandidateSearchView held by the
 * presenter. It reads that view through currentView when the callback runs instead of keeping its
 * own reference.
 */
package presenter

import android.content.Context
import app.interview.view.CandidateSearchView
import com.cyvevo.talents.bean.CandidateSearchBean
import exception.ResponseException
import network.BaseObserver

class
CandidateSearchObserver(isShowDialog: Boolean, private val presenter: CandidateSearchPresenter, context: Context) : BaseObserver<CandidateSearchBean>(context, isShowDialog, true) {

    // A failure is reported without its error text.
    override fun onFailure(exception: ResponseException) {
        (presenter.currentView() as CandidateSearchView?)?.onCandidateSearchFailed()
    }

    override fun onSuccess(response: CandidateSearchBean?) {
        showSearchResult(response)
    }

    // Casts the BaseView to CandidateSearchView; with no view attached the call does nothing, and
    // a null result is passed on as is.
    fun showSearchResult(data: CandidateSearchBean?) {
        (presenter.currentView() as CandidateSearchView?)?.showCandidateResults(data)
    }
}
