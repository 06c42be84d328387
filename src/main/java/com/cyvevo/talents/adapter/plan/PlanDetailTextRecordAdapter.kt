/*
 * Lists transcript records, showing for each the speaker label, the time and the content text. The
 * avatar background is chosen by the speaker number parsed from the label. The first and last rows
 * get extra padding that depends on position. setData replaces all records and rebinds every row.
 */
package com.cyvevo.talents.adapter.plan

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.bean.TextRecordBean
import com.cyvevo.talents.databinding.ItemPlanDetailTextRecordBinding
import app.files.GradientColors

/**
 * 文本记录适配器
 */
class PlanDetailTextRecordAdapter : RecyclerView.Adapter<PlanDetailTextRecordAdapter.ViewHolder>() {

    private val items = mutableListOf<TextRecordBean>()

    fun setData(list: List<TextRecordBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    // 从说话人标签解析索引: "说话人01" -> 1, "说话人02" -> 2，解析失败时为 1
    private fun parseSpeakerIndex(speakerName: String): Int {
        return try {
            // The optional 0 is tried first: "说话人00" gives 0, "说话人10" gives 10, and "说话人012" gives
            // 12. A digit run too long for Int throws NumberFormatException, which is caught and
            // yields 1.
            val pattern = "说话人0?(\\d+)".toRegex()
            val matchResult = pattern.find(speakerName)
            matchResult?.groupValues?.get(1)?.toInt() ?: 1
        } catch (e: Exception) {
            1
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // 设置内边距
        val density = holder.itemView.context.resources.displayMetrics.density
        // At density 3, the first row gets 60px top padding and the others 45px. The last row gets
        // 45px bottom padding and the others 0, so a single row gets both.
        val topPadding = if (position == 0) (20 * density).toInt() else (15 * density).toInt()
        // The padding depends on itemCount, so a row that becomes or stops being last needs
        // rebinding. setData does that through a full refresh.
        val bottomPadding = if (position == itemCount - 1) (15 * density).toInt() else 0
        holder.itemView.setPadding(
            holder.itemView.paddingLeft,
            topPadding,
            holder.itemView.paddingRight,
            bottomPadding
        )

        // 设置数据
        holder.binding.remarkText.text = item.speakerName
        holder.binding.timeText.text = item.speakTime
        holder.binding.titleText.text = item.content

        // 使用头像工具类
        bindHead(holder, item.speakerName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPlanDetailTextRecordBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    private fun bindHead(holder: ViewHolder, speakName: String) {
        val avatarText = holder.binding.tvHead

        // 计算说话人索引
        val speakerIndex = parseSpeakerIndex(speakName)

        // 设置背景
        avatarText.background = GradientColors.createDrawableByIndex(speakerIndex)

        // 设置文字
        avatarText.text = GradientColors.abbreviateName(speakName)

        // 设置文字颜色为白色
        avatarText.setTextColor(android.graphics.Color.WHITE)

        // 设置文字大小
        avatarText.gravity = Gravity.CENTER
        // The text size is given in sp, and the centring, colour and size are reapplied on every
        // bind.
        avatarText.textSize = 13f
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: ItemPlanDetailTextRecordBinding) :
        RecyclerView.ViewHolder(binding.root)
}
