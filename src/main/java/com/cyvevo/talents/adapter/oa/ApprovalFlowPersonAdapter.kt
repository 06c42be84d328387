/*
 * Shows a list of person names, one row each, with the name and an avatar built by GradientColors
 * from that name: abbreviated text over a gradient background. The list and the cc flag can be
 * changed, so a node row can keep one adapter and refill it through updateData.
 */
package com.cyvevo.talents.adapter.oa

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cyvevo.talents.R

import app.files.GradientColors

/**
 * 审批流程人员列表适配器
 * 用于显示审批人或抄送人列表，包含头像
 */
class ApprovalFlowPersonAdapter(
    private var personList: List<String>,
    private var isCc: Boolean
) : RecyclerView.Adapter<ApprovalFlowPersonAdapter.PersonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_approval_flow_person, parent, false)
        return PersonViewHolder(view)
    }

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        val personName = personList[position]
        holder.bind(personName, isCc)
    }

    override fun getItemCount(): Int = personList.size

    /**
     * 更新数据
     */
    fun updateData(newList: List<String>, newIsCc: Boolean) {
        // Stores the given list reference without copying it. notifyDataSetChanged then redraws
        // every row, with no per-item diffing.
        personList = newList
        isCc = newIsCc
        notifyDataSetChanged()
    }

    class PersonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws NullPointerException if the inflated layout lacks this id.
         */
        private val tvPersonAvatar: TextView = itemView.findViewById(R.id.tv_person_avatar)!!
        private val tvPersonName: TextView = itemView.findViewById(R.id.tv_person_name)!!

        fun bind(personName: String, isCc: Boolean) {
            // 显示人员名字
            tvPersonName.text = personName

            // 头像：名字缩写
            val avatarText = GradientColors.abbreviateName(personName)
            tvPersonAvatar.text = avatarText

            // 设置渐变色背景
            val drawable = GradientColors.createDrawableFromGradientKey(personName)
            tvPersonAvatar.background = drawable
        }
    }
}
