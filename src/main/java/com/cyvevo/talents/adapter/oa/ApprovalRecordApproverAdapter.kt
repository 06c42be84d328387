/*
 * Fills one approver row per ApproverRecord inside a node of the approval timeline: name, initials
 * avatar, status text and icon, a cancel mark, remark and time. The parent adapter creates it once
 * per nested list and later pushes new data through updateData. updateData also carries the
 * isFirstNode flag, which bind uses to show every approver as submitted. Because holders are
 * recycled, bind sets each view's text or visibility on every call.
 */
package com.cyvevo.talents.adapter.oa

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.files.GradientColors
import com.cyvevo.talents.R
import model.ApproverRecord

class ApprovalRecordApproverAdapter(
    private var approvers: List<ApproverRecord> = emptyList(),
    private var isFirstNode: Boolean = false
) : RecyclerView.Adapter<ApprovalRecordApproverAdapter.ApproverViewHolder>() {

    override fun onBindViewHolder(holder: ApproverViewHolder, position: Int) {
        holder.bind(approvers[position], isFirstNode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApproverViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_approval_record_approver, parent, false)
        return ApproverViewHolder(view)
    }

    /**
     * The list and the flag are both replaced before the redraw, so every row rebinds with the new
     * first-node state.
     */
    fun updateData(newList: List<ApproverRecord>, isFirstNode: Boolean) {
        this.approvers = newList
        this.isFirstNode = isFirstNode
        notifyDataSetChanged()
    }

    override fun getItemCount() = approvers.size

    class ApproverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatarContainer = itemView.findViewById<FrameLayout>(R.id.fl_avatar_container)!!
        private val avatarText = itemView.findViewById<TextView>(R.id.tv_avatar)!!
        private val statusIcon = itemView.findViewById<ImageView>(R.id.iv_status_icon)!!
        private val nameText = itemView.findViewById<TextView>(R.id.tv_name)!!
        private val statusText = itemView.findViewById<TextView>(R.id.tv_status_text)!!
        private val cancelMark = itemView.findViewById<TextView>(R.id.tv_cancel_mark)!!
        private val remarkText = itemView.findViewById<TextView>(R.id.tv_remark)!!
        private val timeText = itemView.findViewById<TextView>(R.id.tv_time)!!
        private val greenColor = Color.parseColor("#FF3EA10D")

        fun bind(approver: ApproverRecord, isFirstNode: Boolean) {
            nameText.text = approver.name
            avatarText.text = GradientColors.abbreviateName(approver.name)
            avatarText.background = GradientColors.createDrawableFromGradientKey(approver.name)
            avatarText.setTextColor(android.graphics.Color.WHITE)

            val orangeColor = Color.parseColor("#FFFA541C")

            // On the first node the record's own status is ignored, and every approver shows the
            // submitted text and the green check.
            if (isFirstNode) {
                statusText.text = "已提交"
                statusText.setTextColor(greenColor)
                statusText.background = null
                statusText.visibility = View.VISIBLE
                statusIcon.setImageResource(R.drawable.ic_checked)
            } else {
                // An unknown or null status hides the status text here and then falls through to
                // the rejected icon below. For example, a status of "over" gets no text but does
                // get the rejected icon.
                when (approver.status) {
                    "pass" -> {
                        statusText.text = "已通过"
                        statusText.setTextColor(greenColor)
                    }
                    "back" -> {
                        statusText.text = "已拒绝"
                        statusText.setTextColor(Color.parseColor("#FFFC5A5F"))
                    }
                    "cancel" -> {
                        statusText.text = "已撤回"
                        statusText.setTextColor(orangeColor)
                    }
                    "future", "waiting" -> {
                        statusText.text = "待审批"
                        statusText.setTextColor(orangeColor)
                    } else -> {
                        statusText.text = ""
                        statusText.visibility = View.GONE
                    }
                }
                // Known statuses set visibility back to VISIBLE, which is needed because a
                // recycled holder may have been hidden by the else branch above.
                if (listOf("pass","back","waiting","future","cancel").contains(approver.status)){
                    statusText.background = null
                    statusText.visibility = View.VISIBLE
                }
                val iconResId = when (approver.status) {
                    "pass"                            -> R.drawable.ic_checked
                    "future", "waiting"               -> R.drawable.ic_gray_checked
                    "cancel"                          -> R.drawable.ic_rectangle_ws
                    else                              -> R.drawable.ic_rejected
                }
                statusIcon.setImageResource(iconResId)
            }

            // This check sits outside the first-node branch, so a cancelled approver shows the
            // cancel mark even when the status text says submitted.
            if (approver.status == "cancel") {
                cancelMark.visibility = View.VISIBLE
            } else {
                cancelMark.visibility = View.GONE
            }

            // A null remark becomes an empty string, so a recycled row does not keep the previous
            // remark; the view itself stays visible.
            remarkText.text = approver.remark ?: ""

            val timeStr = approver.time
            // An empty or null time hides the view instead of leaving a blank line.
            if (!timeStr.isNullOrEmpty()) {
                timeText.visibility = View.VISIBLE
                timeText.text = approver.time
            } else {
                timeText.visibility = View.GONE
            }
        }
    }
}
