package presenter

import android.content.Context
import com.cyvevo.talents.bean.FlowTaskPageResponse
import exception.ResponseException
import network.BaseObserver

/**
 * Page results go to showFlowTaskPage and failures to showTaskPageError. The view is looked up on
 * the presenter when the response arrives, so nothing is shown if it is null.
 */
class ProcessedTaskPageObserver(showLoading: Boolean, private val presenter: FlowTaskPresenter, context: Context) : BaseObserver<FlowTaskPageResponse?>(context, showLoading, true) {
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
