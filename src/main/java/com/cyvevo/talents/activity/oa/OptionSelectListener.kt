/*
 * Maps the index chosen in a WheelPickerDialog back to the typed option list and passes that
 * option to onSelected; an index outside the list is ignored.
 */
package com.cyvevo.talents.activity.oa

import app.timepicker.WheelPickerDialog

/**
 * 通用选项选择回调
 */
internal class OptionSelectListener<T>(
    private val options: List<T>,
    private val onSelected: (T) -> Unit
) : WheelPickerDialog.WheelSelectListener {
    override fun onItemSelected(selectedValue: String, index: Int) {
        if (index in options.indices) {
            onSelected(options[index])
        }
    }
}
