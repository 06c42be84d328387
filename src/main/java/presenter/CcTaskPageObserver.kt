package presenter

import android.content.Context
import com.cyvevo.talents.bean.FlowTaskPageResponse
import exception.ResponseException
import network.BaseObserver

/**
 * Sends results to showFlowTaskPage and errors to showTaskPageError. The presenter's view is
 * checked at delivery, so a null view gets nothing.
 */
class CcTaskPageObserver(showLoading: Boolean, private val presenter: FlowTaskPresenter, context: Context) : BaseObserver<FlowTaskPageResponse?>(context, showLoading, true) {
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
