package presenter

import android.content.Context
import com.cyvevo.talents.bean.FlowTaskPageResponse
import exception.ResponseException
import network.BaseObserver

/**
 * Results go to showFlowTaskPage and errors to showTaskPageError. The view is taken from the
 * presenter when the call completes and is skipped if null.
 */
class StartedTaskPageObserver(showLoading: Boolean, private val presenter: FlowTaskPresenter, context: Context) : BaseObserver<FlowTaskPageResponse?>(context, showLoading, true) {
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
