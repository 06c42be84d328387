/*
 * Two lookup tables from status codes to a StageUIConfig of label, colour resource and background
 * drawable. Null and unknown codes fall back to an empty label with grey styling.
 */
package app.files

import com.cyvevo.talents.R

/**
 * Label, text colour and tag background of a candidate's recruiting stage (1..8) and of an offer's
 * status (0..9). Unknown codes get a neutral tag.
 */
object RecruitStatusMapper {

    /**
     * Stage codes run in recruiting order, from 1 (screening) to 8 (terminated). For example, 5
     * gives 总部offer审批 in brown on the orange tag. Code 0 is not listed, so it gets the empty
     * fallback.
     */
    fun getResumeStatusInfo(status: Int?): StageUIConfig = when (status) {
        1 -> StageUIConfig("简历初筛", R.color.color_4574ED, R.drawable.bg_status_tag_default)
        2 -> StageUIConfig("一面", R.color.color_4574ED, R.drawable.bg_status_tag_blue)
        3 -> StageUIConfig("二面", R.color.color_4574ED, R.drawable.bg_status_tag_blue)
        4 -> StageUIConfig("三面", R.color.color_4574ED, R.drawable.bg_status_tag_blue)
        5 -> StageUIConfig("总部offer审批", R.color.brown, R.drawable.bg_status_tag_orange)
        6 -> StageUIConfig("接受offer", R.color.color_main_green, R.drawable.bg_status_tag_blue2)
        7 -> StageUIConfig("已入职", R.color.color_main_green, R.drawable.bg_status_tag_blue2)
        // Terminated uses bg_status_tag_gray while the fallback uses bg_status_tag_grey; these are
        // two distinct drawables.
        8 -> StageUIConfig("已终止", R.color.color_999999, R.drawable.bg_status_tag_gray)
        else -> StageUIConfig("", R.color.color_999999, R.drawable.bg_status_tag_grey)
    }

    /**
     * Offer codes run from 0 to 9. Codes 0 and 1 share the waiting style, and 3 and 7 both use red
     * text on the red tag.
     */
    fun getOfferStatusInfo(status: Int?): StageUIConfig = when (status) {
        0 -> StageUIConfig("待审批", R.color.brown, R.drawable.bg_status_tag_wait)
        1 -> StageUIConfig("审批中", R.color.brown, R.drawable.bg_status_tag_wait)
        2 -> StageUIConfig("审批通过", R.color.color_main_green, R.drawable.bg_status_tag_blue2)
        3 -> StageUIConfig("审批驳回", R.color.text_color_red, R.drawable.bg_status_tag_red)
        4 -> StageUIConfig("待发送", R.color.color_4574ED, R.drawable.bg_status_tag_default)
        5 -> StageUIConfig("已发送", R.color.color_4574ED, R.drawable.bg_status_tag_blue)
        6 -> StageUIConfig("已接受", R.color.color_main_green, R.drawable.bg_status_tag_blue2)
        7 -> StageUIConfig("已拒绝", R.color.text_color_red, R.drawable.bg_status_tag_red)
        8 -> StageUIConfig("已撤回", R.color.color_999999, R.drawable.bg_status_tag_gray)
        // Code 9 (未创建) uses the same grey styling as the fallback and adds only the label.
        9 -> StageUIConfig("未创建", R.color.color_999999, R.drawable.bg_status_tag_grey)
        else -> StageUIConfig("", R.color.color_999999, R.drawable.bg_status_tag_grey)
    }
}
