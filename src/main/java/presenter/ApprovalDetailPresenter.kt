/*
 * Fetches approval data for a detail screen and hands each result to the attached
 * ApprovalDetailView. Every loader builds a TalentApi service from RetrofitClient and passes the
 * call to RequestHelper along with this presenter. The outcome arrives in an anonymous
 * BaseObserver whose onSuccess and onFailure forward to a matching view method. The loaders share
 * no state beyond mView and may be called in any order. Each result goes to the view through a
 * safe call, so nothing is shown when no view is attached.
 */
package presenter

import android.content.Context
import app.interview.view.ApprovalDetailView
import base.BasePresenter
import com.cyvevo.talents.bean.DictData
import com.cyvevo.talents.bean.JobRequirementDetailVo
import com.cyvevo.talents.bean.LeaveDetailVo
import com.cyvevo.talents.bean.RegularizationDetailVo
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi

class ApprovalDetailPresenter(context: Context, view: ApprovalDetailView) :
    BasePresenter<ApprovalDetailView>(context, view) {

    /**
     * Requests the dictionary entries of type approval_status. Unlike the three detail loaders, it
     * builds its observer with the flags false and true instead of true and false.
     */
    fun loadApprovalStatus() {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .getDictDataByType("approval_status"),
            object : BaseObserver<MutableList<DictData>>(context, false, true) {
                override fun onFailure(exception: ResponseException) {
                    mView?.showApprovalStatusDictError(exception.errorMessage)
                }

                override fun onSuccess(response: MutableList<DictData>?) {
                    // The list may be null and is passed on unchanged, so the view must cope with
                    // a null dictionary.
                    mView?.showApprovalStatusDict(response)
                }
            }
        )
    }

    /**
     * Loads one job requirement by id; the id is sent as given, with no range check here.
     */
    fun loadJobRequirementDetail(id: Long) {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .getJobRequirementDetail(id),
            object : BaseObserver<JobRequirementDetailVo>(context, true, false) {
                // Each loader reports failure through its own view method. Job requirement uses
                // showJobRequirementDetailError, leave uses showLeaveDetailError, and
                // regularization uses showRegularizationDetailError.
                override fun onFailure(exception: ResponseException) {
                    mView?.showJobRequirementDetailError(exception.errorMessage)
                }

                override fun onSuccess(response: JobRequirementDetailVo?) {
                    mView?.showJobRequirement(response)
                }
            }
        )
    }

    /**
     * Same flow as loadJobRequirementDetail, for a leave record.
     */
    fun loadLeaveDetail(id: Long) {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .getLeaveDetail(id),
            object : BaseObserver<LeaveDetailVo>(context, true, false) {
                override fun onFailure(exception: ResponseException) {
                    mView?.showLeaveDetailError(exception.errorMessage)
                }

                override fun onSuccess(response: LeaveDetailVo?) {
                    mView?.showLeaveDetail(response)
                }
            }
        )
    }

    /**
     * Same flow again, for a regularization record; the response, possibly null, reaches the view
     * unchanged.
     */
    fun loadRegularizationDetail(id: Long) {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .getRegularizationDetail(id),
            object : BaseObserver<RegularizationDetailVo>(context, true, false) {
                override fun onFailure(exception: ResponseException) {
                    mView?.showRegularizationDetailError(exception.errorMessage)
                }

                override fun onSuccess(response: RegularizationDetailVo?) {
                    mView?.showRegularizationDetail(response)
                }
            }
        )
    }
}
