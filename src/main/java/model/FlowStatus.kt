/*
 * Maps a server status code to the badge's text, colour string and background drawable; fromValue
 * does the lookup.
 */
package model

import androidx.annotation.DrawableRes
import com.cyvevo.talents.R

/**
 * 流程状态标签：服务端状态码 value，显示文字、文字颜色与背景
 */
enum class FlowStatus(
    val value: String,
    val text: String,
    val colorHex: String,
    @DrawableRes val backgroundRes: Int
) {
    WAITING("waiting", "审批中", "#1677FF", R.drawable.bg_status_tag_blue2),
    PASSED("pass", "已通过", "#4EB181", R.drawable.bg_status_tag_blue),
    BACK("back", "已驳回", "#FC5A5F", R.drawable.bg_status_tag_red),
    CANCEL("cancel", "已撤回", "#FA541C", R.drawable.bg_status_tag_orange);

    companion object {
        /** Unknown or null codes give null (no badge). */
        fun fromValue(value: String?): FlowStatus? = entries.firstOrNull { it.value == value }
    }
}
