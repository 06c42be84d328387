/*
 * Builds a query map from paging, the keyword and the filter sets and sends it to the job list
 * endpoint; results and errors go to the view. A key is added only when its input is non-empty.
 * loadJobList runs the fixed still-hiring query, and loadJobCategories fetches the category list
 * on its own.
 */
package presenter

import android.content.Context
import app.interview.view.PageListView
import base.BasePresenter
import com.cyvevo.talents.bean.JobCategoryVo
import com.cyvevo.talents.bean.JobListResponse
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi

/**
 * Job list and job categories for a PageListView (hire hub jobs tab, job search, job picker).
 * Filter sets hold the display names the screens show; they are sent as codes, several values
 * joined with ",".
 */
class JobListPresenter(context: Context, view: PageListView?) : BasePresenter<PageListView?>(context, view) {

    /**
     * Maps display names to codes; a name missing from the map is sent unchanged.
     */
    private val recruitTypeCodes = mapOf("社招" to "1", "校招" to "2")
    private val employmentTypeCodes = mapOf(
        "全职" to "1", "社招实习" to "2", "外包" to "3", "劳务" to "4",
        "顾问" to "5", "正式" to "6", "校招实习" to "7", "试用" to "8"
    )
    private val statusCodes = mapOf("招聘中" to "1", "已关闭" to "0")

    fun fetchJobList(
        pageNum: Int,
        pageSize: Int,
        keyword: String,
        categoryIds: Set<String>,
        recruitTypes: Set<String>,
        employmentTypes: Set<String>,
        statuses: Set<String>,
        showLoading: Boolean
    ) {
        val params = HashMap<String, Any>()
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        // An empty keyword or an empty set leaves its key out, so the server gets no filter for
        // it.
        if (keyword.isNotEmpty()) params["jobName"] = keyword
        if (categoryIds.isNotEmpty()) params["jobCategoryId"] = categoryIds.joinToString(",")
        // Example: {"社招", "校招"} becomes "1,2"; the order follows the set's iteration order.
        if (recruitTypes.isNotEmpty()) params["jobType"] = recruitTypes.map { recruitTypeCodes[it] ?: it }.joinToString(",")
        if (employmentTypes.isNotEmpty()) params["employmentType"] = employmentTypes.map { employmentTypeCodes[it] ?: it }.joinToString(",")
        if (statuses.isNotEmpty()) params["status"] = statuses.map { statusCodes[it] ?: it }.joinToString(",")
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java).getJobList(params),
            object : BaseObserver<JobListResponse?>(context, showLoading, true) {
                override fun onSuccess(response: JobListResponse?) {
                    // A null response shows an empty list with total 0, the same as no results.
                    view?.showJobList(response?.records ?: emptyList<Any>(), response?.total ?: 0)
                }

                override fun onFailure(e: ResponseException) {
                    view?.showJobListError(e.errorMessage)
                }
            }
        )
    }

    /** The hire hub's jobs tab: the first jobs still hiring. */
    fun loadJobList(pageNum: Int, pageSize: Int) {
        // Paging comes from the caller; the keyword, category, recruit and employment filters are
        // empty, and the status set maps to "1".
        fetchJobList(pageNum, pageSize, "", emptySet(), emptySet(), emptySet(), setOf("招聘中"), false)
    }

    fun loadJobCategories() {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java).getJobCategoryList(),
            object : BaseObserver<List<JobCategoryVo>?>(context, false, true) {
                override fun onSuccess(response: List<JobCategoryVo>?) {
                    // A null list is shown as empty, not as an error.
                    view?.showJobCategories(response ?: emptyList<JobCategoryVo>())
                }

                override fun onFailure(e: ResponseException) {
                    view?.showJobCategoriesError(e.errorMessage)
                }
            }
        )
    }
}
