/*
 * Shows a form of up to three emergency contacts as one flat list, where each contact takes four
 * rows (header, name, relationship, phone). A trailing add row appears only while there are fewer
 * than three contacts. getItemViewType and onBindViewHolder find the contact by dividing the
 * position by itemsPerContact and the row kind by taking the remainder. The holders report edits,
 * relationship taps, deletes and add taps through the constructor callbacks, passing the contact
 * index rather than the adapter position. The adapter never changes the list itself, so the caller
 * must hand back an updated list through setContacts.
 */
package com.cyvevo.talents.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.EmergencyContact
import com.cyvevo.talents.databinding.ItemAddEducationBinding
import com.cyvevo.talents.databinding.ItemWorkInfoEditableBinding
import com.cyvevo.talents.databinding.ItemWorkInfoHeaderBinding
import com.cyvevo.talents.databinding.ItemWorkInfoSelectableBinding
import listener.AddClickListener
import listener.OnTextChangedListener

/**
 * 紧急联系人适配器
 *
 * 每个联系人由4个独立的 ViewHolder 组成：
 * - Position 0: HeaderViewHolder - "紧急联系人N" + 删除按钮
 * - Position 1: EditableViewHolder - "姓名" (最多10字)
 * - Position 2: SelectableViewHolder - "关系" (选择器)
 * - Position 3: EditableViewHolder - "联系电话" (最多11位)
 */
