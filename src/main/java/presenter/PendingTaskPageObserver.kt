package presenter

import android.content.Context
import com.cyvevo.talents.bean.FlowTaskPageResponse
import exception.ResponseException
import network.BaseObserver

/**
 * Sends page results to showFlowTaskPage and failures to showTaskPageError. The view is read from
 * the presenter at delivery time, so a cleared view receives nothing.
 */
class PendingTaskPageObserver(showLoading: Boolean, private val presenter: FlowTaskPresenter, context: Context) : BaseObserver<FlowTaskPageResponse?>(context, showLoading, true) {
    override fun onFailure(exception: ResponseException) {
        presenter.view?.showTaskPageError(exception.errorMessage)
    }

    override fun onSuccess(bean: FlowTaskPageResponse?) {
        deliverPage(bean)
    }

    fun deliverPage(bean: FlowTaskPageResponse?) {
        presenter.view?.showFlowTaskPage(bean)
    }
}
