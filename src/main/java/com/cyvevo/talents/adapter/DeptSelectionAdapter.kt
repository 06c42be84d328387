/*
 * Lists department names and draws the row whose deptId equals selectedDeptId in black bold text
 * and all other rows in gray regular text. Both setters replace their state and call
 * notifyDataSetChanged, so every row is rebound. A tap only reports the DeptInfo to onItemClick,
 * and the highlight moves only when the caller passes the new id to setSelectedDeptId.
 */
package com.cyvevo.talents.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.DeptInfo

class DeptSelectionAdapter(
    private val onItemClick: (DeptInfo) -> Unit
) : RecyclerView.Adapter<DeptSelectionAdapter.DeptViewHolder>() {

    // 数据源
    private var depts: List<DeptInfo> = emptyList()
    // 当前选中的部门ID
    private var selectedDeptId: Long = -1L

    inner class DeptViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(R.id.tv_dept_name)!!

        fun bind(dept: DeptInfo) {
            nameView.text = dept.deptName
            
            // Both branches set the colour and typeface because holders are recycled; if one
            // branch were left out, a recycled row could keep the bold style from an earlier
            // binding.
            if (dept.deptId == selectedDeptId) {
                // 选中状态：黑色加粗
                nameView.setTextColor(itemView.context.getColor(R.color.black))
                nameView.typeface = Typeface.DEFAULT_BOLD
            } else {
                // 未选中状态：灰色普通字重
                nameView.setTextColor(itemView.context.getColor(R.color.gray_color_1C1C1E))
                nameView.typeface = Typeface.DEFAULT
            }

            itemView.setOnClickListener {
                onItemClick(dept)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeptViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dept_selection, parent, false)
        return DeptViewHolder(view)
    }

    override fun getItemCount(): Int = depts.size

    override fun onBindViewHolder(holder: DeptViewHolder, position: Int) {
        holder.bind(depts[position])
    }

    /**
     * 设置选中的部门ID
     */
    fun setSelectedDeptId(deptId: Long) {
        this.selectedDeptId = deptId
        // Redraws all rows, because both the newly selected row and the previously selected row
        // need to be restyled.
        notifyDataSetChanged()
    }

    /**
     * 更新数据源
     */
    fun setDepts(newDepts: List<DeptInfo>) {
        this.depts = newDepts
        notifyDataSetChanged()
    }
}
