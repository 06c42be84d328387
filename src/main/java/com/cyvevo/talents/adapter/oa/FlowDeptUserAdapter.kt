/*
 * Backs a RecyclerView checkbox list of department users, keeping the chosen sysUserId strings in
 * selectedIds and capping how many may be chosen. When maxSelectCount is 1 the list is
 * single-select with no header; otherwise position 0 is a select-all row and users shift down by
 * one, a mapping that getItemViewType, getItemCount and onBindViewHolder must agree on. A click
 * passes first through the holder's own limit check, then through the callback built in
 * onBindViewHolder, which edits selectedIds, refreshes the affected rows and reports through
 * onItemClick or onSelectAllClick. Limits read getTotalSelectedCount from the caller, not the
 * local set.
 */
package com.cyvevo.talents.adapter.oa

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.SysFlowDeptUserVo
import util.ToastUtil

/**
 * maxSelectCount sets both the layout and the cap: 1 gives a single-select list without a header,
 * and any other value gives a header plus users. getTotalSelectedCount is read at click time, so
 * the projected totals below depend on it counting the ids already held here.
 */
class FlowDeptUserAdapter(
    private val maxSelectCount: Int,
    private val onItemClick: (SysFlowDeptUserVo, Boolean) -> Unit,
    private val onSelectAllClick: (Boolean) -> Unit,
    private val getTotalSelectedCount: () -> Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "FlowDeptUserAdapter"
        private const val VIEW_TYPE_SELECT_ALL = 0
        private const val VIEW_TYPE_USER = 1
    }

    /**
     * Replaced whole by updateUserList; row positions map into it with the header offset worked
     * out in onBindViewHolder.
     */
    private var userList: List<SysFlowDeptUserVo> = emptyList()
    /**
     * Holds sysUserId values; users whose id is null are skipped by every selection path and so
     * can never be selected.
     */
    private val selectedIds = mutableSetOf<String>()

    fun updateUserList(newList: List<SysFlowDeptUserVo>) {
        Log.d(TAG, "updateUserList called, newList size: ${newList.size}")
        userList = newList
        Log.d(
            TAG,
            "userList updated, userList size: ${userList.size}, getItemCount will return: ${if (userList.isEmpty()) 0 else userList.size + 1}"
        )
        // A full refresh is used because both the row count and whether the header exists can
        // change with the list.
        notifyDataSetChanged()
    }

    fun getUserCount(): Int {
        // Counts users only, without the header row that getItemCount adds in multi-select mode.
        return if (userList.isEmpty()) 0 else userList.size
    }

    fun setSelectedUserIds(ids: Set<String>) {
        Log.d(TAG, "setSelectedUserIds called, ids: $ids")
        // Replaces the set without notifying, so rows show the new ids only on their next bind,
        // such as after updateUserList.
        selectedIds.clear()
        selectedIds.addAll(ids)
    }

    fun getSelectedUsers(): Set<String> {
        // Returns a copy, so callers cannot change the adapter's set through it.
        return selectedIds.toSet()
    }

    fun isAllSelected(): Boolean {
        // False for an empty list, and false whenever any user has a null sysUserId, since such a
        // user can never be in the set.
        return userList.isNotEmpty() && userList.all {
            val id = it.sysUserId
            id != null && selectedIds.contains(id)
        }
    }

    fun selectAll() {
        // Only adds ids, so ids from outside this list stay selected; the callback fires after the
        // rows are refreshed.
        userList.forEach { it.sysUserId?.let { id -> selectedIds.add(id) } }
        notifyDataSetChanged()
        onSelectAllClick(true)
    }

    fun deselectAll() {
        // Removes only this list's ids, leaving any other stored ids in place.
        userList.forEach { it.sysUserId?.let { id -> selectedIds.remove(id) } }
        notifyDataSetChanged()
        onSelectAllClick(false)
    }

    fun clearSelection() {
        // Unlike deselectAll, drops every id and fires no callback.
        selectedIds.clear()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        if (maxSelectCount == 1) {
            return VIEW_TYPE_USER
        } else {
            return if (position == 0) VIEW_TYPE_SELECT_ALL else VIEW_TYPE_USER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both view types inflate the same layout; the holders differ only in how they fill it.
        return if (viewType == VIEW_TYPE_SELECT_ALL) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_flow_user_select_all, parent, false)
            SelectAllViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_flow_user_select_all, parent, false)
            UserViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d(
            TAG,
            "onBindViewHolder called, position: $position, userList size: ${userList.size}, getItemCount: ${getItemCount()}"
        )
        when (holder) {
            is SelectAllViewHolder -> {
                Log.d(TAG, "Binding SelectAllViewHolder")
                // The lambda runs after the header's checkbox has already flipped, so isChecked is
                // the requested state.
                holder.bind(isAllSelected()) { isChecked ->
                    if (isChecked) {
                        val currentCount = getTotalSelectedCount()
                        val selectedCount = selectedIds.size
                        // Counts only users with an id that is not yet selected, which is exactly
                        // what selectAll would add.
                        val additionalCount = userList.count {
                            it.sysUserId != null && !selectedIds.contains(it.sysUserId)
                        }

                        // Projected total = overall count plus every user here not yet
                        // selected. Example: max 10, overall 6, 2 of them here, 5 users
                        // gives 6 + 3 = 9, which is allowed; 7 users gives 11, which is
                        // rejected.
                        if (currentCount + additionalCount > maxSelectCount) {
                            ToastUtil.show(holder.itemView.context, "最多只能选择${maxSelectCount}人，当前已选择${currentCount}人")
                            // Rebinding the header resets its checkbox to isAllSelected(), undoing
                            // the flip made by the click.
                            notifyItemChanged(0)
                        } else {
                            selectAll()
                        }
                    } else {
                        deselectAll()
                    }
                }
            }

            is UserViewHolder -> {
                // Example: max 5 with 3 users gives 4 items, and position 2 maps to user index 1;
                // with max 1 the position is the index.
                val userIndex = if (maxSelectCount == 1) position else position - 1
                Log.d(TAG, "Binding UserViewHolder, position: $position, userIndex: $userIndex")
                if (userIndex in userList.indices) {
                    val user = userList[userIndex]
                    val isSelected = user.sysUserId?.let { selectedIds.contains(it) } ?: false
                    Log.d(
                        TAG,
                        "Binding user: sysUserId=${user.sysUserId}, nickName=${user.nickName}, isSelected=$isSelected"
                    )
                    holder.bind(user, isSelected) { isChecked ->
                        user.sysUserId?.let { userId ->
                            if (isChecked) {
                                if (maxSelectCount > 1) {
                                    val currentCount = getTotalSelectedCount()
                                    val selectedCount = selectedIds.size
                                    // Only a new id is blocked, and only once the caller's total
                                    // has reached the cap: with max 3 and a total of 3, another
                                    // user is refused and the row is rebound to clear its
                                    // checkbox.
                                    if (!selectedIds.contains(userId) && currentCount >= maxSelectCount) {
                                        ToastUtil.show(
                                            holder.itemView.context,
                                            "最多只能选择${maxSelectCount}人，当前已选择${currentCount}人"
                                        )
                                        notifyItemChanged(position)
                                        return@bind
                                    }
                                }
                                // Single-select swaps: the previous id is cleared and every row
                                // refreshed so its checkmark disappears, and then the new id is
                                // added.
                                if (maxSelectCount == 1 && selectedIds.isNotEmpty() && !selectedIds.contains(
                                        userId
                                    )
                                ) {
                                    selectedIds.clear()
                                    notifyDataSetChanged()
                                }
                                selectedIds.add(userId)
                            } else {
                                selectedIds.remove(userId)
                            }
                        }
                        // These steps run even when sysUserId is null, in which case the row
                        // rebinds to its unchanged state and onItemClick still reports the click.
                        notifyItemChanged(position)
                        if (maxSelectCount > 1) {
                            // Any single row can change the header's all-selected state.
                            notifyItemChanged(0)
                        }
                        onItemClick(user, isChecked)
                    }
                } else {
                    Log.e(TAG, "Invalid userIndex: $userIndex, userList size: ${userList.size}")
                }
            }
        }
    }

    override fun getItemCount(): Int {
        if (userList.isEmpty()) {
            return 0
        }
        // Example: 4 users give 4 rows in single-select mode and 5 rows, with the header,
        // otherwise.
        return if (maxSelectCount == 1) userList.size else userList.size + 1
    }

    inner class SelectAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)!!
        private val nameText: TextView = itemView.findViewById(R.id.txt_name)!!
        private val subText: TextView = itemView.findViewById(R.id.txt_nattl_code)!!

        fun bind(isAllSelected: Boolean, onCheckedChange: (Boolean) -> Unit) {
            nameText.text = "全选"
            subText.visibility = View.GONE
            checkBox.isChecked = isAllSelected
            // The listener is set again on every bind, so it works with the values of the latest
            // bind.
            itemView.setOnClickListener {
                checkBox.isChecked = !checkBox.isChecked
                onCheckedChange(checkBox.isChecked)
            }
        }
    }

    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)!!
        private val nameText: TextView = itemView.findViewById(R.id.txt_name)!!
        private val subText: TextView = itemView.findViewById(R.id.txt_nattl_code)!!

        fun bind(user: SysFlowDeptUserVo, isSelected: Boolean, onCheckedChange: (Boolean) -> Unit) {
            nameText.text = user.nickName ?: user.userName ?: ""
            val phone = user.phonenumber ?: ""
            // Masks the middle digits: 12345678901 becomes 123****8901; numbers shorter than 7
            // characters are shown as they are.
            val hiddenPhone = if (phone.length >= 7) {
                phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)
            } else {
                phone
            }
            subText.text = hiddenPhone
            subText.visibility = View.VISIBLE
            checkBox.isChecked = isSelected
            itemView.setOnClickListener {
                // isSelected is the bind-time state, and the row is rebound after each change, so
                // it stays current; a refused selection returns before the checkbox flips.
                if (!isSelected) {
                    val currentCount = getTotalSelectedCount()
                    user.sysUserId?.let { userId ->
                        if (maxSelectCount > 1 && !selectedIds.contains(userId) && currentCount >= maxSelectCount) {
                            ToastUtil.show(
                                itemView.context,
                                "最多只能选择${maxSelectCount}人，当前已选择${currentCount}人"
                            )
                            return@setOnClickListener
                        }
                    }
                }
                // Flipping first means the callback receives the new requested state.
                checkBox.isChecked = !checkBox.isChecked
                onCheckedChange(checkBox.isChecked)
            }
        }
    }
}
