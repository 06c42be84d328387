/*
 * Turns a list of education entries into RecyclerView rows. Each entry takes eight consecutive
 * positions: a header, six selectable fields and two free-text fields. A trailing add-button row
 * follows while there are fewer than five entries. getItemViewType picks a view type from the
 * position modulo eight, onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * splits the position into an entry index and an inner position for the holder. Holders never
 * change the list themselves; clicks, deletes and text edits go to the constructor callbacks, and
 * the list is only replaced through updateEducationList.
 */
package com.cyvevo.talents.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.cyvevo.talents.R
import com.cyvevo.talents.bean.EduExperience
import com.cyvevo.talents.databinding.ItemAddEducationBinding
import com.cyvevo.talents.databinding.ItemWorkInfoEditableBinding
import com.cyvevo.talents.databinding.ItemWorkInfoHeaderBinding
import com.cyvevo.talents.databinding.ItemWorkInfoSelectableBinding

import listener.AddClickListener
import listener.OnTextChangedListener

/**
 * Every callback is nullable, so any one left out makes that interaction do nothing.
 */
class EducationAdapter(
    private var educationList: MutableList<EduExperience> = mutableListOf(),
    private val onSelectableClickListener: ((Int, String) -> Unit)? = null,
    private val onTextChangedListener: OnTextChangedListener? = null,
    private val onDeleteClickListener: ((Int) -> Unit)? = null,
    private val onAddClickListener: AddClickListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * The header's delete icon is shown only while the list holds more than this many entries,
         * so the last entry cannot be deleted from the UI.
         */
        private const val MIN_EDUCATION_ITEMS = 1
        /**
         * Once the list reaches this size, getItemCount drops the add row and AddButtonViewHolder
         * hides itself.
         */
        private const val MAX_EDUCATION_ITEMS = 5
    }

    /**
     * Holds a row label, the value to display, the field key passed to the callbacks, and whether
     * the required marker icon is shown.
     */
    data class Tuple4(
        val title: String,
        val content: String,
        val fieldName: String,
        val isRequired: Boolean
    )

    /**
     * The inner positions are 0 header, 1 level, 2 school, 3 start date, 4 end date, 5 major, 6
     * degree and 7 law-major flag; changing this count means updating getItemViewType and both
     * bind switches.
     */
    private val itemsPerEducation = 8

    /**
     * The passed list is stored by reference, not copied, and every row is rebound because no diff
     * is computed.
     */
    fun updateEducationList(newList: MutableList<EduExperience>) {
        educationList = newList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // For example, two entries give 2*8+1 = 17 rows, and five entries give 40 rows with no add
        // button.
        return educationList.size * itemsPerEducation + if (educationList.size >=  MAX_EDUCATION_ITEMS) 0 else 1 // 每个教育经历占8个位置，未满时再加1个添加按钮
    }

    override fun getItemViewType(position: Int): Int {
        // 添加按钮
        if (position >= educationList.size * itemsPerEducation) {
            // With two entries, position 16 is the first position past the entry rows, so it
            // becomes the add button.
            return 3 // 添加按钮类型
        }
        // For example, position 13 gives 13 % 8 = 5, an editable row, which is the major field of
        // the second entry.
        return when (position % itemsPerEducation) {
            0 -> 0 // 标题类型
            2, 5 -> 2 // 可编辑类型
            else -> 1 // 可选择类型
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 绑定添加按钮数据
        if (position >= educationList.size * itemsPerEducation) {
            (holder as AddButtonViewHolder).bind()
            return
        }

        // For example, position 19 gives entry 2 and inner position 3, the start-date row of the
        // third entry.
        val educationIndex = position / itemsPerEducation
        val innerPosition = position % itemsPerEducation
        val education = educationList[educationIndex]

        when (holder) {
            is HeaderViewHolder -> holder.bind(educationIndex, education)
            is SelectableViewHolder -> holder.bind(educationIndex, innerPosition, education)
            is EditableViewHolder -> holder.bind(educationIndex, innerPosition, education)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> HeaderViewHolder(ItemWorkInfoHeaderBinding.inflate(inflater, parent, false))
            1 -> SelectableViewHolder(ItemWorkInfoSelectableBinding.inflate(inflater, parent, false))
            2 -> EditableViewHolder(ItemWorkInfoEditableBinding.inflate(inflater, parent, false))
            3 -> AddButtonViewHolder(ItemAddEducationBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    inner class AddButtonViewHolder(private val binding: ItemAddEducationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // getItemCount already omits this row at the maximum, so hiding it here only covers a
            // bind that happens at the limit.
            val shouldShowAdd = educationList.size < MAX_EDUCATION_ITEMS
            if (!shouldShowAdd) {
                binding.root.visibility = android.view.View.GONE
                return
            }
            binding.root.visibility = android.view.View.VISIBLE
            // The click is wired on contentLayout, not on the root view.
            binding.contentLayout.setOnClickListener {
                onAddClickListener?.invoke()
            }
        }
    }

    inner class HeaderViewHolder(private val binding: ItemWorkInfoHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The spacer and icon are cached per holder so they are added only once; without this,
         * every rebind of a recycled holder would add another spacer and icon.
         */
        private var removeIcon: ImageView? = null

        fun bind(index: Int, education: EduExperience) {
            binding.titleText.text = "教育经历${index + 1}"

            // 10dp is converted to pixels; the first entry gets no top margin, so spacing appears
            // only between entries.
            val topMargin = (10 * binding.root.context.resources.displayMetrics.density).toInt()
            val spacing = binding.root.layoutParams as? ViewGroup.MarginLayoutParams
            if (spacing != null) {
                spacing.topMargin = if (index > 0) topMargin else 0
                binding.root.requestLayout()
            }

            // The icon is added only if the root is a LinearLayout whose first child is also a
            // LinearLayout; otherwise no delete control appears.
            val container = binding.root as? LinearLayout
            val titleLayout = container?.getChildAt(0) as? LinearLayout
            if (titleLayout != null) {
                if (removeIcon == null) {
                    val context = binding.root.context
                    val deleteSize = (18 * context.resources.displayMetrics.density).toInt()
                    val deleteMargin = (15 * context.resources.displayMetrics.density).toInt()
                    val deletePadding = (2 * context.resources.displayMetrics.density).toInt()

                    // The zero-width spacer with weight 1 takes the free space, which pushes the
                    // icon to the end of the title row.
                    val spacer = android.view.View(context).apply {
                        layoutParams = LinearLayout.LayoutParams(0, 1, 1f)
                    }
                    titleLayout.addView(spacer)

                    val icon = ImageView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(deleteSize, deleteSize).apply {
                            setMargins(0, 0, deleteMargin, 0)
                        }
                        setImageResource(R.drawable.icon_trash)
                        setPadding(deletePadding, deletePadding, deletePadding, deletePadding)
                    }
                    removeIcon = icon
                    titleLayout.addView(icon)
                }

                removeIcon?.apply {
                    // Visibility and the listener are reset on each bind because a recycled holder
                    // may now show a different index or list size; the click sends the index
                    // captured at bind time.
                    visibility = if (educationList.size > MIN_EDUCATION_ITEMS) android.view.View.VISIBLE else android.view.View.GONE
                    setOnClickListener {
                        onDeleteClickListener?.invoke(index)
                    }
                }
            }
        }
    }

    inner class SelectableViewHolder(private val binding: ItemWorkInfoSelectableBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(educationIndex: Int, positionInGroup: Int, edu: EduExperience) {
            // 根据positionInGroup确定标题和内容
            val descriptor = when (positionInGroup) {
                // The stored level code is shown as a name through educationLevelName.
                1 -> Tuple4("学历", educationLevelName(edu.educationLevel), "education", true)
                3 -> Tuple4("开始时间", edu.startDate ?: "", "startDate", true)
                6 -> Tuple4("学位", edu.degree ?: "", "degree", false)
                // A flag of "1" or "0" is shown as yes or no; any other value shows empty text, so
                // the hint appears.
                7 -> Tuple4(
                    "是否法律专业",
                    when (edu.lawMajorFlag) {
                        "1" -> "是"
                        "0" -> "否"
                        else -> ""
                    },
                    "isLawMajor",
                    false
                )
                // Non-selectable inner positions fall through to empty labels and an empty field
                // key.
                4 -> Tuple4("结束时间", edu.endDate ?: "", "endDate", true)
                else -> Tuple4("", "", "", false)
            }

            binding.secondaryText.text = descriptor.title
            binding.primaryText.text = descriptor.content.ifEmpty { "" }
            binding.primaryText.setHint("请选择")
            binding.icon.visibility = if (descriptor.isRequired) android.view.View.VISIBLE else android.view.View.GONE

            // 是否法律专业为最后一项时隐藏分割线
            binding.divider.visibility = if (positionInGroup == 7) android.view.View.GONE else android.view.View.VISIBLE

            // The field key tells the caller which picker to open; for example, inner position 4
            // sends "endDate".
            binding.content.setOnClickListener {
                onSelectableClickListener?.invoke(educationIndex, descriptor.fieldName)
            }
        }

        /**
         * Codes "1" to "9" map to level names, an unknown code is shown as it is, and null becomes
         * empty.
         */
        private fun educationLevelName(level: String?): String {
            return when (level) {
                "1" -> "博士"
                "2" -> "硕士"
                "3" -> "本科"
                "4" -> "大专"
                "5" -> "高中"
                "6" -> "中专"
                "7" -> "初中"
                "8" -> "小学"
                "9" -> "其他"
                else -> level ?: ""
            }
        }
    }

    inner class EditableViewHolder(private val binding: ItemWorkInfoEditableBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The watcher is kept so the next bind can detach it before reusing the input.
         */
        private var textWatcher: TextWatcher? = null

        fun bind(educationIndex: Int, positionInGroup: Int, education: EduExperience) {
            val descriptor = when (positionInGroup) {
                2 -> Tuple4("学校", education.school ?: "", "school", true)
                5 -> Tuple4("专业", education.major ?: "", "major", false)
                else -> Tuple4("", "", "", false)
            }

            binding.label.text = descriptor.title
            binding.input.hint = "请输入"
            binding.icon.visibility = if (descriptor.isRequired) android.view.View.VISIBLE else android.view.View.GONE

            // 设置输入框长度限制
            val maxLength = when (positionInGroup) {
                // The major is capped at 10 characters and the school at 100.
                5 -> 10 // 专业
                else -> 100
            }
            // Assigning the array replaces any earlier filters instead of adding to them.
            binding.input.filters = arrayOf(android.text.InputFilter.LengthFilter(maxLength))

            // 移除旧的 TextWatcher
            textWatcher?.let { binding.input.removeTextChangedListener(it) }

            // 设置文本
            binding.input.setText(descriptor.content)

            // 添加新的 TextWatcher
            val fieldName = descriptor.fieldName
            // The new watcher is attached only after setText, so filling the field from the model
            // is not reported as an edit. Removing the old watcher first stops a recycled holder
            // from reporting edits under the previous entry's index.
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Each change reports the whole current text together with the entry index and
                    // field key captured at bind time.
                    onTextChangedListener?.onTextChanged(educationIndex, fieldName, s.toString())
                }
            }.also {
                binding.input.addTextChangedListener(it)
            }
        }
    }
}
