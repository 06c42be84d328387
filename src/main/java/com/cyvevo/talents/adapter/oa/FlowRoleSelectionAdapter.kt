/*
 * Lists roles for selection, styles the row whose roleId equals selectedRoleId in bold theme
 * color, and reports taps through onItemClick. updateRoles replaces the list and rebinds
 * everything. updateSelectedRoleId rebinds only the rows that change state. A tap does not change
 * the selection by itself; the highlight moves only when updateSelectedRoleId is called.
 */
package com.cyvevo.talents.adapter.oa

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cyvevo.talents.R
import com.cyvevo.talents.bean.RoleInfo

/**
 * 角色选择适配器，专门用于弹窗中的角色选择Tab
 */
class FlowRoleSelectionAdapter(
    private val onItemClick: (RoleInfo) -> Unit
) : RecyclerView.Adapter<FlowRoleSelectionAdapter.RoleViewHolder>() {
    
    private var roles = listOf<RoleInfo>()
    /**
     * With -1, no row is highlighted until updateSelectedRoleId runs, unless some role's id is -1.
     */
    private var selectedRoleId: Long = -1
    
    
    
    inner class RoleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView = itemView.findViewById<TextView>(R.id.text_name)!!
        
        fun bind(role: RoleInfo, isSelected: Boolean) {
            nameView.text = role.roleName
            
            // 设置选中状态
            itemView.isSelected = isSelected
            nameView.isSelected = isSelected
            
            // 设置文本颜色和字体样式
            if (isSelected) {
                nameView.setTextColor(itemView.context.getColor(R.color.theme_color))
                nameView.typeface = android.graphics.Typeface.DEFAULT_BOLD
            } else {
                nameView.setTextColor(itemView.context.getColor(R.color.text_title_color))
                nameView.typeface = android.graphics.Typeface.DEFAULT
            }
            
            // 设置点击事件
            itemView.setOnClickListener {
                onItemClick(role)
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.flow_role_select_item, parent, false)
        return RoleViewHolder(view)
    }
    
    override fun onBindViewHolder(holder: RoleViewHolder, position: Int) {
        val role = roles[position]
        val isSelected = role.roleId == selectedRoleId
        holder.bind(role, isSelected)
    }
    
    override fun getItemCount(): Int = roles.size
    
    /**
     * 更新角色数据
     */
    fun updateRoles(newList: List<RoleInfo>) {
        roles = newList
        // Rebinds all rows and keeps selectedRoleId. A role with the same id in the new list stays
        // highlighted.
        notifyDataSetChanged()
    }
    
    /**
     * 更新选中的角色ID
     */
    fun updateSelectedRoleId(newRoleId: Long) {
        val oldRoleId = selectedRoleId
        selectedRoleId = newRoleId
        
        // 通知相关item更新
        roles.forEachIndexed { index, role ->
            if (role.roleId == oldRoleId || role.roleId == newRoleId) {
                notifyItemChanged(index)
            }
        }
    }
}
