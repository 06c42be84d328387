/*
 * Maps a wheel-picker index back to the original option object and passes that object to
 * onSelected. An index outside options calls nothing.
 */
package com.cyvevo.talents.activity.oa

import app.timepicker.WheelPickerDialog

/**
 * 选项选择回调
 */
class LeaveOptionSelectListener(
    private val options: List<Any?>,
    private val onSelected: (Any?) -> Unit
) : WheelPickerDialog.WheelSelectListener {

    /**
     * 确认选择选项
     * @param selectedValue 选中的值
     * @param index 当前选中的索引位置
     */
    override fun onItemSelected(selectedValue: String, index: Int) {
        if (index in options.indices) {
            onSelected(options[index])
        }
    }
}
