/*
 * Sends HR forms (job requirement, leave, regularization), starts a workflow, and loads the lookup
 * lists the form screens need: dictionaries, flow departments, job categories, recruitment
 * templates, law firms and predicted flow nodes. The methods share no state beyond the inherited
 * view and may be called in any order.
 */
package presenter

import android.content.Context
import android.util.Log
import app.interview.view.HrApprovalView
import base.BasePresenter
import com.cyvevo.talents.bean.DictData
import com.cyvevo.talents.bean.HrJobRequirement
import com.cyvevo.talents.bean.HrJobRequirementBo
import com.cyvevo.talents.bean.HrLeave
import com.cyvevo.talents.bean.HrLeaveBo
import com.cyvevo.talents.bean.HrRegularizationApplicationBo
import com.cyvevo.talents.bean.HrRegularizationApplicationVo
import com.cyvevo.talents.bean.JobCategoryInfo
import com.cyvevo.talents.bean.JobRecruitmentTemplateVo
import com.cyvevo.talents.bean.LawFirmListData
import com.cyvevo.talents.bean.PredictFlowNodeVo
import com.cyvevo.talents.bean.StartProcessReturnDTO
import com.cyvevo.talents.bean.SysFlowDeptVo
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi
import java.util.HashMap

/**
 * Each method sends one request and routes the result or the error message to its own
 * HrApprovalView method. A null view is skipped instead of throwing.
 */
class RecruitmentApplicationPresenter(context: Context, view: HrApprovalView?) : BasePresenter<HrApprovalView>(context, view) {
    /**
     * The three submit methods and startProcess pass true as the observer's second argument. In
     * FlowDeptUserSelectPresenter that slot receives showProgress, while every loader here passes
     * false.
     */
    fun submitJobRequirement(params: HrJobRequirementBo) {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .saveJobRequirement(params),
            object : BaseObserver<HrJobRequirement?>(context, true, false) {
                override fun onSuccess(data: HrJobRequirement?) {
                    view?.showHrJobRequirement(data)
                }

                override fun onFailure(e: ResponseException) {
                    view?.showJobRequirementSubmitError(e.errorMessage)
                }
            }
        )
    }

    /**
     * The leave form follows the same path as the job requirement, and the saved HrLeave goes back
     * to the view.
     */
    fun submitLeave(params: HrLeaveBo) {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .saveLeave(params),
            object : BaseObserver<HrLeave?>(context, true, false) {
                override fun onSuccess(data: HrLeave?) {
                    view?.showHrLeave(data)
                }

                override fun onFailure(e: ResponseException) {
                    view?.showLeaveSubmitError(e.errorMessage)
                }
            }
        )
    }

    /**
     * Same pattern for regularization, with its own success and error view methods.
     */
    fun submitRegularization(params: HrRegularizationApplicationBo) {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .saveRegularizationApplication(params),
            object : BaseObserver<HrRegularizationApplicationVo?>(context, true, false) {
                override fun onSuccess(data: HrRegularizationApplicationVo?) {
                    view?.showHrRegularization(data)
                }

                override fun onFailure(e: ResponseException) {
                    view?.showRegularizationSubmitError(e.errorMessage)
                }
            }
        )
    }

    /**
     * dictType is echoed to the view on both success and failure. Several dictionaries can load at
     * once, and the echo lets the view tell which request answered.
     */
    fun loadDictData(dictType: String) {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .getDictDataByType(dictType),
            object : BaseObserver<List<DictData>?>(context, false, true) {
                override fun onSuccess(data: List<DictData>?) {
                    view?.showDictData(dictType, data)
                }

                override fun onFailure(e: ResponseException) {
                    view?.showDictDataError(dictType, e.errorMessage)
                }
            }
        )
    }

    /**
     * Identical to the department loader in FlowDeptUserSelectPresenter, and it also sends an
     * empty parameter map.
     */
    fun loadSysFlowDepts() {
        val params = HashMap<String, Any?>()
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .getDeptList(params),
            object : BaseObserver<List<SysFlowDeptVo>?>(context, false, false) {
                override fun onSuccess(data: List<SysFlowDeptVo>?) {
                    view?.showFlowDepts(data)
                }

                override fun onFailure(e: ResponseException) {
                    view?.showFlowDeptsError(e.errorMessage)
                }
            }
        )
    }

    fun loadJobCategories() {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .getJobCategoryInfoList(),
            object : BaseObserver<List<JobCategoryInfo>?>(context, false, false) {
                override fun onSuccess(data: List<JobCategoryInfo>?) {
                    view?.showJobCategories(data)
                }

                override fun onFailure(e: ResponseException) {
                    view?.showJobCategoriesError(e.errorMessage)
                }
            }
        )
    }

    fun loadRecruitmentTemplates() {
        // Asks for page 1 with a page size of 999, so the whole template list is expected in one
        // response instead of being paged.
        val params = HashMap<String, Any?>()
        params["pageNum"] = 1
        params["pageSize"] = 999
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .getJobRecruitmentTemplateList(params),
            object : BaseObserver<List<JobRecruitmentTemplateVo>?>(context, false, true) {
                override fun onSuccess(data: List<JobRecruitmentTemplateVo>?) {
                    view?.showRecruitmentTemplates(data)
                }

                override fun onFailure(e: ResponseException) {
                    view?.showRecruitmentTemplatesError(e.errorMessage)
                }
            }
        )
    }

    fun loadLawFirms() {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .getLawFirmList(),
            object : BaseObserver<LawFirmListData?>(context, false, false) {
                // Only the records list is forwarded. A null body or null records become an empty
                // list, so showLawFirms never receives null.
                override fun onSuccess(data: LawFirmListData?) {
                    view?.showLawFirms(data?.records ?: emptyList())
                }

                override fun onFailure(e: ResponseException) {
                    view?.showLawFirmsError(e.errorMessage)
                }
            }
        )
    }

    /**
     * The map is sent as built by the caller, with no keys added or checked here.
     */
    fun startProcess(params: HashMap<String, Any>) {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .startWorkFlow(params),
            object : BaseObserver<StartProcessReturnDTO?>(context, true, false) {
                override fun onSuccess(data: StartProcessReturnDTO?) {
                    Log.d("RecruitmentApplicationPresenter", "onSuccess called, data: $data, data type: ${data?.javaClass?.name}")
                    view?.showProcessStarted(data)
                }

                override fun onFailure(e: ResponseException) {
                    // The failure log includes the exception code as well as the message, but only
                    // the message reaches the view.
                    Log.e("RecruitmentApplicationPresenter", "onError called, error: ${e.errorMessage}, code: ${e.code}")
                    view?.showStartProcessError(e.errorMessage)
                }
            }
        )
    }

    /**
     * The caller's map is passed straight to predictFlow, and the resulting node list, possibly
     * null, goes to the view.
     */
    fun loadPredictFlowNodes(params: HashMap<String, Any>) {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .predictFlow(params),
            object : BaseObserver<List<PredictFlowNodeVo>?>(context, false, false) {
                override fun onSuccess(data: List<PredictFlowNodeVo>?) {
                    view?.showPredictedFlowNodes(data)
                }

                override fun onFailure(e: ResponseException) {
                    view?.showPredictFlowError(e.errorMessage)
                }
            }
        )
    }
}
