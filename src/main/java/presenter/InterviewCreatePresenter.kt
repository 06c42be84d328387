/*
 * Creates an interview record for one job candidate by flattening its arguments into a request map
 * and sending it with addInterviewCommentInfo. The required fields always go in. The contact user,
 * phone, email and content are added only when non-null, so absent values are left out of the body
 * rather than sent as null.
 */
package presenter

import android.content.Context
import app.interview.view.RecordView
import base.BasePresenter
import com.cyvevo.talents.bean.InterviewerBean
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi

class InterviewCreatePresenter(context: Context, view: RecordView?) :
    BasePresenter<RecordView?>(context, view) {

    fun createInterview(
        jobCandidateId: Long,
        round: Int,
        interviewers: List<InterviewerBean>,
        interviewBeginTime:String,
        interviewEndTime:String,
        interviewContactUser: Long?,
        interviewContactUserPhone: String?,
        interviewContactUserEmail:String?,
        content: String?
    ) {
        val paramMap=HashMap<String,Any>()
        paramMap["jobCandidateId"]=jobCandidateId
        paramMap["round"]=round
        //处理面试官列表
        val interviewerList= interviewers.map { interviewer ->
            hashMapOf(
                "userId" to interviewer.userId,
                "username" to interviewer.nickName
            )
        }
        // Each interviewer becomes a map holding only userId and nickName, the latter sent under
        // the key username; an empty list is sent as an empty list.
        paramMap["interviewer"]=interviewerList
        // The begin and end times are sent as the given strings; their format and order are not
        // checked here.
        paramMap["interviewBeginTime"]=interviewBeginTime
        paramMap["interviewEndTime"]=interviewEndTime
        // A contact user id of 0 is still sent; only null is skipped.
        interviewContactUser?.let {
            paramMap["interviewContactUser"]=it
        }
        interviewContactUserPhone?.let {
            paramMap["interviewContactUserPhone"]=it
        }
        interviewContactUserEmail?.let {
            paramMap["interviewContactUserEmail"]=it
        }
        content?.let {
            paramMap["content"]=it
        }
        RequestHelper.getInstance().executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java)
                .addInterviewCommentInfo(paramMap),
            object : BaseObserver<Any>(context, true, false) {
                // A fixed fallback text is used when msg is null. Success tells the view the
                // interview was created.
                override fun onFailure(exception: ResponseException) {
                    mView?.showInterviewCreateError(exception.errorMessage ?: "创建失败")
                }

                override fun onSuccess(response: Any?) {
                    mView?.onInterviewCreated()
                }
            }
        )
    }
}
