/*
 * Shows a row of numbered speaker avatars. Each id is drawn as two-digit text on an oval with a
 * white outline, and every avatar after the first overlaps its neighbour through a negative left
 * margin. The fill colour comes from the GradientColors drawable for that id when it is a
 * GradientDrawable with a readable colour, and from a four-colour fallback otherwise. setSpeakers
 * replaces the ids and rebinds every avatar.
 */
package com.cyvevo.talents.adapter.plan

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R
import app.files.GradientColors

class ParticipantAvatarAdapter : RecyclerView.Adapter<ParticipantAvatarAdapter.ParticipantAvatarViewHolder>() {

    /**
     * Ids are copied in order, with duplicates kept.
     */
    private val speakerIds = mutableListOf<Int>()

    inner class ParticipantAvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatarText: TextView = itemView.findViewById(R.id.tv_avatar)!!

        fun bind(speakerId: Int, position: Int) {
            // Numbers are padded to two digits: 3 → "03", 12 → "12", while 123 stays "123".
            avatarText.text = String.format("%02d", speakerId)

            // 创建圆形头像背景
            val avatarDrawable = createAvatarDrawable(speakerId)
            avatarText.background = avatarDrawable

            // 设置间距（从第二个开始）
            val layoutParams = itemView.layoutParams as? RecyclerView.LayoutParams
            layoutParams?.let {
                // The first item has no margin, and each later item is pulled left by 5dp to
                // overlap. At density 2 that is −10px.
                if (position == 0) {
                    it.leftMargin = 0
                } else {
                    it.leftMargin = -(5 * itemView.context.resources.displayMetrics.density).toInt()
                }
                // Assigning the params back applies the changed margin to the view.
                itemView.layoutParams = it
            }
        }

        private fun createAvatarDrawable(speakerId: Int): Drawable {
            // 使用现有的 GradientColors 工具类
            val drawable = GradientColors.createDrawableByIndex(speakerId)

            // 创建圆形背景
            val circleDrawable = GradientDrawable()
            // A new oval drawable is built on every bind.
            circleDrawable.shape = GradientDrawable.OVAL
            circleDrawable.setColor(resolveColor(drawable, speakerId))

            // 添加白色描边
            val strokeWidth = (1 * itemView.context.resources.displayMetrics.density).toInt()
            circleDrawable.setStroke(strokeWidth, android.graphics.Color.WHITE)

            return circleDrawable
        }

        private fun resolveColor(drawable: Drawable, speakerId: Int): Int {
            return try {
                (drawable as? GradientDrawable)?.color?.defaultColor ?: defaultColor(speakerId)
            } catch (e: Exception) {
                defaultColor(speakerId)
            }
        }

        private fun defaultColor(speakerId: Int): Int {
            val colors = listOf(
                android.graphics.Color.parseColor("#FC5A5F"),
                android.graphics.Color.parseColor("#1677FF"),
                android.graphics.Color.parseColor("#FF8600"),
                android.graphics.Color.parseColor("#1BB3A6")
            )
            // Ids are expected to start at 1 and cycle through four colours: 1→index 0, 4→index 3,
            // 5→index 0. An id of 0 or below wraps round (0→index 3).
            return colors[(speakerId - 1).mod(colors.size)]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantAvatarViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_participant_avatar, parent, false)
        return ParticipantAvatarViewHolder(view)
    }

    override fun onBindViewHolder(holder: ParticipantAvatarViewHolder, position: Int) {
        holder.bind(speakerIds[position], position)
    }

    override fun getItemCount(): Int = speakerIds.size

    /**
     * A full rebind is needed here because each avatar's margin depends on its position.
     */
    fun setSpeakers(speakerIds: List<Int>) {
        this.speakerIds.clear()
        this.speakerIds.addAll(speakerIds)
        notifyDataSetChanged()
    }
}