class EmergencyContactAdapter(
    private var emergencyContactList: List<EmergencyContact> = mutableListOf(),
    private val onSelectableClickListener: ((position: Int, fieldType: String) -> Unit)? = null,
    private val onTextChangedListener: OnTextChangedListener? = null,
    private val onDeleteClickListener: ((position: Int) -> Unit)? = null,
    private val onAddClickListener: AddClickListener? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * VIEW_TYPE_EDITABLE serves both the name and phone rows, so one holder can be recycled
     * between those two fields, which is why EditableViewHolder resets its filters and watcher on
     * every bind.
     */
    companion object {
        // View 类型
        private const val VIEW_TYPE_HEADER = 0   // "紧急联系人N" 带删除按钮
        private const val VIEW_TYPE_EDITABLE = 2  // 姓名和电话
        private const val VIEW_TYPE_SELECTABLE = 1 // 关系
        private const val VIEW_TYPE_ADD_BUTTON = 3 // "添加紧急联系人"
    }

    // 单个联系人组中的总项目：Header(0) + Name(1) + Relationship(2) + Phone(3)
    private val itemsPerContact = 4

    /**
     * Carries a row's label, its starting text, the field key passed to OnTextChangedListener, and
     * whether the required icon is shown.
     */
    data class Tuple4(
        val title: String,
        val content: String,
        val fieldName: String,
        val isRequired: Boolean,
    )

    /**
     * Every row is bound again, so any text typed into an editable row is replaced by the value
     * from the new list.
     */
    fun setContacts(newList: List<EmergencyContact>) {
        emergencyContactList = newList
        notifyDataSetChanged()
    }

    /**
     * With 2 contacts this gives 2 * 4 + 1 = 9 rows, with 3 it gives 12 + 0 = 12, and an empty
     * list gives just the single add row.
     */
    override fun getItemCount(): Int {
        // 最多3个联系人
        val addButtonCount = if (emergencyContactList.size < 3) 1 else 0
        return emergencyContactList.size * itemsPerContact + addButtonCount
    }

    /**
     * Example with 2 contacts: position 6 is below 8, and 6 % 4 = 2, so it is the second contact's
     * relationship row, while position 8 is the add row. The else branch cannot be reached for
     * non-negative positions, because the remainder is always 0 to 3.
     */
    override fun getItemViewType(position: Int): Int {
        // 处理"添加"按钮
        if (position >= emergencyContactList.size * itemsPerContact) return VIEW_TYPE_ADD_BUTTON
        // 映射组位置到 View 类型
        return when (position % itemsPerContact) {
            0 -> VIEW_TYPE_HEADER      // Header
            1 -> VIEW_TYPE_EDITABLE    // Name
            2 -> VIEW_TYPE_SELECTABLE  // Relationship
            3 -> VIEW_TYPE_EDITABLE    // Phone
            else ->                     // 不应该发生
                throw IllegalArgumentException("Unknown position in group: ${position % itemsPerContact}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(
                ItemWorkInfoHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )
            VIEW_TYPE_EDITABLE -> EditableViewHolder(
                ItemWorkInfoEditableBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )
            VIEW_TYPE_SELECTABLE -> SelectableViewHolder(
                ItemWorkInfoSelectableBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )
            VIEW_TYPE_ADD_BUTTON -> AddButtonViewHolder(
                ItemAddEducationBinding.inflate(LayoutInflater.from(parent.context), parent, false), // 复用添加按钮布局
            )
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * Uses the same boundary test as getItemViewType, so the add row never indexes into the list.
     * For example, position 7 gives contact 7 / 4 = 1 and slot 7 % 4 = 3, which is the phone row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= emergencyContactList.size * itemsPerContact) {
            (holder as AddButtonViewHolder).bind()
            return
        }

        // 从位置计算联系人索引
        val index = position / itemsPerContact
        val contact = emergencyContactList[index]

        // 使用 Kotlin 智能类型转换，然后绑定
        when (holder) {
            is HeaderViewHolder -> holder.bind(index, emergencyContactList.size)
            is SelectableViewHolder -> holder.bind(index, position % itemsPerContact, contact)
            is EditableViewHolder -> holder.bind(index, position % itemsPerContact, contact)
            // AddButtonViewHolder 仅在上面处理
        }
    }

    // Header: "紧急联系人N" + 删除按钮
    inner class HeaderViewHolder(
        private val binding: ItemWorkInfoHeaderBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Cached per holder so that the spacer and icon are added to an inflated header only once;
         * later binds only update the icon's visibility and click listener.
         */
        private var deleteIcon: android.widget.ImageView? = null

        fun bind(index: Int, totalCount: Int) {
            binding.titleText.text = "紧急联系人${index + 1}"

            val context = binding.root.context
            val displayMetrics = context.resources.displayMetrics
            // 10dp is converted to pixels by screen density; at density 3 this is 30px.
            val marginDp = 10 * displayMetrics.density
            val marginPx = marginDp.toInt()

            // 仅为后续项目设置上边距，而不是第一个
            val layoutParams = binding.root.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // The margin is set in both cases because holders are recycled, so a header last
                // bound at index > 0 would otherwise keep its gap when reused for the first
                // contact.
                layoutParams.topMargin = if (index > 0) marginPx else 0
                binding.root.requestLayout()
            }

            // 程序化添加删除按钮
            val rootLayout = binding.root as? android.widget.LinearLayout
            // This only works if the root is a LinearLayout whose first child is also a
            // LinearLayout; otherwise the casts give null and no delete icon is added.
            rootLayout?.let { root ->
                val innerLayout = root.getChildAt(0) as? android.widget.LinearLayout
                innerLayout?.let { contentLayout ->

                    // 创建删除图标（如果尚未创建）
                    if (deleteIcon == null) {
                        val displayMetrics = context.resources.displayMetrics
                        val iconSizePx = (18 * displayMetrics.density).toInt() // 18dp → px
                        val marginRightPx = (15 * displayMetrics.density).toInt() // 15dp → px
                        val paddingPx = (2 * displayMetrics.density).toInt() // 2dp → px

                        // 将弹性空间视图添加到 HeaderViewHolder 布局以推送图标到右侧
                        val spacer = android.view.View(context).apply {
                            // A width of zero with weight 1 takes up the remaining row space,
                            // which pushes the icon to the end.
                            this.layoutParams = android.widget.LinearLayout.LayoutParams(0, 1, 1.0f)
                        }
                        contentLayout.addView(spacer)

                        deleteIcon = android.widget.ImageView(context).apply {
                            this.layoutParams = android.widget.LinearLayout.LayoutParams(
                                iconSizePx,
                                iconSizePx,
                            ).apply {
                                setMargins(0, 0, marginRightPx, 0) // 右边距15dp
                            }
                            setImageResource(R.drawable.ic_trash)
                            setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
                        }
                        contentLayout.addView(deleteIcon)
                    }
                    deleteIcon?.let { icon ->
                        // 仅在有多个联系人时显示删除按钮
                        icon.visibility = if (totalCount > 1) View.VISIBLE else View.GONE
                        // Set again on every bind so the lambda captures the contact index this
                        // holder currently shows.
                        icon.setOnClickListener {
                            onDeleteClickListener?.invoke(index)
                        }
                    }
                }
            }
        }
    }

    // 可选择: 关系选择器
    inner class SelectableViewHolder(
        private val binding: ItemWorkInfoSelectableBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(contactIndex: Int, positionInGroup: Int, contact: EmergencyContact) {
            // Only slot 2 is set up here; for any other slot the holder's views are left as they
            // were.
            if (positionInGroup == 2) {
                binding.secondaryText.text = "关系"
                // A null relationship shows the placeholder text.
                binding.primaryText.text = contact.relationship ?: "请选择"
                // 对于关系选择器不显示图标
                binding.icon.visibility = View.GONE

                binding.root.setOnClickListener {
                    onSelectableClickListener?.invoke(contactIndex, "relationship")
                }
            }
        }
    }

    // 可编辑: 姓名和电话
    inner class EditableViewHolder(
        private val binding: ItemWorkInfoEditableBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        // 跟踪当前的 TextWatcher，以便重新绑定时移除旧的
        private var textWatcher: android.text.TextWatcher? = null

        fun bind(contactIndex: Int, positionInGroup: Int, contact: EmergencyContact) {
            val item = when (positionInGroup) {
                // Both fields are required, and a null value shows as an empty input.
                1 -> Tuple4("姓名", contact.name ?: "", "name", true)
                3 -> Tuple4("联系电话", contact.phone ?: "", "phone", true)
                else -> Tuple4("", "", "", false)
            }

            binding.label.text = item.title
            binding.icon.visibility = if (item.isRequired) View.VISIBLE else View.GONE

            // 根据字段设置输入过滤器
            val maxLength = when (positionInGroup) {
                1 -> 10  // 姓名：最多10字符
                3 -> 11  // 电话：最多11数字
                else -> 100
            }
            // The whole filter array is replaced, so a recycled holder does not keep the other
            // field's limit. LengthFilter only caps the character count, for example 11 for the
            // phone; it does not restrict input to digits.
            binding.input.filters = arrayOf(
                android.text.InputFilter.LengthFilter(maxLength),
            )

            // 移除旧的 TextWatcher
            textWatcher?.let { binding.input.removeTextChangedListener(it) }

            // The text is set before the new watcher is attached, so filling in the stored value
            // does not report an edit.
            binding.input.setText(item.content)
            binding.input.hint = "请输入"

            // 创建并添加新的 TextWatcher
            textWatcher = object : android.text.TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
                // Reports the full text after each change, using the contactIndex and fieldName
                // captured when this bind ran.
                override fun afterTextChanged(s: android.text.Editable?) {
                    onTextChangedListener?.onTextChanged(
                        contactIndex,
                        item.fieldName,
                        s.toString(),
                    )
                }
            }
            binding.input.addTextChangedListener(textWatcher)
        }
    }

    // 添加按钮
    inner class AddButtonViewHolder(
        private val binding: ItemAddEducationBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // getItemCount leaves out this row once there are three contacts, but the row is still
            // hidden here in case it gets bound.
            if (emergencyContactList.size >= 3) {
                // 已达到最大联系人数
                binding.root.visibility = View.GONE
            } else {
                binding.root.visibility = View.VISIBLE
                // 设置文本为"添加紧急联系人"
                // 我们需要查找视图 - 它在 btnAddEducation 内部的树中
                val textViews = mutableListOf<View>()
                // The second TextView found in depth-first order is relabelled; if fewer than two
                // are found, the layout keeps its own text.
                collectTextViews(binding.contentLayout, textViews)
                if (textViews.size >= 2) {
                    (textViews[1] as android.widget.TextView).text = "添加紧急联系人"
                }
                binding.root.setOnClickListener { v -> onAddClickListener?.invoke() }
            }
        }

        /**
         * Goes through children in order and descends into nested groups; any TextView subclass,
         * such as a Button or EditText, is collected and is not searched further.
         */
        private fun collectTextViews(viewGroup: ViewGroup, textViews: MutableList<View>) {
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                if (child is android.widget.TextView) {
                    textViews.add(child)
                } else if (child is ViewGroup) {
                    collectTextViews(child, textViews)
                }
            }
        }
    }
}
