/*
 * Loads dictionary entries, four kinds of task pages and workflow definitions, and sends complete,
 * cancel and send-back actions, passing each outcome to the FlowTaskView. Each call builds a
 * TalentApi request from RetrofitClient and runs it through RequestHelper with this presenter. The
 * four page loads differ only in endpoint and observer class, and all four observers report to the
 * same showFlowTaskPage and showTaskPageError, so the view gets no sign of which list a response
 * belongs to. The three actions treat an error code "1000" as success.
 */
package presenter

import android.content.Context
import app.interview.view.FlowTaskView
import com.cyvevo.talents.bean.DictData
import com.cyvevo.talents.bean.WorkflowDefinitionResponse
import base.BasePresenter
import util.StringUtils
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi
import java.util.HashMap

class FlowTaskPresenter(context: Context, view: FlowTaskView?) : BasePresenter<FlowTaskView>(context, view) {

    /**
     * Loads the dictionary entries of one type and passes them to showDictData; a null list is
     * forwarded unchanged.
     */
    fun loadDictData(dictType: String) {
        val observable = RetrofitClient.getInstance().createService(
            TalentApi::class.java).getDictDataByType(dictType)
        RequestHelper.getInstance().executeWithCallback(this, observable, object : BaseObserver<List<DictData>?>(context, false, true) {
            override fun onSuccess(bean: List<DictData>?) {
                deliverDictData(bean)
            }
            override fun onFailure(exception: ResponseException) {
                view?.showDictDataError(exception.errorMessage)
            }
            fun deliverDictData(bean: List<DictData>?) {
                view?.showDictData(bean)
            }
        })
    }

    /**
     * Pending tasks come from getTaskCopyPage; params are sent as given, and loading fills the
     * observer's showLoading flag.
     */
    fun loadPendingTasks(params: HashMap<String, Any>, loading: Boolean) {
        val observable = RetrofitClient.getInstance().createService(
            TalentApi::class.java)
            .getTaskCopyPage(params)
        RequestHelper.getInstance().executeWithCallback(
            this,
            observable,
            PendingTaskPageObserver(loading, this, context)
        )
    }

    /**
     * Processed tasks come from getFinishedTaskPage with the caller's params unchanged.
     */
    fun loadProcessedTasks(params: HashMap<String, Any>, loading: Boolean) {
        val observable = RetrofitClient.getInstance().createService(
            TalentApi::class.java)
            .getFinishedTaskPage(params)
        RequestHelper.getInstance().executeWithCallback(
            this,
            observable,
            ProcessedTaskPageObserver(loading, this, context)
        )
    }

    /**
     * Cc tasks come from getCurrentInstancePage, and their pages land in the same showFlowTaskPage
     * as the other loads.
     */
    fun loadCcTasks(params: HashMap<String, Any>, loading: Boolean) {
        val observable = RetrofitClient.getInstance().createService(
            TalentApi::class.java)
            .getCurrentInstancePage(params)
        RequestHelper.getInstance().executeWithCallback(
            this,
            observable,
            CcTaskPageObserver(loading, this, context)
        )
    }

    /**
     * Started tasks come from getWaitTaskPage with the caller's params unchanged.
     */
    fun loadStartedTasks(params: HashMap<String, Any>, loading: Boolean) {
        val observable = RetrofitClient.getInstance().createService(
            TalentApi::class.java)
            .getWaitTaskPage(params)
        RequestHelper.getInstance().executeWithCallback(
            this,
            observable,
            StartedTaskPageObserver(loading, this, context)
        )
    }

    fun loadWorkflowDefinition(params: HashMap<String, Any>) {
        val observable = RetrofitClient.getInstance().createService(
            TalentApi::class.java)
            .getWorkflowDefinitionList(HashMap<String, Any?>(params))
        // The second argument is the slot the page observers fill from showLoading; here it is
        // fixed to false, as in loadDictData.
        RequestHelper.getInstance().executeWithCallback(this, observable, object : BaseObserver<WorkflowDefinitionResponse?>(context, false, true) {
            override fun onSuccess(bean: WorkflowDefinitionResponse?) {
                deliverWorkflowDefinition(bean)
            }
            override fun onFailure(exception: ResponseException) {
                view?.showWorkflowDefinitionError(exception.errorMessage)
            }
            fun deliverWorkflowDefinition(bean: WorkflowDefinitionResponse?) {
                view?.showWorkflowDefinition(bean)
            }
        })
    }

    fun completeTask(taskId: String, message: String) {
        val map: MutableMap<String, Any> = HashMap()
        // If StringUtils.parseLong gives null for taskId, 0L is sent instead of stopping the
        // request locally.
        map["taskId"] = StringUtils.parseLong(taskId) ?: 0L
        map["message"] = message
        val observable = RetrofitClient.getInstance().createService(
            TalentApi::class.java).completeTask(map)
        RequestHelper.getInstance().executeWithCallback(this, observable, object : BaseObserver<Any?>(context, true, true) {
            // Any other code, including a null one, ends in showCompleteTaskError with the
            // server's message.
            override fun onFailure(exception: ResponseException) {
                // code "1000" is handled the same way as success
                if ("1000" == exception.code) {
                    view?.onTaskCompleted()
                } else {
                    view?.showCompleteTaskError(exception.errorMessage)
                }
            }
            // The response body is ignored; only its arrival matters.
            override fun onSuccess(bean: Any?) {
                view?.onTaskCompleted()
            }
        })
    }

    fun cancelProcess(businessId: String, message: String) {
        val map: MutableMap<String, Any> = HashMap()
        // businessId is sent as the raw string, unlike taskId in the other actions, which is
        // parsed to a Long.
        map["businessId"] = businessId
        // An empty message is left out of the request rather than sent as an empty string.
        if (message.isNotEmpty()) {
            map["message"] = message
        }
        val observable = RetrofitClient.getInstance().createService(
            TalentApi::class.java).cancelProcessApply(map)
        RequestHelper.getInstance().executeWithCallback(this, observable, object : BaseObserver<Any?>(context, true, true) {
            override fun onFailure(exception: ResponseException) {
                // code "1000" is handled the same way as success
                if ("1000" == exception.code) {
                    view?.onProcessCancelled()
                } else {
                    view?.showCancelProcessError(exception.errorMessage)
                }
            }
            override fun onSuccess(bean: Any?) {
                view?.onProcessCancelled()
            }
        })
    }

    /**
     * Both success and code "1000" only call onProcessSentBack; this method never asks the list
     * to refresh.
     */
    fun backProcess(taskId: String, message: String) {
        val map: MutableMap<String, Any> = HashMap()
        // As in completeTask, a taskId that parses to null is sent as 0L.
        map["taskId"] = StringUtils.parseLong(taskId) ?: 0L
        map["message"] = message
        // nodeCode is always the fixed value "betweenId"; callers cannot choose it.
        map["nodeCode"] = "betweenId"
        val observable = RetrofitClient.getInstance().createService(
            TalentApi::class.java).backProcess(map)
        RequestHelper.getInstance().executeWithCallback(this, observable, object : BaseObserver<Any?>(context, true, true) {
            override fun onFailure(exception: ResponseException) {
                // code "1000" is handled the same way as success
                if ("1000" == exception.code) {
                    view?.onProcessSentBack()
                } else {
                    view?.showBackProcessError(exception.errorMessage)
                }
            }
            override fun onSuccess(bean: Any?) {
                view?.onProcessSentBack()
            }
        })
    }

}
