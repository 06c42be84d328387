/*
 * Shows a flat list of job category names and highlights the one whose id matches the stored
 * selection. Taps are passed to onItemClick with the tapped category. The highlight moves only
 * when setSelectedCategoryId is called, and both setters redraw the whole list.
 */
package com.cyvevo.talents.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.JobCategoryInfo

class JobCategorySelectionAdapter(
    private val onItemClick: (JobCategoryInfo) -> Unit
) : RecyclerView.Adapter<JobCategorySelectionAdapter.JobCategoryViewHolder>() {

    /**
     * Starts at -1, so no row is highlighted unless a category actually has that id.
     */
    private var selectedCategoryId: Long = -1L
    
    private var categories: List<JobCategoryInfo> = emptyList()

    fun setSelectedCategoryId(categoryId: Long) {
        selectedCategoryId = categoryId
        // A full redraw is used because both the previously highlighted row and the new one need
        // rebinding.
        notifyDataSetChanged()
    }

    fun updateCategories(newCategories: List<JobCategoryInfo>) {
        categories = newCategories
        // Logs the new count and, if the list is not empty, the first entry's id and name.
        android.util.Log.d("JobCategorySelectionAdapter", "updateCategoryList: 数量=${categories.size}")
        if (categories.isNotEmpty()) {
            android.util.Log.d("JobCategorySelectionAdapter", "第一个类别: categoryId=${categories[0].categoryId}, categoryName=${categories[0].categoryName}")
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobCategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_job_category_selection, parent, false)
        return JobCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: JobCategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.bind(category)
    }

    override fun getItemCount(): Int = categories.size

    inner class JobCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Throws when the holder is created if the item layout has no nameText view.
         */
        private val nameText: TextView = itemView.findViewById(R.id.nameText)!!

        fun bind(category: JobCategoryInfo) {
            nameText.text = category.categoryName

            // 高亮选中的类别
            if (category.categoryId == selectedCategoryId) {
                nameText.setTextColor(itemView.context.getColor(R.color.theme_blue))
                nameText.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                nameText.setTextColor(itemView.context.getColor(R.color.text))
                nameText.setTypeface(Typeface.DEFAULT)
            }

            // A tap does not change the highlight itself; it only reports the category.
            itemView.setOnClickListener {
                onItemClick(category)
            }
        }
    }
}
