package com.cyvevo.talents.activity.hr

import android.view.View
import android.widget.Checkable
import click.ClickThrottle

/**
 * 防抖点击监听器
 */
class DebouncedClickListener(
    private val targetView: View,
    private val intervalMillis: Long,
    private val activity: ModifyAttachmentActivity
) : View.OnClickListener {
    /**
     * Time is keyed on targetView, not the clicked view; Checkable views skip the interval but
     * still update it.
     */
    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = ClickThrottle.getLastClickTime(targetView)

        // 检查是否超过间隔时间
        if (currentTime - lastClickTime > intervalMillis || targetView is Checkable) {
            // 更新最后点击时间
            ClickThrottle.setLastClickTime(targetView, currentTime)

            // 执行点击逻辑
            ModifyAttachmentActivity.openFilePicker(activity)
        }
    }
}
