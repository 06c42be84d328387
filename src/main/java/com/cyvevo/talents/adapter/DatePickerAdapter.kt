/*
 * Renders date items as a wheel-like list whose look depends on each row's distance from
 * selectedPosition. The centre row shows its text in the bold view at 18 sp in a 62 dp row, and
 * rows further away use smaller, lighter text in shorter rows. Height, size, colour and visibility
 * are recomputed on every bind, so a new selectedPosition shows only on rows that are rebound.
 * Taps forward the item and its adapter position to onItemClick.
 */
package com.cyvevo.talents.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.DatePickerItem
import com.jalvonor.common_lib.widget.SmallBoldTextView
import kotlin.math.abs
import kotlin.math.roundToInt

class DatePickerAdapter : RecyclerView.Adapter<DatePickerAdapter.DatePickerViewHolder>() {

    private var items: List<DatePickerItem> = emptyList()
    /**
     * Index of the centre row; bind measures every row's distance from it.
     */
    private var selectedPosition: Int = 0
    private var onItemClick: (DatePickerItem, Int) -> Unit = { _, _ -> }

    /**
     * Declared inner so that bind can read the adapter's selectedPosition and onItemClick.
     */
    inner class DatePickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvDate: TextView = itemView.findViewById(R.id.tvDate)!!
        private val smallBoldTextView: SmallBoldTextView = itemView.findViewById(R.id.smallBoldTextView)!!

        fun bind(item: DatePickerItem, position: Int) {
            tvDate.text = item.text
            smallBoldTextView.text = item.text
            
            // 计算与选中项的距离
            val distance = abs(position - selectedPosition)
            
            // 根据距离设置缩放和颜色
            val (scale, color, itemHeightDp) = styleForDistance(distance)

            // 设置item的高度
            itemView.layoutParams?.let { layoutParams ->
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    itemHeightDp,
                    itemView.context.resources.displayMetrics
                ).roundToInt()
                // Assigning layoutParams back makes the view request a new layout; changing height
                // on the existing object alone would not trigger one.
                itemView.layoutParams = layoutParams
            }

            // The scale value is passed to the TextView text size setter, which takes the size in
            // sp.
            tvDate.textSize = scale
            tvDate.setTextColor(color)
            smallBoldTextView.textSize = scale
            smallBoldTextView.setTextColor(color)
            // Both text views hold the same text, size and colour, and exactly one of them is
            // visible: the bold view on the centre row, tvDate on all other rows.
            smallBoldTextView.visibility = if (distance == 0) View.VISIBLE else View.GONE
            tvDate.visibility = if (distance == 0) View.GONE else View.VISIBLE


            // 点击事件
            itemView.setOnClickListener {
                onItemClick(item, position)
            }
        }

        // 辅助方法：根据距离获取样式
        private fun styleForDistance(distanceFromCenter: Int): Triple<Float, Int, Float> {
            // The Triple holds the text size in sp, the colour, and the row height in dp. Example:
            // with selectedPosition 5, the row at 7 has distance 2 and gets 14 sp, #CCCCCF and 24
            // dp. Distance 3 and all larger distances share the 12 sp, 22 dp style.
            return when (distanceFromCenter) {
                0    -> Triple(18f,  "#222222".toColorInt(), 62f)
                1    -> Triple(16f,  "#8E8E92".toColorInt(), 25f)
                2    -> Triple(14f,  "#CCCCCF".toColorInt(), 24f)
                3    -> Triple(12f,  "#EAEAEE".toColorInt(), 22f)
                else -> Triple(12f,  "#EAEAEE".toColorInt(), 22f)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DatePickerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_date_picker, parent, false)
        return DatePickerViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DatePickerViewHolder, position: Int) {
        holder.bind(items[position], position)
    }
}
