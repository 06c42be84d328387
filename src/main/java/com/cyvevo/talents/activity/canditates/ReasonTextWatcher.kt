package com.cyvevo.talents.activity.canditates

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.cyvevo.talents.R
import kotlin.jvm.internal.Ref
import click.ClickThrottle
import util.StringUtils

/** 原因输入框 TextWatcher（控制提交按钮和字数） */
class ReasonTextWatcher(
    private val mode: Int,
    private val editTextRef: Ref.ObjectRef<EditText?>,
    private val submitRef: Ref.ObjectRef<RelativeLayout?>,
    private val activity: CandidateDetailActivity,
    private val countRef: Ref.ObjectRef<TextView?>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // In mode 0, submit is enabled and blue only while the reason is non-blank; other modes
        // keep it always enabled.
        if (mode == 0) {
            val text = editTextRef.element?.text.toString()
            if (StringUtils.isBlank(text)) {
                submitRef.element?.isEnabled = false
                submitRef.element?.setBackgroundColor(
                    ClickThrottle.getColor(activity.context, R.color.color_CCCCCC)
                )
            } else {
                submitRef.element?.setBackgroundColor(
                    ClickThrottle.getColor(activity.context, R.color.color_4574ED)
                )
                submitRef.element?.isEnabled = true
            }
        } else {
            submitRef.element?.isEnabled = true
            submitRef.element?.setBackgroundColor(
                ClickThrottle.getColor(activity.context, R.color.color_4574ED)
            )
        }
        // Shows the current length against 1000, e.g. "12/1000"; requires the edit text ref to be
        // set.
        countRef.element?.text = editTextRef.element!!.length().toString() + "/1000"
    }
}
