/*
 * Shows a variable number of family members as one flat RecyclerView list, with six consecutive
 * rows per member (header, name, relationship, gender, birth date, phone) and then an add row
 * while fewer than five members exist. getItemViewType and onBindViewHolder both turn a position
 * into a member index and a slot by dividing and taking the remainder by the group size. The
 * adapter never edits the members itself. Text edits, picker taps, delete and add are passed to
 * the constructor callbacks with the member index and a field key. Rows are redrawn only when
 * updateMembers supplies a new list.
 */
package com.cyvevo.talents.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.FamilyMember
import com.cyvevo.talents.databinding.ItemAddEducationBinding
import com.cyvevo.talents.databinding.ItemWorkInfoEditableBinding
import com.cyvevo.talents.databinding.ItemWorkInfoHeaderBinding
import com.cyvevo.talents.databinding.ItemWorkInfoSelectableBinding
import listener.AddClickListener
import listener.OnTextChangedListener

/**
 * Every callback is nullable; when one is null, the matching tap or edit is silently ignored.
 */
class FamilyMemberAdapter(
    private var familyMemberList: List<FamilyMember> = emptyList(),
    private val onSelectableClickListener: ((memberIndex: Int, field: String) -> Unit)? = null,
    private val onTextChangedListener: OnTextChangedListener? = null,
    private val onDeleteClickListener: ((memberIndex: Int) -> Unit)? = null,
    private val onAddClickListener: AddClickListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_SELECTABLE = 1
        private const val TYPE_EDITABLE = 2
        private const val TYPE_ADD_BUTTON = 3
    }

    /**
     * The slot numbers 0 to 5 used in getItemViewType and the bind methods depend on this value,
     * so changing it means renumbering those slots too.
     */
    private val groupSize = 6 // header, 姓名, 关系, 性别, 出生日期, 联系电话

    /**
     * A full refresh is used because adding or deleting a member shifts every later position by
     * six rows.
     */
    fun updateMembers(newList: List<FamilyMember>) {
        familyMemberList = newList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val memberItems = familyMemberList.size * groupSize
        // Worked example: 2 members give 12 + 1 = 13 rows; 5 members give 30 rows and no add row.
        val addButtonItem = if (familyMemberList.size < 5) 1 else 0
        return memberItems + addButtonItem
    }

    override fun getItemViewType(position: Int): Int {
        // 最后一项是添加按钮（如果没达到最大数量）
        if (position >= familyMemberList.size * groupSize) return TYPE_ADD_BUTTON

        // Worked example: position 13 gives 13 % 6 = 1, an editable row (the name of the member at
        // index 2).
        val positionInGroup = position % groupSize

        return when (positionInGroup) {
            0 -> TYPE_HEADER
            // Slots 1 and 5 are free text; slots 2 to 4 open a picker through the selectable
            // callback.
            1, 5 -> TYPE_EDITABLE
            2, 3, 4 -> TYPE_SELECTABLE
            else -> throw IllegalArgumentException("Unknown position in group: $positionInGroup")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val binding = ItemWorkInfoHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            TYPE_SELECTABLE -> {
                val binding = ItemWorkInfoSelectableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SelectableViewHolder(binding)
            }
            TYPE_EDITABLE -> {
                val binding = ItemWorkInfoEditableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EditableViewHolder(binding)
            }
            TYPE_ADD_BUTTON -> {
                val binding = ItemAddEducationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AddButtonViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * Any position past the member rows can only be the add row, so this cast matches the type
     * chosen in getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 处理添加按钮
        if (position >= familyMemberList.size * groupSize) {
            (holder as AddButtonViewHolder).bind()
            return
        }

        // Worked example: position 8 gives member index 1 and slot 2, which is that member's
        // relationship row.
        val memberIndex = position / groupSize
        val positionInGroup = position % groupSize
        val member = familyMemberList[memberIndex]

        when (holder) {
            is HeaderViewHolder -> holder.bind(memberIndex, familyMemberList.size)
            is SelectableViewHolder -> holder.bind(memberIndex, positionInGroup, member)
            is EditableViewHolder -> holder.bind(memberIndex, positionInGroup, member)
        }
    }

    /**
     * The delete icon is built in code rather than taken from the layout, and is kept per holder
     * so that a recycled header reuses it.
     */
    inner class HeaderViewHolder(private val binding: ItemWorkInfoHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        private lateinit var deleteIcon: android.widget.ImageView

        fun bind(memberIndex: Int, totalCount: Int) {
            binding.titleText.text = "家庭成员${memberIndex + 1}"

            val density = binding.root.context.resources.displayMetrics.density
            // Converts 10dp to pixels for the gap between member groups.
            val topMarginPx = (10 * density).toInt()

            // 设置第一个item顶部边距为0，其他有10dp间距
            val layoutParams = binding.root.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // Only the first member's header sits flush at the top; every later group gets the
                // 10dp gap.
                layoutParams.topMargin = if (memberIndex > 0) topMarginPx else 0
                binding.root.requestLayout()
            }

            // 如果删除图标未创建，创建它
            if (!::deleteIcon.isInitialized) {
                // Runs only on the first bind of this holder; the icon size, end margin and
                // padding are dp values converted to pixels.
                val context = binding.root.context
                val density = context.resources.displayMetrics.density
                val iconSize = (18 * density).toInt()
                val marginEnd = (15 * density).toInt()
                val padding = (2 * density).toInt()

                // If the root or its first child is not a LinearLayout, bind returns here, so the
                // visibility and click listener below are never set.
                val parent = binding.root as? android.widget.LinearLayout ?: return
                val iconLayout = parent.getChildAt(0) as? android.widget.LinearLayout ?: return

                // 创建一个 weight 为 1 的空 View，将删除按钮推到右侧
                val spacer = android.view.View(context).apply {
                    // Zero width with weight 1 makes the spacer take all remaining width, which
                    // pushes the icon to the end of the row.
                    this.layoutParams = android.widget.LinearLayout.LayoutParams(
                        0,
                        1,
                        1f
                    )
                }
                iconLayout.addView(spacer)

                // 创建删除图标
                deleteIcon = android.widget.ImageView(context).apply {
                    this.layoutParams = android.widget.LinearLayout.LayoutParams(iconSize, iconSize).apply {
                        setMargins(0, 0, marginEnd, 0)
                    }
                    setImageResource(R.mipmap.iv_delete)
                    setPadding(padding, padding, padding, padding)
                }

                iconLayout.addView(deleteIcon)
            }

            // 设置删除按钮：单个成员时隐藏，多个成员时显示
            deleteIcon.visibility = if (totalCount > 1) android.view.View.VISIBLE else android.view.View.GONE
            // The listener is set again on every bind so that it reports the member index of the
            // current position, not one from an earlier use of the recycled holder.
            deleteIcon.setOnClickListener {
                onDeleteClickListener?.invoke(memberIndex)
            }
        }
    }

    inner class SelectableViewHolder(private val binding: ItemWorkInfoSelectableBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(memberIndex: Int, positionInGroup: Int, member: FamilyMember) {
            // Shown whenever the field is null.
            val default = "请选择"

            when (positionInGroup) {
                2 -> {
                    // 关系
                    binding.secondaryText.text = "关系"
                    binding.primaryText.text = member.relationship ?: default
                    binding.icon.visibility = android.view.View.GONE
                    binding.root.setOnClickListener {
                        // Passes only the member index and a field key ("relationship", "gender"
                        // or "birthDate"); the row text changes only after a new list arrives
                        // through updateMembers.
                        onSelectableClickListener?.invoke(memberIndex, "relationship")
                    }
                }
                3 -> {
                    // 性别
                    binding.secondaryText.text = "性别"
                    // A null gender stays null after mapping, so the placeholder is shown.
                    binding.primaryText.text = mapGenderLabel(member.gender) ?: default
                    binding.icon.visibility = android.view.View.GONE
                    binding.root.setOnClickListener {
                        onSelectableClickListener?.invoke(memberIndex, "gender")
                    }
                }
                4 -> {
                    // 出生日期
                    binding.secondaryText.text = "出生日期"
                    binding.primaryText.text = member.birthDate ?: default
                    binding.icon.visibility = android.view.View.GONE
                    binding.root.setOnClickListener {
                        onSelectableClickListener?.invoke(memberIndex, "birthDate")
                    }
                }
            }
        }

        /**
         * Codes "1", "2" and "3" become display labels; any other value, including null, is
         * returned unchanged.
         */
        private fun mapGenderLabel(genderValue: String?): String? {
            return when (genderValue) {
                "1" -> "男"
                "2" -> "女"
                "3" -> "保密"
                else -> genderValue
            }
        }
    }

    /**
     * Bundles a row's title, current text, field key and required flag so that bind can
     * destructure them in one step.
     */
    private data class Tuple4(val title: String, val content: String, val fieldName: String, val isRequired: Boolean)

    inner class EditableViewHolder(private val binding: ItemWorkInfoEditableBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept so that the previous watcher can be detached before the holder is reused for
         * another member.
         */
        private var textWatcher: MemberTextWatcher? = null

        fun bind(memberIndex: Int, positionInGroup: Int, member: FamilyMember) {
            // Worked example: slot 5 gives the title "联系电话", the member's phone or an empty
            // string, the key "phone", and a required marker.
            val (title, content, fieldName, isRequired) = when (positionInGroup) {
                1 -> Tuple4("姓名", member.name ?: "", "name", true)
                5 -> Tuple4("联系电话", member.phone ?: "", "phone", true)
                else -> Tuple4("", "", "", false)
            }

            // Worked example: slot 1 allows 10 characters and slot 5 allows 11, so pasted text
            // longer than that is cut off.
            val maxLength = when (positionInGroup) {
                1 -> 10  // 姓名最大10个字符
                5 -> 11  // 手机号最大11个字符
                else -> 100  // 默认最大100个字符
            }

            binding.label.text = title
            binding.icon.visibility = if (isRequired) android.view.View.VISIBLE else android.view.View.GONE

            // 设置输入长度限制
            binding.input.filters = arrayOf(android.text.InputFilter.LengthFilter(maxLength))

            // Removing the old watcher before setText is needed; otherwise the old watcher would
            // receive the new text and report it under the previous member's index and field.
            textWatcher?.let { binding.input.removeTextChangedListener(it) }

            if (content.isNotEmpty()) {
                binding.input.setText(content)
                binding.input.hint = "请输入"
            } else {
                binding.input.setText("")
                binding.input.hint = "请输入"
            }

            // The watcher is attached only after setText, so filling in stored content does not
            // fire the callback.
            textWatcher = MemberTextWatcher(memberIndex, fieldName)
            binding.input.addTextChangedListener(textWatcher)
        }

        private inner class MemberTextWatcher(
            private val memberIndex: Int,
            private val memberRole: String
        ) : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // Reports the whole current text on every change, not just the changed part.
                onTextChangedListener?.onTextChanged(memberIndex, memberRole, s.toString())
            }
        }
    }

    /**
     * The add row reuses the education add-row layout and only relabels it.
     */
    inner class AddButtonViewHolder(private val binding: ItemAddEducationBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // 如果达到最大数量，隐藏按钮
            if (familyMemberList.size >= 5) {
                binding.root.visibility = android.view.View.GONE
            } else {
                binding.root.visibility = android.view.View.VISIBLE

                // The second TextView found in contentLayout gets the label; if fewer than two are
                // found, the layout's own text stays.
                val viewsWithText = mutableListOf<android.view.View>()
                collectTextViews(binding.contentLayout, viewsWithText)

                if (viewsWithText.size >= 2) {
                    (viewsWithText[1] as android.widget.TextView).text = "添加家庭成员"
                }

                binding.root.setOnClickListener {
                    onAddClickListener?.invoke()
                }
            }
        }

        /**
         * Walks depth-first in child order; a TextView is collected and a ViewGroup is searched,
         * so the list order follows the layout order.
         */
        private fun collectTextViews(viewGroup: android.view.ViewGroup, list: MutableList<android.view.View>) {
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                if (child is android.widget.TextView) {
                    list.add(child)
                } else if (child is android.view.ViewGroup) {
                    collectTextViews(child, list)
                }
            }
        }
    }
}
