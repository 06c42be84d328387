/*
 * Shows a list of InterviewerBean rows, each with a name-based avatar background and initials, the
 * name, the department and a checkbox that only displays state. updateItems replaces the whole
 * list and rebinds every row. A tap hands the bean and the opposite of its isSelected to
 * onItemClick, and the tick only moves once setInterviewerSelected writes that value back.
 */
package com.cyvevo.talents.adapter.interviewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.files.GradientColors as NameAvatarHelper
import com.cyvevo.talents.bean.InterviewerBean
import com.cyvevo.talents.databinding.ItemContactSelectBinding

class ContactAdapter(
    private val onItemClick: (InterviewerBean, Boolean) -> Unit
) : RecyclerView.Adapter<ContactAdapter.ViewHolder>() {

    /**
     * Holds the beans that were passed in, not copies, so setInterviewerSelected changes the same
     * objects the click listeners captured.
     */
    private val items = mutableListOf<InterviewerBean>()

    fun updateItems(newItems: List<InterviewerBean>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setInterviewerSelected(interviewer: InterviewerBean, isSelected: Boolean) {
        // Matches by id, so another instance with the same id still finds the row; an id not in
        // the list is ignored and nothing is redrawn.
        val position = items.indexOfFirst { it.id == interviewer.id }
        if (position != -1) {
            items[position].isSelected = isSelected
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemContactSelectBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(
        private val binding: ItemContactSelectBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(interviewer: InterviewerBean) {
            binding.subtitleText.background =
                NameAvatarHelper.createDrawableFromName(interviewer.name)

            binding.subtitleText.text = NameAvatarHelper.abbreviateName(interviewer.name)
            binding.titleText.text = interviewer.name
            binding.nameText.text = interviewer.department

            binding.checkBox.isChecked = interviewer.isSelected

            // 最后一项隐藏分割线
            val isLast = adapterPosition == itemCount - 1
            binding.divider.visibility = if (isLast) View.GONE else View.VISIBLE

            binding.root.setOnClickListener {
                // Nothing is toggled here: an unselected bean sends true to the callback, but the
                // checkbox stays as it is until setInterviewerSelected runs.
                val newSelectedState = !interviewer.isSelected
                onItemClick(interviewer, newSelectedState)
            }

            // 确保 CheckBox 不处理点击事件
            binding.checkBox.isClickable = false
            binding.checkBox.isFocusable = false
        }
    }
}
