/*
 * Binds one approval record per list row: title, submitter, submit time and a status badge are
 * filled first, then the approval type picks which one of three detail rows is shown and what its
 * labels say, and the list type decides which action buttons appear. Taps are not handled here but
 * forwarded to the four optional callbacks given at construction, each receiving the bound item; a
 * callback left null makes that tap do nothing.
 */
package com.cyvevo.talents.adapter.oa

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.databinding.ItemOaApprovalBinding
import model.ApprovalItem
import model.ApprovalListType
import model.ApprovalType
import model.FlowStatus

class OaApprovalAdapter(private val onApproveClick: ((ApprovalItem) -> Unit)? = null,
    private val onRejectClick: ((ApprovalItem) -> Unit)? = null,
    private val onWithdrawClick: ((ApprovalItem) -> Unit)? = null,
    private val onItemClick: ((ApprovalItem) -> Unit)? = null
) : BaseQuickAdapter<ApprovalItem, BaseViewHolder>(R.layout.item_oa_approval) {

    /**
     * Runs on every bind, including views recycled from other rows, so each visibility and
     * listener written below overwrites what an earlier item left on the same views.
     */
    override fun convert(holder: BaseViewHolder, item: ApprovalItem) {
        val binding = ItemOaApprovalBinding.bind(holder.itemView)
        binding.apply {
            detailText12.text = item?.title ?: ""
            detailText11.text = "提交人：${item?.creatorName ?: ""}"
            detailText10.text = "提交时间：${item?.createTime ?: ""}"

            // The badge takes its text, text colour and background from the status value itself;
            // with no status the badge is hidden rather than shown empty.
            item?.status?.let { status ->
                detailText9.visibility = View.VISIBLE
                detailText9.text = status.text
                // colorHex must be a form Color.parseColor accepts, such as #RRGGBB, or this line
                // throws IllegalArgumentException.
                detailText9.setTextColor(Color.parseColor(status.colorHex))
                detailText9.setBackgroundResource(status.backgroundRes)
            } ?: run {
                detailText9.visibility = View.GONE
            }

            // Each known type shows exactly one of the three rows: regularization uses thirdRow,
            // resignation and leave share firstRow with different labels, and recruitment uses
            // secondRow.
            when (item?.type) {
                ApprovalType.REGULARIZATION -> {
                    thirdRow.visibility = View.VISIBLE
                    firstRow.visibility = View.GONE
                    secondRow.visibility = View.GONE
                    labelText.text = "部门：${item.jobPosition ?: ""}"
                    detailText1.text = "入职时间：${item.entryDate ?: ""}"
                    detailText7.text = "转正时间：${item.effectiveRegularizationDate ?: ""}"
                }

                ApprovalType.RESIGNATION -> {
                    thirdRow.visibility = View.GONE
                    firstRow.visibility = View.VISIBLE
                    secondRow.visibility = View.GONE

                    detailText4.text = "部门：${item.jobPosition ?: ""}"
                    detailText8.text = "入职时间：${item.entryDate ?: ""}"
                    valueText.text = "离职时间：${item.resignationDate ?: ""}"
                    detailText3.text = "离职原因：${item.resignationType ?: ""}"
                }

                ApprovalType.LEAVE -> {
                    thirdRow.visibility = View.GONE
                    firstRow.visibility = View.VISIBLE
                    secondRow.visibility = View.GONE

                    detailText4.text = "请假类型：${item.leaveType ?: ""}"
                    detailText8.text = "开始时间：${item.beginDate ?: ""}"
                    valueText.text = "结束时间：${item.endDate ?: ""}"
                    // days is read as text: a value of "1.5" shows the label followed by "1.5 天",
                    // while null or empty leaves only the label so no bare unit appears.
                    val duration = item.days ?: ""
                    detailText3.text = "请假时长：${if (duration.isNotEmpty()) "$duration 天" else ""}"
                }

                ApprovalType.RECRUITMENT -> {
                    thirdRow.visibility = View.GONE
                    firstRow.visibility = View.GONE
                    secondRow.visibility = View.VISIBLE

                    detailText2.text = "职位名称：${item.jobName ?: ""}"
                    detailText6.text = "用人部门：${item.deptName ?: ""}"
                    detailText5.text = "需求人数：${item.recruitmentCount ?: ""}"

                }

                else -> {}
            }

            when(item?.listType){
                ApprovalListType.PENDING -> {
                    timeText.visibility = View.VISIBLE
                    titleText.visibility = View.VISIBLE
                    // 待我审批 - 显示批准/驳回按钮
                    statusText.visibility = View.GONE
                    // Listeners are set again on each bind so they capture the current item rather
                    // than the one from a recycled row.
                    titleText.setOnClickListener {
                        onApproveClick?.invoke(item)
                    }
                    timeText.setOnClickListener {
                        onRejectClick?.invoke(item)
                    }
                }
                ApprovalListType.MY_SENT -> {
                    timeText.visibility = View.GONE
                    titleText.visibility = View.GONE
                    // 已发起 - 显示撤回按钮
                    if (item.status == FlowStatus.WAITING) {
                        statusText.visibility = View.VISIBLE
                        statusText.setOnClickListener {
                            onWithdrawClick?.invoke(item)
                        }
                    } else {
                        statusText.visibility = View.GONE
                    }
                }
                else -> {
                    // Any other list type, including null, shows no action buttons.
                    timeText.visibility = View.GONE
                    titleText.visibility = View.GONE
                    statusText.visibility = View.GONE
                }
            }
            // Taps on the action buttons are consumed by their own listeners, so this fires only
            // for taps elsewhere on the row.
            root.setOnClickListener {
                onItemClick?.invoke(item)
            }

        }
    }
}
