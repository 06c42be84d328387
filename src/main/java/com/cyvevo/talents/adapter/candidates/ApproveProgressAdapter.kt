/*
 * Renders an approval-process timeline in a list. Each ProcessItemBean becomes one row with a
 * status tag, a name or signer count, a time or rule text, a remark, an avatar, a node icon and a
 * connector line to the next row. The library calls convert whenever a row is bound. convert reads
 * the item's type for the status label and icon, and its processType to decide between a single
 * person and a group of signers. For every processType except 1, each entry in childNodes is
 * inflated into a nested row inside child_nodes_container. Parent and child rows share
 * getApproveStatusText for labels and GradientColors, through getAvatarBackground and
 * getAvatarText, for avatars.
 */
package com.cyvevo.talents.adapter.candidates

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.files.GradientColors
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.CandidatesDetailBean
import util.StringUtils

/**
 * The layout id is passed to BaseQuickAdapter, which inflates it for every row, so that layout
 * must hold every id looked up in convert.
 */
class ApproveProgressAdapter(layoutResId: Int) :
    BaseQuickAdapter<CandidatesDetailBean.HrCandidateJobOfferApprovalProcessDetailVoBean.ProcessItemBean, BaseViewHolder>(
        layoutResId
    ) {

    /**
     * Order matters here: the name is written first and later replaced by the signer count for
     * processType 2 and 3, and the child container is emptied before new child rows are added. The
     * show/hide checks set visibility in both branches because recycled holders keep what the
     * previous item left.
     */
    public override fun convert(helper: BaseViewHolder?, item: CandidatesDetailBean.HrCandidateJobOfferApprovalProcessDetailVoBean.ProcessItemBean?) {
        // A null item binds nothing.
        if (item == null) return

        // 设置处理人姓名
        helper?.setText(R.id.tv_person_name, item.nickName ?: "")

        // 设置审批状态
        val statusText = getApproveStatusText(item.type)
        // getApproveStatusText maps 1 to 7 to labels and any other value, including null, to 未知,
        // so this text is non-empty for every type.
        val tvApproveStatus = helper?.getView<TextView>(R.id.tv_approve_status)

        if (StringUtils.isEmpty(statusText)) {
            tvApproveStatus?.visibility = View.GONE
        } else {
            tvApproveStatus?.visibility = View.VISIBLE
            tvApproveStatus?.text = statusText

            // 根据状态设置颜色和背景
            when (item.type) {
                // Each case pairs a text color with a tag drawable. The same table is repeated for
                // child rows below, so a change here should be mirrored there.
                1 -> { // 发起
                    tvApproveStatus?.setTextColor(Color.parseColor("#222222"))
                    tvApproveStatus?.setBackgroundResource(R.drawable.bg_status_tag_wait)
                }
                2 -> { // 已通过
                    tvApproveStatus?.setTextColor(Color.parseColor("#4EB181"))
                    tvApproveStatus?.setBackgroundResource(R.drawable.bg_status_tag_blue)
                }
                3 -> { // 审批中
                    tvApproveStatus?.setTextColor(Color.parseColor("#1677FF"))
                    tvApproveStatus?.setBackgroundResource(R.drawable.bg_status_tag_blue2)
                }
                4 -> { // 未开始
                    tvApproveStatus?.setTextColor(Color.parseColor("#999999"))
                    tvApproveStatus?.setBackgroundResource(R.drawable.bg_status_tag_grey)
                }
                5 -> { // 撤回审批
                    tvApproveStatus?.setTextColor(Color.parseColor("#FA541C"))
                    tvApproveStatus?.setBackgroundResource(R.drawable.bg_status_tag_orange)
                }
                6 -> { // 已拒绝
                    tvApproveStatus?.setTextColor(Color.parseColor("#FC5A5F"))
                    tvApproveStatus?.setBackgroundResource(R.drawable.bg_status_tag_red)
                }
                7 -> { // 已抄送
                    tvApproveStatus?.setTextColor(Color.parseColor("#4EB181"))
                    tvApproveStatus?.setBackgroundResource(R.drawable.bg_status_tag_cc)
                }
                else -> {
                    tvApproveStatus?.setTextColor(Color.parseColor("#1677FF"))
                    tvApproveStatus?.setBackgroundResource(R.drawable.bg_status_tag_default)
                }
            }
        }

        // 设置操作时间
        val operatingTime: String = item.operatingTime ?: ""
        // This view shows either the operating time or, for group nodes, a rule text.
        // tv_person_name is fetched again so group nodes can replace the name set above.
        val tvApprovalTime = helper?.getView<TextView>(R.id.tv_approval_time) // 审批时间/状态
        val person_status = helper?.getView<TextView>(R.id.tv_person_name)

        // Made visible first because only the plain-node branch may hide it; without this, a
        // recycled row hidden for an empty time would stay hidden for a group node.
        tvApprovalTime?.visibility = View.VISIBLE
        when (item.processType) {
            2 -> { // 会签
                tvApprovalTime?.text = "需所有人审批通过"

                // Replaces the name written at the top with the group size, e.g. three childNodes
                // give 3人会签. A null list counts as 0.
                person_status?.text = "${item.childNodes?.size?: 0}人会签"
            }
            3 -> { // 或签
                tvApprovalTime?.text = "1人通过即可"
                person_status?.text = "${item.childNodes?.size?: 0}人或签"
            }
            4-> { // 抄送
                // Copy nodes change only this text; the name line keeps nickName.
                tvApprovalTime?.text = "抄送${item.childNodes?.size?: 0}人"
            }
            else -> {
                // Any processType other than 2, 3 or 4 shows operatingTime, or hides the view when
                // it is empty.
                if (StringUtils.isEmpty(operatingTime)) {
                    tvApprovalTime?.visibility = View.GONE
                } else {
                    tvApprovalTime?.visibility = View.VISIBLE
                    tvApprovalTime?.text = operatingTime
                }
            }
        }


        // 设置审批备注/评价
        val remark: String = item.content ?: ""
        val tvRemark = helper?.getView<TextView>(R.id.tv_remark)
        if (StringUtils.isEmpty(remark)) {
            tvRemark?.visibility = View.GONE
        } else {
            tvRemark?.visibility = View.VISIBLE
            tvRemark?.text = remark
        }

        // 设置头像 - 处理人头像根据审批节点类型设置不同图标
       val node_avator_tag = helper?.getView<TextView>(R.id.node_avator_tag) //审批节点的类型
        // Group and copy nodes get a fixed icon; any other node gets a gradient and an
        // abbreviation derived from nickName, drawn in white.
        if (item.processType in 2..3) {
            // 会签或或签节点
            node_avator_tag?.background = mContext.getDrawable(R.mipmap.ic_hui_qian)
            // The text is cleared because a recycled view may still hold a previous abbreviation.
            node_avator_tag?.text=""
        } else if(item.processType==4) {
            //  抄送人
            node_avator_tag?.background = mContext.getDrawable(R.mipmap.ic_approve_cs)
            node_avator_tag?.text=""
        } else {
            // 按姓名设置渐变背景和姓名缩写
            node_avator_tag?.background = getAvatarBackground(item.nickName)
            node_avator_tag?.setTextColor(Color.WHITE)
            node_avator_tag?.text = getAvatarText(item.nickName)
        }

        // 设置审批节点类型图标
        val ivApprovalNodeType = helper?.getView<ImageView>(R.id.iv_approval_node_type)
        when (item.type) {
            1 -> { // 发起
                ivApprovalNodeType?.setImageResource(R.mipmap.icon_up_start)
            }
            2 -> { // 已通过
                ivApprovalNodeType?.setImageResource(R.mipmap.icon_up_start)
            }
            3 -> { // 审批中
                ivApprovalNodeType?.setImageResource(R.mipmap.icon_up_start)
            }
            4 -> { // 未开始
                ivApprovalNodeType?.setImageResource(R.mipmap.icon_square)
            }
            5 -> { // 撤回审批
                ivApprovalNodeType?.setImageResource(R.mipmap.icon_cancel)
            }
            6 -> { // 已拒绝
                ivApprovalNodeType?.setImageResource(R.mipmap.icon_refuse)
            }
            7 -> { // 已抄送
                ivApprovalNodeType?.setImageResource(R.mipmap.icon_up_start)
            }
        }

        // 设置连接线显示逻辑
        val connectorLine = helper?.getView<View>(R.id.view_line)
        // Hides the line on the last row only: with 4 items, position 3 equals 4 - 1 and has no
        // line, while positions 0 to 2 keep it.
        if (helper?.adapterPosition==(data?.size?: 0) -1) {
            connectorLine?.visibility = View.GONE
        } else {
            connectorLine?.visibility = View.VISIBLE
        }

        // 根据状态设置连接线颜色
        if (item.status == "0") {
            // status is compared as a string: exactly "0" gets this color, and any other value,
            // including null, gets the other one.
            connectorLine?.setBackgroundColor(Color.parseColor("#D8D8D8"))
        } else {
            connectorLine?.setBackgroundColor(Color.parseColor("#1677FF"))
        }

        // 处理子节点显示
         val childContainer = helper?.getView<LinearLayout>(R.id.child_nodes_container)
        // 清空之前的子节点视图
        childContainer?.removeAllViews()

        // Child rows are rebuilt from scratch on every bind after the clear above; without that
        // clear, a recycled holder would stack the previous item's children under the new ones.
        val layoutInflater = LayoutInflater.from(mContext)
        val childSize = item.childNodes?.size ?: 0

        // 顺序签不展示子节点
        if (item.processType != 1){
            // 非顺序签：逐个展示子节点
            if (!item.childNodes.isNullOrEmpty()) {
                // Reached for every processType except 1, including null. One child row is
                // inflated per entry, in list order.
                for (childNode in item.childNodes!!) {
                    // 加载子节点布局
                    val childView = layoutInflater.inflate(R.layout.item_approval_progress_child, childContainer, false)
                    // With attachToRoot false, inflate returns the child root itself, which is
                    // added to the container at the end of the loop. The cast throws
                    // ClassCastException unless that root is a LinearLayout.
                    val childLayout: LinearLayout = childView as LinearLayout

                    // 设置子节点数据
                    val tvChildPersonName = childLayout.findViewById<TextView>(R.id.tv_name)!!
                    tvChildPersonName.text = childNode.nickName ?: ""

                    // 设置子节点审批状态
                    val childStatusText = getApproveStatusText(childNode.type)
                    // Each !! lookup throws if the id is absent, so item_approval_progress_child
                    // must define tv_name, tv_approve_status, tv_approval_time, tv_remark,
                    // node_avator_tag and view_line_child.
                    val tvChildApproveStatus = childLayout.findViewById<TextView>(R.id.tv_approve_status)!!
                    if (StringUtils.isEmpty(childStatusText)) {
                        tvChildApproveStatus.visibility = View.GONE
                    } else {
                        tvChildApproveStatus.visibility = View.VISIBLE
                        tvChildApproveStatus.text = childStatusText

                        // 根据状态设置颜色和背景
                        when (childNode.type) {
                            // Same type-to-style table as the parent row above.
                            1 -> { // 发起
                                tvChildApproveStatus.setTextColor(Color.parseColor("#222222"))
                                tvChildApproveStatus.setBackgroundResource(R.drawable.bg_status_tag_wait)
                            }
                            2 -> { // 已通过
                                tvChildApproveStatus.setTextColor(Color.parseColor("#4EB181"))
                                tvChildApproveStatus.setBackgroundResource(R.drawable.bg_status_tag_blue)
                            }
                            3 -> { // 审批中
                                tvChildApproveStatus.setTextColor(Color.parseColor("#1677FF"))
                                tvChildApproveStatus.setBackgroundResource(R.drawable.bg_status_tag_blue2)
                            }
                            4 -> { // 未开始
                                tvChildApproveStatus.setTextColor(Color.parseColor("#999999"))
                                tvChildApproveStatus.setBackgroundResource(R.drawable.bg_status_tag_grey)
                            }
                            5 -> { // 撤回审批
                                tvChildApproveStatus.setTextColor(Color.parseColor("#FA541C"))
                                tvChildApproveStatus.setBackgroundResource(R.drawable.bg_status_tag_orange)
                            }
                            6 -> { // 已拒绝
                                tvChildApproveStatus.setTextColor(Color.parseColor("#FC5A5F"))
                                tvChildApproveStatus.setBackgroundResource(R.drawable.bg_status_tag_red)
                            }
                            7 -> { // 已抄送
                                tvChildApproveStatus.setTextColor(Color.parseColor("#4EB181"))
                                tvChildApproveStatus.setBackgroundResource(R.drawable.bg_status_tag_cc)
                            }
                            else -> {
                                tvChildApproveStatus.setTextColor(Color.parseColor("#1677FF"))
                                tvChildApproveStatus.setBackgroundResource(R.drawable.bg_status_tag_default)
                            }
                        }
                    }

                    // 设置子节点操作时间
                    val childOperatingTime: String = childNode.operatingTime ?: ""
                    val tvChildApprovalTime = childLayout.findViewById<TextView>(R.id.tv_approval_time)!!
                    // Child rows always show their own operatingTime and never a processType rule
                    // text.
                    if (StringUtils.isEmpty(childOperatingTime)) {
                        tvChildApprovalTime.visibility = View.GONE
                    } else {
                        tvChildApprovalTime.visibility = View.VISIBLE
                        tvChildApprovalTime.text = childOperatingTime
                    }

                    // 设置子节点备注
                    val childRemark: String = childNode.content ?: ""
                    val tvChildRemark = childLayout.findViewById<TextView>(R.id.tv_remark)!!
                    if (StringUtils.isEmpty(childRemark)) {
                        tvChildRemark.visibility = View.GONE
                    } else {
                        tvChildRemark.visibility = View.VISIBLE
                        tvChildRemark.text = childRemark
                    }

                    // 设置子节点头像
                    val childAvatar = childLayout.findViewById<TextView>(R.id.node_avator_tag)!!
                    // Child avatars always use the name-based gradient and abbreviation, never the
                    // group icons.
                    childAvatar?.background = getAvatarBackground(childNode.nickName)
                    childAvatar?.setTextColor(Color.WHITE)
                    childAvatar?.text = getAvatarText(childNode.nickName)

                    // 处理子节点连接线显示逻辑
                    val childConnectorLine = childLayout.findViewById<View>(R.id.view_line_child)!!

                    // 判断是否应该显示子节点连接线
                    val shouldShowChildConnector = StringUtils.isEmpty(childOperatingTime) && StringUtils.isEmpty(childRemark)

                    // The short connector shows only when a child has neither a time nor a remark;
                    // for example, a child with a time and an empty remark hides it.
                    if (shouldShowChildConnector) {
                        childConnectorLine?.visibility = View.VISIBLE
                    } else {
                        childConnectorLine?.visibility = View.GONE
                    }

                    // 将子节点视图添加到容器中
                    childContainer?.addView(childLayout)
                }
            }
        }
    }

    /**
     * 获取头像默认背景
     * @param name 姓名
     * @return 渐变背景
     */
    fun getAvatarBackground(name: String?): GradientDrawable {
        // 使用GradientColors类为头像背景生成渐变色
       return GradientColors.createDrawableFromGradientKey(name)
    }

    /**
     * 获取头像文本（姓名缩写）
     * @param name 姓名
     * @return 姓名缩写
     */
    fun getAvatarText(name: String?): String {
        // 使用GradientColors类获取姓名缩写
        return GradientColors.abbreviateName(name)
    }

    /**
     * 获取审批状态文本
     */
    fun getApproveStatusText(type: Int?): String {
        // Shared by parent and child rows. The labels match the inline comments on the style
        // cases, and any other value yields 未知, never an empty string.
        return when (type) {
            1 -> "发起"
            2 -> "已通过"
            3 -> "审批中"
            4 -> "未开始"
            5 -> "撤回审批"
            6 -> "已拒绝"
            7 -> "已抄送"
            else -> "未知"
        }
    }
}
