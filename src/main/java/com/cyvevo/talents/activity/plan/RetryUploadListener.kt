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
            // The timestamp is stored before the file checks, so a failed retry still starts a new
            // debounce window.
            ClickThrottle.setLastClickTime(target, currentTime)
            Log.d("PlanDetail", "点击重新上传: planId=${bean.getId()}")

            val audioPath = activity.resolveAudioPath(bean)

            // 检查文件是否存在
            if (audioPath != null && audioPath.isNotEmpty()) {
                val audioFile = File(audioPath)
                // A zero-length file is treated like a missing one and gets the same toast as a
                // null or empty path.
                if (!audioFile.exists() || audioFile.length() == 0L) {
                    activity.showToast("本地音频文件不存在，无法重新上传")
                    return
                }
                // 显示上传中显示
                activity.binding.sectionFive.visibility = View.GONE
                activity.binding.sectionSeven.visibility = View.VISIBLE
                // Section five is hidden and section seven shown before the upload starts. A null
                // plan id is passed as 0 in both id arguments.
                activity.showUploadAnimation()

                // 重新启动上传流程
                activity.startAudioUpload(bean.getId() ?: 0L, audioFile, bean.getId() ?: 0L)
            } else {
                activity.showToast("本地音频文件不存在，无法重新上传")
            }
        }
    }
}
