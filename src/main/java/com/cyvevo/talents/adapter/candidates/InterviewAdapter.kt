/*
 * Binds interview-comment entries into list rows: interviewer avatar and name, time span, round
 * label, evaluation result and text, and a link. convert chooses the commented or uncommented
 * layout by whether content is empty. The externally set editable flag changes which controls an
 * uncommented row shows. Clicks on tv_evaluate and tv_delete go through BaseQuickAdapter's
 * child-click listener to the host, while this adapter handles tv_url itself.
 */
package com.cyvevo.talents.adapter.candidates

import android.graphics.Color
import android.view.View
import app.files.DateUtils
import app.files.GradientColors
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.main.MyWebActivity
import com.cyvevo.talents.bean.CandidatesDetailBean
import util.StringUtils

class InterviewAdapter(layoutResId: Int) :
    BaseQuickAdapter<CandidatesDetailBean.JobDetailBean.HrInterviewCommentVo, BaseViewHolder>(
        layoutResId
    ) {
    /**
     * Read on every bind, so changing it affects rows already on screen only once they are bound
     * again.
     */
    @JvmField
    var editable: Boolean = false

    public override fun convert(
        helper: BaseViewHolder?,
        item: CandidatesDetailBean.JobDetailBean.HrInterviewCommentVo?
    ) {
        item?.let { // 如果当前数据不为空
            helper?.setText(R.id.tv_avatar,GradientColors.abbreviateName(it.interviewUserName) ) // 姓名缩写
            // The same interviewUserName keys both the abbreviation and the gradient.
            helper?.getView<View>(R.id.tv_avatar)?. background = GradientColors.createDrawableFromGradientKey(it.interviewUserName)
            helper?.setText(R.id.tv_name,it.interviewUserName?: "未知" ) // 员工姓名

            // Without a begin time, the text is cleared so a recycled row shows no old span.
            if (!StringUtils.isEmpty(it.interviewBeginTime)){
                val sTime= DateUtils.formatScheduleSpan(it.interviewBeginTime,it.interviewEndTime)
                helper?.setText(R.id.tv_interview_time,sTime ) // 时间信息
            } else {
                helper?.setText(R.id.tv_interview_time,"")
            }
            val 轮次名称 = "${it.round}面"
            // Rounds 2 to 4 become 一面, 二面 and 三面; other values use the number itself, e.g. round 5
            // gives 5面.
            val 面试轮次=when(it.round)
            {
                2->"一"+"面"
                3->"二"+"面"
                4->"三"+"面"
                else->轮次名称
            }

            helper?.setText(R.id.tv_round_times,面试轮次) // 面试轮次
            // Non-empty content, not result, marks the interview as commented.
            if (!StringUtils.isEmpty(it.content)) { // 如果已评论

                val str=  when(it.result){
                    1->"通过"
                    0->"不通过"
                    else->"未评价"
                }
                var gradeT=""
                // A score is appended only for pass or fail, e.g. result 1 with score 85 gives
                // 通过·85, while result 2 shows 未评价 alone.
                if (it.result==1||it.result==0){
                    it?.score?.apply {
                        gradeT="·${this.toInt()}"
                    }
                }
                helper?.setText(R.id.tv_evaluate_result,str+gradeT) // 设置评价结果
                val 评价颜色=when(it.result){
                    1->Color.parseColor("#4EB181")
                    0->Color.parseColor("#E30007")
                    else->Color.parseColor("#8E8E92")
                }
                helper?.setTextColor(R.id.tv_evaluate_result,评价颜色)
                // setGone(id, true) shows a view and false hides it, so commented rows hide
                // tv_evaluate and show the edit view and tv_delete.
                helper?.setGone(R.id.tv_evaluate,false)
                helper?.setGone(R.id.evaluate_edit_view,true)
                helper?.setText(R.id.tv_evaluation,it.content ) // 评价详情
                helper?.setGone(R.id.tv_delete,true )
            } else {
                helper?.setText(R.id.tv_evaluate_result,"未评论" ) // 未评论状态
                // In editable mode, an uncommented row hides both tv_evaluate and the edit view.
                if (editable){
                    helper?.setGone(R.id.tv_evaluate, false)
                    helper?.setGone(R.id.evaluate_edit_view, false)
                }else{
                    helper?.setTextColor(R.id.tv_evaluate_result,Color.parseColor("#8E8E92") )
                    helper?.setGone(R.id.tv_evaluate,true)//显示评价
                    helper?.setGone(R.id.evaluate_edit_view,false) //隐藏编辑

                    // The evaluate label is enabled only when DateUtils.isPastDeadline returns
                    // true for the begin time.
                    if (DateUtils.isPastDeadline(it.interviewBeginTime)){
                        // 可以评价
                        helper?.setTextColor(R.id.tv_evaluate,Color.parseColor("#E30007"))
                        // A disabled view does not fire the click registered below.
                        helper?.getView<View>(R.id.tv_evaluate)?.isEnabled=true
                    }else{
                        // 不能评价
                        helper?.setTextColor(R.id.tv_evaluate,Color.parseColor("#FF999999"))
                        helper?.getView<View>(R.id.tv_evaluate)?.isEnabled=false
                    }
                }

                // Uncommented rows never show tv_delete.
                helper?.setGone(R.id.tv_delete, false )

            }
            // 添加点击监听器
            helper?.addOnClickListener(R.id.tv_evaluate)
            helper?.addOnClickListener(R.id.tv_delete)
            // The listener is replaced on every bind, so it always opens the current item's
            // interviewUrl.
            if(!StringUtils.isEmpty(it.interviewUrl)){

                    helper?.setText(R.id.tv_url,it.interviewUrl)
                    helper?.setGone(R.id.tv_url,true) //显示
                    helper?.itemView?.findViewById<View>(R.id.tv_url)?.setOnClickListener{ _ ->
                        MyWebActivity.start(mContext,"妙记链接",it.interviewUrl?:"");
                    }
            }else{
                helper?.setGone(R.id.tv_url,false) //隐藏
            }
        }
    }
}
