/*
 * Keeps the submit button's enabled state and color, and a character counter, in step with the
 * reason field after every edit. The text is read from editText, not from the Editable passed in.
 */
package com.cyvevo.talents.activity.canditates

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.cyvevo.talents.R
import click.ClickThrottle
import util.StringUtils

/** 原因输入框 TextWatcher（控制提交按钮和字数） */
class ReasonTextWatcher(
    private val mode: Int,
    private val editText: EditText?,
    private val submit: RelativeLayout?,
    private val activity: CandidateDetailActivity,
    private val count: TextView?
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // Only mode 0 ties the button to the content: blank text disables the button and greys it,
        // and any other text turns it blue and enables it.
        if (mode == 0) {
            val text = editText?.text.toString()
            if (StringUtils.isBlank(text)) {
                submit?.isEnabled = false
                submit?.setBackgroundColor(
                    ClickThrottle.getColor(activity.appContext, R.color.color_CCCCCC)
                )
            } else {
                submit?.setBackgroundColor(
                    ClickThrottle.getColor(activity.appContext, R.color.color_4574ED)
                )
                submit?.isEnabled = true
            }
        } else {
            // In any other mode every edit enables the button, whatever the text is.
            submit?.isEnabled = true
            submit?.setBackgroundColor(
                ClickThrottle.getColor(activity.appContext, R.color.color_4574ED)
            )
        }
        // The counter shows the field length over a fixed 1000; for example, 12 characters show
        // "12/1000". editText must be non-null here, even when count is null.
        count?.text = editText!!.length().toString() + "/1000"
    }
}
