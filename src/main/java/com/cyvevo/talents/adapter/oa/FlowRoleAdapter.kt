/*
 * Shows a checkbox list of roles, tracking chosen role ids as nullable Longs in selectedIds.
 * Unlike the user list, each holder's click listener changes the selection itself, through
 * selectAll, deselectAll or direct edits of selectedIds, and then refreshes rows and reports
 * through onItemClick or onSelectAllClick. Limit checks read selectedCountProvider, which by
 * default counts selectedIds.
 */
package com.cyvevo.talents.adapter.oa

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.FlowRoleVo

/**
 * Role picker using the same header scheme as the user list. It starts with no roles, no selection
 * and callbacks that do nothing. maxSelectCount starts at 0, which counts as multi-select and adds
 * a header.
 */
class FlowRoleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var roleList: List<FlowRoleVo> = emptyList()
    /**
     * With these no-op defaults, clicks still update selectedIds and the rows, but nothing is
     * reported outside.
     */
    private var onItemClick: (FlowRoleVo, Boolean) -> Unit = { _, _ -> }
    private var onSelectAllClick: (Boolean) -> Unit = {}
    private var maxSelectCount: Int = 0
    /**
     * Ids are nullable, so a role with a null id is stored and matched as null like any other id.
     */
    private var selectedIds: MutableSet<Long?> = mutableSetOf()
    /**
     * Reads selectedIds at call time, so the count reflects the set's current contents.
     */
    private var selectedCountProvider: () -> Int = { selectedIds.size }

    companion object {
        private const val VIEW_TYPE_SELECT_ALL = 0
        private const val VIEW_TYPE_ROLE = 1
    }

    fun isAllSelected(): Boolean {
        // False on an empty list; a role counts as selected when its id, null included, is in the
        // set.
        return roleList.isNotEmpty() && roleList.all {
            selectedIds.contains(it.id)
        }
    }

    fun selectAll() {
        // Adds ids without a limit check; the header click performs that check before calling
        // this.
        roleList.forEach { selectedIds.add(it.id) }
        notifyDataSetChanged()
        onSelectAllClick(true)
    }

    fun deselectAll() {
        // Removes only this list's ids, leaving any others in place.
        roleList.forEach { selectedIds.remove(it.id) }
        notifyDataSetChanged()
        onSelectAllClick(false)
    }

    override fun getItemViewType(position: Int): Int {
        return if (maxSelectCount == 1) {
            VIEW_TYPE_ROLE
        } else if (position == 0) {
            VIEW_TYPE_SELECT_ALL
        } else {
            VIEW_TYPE_ROLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SELECT_ALL -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_flow_user_select_all, parent, false)
                SelectAllViewHolder(view)
            }

            VIEW_TYPE_ROLE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_flow_user_select_all, parent, false)
                RoleViewHolder(view)
            }

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SelectAllViewHolder -> {
                // The header's listener acts on the selection itself, so binding only passes the
                // all-selected state.
                holder.bind(isAllSelected())
            }

            is RoleViewHolder -> {
                // Same offset as the user list: in multi-select mode position 0 is the header, so
                // position 3 maps to role index 2.
                val roleIndex = if (maxSelectCount == 1) position else position - 1
                if (roleIndex in roleList.indices) {
                    val role = roleList[roleIndex]
                    val isSelected = selectedIds.contains(role.id)
                    holder.bind(role, isSelected)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Single-select has no header; in multi-select mode an empty list gives 0 rows rather than
        // a lone header.
        if (maxSelectCount == 1) {
            return roleList.size
        }
        return if (roleList.isEmpty()) 0 else roleList.size + 1
    }

    inner class SelectAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)!!
        private val nameText: TextView = itemView.findViewById(R.id.txt_name)!!
        private val subText: TextView = itemView.findViewById(R.id.txt_nattl_code)!!

        fun bind(isAllSelected: Boolean) {
            checkBox.isChecked = isAllSelected
            nameText.text = "全选"
            subText.visibility = View.GONE

            itemView.setOnClickListener {
                // isAllSelected is the bind-time value, and the header is rebound after each
                // change, so a click toggles the current state.
                if (isAllSelected) {
                    deselectAll()
                } else {
                    val currentCount = selectedCountProvider()
                    // Counts the roles still to add as list size minus set size. Example: 5 roles,
                    // 2 selected and max 4 give 2 + 3 = 5, which is refused.
                    val addCount = roleList.size - selectedIds.size

                    if (currentCount + addCount > maxSelectCount) {
                        Toast.makeText(
                            itemView.context,
                            "最多只能选择${maxSelectCount}个角色",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        selectAll()
                    }
                }
            }
        }
    }

    inner class RoleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)!!
        private val nameText: TextView = itemView.findViewById(R.id.txt_name)!!
        private val subText: TextView = itemView.findViewById(R.id.txt_nattl_code)!!

        fun bind(role: FlowRoleVo, isSelected: Boolean) {
            checkBox.isChecked = isSelected
            nameText.text = role.name ?: ""
            subText.visibility = View.GONE

            itemView.setOnClickListener {
                // In single-select mode a click always selects and never clears, replacing any
                // previous role and refreshing every row.
                if (maxSelectCount == 1) {
                    selectedIds.clear()
                    selectedIds.add(role.id)
                    notifyDataSetChanged()
                    onItemClick(role, true)
                } else {
                    val currentCount = selectedCountProvider()
                    // Deselecting is always allowed; adding needs the current count to be below
                    // the cap, so 2 of max 3 passes and 3 of 3 is refused.
                    if (isSelected) {
                        selectedIds.remove(role.id)
                        onItemClick(role, false)
                    } else {
                        if (currentCount < maxSelectCount) {
                            selectedIds.add(role.id)
                            onItemClick(role, true)
                        } else {
                            Toast.makeText(
                                itemView.context,
                                "最多只能选择${maxSelectCount}个角色",
                                Toast.LENGTH_SHORT
                            ).show()
                            return@setOnClickListener
                        }
                    }
                    // adapterPosition gives the row's current position rather than the one it was
                    // bound at.
                    notifyItemChanged(adapterPosition)
                    // True whenever maxSelectCount is not 1, which holds in this branch, so the
                    // header is refreshed to match the new all-selected state.
                    if (getItemViewType(0) == VIEW_TYPE_SELECT_ALL) {
                        notifyItemChanged(0)
                    }
                }
            }
        }
    }
}
