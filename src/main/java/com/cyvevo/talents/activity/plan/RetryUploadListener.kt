/*
 * Handles a retry-upload tap on a plan's detail page. A throttled click checks that the plan's
 * local audio file still exists. If it does, it switches the page into its uploading layout and
 * starts the upload again through the activity; otherwise it shows a toast. Click timing is kept
 * per target view in ClickThrottle, as in DebouncedFinishListener.
 */
package com.cyvevo.talents.activity.plan

import android.util.Log
import android.view.View
import android.widget.Checkable

import com.cyvevo.talents.bean.CleverPlanBean

import java.io.File

import click.ClickThrottle

class RetryUploadListener(
    private val target: View,
    private val debounceMillis: Long,
    private val bean: CleverPlanBean,
    private val activity: PlanDetailActivity
) : View.OnClickListener{
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()

        // 检查是否在防抖时间内
        if (currentTime - ClickThrottle.getLastClickTime(target) > debounceMillis || target is Checkable) {
            ClickThrottle.setLastClickTime(target, currentTime)
            Log.d("PlanDetail", "点击重新上传: planId=${bean.id}")

            // 检查本地音频文件是否存在
            val audioPath = activity.resolveLocalAudioPath(bean)
            // The log id falls back to the plan id, then to -1. The upload itself uses bean.id,
            // else the activity's planId.
            if (audioPath != null && File(audioPath).exists()) {
                // 获取 audioLogId
                val audioLogId = bean.audioLogId ?: bean.id ?: -1L

                // 显示上传中状态UI
                activity.binding.sectionSix.visibility = View.VISIBLE
                activity.binding.sectionFive.visibility = View.GONE
                activity.binding.sectionSeven.visibility = View.VISIBLE

                // 设置上传状态标签为"上传中"
                activity.binding.uploadStatusLabel.text = "上传中"

                // 开始上传动画
                activity.startUploadAnimation()

                // 重新开始上传
                activity.uploadAudioFile(bean.id ?: activity.planId, File(audioPath), audioLogId)
            } else {
                activity.showToast("音频文件不存在，无法上传")
            }
        }
    }
}
