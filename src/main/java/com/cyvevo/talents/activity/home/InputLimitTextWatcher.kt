/*
 * Keeps the dialog's submit button in step with the reason field and refreshes a character counter
 * after every edit. The mode decides whether an empty reason blocks submission.
 */
package com.cyvevo.talents.activity.home

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.cyvevo.talents.R
import util.StringUtils
import click.ClickThrottle as ClickUtils

class InputLimitTextWatcher(
        private val mode: Int,
        private val editText: EditText?,
        private val layout: RelativeLayout?,
        private val activity: CandidateDetailActivity,
        private val counter: TextView?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        // Mode 0 needs a reason, so an empty field grays out and disables the button. Any text
        // re-enables it in the primary color.
        if (mode == 0) {
            if (StringUtils.isEmpty(editText?.text.toString())) {
                layout?.isEnabled = false
                layout?.setBackgroundColor(ClickUtils.getColor(activity.contextOf, R.color.btn_gray))
            } else {
                layout?.setBackgroundColor(ClickUtils.getColor(activity.contextOf, R.color.primary))
                layout?.isEnabled = true
            }
        } else {
            // Every other mode leaves the button enabled whatever the field holds.
            layout?.isEnabled = true
            layout?.setBackgroundColor(ClickUtils.getColor(activity.contextOf, R.color.primary))
        }
        // Shows the current length over a fixed 1000, e.g. 12 characters gives "12/1000". editText
        // must be non-null here, or the !! throws.
        counter?.text = editText!!.length().toString() + "/" + 1000
    }
}
