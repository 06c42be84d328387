/*
 * Shows an approval history as a vertical timeline, one row per ApprovalNodeRecord, with a status
 * badge, a node name, a sign-type label, a nested list of approvers and an optional wrapping list
 * of CC names. onBindViewHolder passes each record, with first and last flags, to
 * RecordViewHolder.bind, which sets the row height, the labels and the connecting line. Each
 * holder's nested RecyclerViews get an adapter on their first bind and are refilled through
 * updateData on later binds. Both update methods swap a whole list and redraw every row.
 */
package com.cyvevo.talents.adapter.oa

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.DictData
import com.cyvevo.talents.views.AutoLineLayoutManager
import com.cyvevo.talents.views.FlowItemDecoration
import model.ApprovalNodeRecord
import model.ApproverRecord
import util.DensityUtils

class ApprovalRecordAdapter(
    var records: List<ApprovalNodeRecord> = emptyList(),
    var approvalStatusDict: List<DictData> = emptyList()
) : RecyclerView.Adapter<ApprovalRecordAdapter.RecordViewHolder>() {
    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val isFirst = position == 0
        val isLast  = position == records.size - 1
        // The second argument is true when a record's nodeName differs from the previous record's,
        // so names A, A, B give true, false, true. At position 0 the check short-circuits before
        // records[-1] could be read.
        holder.bind(records[position],
            position == 0 || records[position - 1].nodeName != records[position].nodeName,
            approvalStatusDict, isFirst, isLast)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_approval_record, parent, false)
        return RecordViewHolder(view)
    }
    fun updateRecords(newList: List<ApprovalNodeRecord>) { this.records = newList; notifyDataSetChanged() }
    fun updateApprovalStatusDict(dictList: List<DictData>) {
        this.approvalStatusDict = dictList
        notifyDataSetChanged()
    }
    override fun getItemCount() = records.size
    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nodeContainer: RelativeLayout = itemView.findViewById(R.id.node_container)!!
        val statusBadge: TextView         = itemView.findViewById(R.id.tv_status_badge)!!
        val nodeNameText: TextView        = itemView.findViewById(R.id.tv_node_name)!!
        val signTypeText: TextView        = itemView.findViewById(R.id.tv_sign_type)!!
        val approversRecycler: RecyclerView = itemView.findViewById(R.id.rv_approvers)!!
        val ccLayout: LinearLayout        = itemView.findViewById(R.id.ll_cc)!!
        val ccRecycler: RecyclerView      = itemView.findViewById(R.id.rv_cc_list)!!
        val lineView: View                = itemView.findViewById(R.id.line_view)!!

        private fun bindApprovers(recyclerView: RecyclerView, approverList: List<ApproverRecord>, isFirstNode: Boolean) {
            // A null adapter means this holder is bound for the first time, so the layout manager
            // and adapter are created once. On reuse the existing adapter is refilled rather than
            // replaced, and an adapter of another type is left untouched by the safe cast.
            if (recyclerView.adapter == null) {
                recyclerView.layoutManager = LinearLayoutManager(itemView.context)
                recyclerView.adapter = ApprovalRecordApproverAdapter(approverList, isFirstNode)
            } else {
                (recyclerView.adapter as? ApprovalRecordApproverAdapter)?.updateData(approverList, isFirstNode)
            }
        }

        fun bindCcList(recyclerView: RecyclerView, ccNames: List<String>) {
            if (recyclerView.adapter == null) {
                recyclerView.layoutManager = AutoLineLayoutManager(itemView.context)
                // The spacing decoration is added only in this first-bind branch, so recycled
                // holders do not stack several decorations.
                recyclerView.addItemDecoration(FlowItemDecoration(DensityUtils.dp2px(8f)))
                recyclerView.adapter = ApprovalFlowPersonAdapter(ccNames, true)
            } else {
                (recyclerView.adapter as? ApprovalFlowPersonAdapter)?.updateData(ccNames, true)
            }
        }

        fun bind(
            item: ApprovalNodeRecord,
            showNodeName: Boolean,
            approvalStatusDict: List<DictData>,
            isFirst: Boolean,
            isLast: Boolean
        ) {
            // 根据是否是第一条记录动态调整高度
            if (isFirst) {
                // Reassigning the changed params makes the view lay out again. The else branch
                // resets recycled rows, because a holder that once showed position 0 would
                // otherwise keep the fixed 80dp height.
                itemView.layoutParams = itemView.layoutParams.apply {
                    height = DensityUtils.dp2px(80f)
                }
            } else {
                itemView.layoutParams = itemView.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            // status badge - 使用背景图片
            val badgeResId = when (if (item.nodeName == "结束" && item.status.isNullOrBlank()) "waiting" else item.status) {
                "waiting", "future" -> R.drawable.ic_gray_checked
                "pass", "finish", "submitted", "over" -> R.drawable.ic_checked
                "back" -> R.drawable.ic_rejected
                "cancel" -> R.drawable.ic_rectangle_ws
                else -> null
            }
            // A node named 结束 with a blank status is treated as waiting and gets the gray check.
            // Any status outside the listed ones maps to null, which hides the whole badge
            // container; for example, a status of "reject" hides it.
            if (badgeResId != null) {
                statusBadge.background = itemView.context.getDrawable(badgeResId)
                statusBadge.text = "" // 不显示文字
                nodeContainer.visibility = View.VISIBLE
            } else {
                nodeContainer.visibility = View.GONE
            }

            // 节点名称
            if (!item.nodeName.isNullOrEmpty()) {
                nodeNameText.visibility = View.VISIBLE
                nodeNameText.text = item.nodeName
            } else {
                nodeNameText.visibility = View.GONE
            }

            // signType显示（第一个节点不显示）
            val signType = item.signType
            // The label is shown only for a named node that is not 结束 and is not the first row.
            // signType 1 and 2 map to their two labels, and any other value hides the label.
            if (!item.nodeName.isNullOrEmpty() && item.nodeName!="结束" && signType != null && !isFirst) {
                when (signType) {
                    1 -> {
                        signTypeText.text = "或签"
                        signTypeText.visibility = View.VISIBLE
                    }
                    2 -> {
                        signTypeText.text = "会签"
                        signTypeText.visibility = View.VISIBLE
                    }
                    else -> {
                        signTypeText.visibility = View.GONE
                    }
                }
            } else {
                signTypeText.visibility = View.GONE
            }

            // approvers
            bindApprovers(approversRecycler, item.approvers,isFirst)

            // cc list
            val ccNames = item.ccNames
            // When ccNames is null or empty, the whole CC section is hidden and its list is not
            // rebound.
            if (!ccNames.isNullOrEmpty()) {
                ccLayout.visibility = View.VISIBLE
                bindCcList(ccRecycler, ccNames)
            } else {
                ccLayout.visibility = View.GONE
            }

            // 根据是否是第一项调整线的上边距
            val lineParams = lineView.layoutParams as ViewGroup.MarginLayoutParams
            if (isFirst) {
                lineParams.topMargin = DensityUtils.dp2px(30f)
            } else {
                // 其他项：恢复默认
                lineParams.topMargin = 0
            }
            // Reassigning the params applies the new top margin: 30dp on the first row and 0 on
            // the rest.
            lineView.layoutParams = lineParams

            // 最后一项的line需要特殊处理高度
            // 使用观察者确保布局完成后再调整
            itemView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                // This runs after measurement and before drawing, when itemView.height holds the
                // row's measured height. That lets the line span the full row and join the next
                // item.
                override fun onPreDraw(): Boolean {
                    // Removing the listener first makes it run once per bind. bind adds a new
                    // listener on every call, so a listener left in place would fire again on
                    // every frame.
                    itemView.viewTreeObserver.removeOnPreDrawListener(this)
                    val lineParams = lineView.layoutParams
                    if (isLast) {
                        // 最后一项：固定高度
                        lineParams.height = DensityUtils.dp2px(30f)
                    } else {
                        // 其他项：使用item的实际高度
                        val itemHeight = itemView.height
                        // A height of 0 leaves the line's previous height in place, which on a
                        // recycled row is whatever the last bind set.
                        if (itemHeight > 0) {
                            lineParams.height = itemHeight
                        }
                    }
                    lineView.layoutParams = lineParams
                    return true
                }
            })
        }
    }
}
