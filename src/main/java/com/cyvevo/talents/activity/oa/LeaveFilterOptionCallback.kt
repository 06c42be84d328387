/*
 * Applies a chosen FilterOption as either the start or the end time filter of the leave screen,
 * depending on the key the callback was built with. It then refreshes that side's time options
 * against its stored date and reloads the list. A key other than "startTime" or "endTime" does
 * nothing.
 */
package com.cyvevo.talents.activity.oa

import com.cyvevo.talents.bean.FilterOption

/**
 * 开始/结束时间筛选选项回调
 */
class LeaveFilterOptionCallback(
    private val key: String,
    private val activity: LeaveApplicationActivity
) : (FilterOption) -> Unit {

    /**
     * Runs when the holder calls this object as a function; it only forwards the option to
     * applyFilter.
     */
    override fun invoke(item: FilterOption) {
        applyFilter(item)
    }

    /**
     * 确认选择筛选选项
     * @param item 当前选择的筛选选项
     */
    private fun applyFilter(item: FilterOption) {
        // An option whose value is not an Int is stored as -1.
        val requestValue = item.value as? Int ?: -1
        when (key) {
            "startTime" -> {
                LeaveApplicationActivity.setStartFilter(activity, requestValue)
                LeaveApplicationActivity.refreshTimeOptions(
                    activity,
                    "startTime",
                    LeaveApplicationActivity.getStartDate(activity),
                    LeaveApplicationActivity.getStartOptions(activity)
                )
                LeaveApplicationActivity.refreshList(activity)
            }

            "endTime" -> {
                LeaveApplicationActivity.setEndFilter(activity, requestValue)
                LeaveApplicationActivity.refreshTimeOptions(
                    activity,
                    "endTime",
                    LeaveApplicationActivity.getEndDate(activity),
                    LeaveApplicationActivity.getEndOptions(activity)
                )
                LeaveApplicationActivity.refreshList(activity)
            }
        }
    }
}
