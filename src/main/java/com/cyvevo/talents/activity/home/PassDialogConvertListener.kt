/*
 * Fills in the shared approve/reject dialog when its view is built. It finds the reason field, the
 * submit button and the counter, then sets the title, hint, button text and the button's starting
 * state for the mode. It next attaches InputLimitTextWatcher, which keeps that state current as
 * the user types, and SubmitPassClickListener, which sends the decision.
 */
package com.cyvevo.talents.activity.home

import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.cyvevo.talents.R
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import click.ClickThrottle as ClickUtils

class PassDialogConvertListener(
        private val mode: Int, private val activity: CandidateDetailActivity) : ViewConvertListener() {

    public override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
        val reasonView = holder?.convertView?.findViewById<EditText>(R.id.edt_comment)
        val layout = holder?.convertView?.findViewById<RelativeLayout>(R.id.btn_submit)
        val counter = holder?.convertView?.findViewById<TextView>(R.id.tv_describeNum)
        //需要把layout的还是enable的设置
        if (mode == 0) {
            holder?.setText(R.id.tv_title, "拒绝")
            //mode
            //0 申请状态不通过
            //1 申请状态通过
            reasonView?.hint = "请输入拒绝原因（必填）"
            holder?.setText(R.id.tv_cannel, "拒绝并进入下一条")
            // Mode 0 starts gray and disabled because its reason is required and the field begins
            // empty. The watcher enables the button once text appears.
            layout?.setBackgroundColor(ClickUtils.getColor(activity.contextOf, R.color.btn_gray))
            layout?.isEnabled = false
        } else if (mode == 1) {
            holder?.setText(R.id.tv_title, "通过")
            //mode
            //0 申请状态不通过
            //1 申请状态通过
            reasonView?.hint = "请输入审批意见（选填）"
            holder?.setText(R.id.tv_cannel, "通过并进入下一条")
            // Mode 1 treats the reason as optional, so the button is usable from the start.
            layout?.isEnabled = true
            layout?.setBackgroundColor(ClickUtils.getColor(activity.contextOf, R.color.primary))
        }
        // Any mode other than 0 or 1 skips the setup above but still gets both listeners.
        reasonView?.addTextChangedListener(InputLimitTextWatcher(mode, reasonView, layout, activity, counter))
        // The submit button must exist in the dialog view, or the !! throws. Its clicks are
        // throttled to one per 1000 ms.
        layout?.setOnClickListener(SubmitPassClickListener(layout!!, 1000, reasonView, mode, activity, dialog))
    }
}
