/*
 * Fetches one job's details and changes a job's status through the talent API, and passes each
 * outcome to the view. Both methods create the Retrofit service call and give it to RequestHelper
 * together with this presenter and an observer, which forwards either the response or the error
 * message. The status update passes true as the observer's second argument, where loadJobDetail
 * passes its showLoad flag.
 */
package presenter

import android.content.Context
import app.interview.view.JobView
import com.cyvevo.talents.bean.HrJobUpdateBo
import com.cyvevo.talents.bean.JobDetailBean
import exception.ResponseException
import base.BasePresenter
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi

class JobDetailPresenter(context: Context, view: JobView?) :
    BasePresenter<JobView?>(context, view) {
    /**
     * 加载职位详情
     *
     * @param id       职位ID
     * @param showLoad 是否显示加载对话框
     */
    fun loadJobDetail(id: Long, showLoad: Boolean) {
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(
                TalentApi::class.java
            ).getJobDetail(id),
            object : BaseObserver<JobDetailBean?>(context, showLoad, true) {
                override fun onSuccess(jobDetailBean: JobDetailBean?) {
                    // The view is nullable, so if no view is attached the result is silently
                    // dropped.
                    view?.showJobDetail(jobDetailBean)
                }

                override fun onFailure(e: ResponseException) {
                    view?.showJobDetailError(e.errorMessage)
                }
            }
        )
    }

    /**
     * 更新职位状态
     *
     * @param id     职位ID
     * @param status 状态值
     */
    fun updateJobStatus(id: Long, status: Int) {
        // The request body pairs the job id with the new status, and it is sent through closeJob
        // whatever the status value is.
        val jobUpdateBo = HrJobUpdateBo(id, status)

        RequestHelper.getInstance()
            .executeWithCallback(
                this,
                RetrofitClient.getInstance().createService(
                    TalentApi::class.java
                ).closeJob(jobUpdateBo),
                object : BaseObserver<Any?>(context, true, true) {
                    override fun onSuccess(o: Any?) {
                        // The view gets back the status this method was called with; the response
                        // body is ignored.
                        view?.onJobStatusUpdated(status)
                    }

                    override fun onFailure(e: ResponseException) {
                        view?.showJobStatusUpdateError(e.errorMessage)
                    }
                }
            )
    }
}
