/*
 * Renders an approval flow as a vertical list with one row per PredictFlowNodeVo. The first row is
 * styled as the initiator, the last row as a plain end row, and every row between them as an
 * approver row. onBindViewHolder passes each node, its first/last flags and its position to
 * NodeViewHolder.bind. bind fills in the icon, name, approval-method label, approver section, cc
 * section and the vertical progress line. Names are shown in nested RecyclerViews backed by
 * ApprovalFlowPersonAdapter, which each holder creates once and then refills on every rebind. For
 * nodes whose type allows adding people, taps go to the optional callbacks together with the node
 * and the position it was bound at.
 */
package com.cyvevo.talents.adapter.oa

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cyvevo.talents.R
import com.cyvevo.talents.bean.PredictFlowNodeVo
import com.cyvevo.talents.views.AutoLineLayoutManager
import com.cyvevo.talents.views.FlowItemDecoration

import util.DensityUtils

/**
 * 审批流程节点适配器
 * 用于显示审批流程中的各个节点信息
 */
class ApprovalFlowNodeAdapter(
    private val nodeList: List<PredictFlowNodeVo>,
    private val onAddApproverClick: ((PredictFlowNodeVo, Int) -> Unit)?,
    private val onAddCcClick: ((PredictFlowNodeVo, Int) -> Unit)?
) : RecyclerView.Adapter<ApprovalFlowNodeAdapter.NodeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NodeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_approval_flow_node, parent, false)
        return NodeViewHolder(view)
    }

    override fun onBindViewHolder(holder: NodeViewHolder, position: Int) {
        // With a single node, position 0 is both first and last, so that row is styled as the
        // initiator and never shows an approval-method label.
        val isLast = position == nodeList.size - 1
        val isFirst = position == 0
        holder.bind(nodeList[position], isFirst, isLast, position)
    }

    override fun getItemCount(): Int = nodeList.size

    /**
     * Each view is looked up once per holder, and a missing id throws IllegalStateException naming
     * it, so a layout mismatch fails when the holder is created rather than part-way through a
     * bind.
     */
    inner class NodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivNodeIcon: TextView = itemView.findViewById(R.id.iv_node_icon)
            ?: throw IllegalStateException("iv_node_icon not found")
        private val tvNodeName: TextView = itemView.findViewById(R.id.tv_node_name)
            ?: throw IllegalStateException("tv_node_name not found")
        private val tvApprovalMethod: TextView = itemView.findViewById(R.id.tv_approval_method)
            ?: throw IllegalStateException("tv_approval_method not found")
        private val tvApprovalDescription: TextView = itemView.findViewById(R.id.tv_approval_description)
            ?: throw IllegalStateException("tv_approval_description not found")
        private val llApproverContainer: LinearLayout = itemView.findViewById(R.id.ll_approver_container)
            ?: throw IllegalStateException("ll_approver_container not found")
        private val rvApproverList: RecyclerView = itemView.findViewById(R.id.rv_approver_list)
            ?: throw IllegalStateException("rv_approver_list not found")
        private val ivAddApprover: ImageView = itemView.findViewById(R.id.iv_add_approver)
            ?: throw IllegalStateException("iv_add_approver not found")
        private val llCcContainer: LinearLayout = itemView.findViewById(R.id.ll_cc_container)
            ?: throw IllegalStateException("ll_cc_container not found")
        private val tvCcTitle: TextView = itemView.findViewById(R.id.tv_cc_title)
            ?: throw IllegalStateException("tv_cc_title not found")
        private val rvCcList: RecyclerView = itemView.findViewById(R.id.rv_cc_list)
            ?: throw IllegalStateException("rv_cc_list not found")
        private val ivAddCc: ImageView = itemView.findViewById(R.id.iv_add_cc)
            ?: throw IllegalStateException("iv_add_cc not found")
        private val vProgressLine: View = itemView.findViewById(R.id.v_progress_line)
            ?: throw IllegalStateException("v_progress_line not found")
        private val tvApprovalNoList: TextView = itemView.findViewById(R.id.tv_approval_no_list)
            ?: throw IllegalStateException("tv_approval_no_list not found")

        /**
         * These hold the touch listeners added in the type 3 branches so that the next bind can
         * remove them. Without this, a recycled holder would pile up listeners that fire callbacks
         * for nodes and positions it no longer shows.
         */
        private var approverTouchListener: RecyclerView.OnItemTouchListener? = null
        private var ccTouchListener: RecyclerView.OnItemTouchListener? = null

        fun bind(node: PredictFlowNodeVo, isFirst: Boolean, isLast: Boolean, position: Int) {
            // 设置节点名称
            tvNodeName.text = node.nodeName ?: ""

            val isInitiatorNode = isFirst
            // Example with three nodes: position 0 is the initiator, position 1 is an approver,
            // and position 2 is neither, so only position 1 can show the approval-method label.
            val isApproverNode = !isFirst && !isLast

            // 设置节点图标/按钮
            if (isInitiatorNode) {
                // 发起人节点
                ivNodeIcon.background = itemView.context.getDrawable(R.drawable.shape_circle_primary)
                // The icon is a TextView whose text is cleared in both branches, so only the
                // background drawable tells the initiator apart from other nodes.
                ivNodeIcon.text = ""
            } else {
                // 非发起人节点
                ivNodeIcon.background = itemView.context.getDrawable(R.drawable.shape_circle_white_border)
                ivNodeIcon.text = ""
            }

            // 设置审批类型（或签、会签）- 仅审批人节点显示审批类型
            if (!isApproverNode) {
                tvApprovalMethod.visibility = View.GONE
                tvApprovalDescription.visibility = View.GONE
            } else {
                // approvalMethod 1 shows the label alone, 2 shows the label plus the description,
                // and any other value hides both.
                when (node.approvalMethod) {
                    1 -> {
                        tvApprovalMethod.text = "或签"
                        tvApprovalMethod.visibility = View.VISIBLE
                        tvApprovalDescription.visibility = View.GONE
                    }
                    2 -> {
                        tvApprovalMethod.text = "会签"
                        tvApprovalMethod.visibility = View.VISIBLE
                        tvApprovalDescription.visibility = View.VISIBLE
                    }
                    else -> {
                        tvApprovalMethod.visibility = View.GONE
                        tvApprovalDescription.visibility = View.GONE
                    }
                }
            }

            // 根据审批人类型显示查看审批人列表
            val approverList = node.approverList ?: emptyList()
            // Holders are reused, so the click listener and the previous touch listener are
            // cleared before the switch. Only type 3 adds them back.
            llApproverContainer.setOnClickListener(null)
            approverTouchListener?.let { rvApproverList.removeOnItemTouchListener(it) }
            approverTouchListener = null
            // Types 1 and 2 show a read-only list only when it is non-empty. When the list is
            // empty, type 1 hides everything, while type 2 shows the no-list text instead. Type 3
            // is the editable case, and any other value hides the section.
            when (node.approverType) {
                1 -> {
                    // 查看审批人列表，如果没有审批人不显示
                    if (approverList.isNotEmpty()) {
                        bindPersons(rvApproverList, approverList, isCc = false)
                        rvApproverList.visibility = View.VISIBLE
                        ivAddApprover.visibility = View.GONE // 有数据时不显示添加图标
                        llApproverContainer.visibility = View.VISIBLE
                    } else {
                        llApproverContainer.visibility = View.GONE
                    }
                    tvApprovalNoList.visibility = View.GONE // 隐藏"无审批人"文本
                }
                2 -> {
                    // 查看审批人列表，如果没有审批人则显示"无审批人"文本
                    if (approverList.isNotEmpty()) {
                        bindPersons(rvApproverList, approverList, isCc = false)
                        rvApproverList.visibility = View.VISIBLE
                        ivAddApprover.visibility = View.GONE // 有数据时不显示添加图标
                        llApproverContainer.visibility = View.VISIBLE
                        tvApprovalNoList.visibility = View.GONE // 隐藏"无审批人"文本
                    } else {
                        llApproverContainer.visibility = View.GONE
                        tvApprovalNoList.visibility = View.VISIBLE // 显示"无审批人"文本
                    }
                }
                3 -> {
                    // 添加审批人：如果approverList有数据，显示审批人列表且不显示图标；如果没有数据，显示图标供用户点击添加
                    llApproverContainer.visibility = View.VISIBLE
                    llApproverContainer.setOnClickListener {
                        // The position passed to the callback is the one captured when this row
                        // was bound.
                        onAddApproverClick?.invoke(node, position)
                    }

                    if (approverList.isNotEmpty()) {
                        // 有数据时，显示审批人列表，不显示图标
                        bindPersons(rvApproverList, approverList, isCc = false)
                        rvApproverList.visibility = View.VISIBLE
                        ivAddApprover.visibility = View.GONE
                        // A tap on a name would otherwise be handled by the nested list and never
                        // reach the container. Intercepting each ACTION_UP that reaches the list
                        // forwards it to the same add callback. Returning true keeps that event
                        // from the child rows, and every other action returns false so it passes
                        // through.
                        rvApproverList.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                                if (e.action == MotionEvent.ACTION_UP) {
                                    // 点击事件：触发添加按钮的事件
                                    onAddApproverClick?.invoke(node, position)
                                    return true // 拦截事件，不传递给子view
                                }
                                return false
                            }
                        }.also { approverTouchListener = it })
                    } else {
                        // 没有数据时，显示图标供用户添加
                        rvApproverList.visibility = View.GONE
                        ivAddApprover.visibility = View.VISIBLE
                    }
                    // Written after the if/else so the no-list text, possibly shown by a type 2
                    // node bound earlier, is hidden whether or not the list is empty.
                    tvApprovalNoList.visibility = View.GONE // 隐藏"无审批人"文本
                }
                else -> {
                    // 其他类型：不展示审批人
                    llApproverContainer.visibility = View.GONE
                    tvApprovalNoList.visibility = View.GONE // 隐藏"无审批人"文本
                }
            }

            // 根据抄送类型显示抄送人
            val ccList = node.ccList ?: emptyList()
            llCcContainer.setOnClickListener(null)
            ccTouchListener?.let { rvCcList.removeOnItemTouchListener(it) }
            ccTouchListener = null
            // ccType 1 and 2 behave the same, and the cc section has no empty-state text. Unlike
            // the approver section, the else branch still shows the cc list when it is non-empty.
            when (node.ccType) {
                1 -> {
                    // 查看抄送人列表
                    if (ccList.isNotEmpty()) {
                        bindPersons(rvCcList, ccList, isCc = true)
                        rvCcList.visibility = View.VISIBLE
                        ivAddCc.visibility = View.GONE // 有数据时不显示添加图标
                        llCcContainer.visibility = View.VISIBLE
                    } else {
                        llCcContainer.visibility = View.GONE
                    }
                }
                2 -> {
                    // 查看抄送人列表
                    if (ccList.isNotEmpty()) {
                        bindPersons(rvCcList, ccList, isCc = true)
                        rvCcList.visibility = View.VISIBLE
                        ivAddCc.visibility = View.GONE // 有数据时不显示添加图标
                        llCcContainer.visibility = View.VISIBLE
                    } else {
                        llCcContainer.visibility = View.GONE
                    }
                }
                // Mirrors approver type 3: the container stays clickable in both states, and the
                // add icon shows only when the list is empty.
                3 -> {
                    // 添加抄送人：如果ccList有数据，显示抄送人列表且不显示图标；如果没有数据，显示图标供用户点击添加
                    llCcContainer.visibility = View.VISIBLE
                    llCcContainer.setOnClickListener {
                        onAddCcClick?.invoke(node, position)
                    }

                    if (ccList.isNotEmpty()) {
                        // 有数据时，显示抄送人列表，不显示图标
                        bindPersons(rvCcList, ccList, isCc = true)
                        rvCcList.visibility = View.VISIBLE
                        ivAddCc.visibility = View.GONE
                        // Same ACTION_UP interception as the approver list, so a tap on a cc name
                        // calls onAddCcClick. The listener is saved in ccTouchListener so the next
                        // bind can remove it.
                        rvCcList.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                                if (e.action == MotionEvent.ACTION_UP) {
                                    // 点击事件：触发添加按钮的事件
                                    onAddCcClick?.invoke(node, position)
                                    return true // 拦截事件，不传递给子view
                                }
                                return false
                            }
                        }.also { ccTouchListener = it })
                    } else {
                        // 没有数据时，显示图标供用户添加
                        rvCcList.visibility = View.GONE
                        ivAddCc.visibility = View.VISIBLE
                    }
                }
                else -> {
                    // 其他类型：有抄送人时展示抄送人列表
                    if (ccList.isNotEmpty()) {
                        bindPersons(rvCcList, ccList, isCc = true)
                        rvCcList.visibility = View.VISIBLE
                        ivAddCc.visibility = View.GONE
                        llCcContainer.visibility = View.VISIBLE
                    } else {
                        llCcContainer.visibility = View.GONE
                    }
                }
            }

            // 设置进度条的 top margin：第一个节点为 30dp，非第一个节点为 0
            if (isFirst) {
                // The cast assumes the line's parent uses margin layout params. The first row gets
                // a 30dp top offset, and the else branch resets it to 0 so a recycled holder does
                // not keep the first row's offset.
                val layoutParams = vProgressLine.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = DensityUtils.dp2px(30.0f)
                vProgressLine.layoutParams = layoutParams
            } else {
                val layoutParams = vProgressLine.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = 0
                vProgressLine.layoutParams = layoutParams
            }

            // 让进度线（vProgressLine）的高度与条目高度相等
            itemView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    itemView.viewTreeObserver.removeOnPreDrawListener(this)

                    // If the row has not been laid out yet (height 0), the line keeps its previous
                    // height.
                    val parentHeight = itemView.height
                    if (parentHeight > 0) {
                        val layoutParams = vProgressLine.layoutParams
                        layoutParams.height = parentHeight
                        vProgressLine.layoutParams = layoutParams
                    }
                    return true
                }
            })
        }

        /**
         * 绑定人员列表（审批人或抄送人）
         */
        private fun bindPersons(recyclerView: RecyclerView, personList: List<String>, isCc: Boolean) {
            // On the first call for a given RecyclerView, this sets the layout manager, spacing
            // decoration and adapter. Later calls only swap the data, so decorations are not added
            // again and the spacing does not stack. If the adapter is of another type, the safe
            // cast gives null and nothing is updated.
            if (recyclerView.adapter == null) {
                recyclerView.layoutManager = AutoLineLayoutManager(itemView.context)
                // 添加 ItemDecoration 来设置间距（8dp）
                val itemSpacing = DensityUtils.dp2px(8.0f)
                recyclerView.addItemDecoration(FlowItemDecoration(itemSpacing))
                recyclerView.adapter = ApprovalFlowPersonAdapter(personList, isCc)
            } else {
                (recyclerView.adapter as? ApprovalFlowPersonAdapter)?.updateData(personList, isCc)
            }
        }
    }
}
