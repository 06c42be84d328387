/*
 * Passes the option at the picked wheel index to onSelected. The selectedValue text is not used,
 * and an index outside 0 until options.size calls nothing.
 */
package com.cyvevo.talents.activity.oa

import app.timepicker.WheelPickerDialog

class RecruitmentOptionSelectListener(
    private val options: List<Any?>,
    private val onSelected: (Any?) -> Unit
) : WheelPickerDialog.WheelSelectListener {

    override fun onItemSelected(selectedValue: String, index: Int) {
        if (index >= 0 && index < options.size) {
            onSelected(options[index])
        }
    }
}
