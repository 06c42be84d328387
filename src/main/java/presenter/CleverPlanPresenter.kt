/*
 * Drives the clever-plan list screen: loading audio logs, paging the plan list, and deleting and
 * renaming entries. Each is one TalentApi call sent through RequestHelper, with the results routed
 * to CleverPlanListView. loadAudioLogs uses the separate CleverPlanAudioLogObserver, which reaches
 * the view through currentView; the other calls use anonymous observers that read mView directly.
 * The list, delete and rename failures fall back to fixed texts when the server message is null.
 */
package presenter

import android.content.Context
import app.interview.view.CleverPlanListView
import base.BasePresenter
import base.BaseView
import com.cyvevo.talents.bean.CleverPlanListResponse
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi

class CleverPlanPresenter(context: Context, view: CleverPlanListView?) :
    BasePresenter<CleverPlanListView>(context, view) {

    // Lets CleverPlanAudioLogObserver reach the attached view
    fun currentView(): BaseView? = mView

    /**
     * Calls saveAudioLog with an empty id text. clickRequest is passed on as the observer's
     * isShowDialog flag and defaults to true.
     */
    fun loadAudioLogs(clickRequest: Boolean=true){
        val map= HashMap<String,Any>()
        map["id"]=""
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java).saveAudioLog(map),
            CleverPlanAudioLogObserver(clickRequest,this,context)
        )
    }

    fun loadCleverPlanList(id: String, pageNum: Int, pageSize: Int, isRefresh:Boolean){
        val map= HashMap<String,Any>()
        map["id"]=id
        // A zero page number or size is sent as an empty text instead of 0; for example, pageNum 0
        // and pageSize 20 send an empty pageNum and 20.
        map["pageNum"]=if (pageNum==0) "" else pageNum
        map["pageSize"]=if (pageSize ==0) "" else pageSize
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .getAudioLogList(map),
            object : BaseObserver<CleverPlanListResponse>(context,false,false){
                override fun onFailure(exception: ResponseException) {
                    mView?.showPlanListLoadError(exception.errorMessage?:"获取妙计列表失败",isRefresh)
                }

                override fun onSuccess(response: CleverPlanListResponse?) {
                    // A null body counts as a failure and reaches the view through
                    // showPlanListLoadError with isRefresh kept, so the view treats it like a
                    // failed request.
                    if (response!=null){
                        mView?.showPlanList(
                            response, isRefresh)
                    }else{
                        mView?.showPlanListLoadError("数据为空",isRefresh)
                    }
                }
            }
        )
    }

    fun deleteCleverPlan(id:Long?){
        // A null id is rejected at once through showPlanDeleteError, and no request is made.
        if (id==null){
            mView?.showPlanDeleteError("id不能为空")
            return
        }

        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .deleteAudioLog(id.toString()),
            object : BaseObserver<Any>(context,true,true ){
                override fun onFailure(exception: ResponseException) {
                    mView?.showPlanDeleteError(exception.errorMessage?:"删除妙计失败")
                }

                override fun onSuccess(response: Any?) {
                    mView?.onPlanDeleted()
                }

            }
        )
    }

    /**
     * Same request as AudioRenamePresenter.updateAudioName, but it reports to the plan view and
     * uses a fallback text on failure.
     */
    fun updateCleverPlanAudioName(id:Long?,audioName:String){
        val map= HashMap<String,Any>()
        if (id!=null){
            map["id"]=id
        }
        map["audioName"]=audioName
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .updateAudioLog(map),
            object : BaseObserver<Any>(context,true,false ){
                override fun onFailure(exception: ResponseException) {
                    mView?.showPlanRenameError(exception.errorMessage?:"修改妙计失败")
                }

                override fun onSuccess(response: Any?) {
                    mView?.onPlanRenamed()
                }

            }
        )
    }
}
