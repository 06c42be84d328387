package presenter

import android.content.Context
import com.cyvevo.talents.bean.OfferApprovalBean
import exception.ResponseException
import network.BaseObserver

class OfferApprovalObserver(showLoading: Boolean, private val presenter: OfferApprovalPresenter, context: Context) : BaseObserver<OfferApprovalBean?>(context, showLoading, true) {

    /**
     * A failure carries no message to the view; it is only reported as failed.
     */
    override fun onFailure(exception: ResponseException) {
        presenter.view?.onOfferApprovalsFailed()
    }

    override fun onSuccess(bean: OfferApprovalBean?) {
        deliverOfferApproval(bean)
    }

    fun deliverOfferApproval(bean: OfferApprovalBean?) {
        presenter.view?.showOfferApproval(bean)
    }
}
