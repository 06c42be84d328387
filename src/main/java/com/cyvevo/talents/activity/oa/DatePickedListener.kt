/*
 * Turns a date picked in BirthdayPickerPopup into zero-padded year-month-day text and stores it in
 * the RegularizationApplicationActivity field that fieldName names, also updating that field in
 * the adapter.
 */
package com.cyvevo.talents.activity.oa

import app.timepicker.BirthdayPickerPopup

/**
 * 日期选择器回调
 */
internal class DatePickedListener(
    private val fieldName: String,
    private val activity: RegularizationApplicationActivity,
) : BirthdayPickerPopup.BirthdayPickedListener {
    override fun onDateSelected(year: String, month: String, day: String) {
        val y = year.replace("年", "").toInt()
        val m = month.replace("月", "").toInt()
        val d = day.replace("日", "").toInt()
        // Month "3月" becomes 03 and day "5日" becomes 05; a part that is not digits after its
        // suffix is stripped makes toInt throw.
        val formatted = String.format("%d-%02d-%02d", y, m, d)

        // Only an entry date change calls refreshDerivedFields; any fieldName other than these two
        // is ignored.
        if (fieldName == "entryDate") {
            activity.entryDateValue = formatted
            activity.regularizationAdapter.updateFieldValueAndNotify("entryDate", formatted)
            activity.refreshDerivedFields()
        } else if (fieldName == "regularizationDate") {
            activity.regularizationDateValue = formatted
            activity.regularizationAdapter.updateFieldValueAndNotify("regularizationDate", formatted)
        }
    }
}
