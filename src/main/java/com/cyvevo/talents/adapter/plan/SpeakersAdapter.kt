/*
 * Binds each SpeakerBean into a RecyclerView row with its id, name, rounded percentage, a
 * generated avatar background and a timeline of that speaker's time segments. updateSpeakers
 * replaces the whole list and the shared audio duration, then rebinds every row. Each bind sets
 * the avatar first, which writes a colour back onto the bean, and then draws the timeline in that
 * colour. Timeline bars are added after a post, sized and offset in proportion to audioDuration,
 * and a tap on a bar passes its TimeSegment to onTimeSegmentClick.
 */
package com.cyvevo.talents.adapter.plan

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.files.GradientColors as NameAvatarHelper
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.SpeakerBean
import com.cyvevo.talents.bean.TimeSegment
import util.DensityUtils

class SpeakersAdapter(
    private val onTimeSegmentClick: (TimeSegment) -> Unit
) : RecyclerView.Adapter<SpeakersAdapter.SpeakerViewHolder>() {

    private val speakers = mutableListOf<SpeakerBean>()
    /**
     * Shared by every row; a value of zero or less leaves all timelines empty.
     */
    private var audioDuration: Int = 0 // 音频总时长（毫秒）

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not reach the rows until the next call.
     */
    fun updateSpeakers(newSpeakers: List<SpeakerBean>, audioDuration: Int) {
        speakers.clear()
        speakers.addAll(newSpeakers)
        this.audioDuration = audioDuration
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeakerViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_speaker, parent, false)
        return SpeakerViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SpeakerViewHolder, position: Int) {
        holder.bind(speakers[position], position)

        // 首项顶部留出间距，其余项不留
        val layoutParams = holder.itemView.layoutParams as? RecyclerView.LayoutParams
        // Recycled holders move between positions, so other rows must reset the margin to zero; 5
        // times density turns 5dp into pixels, e.g. 15px at density 3.
        if (position == 0) {
            layoutParams?.topMargin = (5 * holder.itemView.context.resources.displayMetrics.density).toInt()
        } else {
            layoutParams?.topMargin = 0
        }
        holder.itemView.layoutParams = layoutParams
    }

    override fun getItemCount(): Int = speakers.size

    inner class SpeakerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val idView: TextView = itemView.findViewById(R.id.speaker_id)!!
        private val nameView: TextView = itemView.findViewById(R.id.speaker_name)!!
        private val percentView: TextView = itemView.findViewById(R.id.speaker_percentage)!!
        private val avatarLayout: LinearLayout = itemView.findViewById(R.id.speaker_avatar)!!
        private val timelineLayout: FrameLayout = itemView.findViewById(R.id.timeline_layout)!!
        private var pendingTimeline: Runnable? = null

        fun bind(speaker: SpeakerBean, position: Int) {
            idView.text = speaker.speakerId
            nameView.text = speaker.speakerName
            // Rounds to no decimals, so 33.6 shows as "34%".
            percentView.text = "%.0f".format(speaker.percentage) + "%"

            // Must run before bindTimeline, which reads the speaker.color that bindAvatar has just
            // set.
            bindAvatar(speaker, position)

            bindTimeline(speaker.timeSegments, speaker.color)
        }

        // 头像绑定逻辑：根据说话人编号生成头像背景
        private fun bindAvatar(speaker: SpeakerBean, position: Int) {
            val idInt = parseSpeakerId(speaker.speakerName)
            // 根据说话人编号生成背景 Drawable
            val drawable = NameAvatarHelper.createDrawableByIndex(idInt)
            // set as background of the layout container (layout 内置一个 TextView)
            avatarLayout.background = drawable

            // 设置内部文字为简短名称
            val display = NameAvatarHelper.abbreviateName(speaker.speakerName)
            // avatarLayout 包含一个 TextView（layout 文件中定义），直接获取并设置
            val tv = avatarLayout.getChildAt(0) as? TextView
            tv?.text = display
            tv?.setTextColor(Color.WHITE)
            tv?.gravity = Gravity.CENTER
            tv?.textSize = 13f

            // 为时间轴提取主色，用于 speaker.color（优先从 background drawable 中取色）
            speaker.color = resolveColor(drawable, idInt)
        }

        // 从 drawable 中尝试提取主色，如果失败则使用备用颜色表
        private fun resolveColor(avatarDrawable: Drawable, speakerId: Int): Int {
            return try {
                when (avatarDrawable) {
                    is GradientDrawable -> avatarDrawable.color?.defaultColor ?: pickColor(speakerId)
                    else -> pickColor(speakerId)
                }
            } catch (e: Exception) {
                pickColor(speakerId)
            }
        }

        // 备用颜色表
        private fun pickColor(speakerId: Int): Int {
            val colors = listOf(
                Color.parseColor("#FC5A5F"),
                Color.parseColor("#1677FF"),
                Color.parseColor("#FF8600"),
                Color.parseColor("#1BB3A6")
            )
            // mod keeps the index in 0..3 even for id 0 or negative ids: id 1 and id 5 give index
            // 0, id 0 gives (-1).mod(4) = 3.
            return colors[(speakerId - 1).mod(colors.size)]
        }

        // 从说话人名称中提取数字ID（如 "说话人01" -> 1）
        private fun parseSpeakerId(speakerName: String): Int {
            return try {
                // An optional leading zero is skipped, so "说话人12" gives 12; names without this
                // prefix give the default 1, and a number too large for Int throws and is caught,
                // also giving 1.
                val regex = Regex("说话人0?(\\d+)")
                val matchResult = regex.find(speakerName)
                if (matchResult != null) {
                    return matchResult.groupValues[1].toInt()
                }
                1 // 默认值
            } catch (e: Exception) {
                1
            }
        }

        // 绑定时间轴
        private fun bindTimeline(timeSegments: List<TimeSegment>, speakerColor: Int) {
            // Clears the bars and cancels any task still posted for the speaker this holder showed
            // before, so a recycled row never shows another speaker's segments.
            timelineLayout.removeAllViews()
            pendingTimeline?.let { timelineLayout.removeCallbacks(it) }
            pendingTimeline = null

            // Without a positive duration the ratios below cannot be computed, so the timeline
            // stays empty.
            if (audioDuration <= 0) return

            // 等待布局完成后再添加时间段
            val task = Runnable {
                pendingTimeline = null
                addTimeSegments(timeSegments, speakerColor)
            }
            pendingTimeline = task
            // The task runs later on the view's message queue, by which time the row has usually
            // been laid out and has a width.
            timelineLayout.post(task)
        }

        // 添加时间段到时间轴
        private fun addTimeSegments(timeSegments: List<TimeSegment>, speakerColor: Int) {
            val containerWidth = timelineLayout.width
            // If the width is still zero, the row is left without bars and nothing retries.
            if (containerWidth <= 0) return

            timeSegments.forEach { segment ->
                val timeSegmentView = createTimeSegmentView(segment, speakerColor, containerWidth)
                timelineLayout.addView(timeSegmentView)

                // 添加点击事件
                timeSegmentView.setOnClickListener {
                    // Each listener captures its own segment, so a tap reports exactly the bar
                    // that was touched.
                    onTimeSegmentClick(segment)
                }
            }
        }

        // 创建时间段视图
        private fun createTimeSegmentView(
            segment: TimeSegment,
            color: Int,
            containerWidth: Int
        ): View {
            val durationWidthRatio =
                segment.duration.toFloat() / audioDuration.toFloat()
            // Width and offset scale linearly with time: with audioDuration 60000, a 600px
            // container, start 15000 and duration 6000, the bar is 60px wide with a left margin of
            // 150px.
            val durationWidth = (containerWidth * durationWidthRatio).toInt()

            val startTimeRatio = segment.startTime.toFloat() / audioDuration.toFloat()
            val startPosition = (containerWidth * startTimeRatio).toInt()

            Log.d(
                "SpeakersAdapter",
                "创建时间段: 开始=${segment.startTime}ms, 结束=${segment.endTime}ms, 持续=${segment.duration}ms"
            )
            Log.d(
                "SpeakersAdapter",
                "音频总时长: ${audioDuration}ms, 容器宽度: ${containerWidth}dp"
            )
            Log.d(
                "SpeakersAdapter",
                "计算结果: 宽度比例=${durationWidthRatio}, 宽度=${durationWidth}dp, 开始比例=${startTimeRatio}, 开始位置=${startPosition}dp"
            )

            // The view paints its own bar, a 4dp stroke with 2.5dp corner radius centred
            // vertically, across its full width.
            return object : View(itemView.context) {
                private val cornerRadius = DensityUtils.dpToPx(2.5f)
                private val line = DensityUtils.dpToPx(4f)
                override fun onDraw(canvas: Canvas) {
                    super.onDraw(canvas)

                    val centerY = height / 2f

                    val paint = Paint().apply {
                        this.color = color
                        isAntiAlias = true
                    }
                    val rectF = RectF(
                        0f,
                        centerY - line / 2f,
                        width.toFloat(),
                        centerY + line / 2f
                    )
                    canvas.drawRoundRect(
                        rectF,
                        cornerRadius.toFloat(),
                        cornerRadius.toFloat(),
                        paint
                    );
                }
            }.apply {

                // MATCH_PARENT height lets onDraw centre the bar within the timeline, and
                // leftMargin inside the FrameLayout places the bar's start on the time axis.
                val params = FrameLayout.LayoutParams(durationWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                params.leftMargin = startPosition
                layoutParams = params
            }
        }
    }
}
