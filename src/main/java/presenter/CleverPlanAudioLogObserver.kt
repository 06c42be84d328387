/*
 * Handles the reply to the saveAudioLog request made by CleverPlanPresenter.loadAudioLogs. A
 * non-null response goes to the CleverPlanListView, and failures are reported through
 * showNewAudioLogError.
 */
package presenter

import android.content.Context
import app.interview.view.CleverPlanListView
import com.cyvevo.talents.bean.CleverPlanAudioLogResponse
import exception.ResponseException
import network.BaseObserver

class CleverPlanAudioLogObserver(isShowDialog: Boolean, private val presenter: CleverPlanPresenter, context: Context) : BaseObserver<CleverPlanAudioLogResponse>(context, isShowDialog, true) {

    override fun onFailure(exception: ResponseException) {
        // msg may be null here, so an empty text is passed in that case.
        val message = exception.errorMessage
        (presenter.currentView() as CleverPlanListView?)?.showNewAudioLogError(message ?: "")
    }

    override fun onSuccess(response: CleverPlanAudioLogResponse?) {
        showAudioLog(response)
    }

    fun showAudioLog(data: CleverPlanAudioLogResponse?) {
        // A null response is dropped silently: the view gets neither data nor an error.
        data?.let {
            (presenter.currentView() as CleverPlanListView?)?.showAudioLog(it)
        }
    }

}
