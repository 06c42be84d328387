/*
 * Handles the end date picked in the leave form. It parses the picker's year, month and day and
 * checks the date against the stored start date. Only if the check passes does it store the end
 * date, rebuild the end-time options and reload the list. The default refs are read when the
 * callback fires, so values the caller sets on them later are still used.
 */
package com.cyvevo.talents.activity.oa

import app.timepicker.DatePickerHelper
import kotlin.jvm.internal.Ref
import java.util.Calendar

/**
 * 结束时间日期选择回调
 */
class LeaveEndDateListener(
    private val defaultYear: Ref.IntRef,
    private val defaultMonth: Ref.IntRef,
    private val defaultDay: Ref.IntRef,
    private val activity: LeaveApplicationActivity
) : DatePickerHelper.DateSelectCallback {

    /**
     * 确认选择日期
     * @param year   选中的年份
     * @param month  选中的月份
     * @param day    选中的日
     */
    override fun onDateSelected(year: String, month: String, day: String) {
        // Picker labels may carry 年, 月 or 日 suffixes, which are stripped before parsing; for
        // example "3月" becomes 3. A value that still is not a number falls back to its default
        // ref.
        val selectedYear =
            year.replace("年", "").replace("月", "").replace("日", "").trim().toIntOrNull() ?: defaultYear.element
        val selectedMonth =
            month.replace("年", "").replace("月", "").replace("日", "").trim().toIntOrNull() ?: defaultMonth.element
        val selectedDay = day.replace("年", "").replace("月", "").replace("日", "").trim().toIntOrNull() ?: defaultDay.element
        // Month and day are zero-padded, so 2024, 3, 5 becomes "2024-03-05".
        val selectedDate = String.format("%d-%02d-%02d", selectedYear, selectedMonth, selectedDay)
        if (LeaveApplicationActivity.getStartDate(activity).isNotEmpty()) {
            // Calendar months are zero-based, hence the minus one; this check only runs once a
            // start date has been set.
            val selectedCalendar = Calendar.getInstance().apply { set(selectedYear, selectedMonth - 1, selectedDay) }
            val startCalendar = LeaveApplicationActivity.parseDate(activity, LeaveApplicationActivity.getStartDate(activity))
            // 对常规”设置：开始时间 < 结束时间“ 进行校验
            if (startCalendar != null && selectedCalendar.before(startCalendar)) {
                activity.showToast("结束时间不能早于开始时间")
                // Returning here leaves the stored end date, the options and the list unchanged.
                return
            }
        }
        // The end date must be stored first, because the refresh below reads it back through
        // getEndDate.
        LeaveApplicationActivity.setEndDate(activity, selectedDate)
        LeaveApplicationActivity.refreshTimeOptions(
            activity,
            "endTime",
            LeaveApplicationActivity.getEndDate(activity),
            LeaveApplicationActivity.getEndOptions(activity)
        )
        LeaveApplicationActivity.refreshList(activity)
    }
}
