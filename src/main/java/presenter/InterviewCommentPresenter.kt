/*
 * Turns an InterviewCommentBean into a request map, leaving out every null field, and posts it
 * with addInterviewComment. Success calls onCommentSubmitted and ignores the returned data.
 * Failure passes the exception message, which may be null, to showCommentSubmitError. Every step
 * is written to the log.
 */
package presenter

import android.content.Context
import android.util.Log
import com.cyvevo.talents.bean.InterviewCommentBean
import base.BasePresenter
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi
import app.interview.view.ConfirmView

class InterviewCommentPresenter(context: Context, view: ConfirmView?) :
    BasePresenter<ConfirmView?>(context, view) {

    fun submitComment(commentBean: InterviewCommentBean) {
        val params = HashMap<String, Any>().apply {
            commentBean.id?.let { put("id", it) }
            commentBean.round?.let { put("round", it) }
            // The value is converted with toLong before it is compared and stored. For example, 0
            // leaves the key out, and 15 is sent as 15L.
            commentBean.jobCandidateId?.let {
                // 只有当jobCandidateId不为0时才传递该字段
                if (it.toLong() != 0L) {
                    put("jobCandidateId", it.toLong())
                    Log.d("InterviewPresenter", "传递jobCandidateId: $it")
                } else {
                    Log.d("InterviewPresenter", "jobCandidateId为0，不传递该字段")
                }
            }

            commentBean.type?.let { put("type", it) }
            commentBean.result?.let {
                put("result", it)
            }
            commentBean.score?.let { put("score", it) }
            commentBean.content?.let { put("content", it) }
            commentBean.interviewUrl?.let { put("interviewUrl", it) }
        }
        
        // The log shows the whole map, including the comment content and the URL.
        Log.d("InterviewPresenter", "请求参数: $params")
        val requestHelper = RequestHelper.getInstance()
        requestHelper.executeWithCallback(
            this,
            RetrofitClient.getInstance().createService(TalentApi::class.java).addInterviewComment(params),
            object : BaseObserver<Any?>(context, false, true) {
                override fun onSuccess(data: Any?) {
                    Log.d("InterviewPresenter", "请求成功: $data")
                    view?.onCommentSubmitted()
                }

                override fun onFailure(e: ResponseException) {
                    Log.e("InterviewPresenter", "请求失败: ${e.message}", e)
                    view?.showCommentSubmitError(e.message)
                }
            }
        )
    }
}
