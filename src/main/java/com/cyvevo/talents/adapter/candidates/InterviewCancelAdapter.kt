package com.cyvevo.talents.adapter.candidates

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.files.DateUtils
import app.files.abbreviateName
import app.files.createDrawableFromGradientKey
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.CandidatesDetailBean
import com.cyvevo.talents.views.AutoLineLayoutManager
import util.StringUtils

class InterviewCancelAdapter(layoutResId: Int) :
    BaseQuickAdapter<CandidatesDetailBean.JobDetailBean.HrInterviewCommentCancelLog, BaseViewHolder>(
        layoutResId
    ) {

    public override fun convert(helper: BaseViewHolder?, item: CandidatesDetailBean.JobDetailBean.HrInterviewCommentCancelLog?) {
        item?.run {
            helper?.setText(R.id.tvName, cancelUserName.abbreviateName())
            helper?.getView<View?>(R.id.tvName)?.background = cancelUserName.createDrawableFromGradientKey()

            // Round 2 shows 一面 and round 3 shows 二面. Every other value, including null, shows 三面.
            val roundStr = when (round) {
                2 -> "一面"
                3 -> "二面"
                else -> "三面"
            }

            // The full name falls back to 未知 when null. The avatar text and gradient above get the
            // raw value.
            helper?.setText(R.id.roundTitle, roundStr)
                ?.setText(R.id.cancelUserName, cancelUserName ?: "未知")


            // A blank time clears the view, so a recycled row does not keep another log's time.
            if (!StringUtils.isBlank(cancelTime)) {
                helper?.itemView?.findViewById<TextView>(R.id.interviewTime)?.text = cancelTime
            } else {
                helper?.itemView?.findViewById<TextView>(R.id.interviewTime)?.text = ""
            }

            // Gated on the begin time only. The end time is passed through as is, blank or not.
            if (!StringUtils.isBlank(interviewBeginTime)) {
                val stateStr = DateUtils.formatScheduleSpan(interviewBeginTime, interviewEndTime)
                helper?.setText(R.id.interviewState, stateStr)
            } else {
                helper?.setText(R.id.interviewState, "")
            }
            // A null or empty interviewer list binds an empty nested list, so a recycled row does
            // not keep the previous log's interviewers.
            bindInterviewers(helper, interviewer.orEmpty())

            // The contact's full name, avatar text and avatar background are set together for a
            // non-blank name, and cleared together otherwise.
            if (!StringUtils.isBlank(interviewContactUserName)) {

                helper?.setText(R.id.interviewContactUserName, interviewContactUserName )


                helper?.setText(R.id.tvName2, interviewContactUserName.abbreviateName() )

                helper?.getView<View?>(R.id.tvName2)?.background = interviewContactUserName.createDrawableFromGradientKey()
            } else {
                helper?.setText(R.id.interviewContactUserName, "")?.setText(R.id.tvName2, "")
                helper?.getView<View?>(R.id.tvName2)?.background = null
            }
        }
    }

    /**
     * 设置面试官列表
     */
    private fun bindInterviewers(
        helper: BaseViewHolder?,
        interviewers: List<CandidatesDetailBean.JobDetailBean.HrInterviewCommentCancelLog.Interviewer>
    ) {
        // Each bind installs a fresh adapter and layout manager on the nested list. Rows never
        // share one.
        helper?.getView<RecyclerView>(R.id.recyclerView1)?.let { recycler ->
            // 创建面试官适配器并设置自定义 LayoutManager
            val adapter = InterviewerAdapter(R.layout.item_interviewer_vertical).apply {
                // Uses the outer adapter's context, because the inner adapter is not yet attached
                // here.
                recycler.layoutManager = AutoLineLayoutManager(this@InterviewCancelAdapter.mContext)
                recycler.adapter = this
            }
            // 设置数据
            adapter.setNewData(interviewers)

        }
    }
}
