/*
 * Binds workflow definitions into list rows, showing each flow's name and an icon. The icon URL
 * comes from the item's ext string, parsed as JSON into WorkflowExt with Gson; a missing ext, a
 * missing icon field or a failure while parsing or loading all fall back to the bundled default
 * icon, and failures are logged.
 */
package com.cyvevo.talents.adapter.oa

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.WorkflowDefinition
import com.cyvevo.talents.bean.WorkflowExt
import util.ImageLoader
import log.Logger

class WorkflowAdapter : BaseQuickAdapter<WorkflowDefinition, BaseViewHolder>(R.layout.item_workflow_group_child) {

    override fun convert(helper: BaseViewHolder?, item: WorkflowDefinition?) {
        // A null item writes nothing, leaving the row's views as the previous bind left them.
        item?.let {
            // 1. 设置流程名称
            if (helper != null) {
                helper.getView<TextView?>(R.id.tv_flow_name)?.text = it.flowName ?: ""
            }

            // 2. 处理ext字段的icon
            it.ext?.let { extStr ->
                try {
                    // Malformed JSON makes Gson throw here, which the catch below turns into the
                    // default icon.
                    val workflowExt = Gson().fromJson(extStr, WorkflowExt::class.java)
                    // hasIcon is true only when icon is non-null, after handing the URL and the
                    // iv_icon view to the image loader.
                    val hasIcon = workflowExt.icon?.let { iconUrl ->
                        ImageLoader.loadImage(iconUrl, helper?.getView<ImageView>(R.id.iv_icon)!!)
                        true // 有icon，返回true
                    } ?: false // icon为null，返回false

                    // 3. 如果没有icon，设置默认icon
                    if (!hasIcon) {
                        if (helper != null) {
                            helper.getView<ImageView>(R.id.iv_icon)?.setImageResource(R.mipmap.workflow_default_icon)
                        }
                    }
                } catch (e: Exception) {
                    // 解析失败时使用默认icon
                    Logger.error("WorkflowAdapter", "解析ext字段失败: ${e.message}")
                    // Any exception in the try block ends here, so a bad ext still shows the
                    // default icon instead of a stale one.
                    if (helper != null) {
                        helper.getView<ImageView>(R.id.iv_icon)?.setImageResource(R.mipmap.workflow_default_icon)
                    }
                }
            } ?: run {
                // 如果ext为null，直接设置默认icon
                if (helper != null) {
                    // The same default icon as the other two fallbacks, so every path sets
                    // iv_icon.
                    helper.getView<ImageView>(R.id.iv_icon)?.setImageResource(R.mipmap.workflow_default_icon)
                }
            }
        }
    }
}
