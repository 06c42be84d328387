/*
 * Sets up the pass/reject dialog's views when the dialog library asks for them. The type picks the
 * title, hint, button text, color and whether submit is enabled. The reason field, submit area,
 * message view and activity are then handed to a text watcher and a click listener, which decide
 * what typing and submitting do.
 */
package com.cyvevo.talents.activity.canditates

import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvevo.talents.R
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder

class PassDialogConvertListener(private val type: Int, private val activity: CandidateDetailActivity) : ViewConvertListener() {

    override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
        // Declared as a nullable var and filled from the view below; it is only passed on to the
        // text watcher.
        var reasonView: TextView? = null
        val et_reason = holder?.convertView?.findViewById<EditText>(R.id.et_reason)
        val rl_submit = holder?.convertView?.findViewById<RelativeLayout>(R.id.rl_submit)
        reasonView = holder?.convertView?.findViewById<TextView>(R.id.tv_leave_message)
        // type 0 = reject (reason required, submit disabled until entered), type 1 = pass
        if (type == 0) {
            holder?.setText(R.id.tv_dialog_tittle, "拒绝")
            et_reason?.hint = "请输入拒绝原因（必填）"
            holder?.setText(R.id.tv_reason_btn, "拒绝并进入下一条")
            val color = ContextCompat.getColor(activity, R.color.button_red)
            rl_submit?.setBackgroundColor(color)
            rl_submit?.isEnabled = false
        }else if (type == 1) {
            holder?.setText(R.id.tv_dialog_tittle, "通过")
            et_reason?.hint = "请输入审批意见（选填）"
            holder?.setText(R.id.tv_reason_btn, "通过并进入下一条")
            rl_submit?.isEnabled = true
            val color = ContextCompat.getColor(activity, R.color.default_blue)
            rl_submit?.setBackgroundColor(color)
        }
        et_reason?.addTextChangedListener(ReasonTextWatcher(type, et_reason, rl_submit,activity,reasonView))
        // The dialog and 1000L are passed unchanged to the click listener, together with the
        // reason field and type.
        rl_submit?.setOnClickListener(PassSubmitClickListener(rl_submit,1000L,et_reason,type,activity,dialog))
    }
}
