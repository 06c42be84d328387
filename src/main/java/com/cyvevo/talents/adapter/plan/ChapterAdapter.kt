/*
 * Shows chapters as expandable rows. Each ChapterBean's isExpanded flag drives the detail
 * visibility, arrow icon, checkbox, selected state and title colour. The adapter holds the list
 * passed to its constructor and changes it in place. toggleExpanded flips one flag and rebinds
 * that row, and replaceChapters swaps the list's contents. A tap on the arrow only reports to
 * OnChapterClickListener, so a row's expansion changes only when toggleExpanded is called.
 */
package com.cyvevo.talents.adapter.plan

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.ChapterBean

/**
 * 章节列表适配器
 */
class ChapterAdapter(private val chapters: MutableList<ChapterBean>) :
    RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder>() {

    private var onChapterClickListener: OnChapterClickListener? = null

    interface OnChapterClickListener {
        fun onChapterClick(chapter: ChapterBean, position: Int)
    }

    fun setOnChapterClickListener(listener: OnChapterClickListener) {
        this.onChapterClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_chapter, parent, false)
        return ChapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        val item = chapters[position]
        holder.bind(item, position)
    }

    override fun getItemCount(): Int = chapters.size

    /**
     * 切换展开/折叠状态
     */
    fun toggleExpanded(position: Int) {
        // Out-of-range positions are ignored silently, with no change and no notification.
        if (position >= 0 && position < chapters.size) {
            chapters[position].isExpanded = !chapters[position].isExpanded
            notifyItemChanged(position)
        }
    }

    /**
     * 替换全部数据
     */
    fun replaceChapters(newList: List<ChapterBean>) {
        chapters.clear()
        chapters.addAll(newList)
        notifyDataSetChanged()
    }

    inner class ChapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The `!!` makes holder creation throw if item_chapter lacks any of these ids.
         */
        private val checkBox: CheckBox = itemView.findViewById(R.id.cb_chapter)!!
        private val titleView: TextView = itemView.findViewById(R.id.tv_chapter_title)!!
        private val contentView: TextView = itemView.findViewById(R.id.tv_content)!!
        private val timeView: TextView = itemView.findViewById(R.id.tv_time)!!
        private val arrowIcon: ImageView = itemView.findViewById(R.id.iv_arrow)!!
        private val detailLayout: android.widget.LinearLayout = itemView.findViewById(R.id.ll_detail)!!
        private val topLine: View = itemView.findViewById(R.id.view_top_line)!!
        private val divider: View = itemView.findViewById(R.id.view_divider)!!

        fun bind(chapter: ChapterBean, position: Int) {
            // 设置标题
            titleView.text = chapter.title

            // 设置内容
            contentView.text = chapter.content

            // 设置时间
            timeView.text = chapter.timestamp

            // 设置展开/折叠状态
            if (chapter.isExpanded) {
                detailLayout.visibility = View.VISIBLE
                arrowIcon.setImageResource(R.drawable.ic_arrow_up)
                checkBox.isChecked = true
                // The item_chapter view is looked up on each bind. The safe call skips the
                // selected state if the layout has no such id.
                itemView.findViewById<LinearLayout>(R.id.item_chapter)?.isSelected = true
                titleView.setTextColor(android.graphics.Color.parseColor("#1677FF"))
            } else {
                detailLayout.visibility = View.GONE
                arrowIcon.setImageResource(R.drawable.ic_arrow_down)
                checkBox.isChecked = false
                itemView.findViewById<LinearLayout>(R.id.item_chapter)?.isSelected = false
                titleView.setTextColor(android.graphics.Color.parseColor("#222222"))
            }

            // The last row's divider is made INVISIBLE rather than GONE, so its space is kept.
            updateDivider(position)

            // Only the arrow reports clicks, with the chapter and the position captured when this
            // row was last bound.
            arrowIcon.setOnClickListener {
                onChapterClickListener?.onChapterClick(chapter, position)
            }
        }

        private fun updateDivider(position: Int) {
            if (position == chapters.size - 1) {
                divider.visibility = View.INVISIBLE
            } else {
                divider.visibility = View.VISIBLE
            }
        }
    }
}
