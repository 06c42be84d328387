/*
 * Loads a page of offer approvals for the logged-in user and passes the result to the
 * OfferApprovalView through OfferApprovalObserver. Callers build the query with
 * buildOfferApprovalParams and then hand it to loadOfferApprovals.
 */
package presenter

import android.content.Context
import app.interview.view.OfferApprovalView
import base.BasePresenter
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi
import app.files.UserSession
import java.util.HashMap

class OfferApprovalPresenter(context: Context, view: OfferApprovalView?) : BasePresenter<OfferApprovalView>(context, view) {

    fun loadOfferApprovals(params: HashMap<String, Any?>, loading: Boolean) {
        val observable = RetrofitClient.getInstance().createService(
            TalentApi::class.java).getOfferApprovalList(params)
        RequestHelper.getInstance().executeWithCallback(this, observable, OfferApprovalObserver(loading, this, context))
    }

    fun buildOfferApprovalParams(pageNum: Int, pageSize: Int, approvalType: Int, candidateName: String): HashMap<String, Any?> {
        // The initial capacity of 3 is only a sizing hint; the map grows to hold all five entries.
        return HashMap<String, Any?>(3).apply {
            put("pageNum", pageNum)
            put("pageSize", pageSize)
            put("approvalType", approvalType)
            put("candidateName", candidateName)
            // userId is read from UserSession on every build, so the query follows whoever is
            // logged in at that moment.
            put("userId", UserSession.getUserData2().user.userId)
        }
    }
}
