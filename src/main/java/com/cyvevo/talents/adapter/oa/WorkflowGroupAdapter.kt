/*
 * Shows a flat list that mixes group header rows with workflow rows. Each row's getItemType value
 * selects one of the two layouts registered in init, and convert branches on the holder's view
 * type. Workflow rows show the flow name and an icon URL read from the JSON ext string, or a
 * bundled drawable when no icon is found. Taps go to the single callback stored by
 * setOnItemClickListener. Callers build the grouping themselves by interleaving HeaderItem and
 * WorkflowItem objects in the data list.
 */
package com.cyvevo.talents.adapter.oa

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.WorkflowDefinition
import com.cyvevo.talents.bean.WorkflowExt
import util.ImageLoader
import log.Logger

/**
 * 工作流程分组适配器
 * 使用MultiItemEntity支持分组显示
 */
class WorkflowGroupAdapter(
    private val categoryDictMap: Map<String, String>
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * These values are both returned by getItemType and registered with layouts in init, so the
     * two places must stay in step.
     */
    companion object {
        const val ITEM_TYPE_HEADER = 1
        const val ITEM_TYPE_WORKFLOW = 2
    }

    // 分组项（Header）
    class HeaderItem(val title: String) : MultiItemEntity {
        override fun getItemType(): Int = ITEM_TYPE_HEADER

        /**
         * Headers are equal by title alone, so two separate instances with the same text compare
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeaderItem) return false
            return title == other.title
        }

        override fun hashCode(): Int {
            return title.hashCode()
        }

        override fun toString(): String {
            return "WorkflowGroupHeaderItem(title=$title)"
        }
    }

    // 工作流程项
    class WorkflowItem(val workflow: WorkflowDefinition) : MultiItemEntity {
        override fun getItemType(): Int = ITEM_TYPE_WORKFLOW

        /**
         * Equality and hashing delegate entirely to WorkflowDefinition's own equals and hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WorkflowItem) return false
            return workflow == other.workflow
        }

        override fun hashCode(): Int {
            return workflow.hashCode()
        }

        override fun toString(): String {
            return "WorkflowItem(workflow=$workflow)"
        }
    }

    init {
        addItemType(ITEM_TYPE_HEADER, R.layout.item_workflow_group_header)
        addItemType(ITEM_TYPE_WORKFLOW, R.layout.item_workflow_group_child)
    }

    override fun convert(holder: BaseViewHolder?, item: MultiItemEntity?) {
        // The branch follows the holder's view type, not the item's class. An item of the wrong
        // class casts to null: a header then shows empty text, and a workflow row returns early
        // from bindWorkflowItem.
        when (holder?.itemViewType) {
            ITEM_TYPE_HEADER -> {
                val headerItem = item as? HeaderItem
                holder.getView<TextView>(R.id.tv_group_title)?.text = headerItem?.title ?: ""
            }
            ITEM_TYPE_WORKFLOW -> {
                val workflowItem = item as? WorkflowItem
                bindWorkflowItem(holder, workflowItem?.workflow)
            }
        }
    }

    private fun bindWorkflowItem(holder: BaseViewHolder?, workflow: WorkflowDefinition?) {
        // Returning before any view is touched leaves a recycled row showing whatever it was last
        // bound with.
        if (workflow == null) return

        // 设置流程名称
        holder?.getView<TextView>(R.id.tv_flow_name)?.text = workflow.flowName ?: ""

        // 解析ext字段获取图标
        var iconLoaded = false
        if (workflow.ext != null) {
            try {
                val gson = Gson()
                // A malformed ext string throws here and is caught below, so the row falls back to
                // the default icon.
                val ext = gson.fromJson(workflow.ext, WorkflowExt::class.java)
                val icon = ext.icon
                if (icon != null) {
                    holder?.getView<ImageView>(R.id.iv_icon)?.let { imageView ->
                        ImageLoader.loadImage(icon, imageView)
                        // This flag only means a load was started for a non-null icon. It does not
                        // mean the image actually arrived.
                        iconLoaded = true
                    }
                }
            } catch (e: Exception) {
                Logger.error("WorkflowGroupAdapter", "解析ext字段失败: ${e.message}")
            }
        }

        // 如果没有图标或图标加载失败，使用默认样式
        if (!iconLoaded) {
            // The default drawable is set on every bind that started no load, so a recycled row
            // never keeps another flow's icon.
            holder?.getView<ImageView>(R.id.iv_icon)?.apply {
                setImageResource(R.drawable.ic_introduction)
            }
        }

        // 点击事件
        holder?.itemView?.setOnClickListener {
            // The field is read at click time, so a listener set after the rows were bound still
            // receives the clicks.
            onItemClickListener?.invoke(workflow)
        }
    }

    // 点击回调
    private var onItemClickListener: ((WorkflowDefinition) -> Unit)? = null

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun setOnItemClickListener(listener: (WorkflowDefinition) -> Unit) {
        this.onItemClickListener = listener
    }
}
