package com.cyvevo.talents.adapter.candidates

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.CandidatesDetailBean
import app.files.abbreviateName
import app.files.createDrawableFromGradientKey

class InterviewerAdapter(layoutResId: Int) :
    BaseQuickAdapter<CandidatesDetailBean.JobDetailBean.HrInterviewCommentCancelLog.Interviewer, BaseViewHolder>(layoutResId) {

    /**
     * A null item leaves the row untouched. The full name falls back to an empty string, but the
     * avatar helpers get the raw username.
     */
    public override fun convert(helper: BaseViewHolder?, item: CandidatesDetailBean.JobDetailBean.HrInterviewCommentCancelLog.Interviewer?) {
        item?.let {
            // 设置头像简略名称
            helper?.setText(R.id.tvInterviewerName, it.username.abbreviateName())

            // 应用渐变背景
            helper?.getView<View>(R.id.tvInterviewerName)?.background = it.username.createDrawableFromGradientKey()

            // 设置面试官全名
            helper?.setText(R.id.tvInterviewerFullName, it.username ?: "")

        }
    }
}
