/*
 * Shows role groups as rows, each displaying the group's name. The row whose id equals selectedId
 * is marked selected, and a tap on a row passes its group to onGroupClick.
 */
package com.cyvevo.talents.adapter.oa

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cyvevo.talents.R
import com.cyvevo.talents.bean.FlowRoleGroupVo

/**
 * 角色组列表适配器
 */
class FlowRoleGroupAdapter : RecyclerView.Adapter<FlowRoleGroupAdapter.RoleGroupViewHolder>() {
    
    private var items = listOf<FlowRoleGroupVo>()
    /**
     * Each group's id is compared against this in onBindViewHolder. With the initial 0, a row is
     * selected only if a group's id is 0.
     */
    private var selectedId: Long = 0L
    private lateinit var onGroupClick: (FlowRoleGroupVo) -> Unit
    
    
    
    inner class RoleGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView = itemView.findViewById<TextView>(R.id.text_name)!!
        
        fun bind(roleGroup: FlowRoleGroupVo, isSelected: Boolean) {
            nameView.text = roleGroup.groupName ?: ""
            
            // Both the row and its text get the selected state, so state-based drawables or colors
            // on either view can respond.
            itemView.isSelected = isSelected
            nameView.isSelected = isSelected
            
            itemView.setOnClickListener {
                onGroupClick(roleGroup)
            }
            
        }
        
    }
    
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoleGroupViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.flow_role_select_item, parent, false)
        return RoleGroupViewHolder(view)
    }
    
    override fun onBindViewHolder(holder: RoleGroupViewHolder, position: Int) {
        val roleGroup = items[position]
        val isSelected = roleGroup.id == selectedId
        holder.bind(roleGroup, isSelected)
    }
    
    override fun getItemCount(): Int = items.size
}
